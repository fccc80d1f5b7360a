/*
 * Sends a base64 string and a numeric id as a JSON body through the API service's signAgreement
 * call, with the platform argument "android". The attached Base64UploadView is told the outcome:
 * it shows the error message on failure, or gets a bare showResult call on success.
 */
package app.base64.upload;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;

import app.network2.BaseRxObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class Base64UploadPresenter extends BasePresenterImpl<Base64UploadView> implements BasePresenter{

    public Base64UploadPresenter(Base64UploadView view) {
        super(view);
    }

    public void uploadBase64(String base64Str, int id) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("base64String", base64Str);
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));

        subscribe(RetrofitManager.getInstance().getApiService().signAgreement("android",body), new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                // The response content is never read; success only signals that the call
                // completed.
                view.showResult();
            }


        });
    }


}
