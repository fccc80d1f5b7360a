package app.base64.upload;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;

import app.network2.BaseRxObserver;

import k.a0;
import k.f0;

import org.json.JSONException;
import org.json.JSONObject;

public class Base64UploadPresenter extends BasePresenterImpl<Base64UploadView> implements BasePresenter{

    public Base64UploadPresenter(Base64UploadView view) {
        super(view);
    }

    /**
     * Sends the base64 string with an id; the id goes into the JSON as a number, not a string.
     */
    public void uploadBase64(String base64Str, int id) {

        JSONObject jsonObject = new JSONObject();
        // A JSONException is only logged, and the request is still sent.
        try {
            jsonObject.put("base64String", base64Str);
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        f0 body = f0.a_4.b(jsonObject.toString(), a0.g("application/json; charset=utf-8"));

        subscribe(RetrofitManager.getInstance().getApiService().uploadBase64("android",body), new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                // Any success calls showResult; the response body is not read.
                view.showResult();
            }


        });
    }


}
