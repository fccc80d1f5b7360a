/*
 * Submits a request to bind the current user to a pharmacy through applyBindingPharmacy. The
 * presenter first checks the real name that PharmacyRegisterView supplies. If the name is empty, a
 * localized prompt is shown and no request is made. Otherwise the name, pharmacy id and role name
 * go out as JSON, and the view gets showResult or the error message.
 */
package app.pharmacy2;

import android.text.TextUtils;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;

import app.network2.BaseRxObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PharmacyRegisterPresenter extends BasePresenterImpl<PharmacyRegisterView> implements BasePresenter {

    public PharmacyRegisterPresenter(PharmacyRegisterView view) {
        super(view);
    }

    public void submitPharmacy(int pharmacyId, String userRoleName) {

        // TextUtils.isEmpty treats both null and "" as empty, so either one stops the submission.
        if (TextUtils.isEmpty(view.getUserName())){
            view.showErrorMsg(MyApplication.getInstance().getString(R.string.input_real_name));
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // getUserName is called a second time here, so the value sent is whatever the view
            // returns at this moment.
            jsonObject.put("userName", view.getUserName());
            jsonObject.put("pharmacyId", pharmacyId);
            jsonObject.put("userRoleName", userRoleName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));

        subscribe(RetrofitManager.getInstance().getApiService().applyBindingPharmacy(body), new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String msg) {

                view.showErrorMsg(msg);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {

                // Only completion is reported; the response body is not read.
                view.showResult();

            }


        });
    }


}
