package app.pharmacy2;

import android.text.TextUtils;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;

import app.network2.BaseRxObserver;

import k.a0;
import k.f0;

import org.json.JSONException;
import org.json.JSONObject;

public class PharmacyRegisterPresenter extends BasePresenterImpl<PharmacyRegisterView> implements BasePresenter {

    public PharmacyRegisterPresenter(PharmacyRegisterView view) {
        super(view);
    }

    /**
     * Registers the user at a pharmacy; a null or empty user name stops here with a prompt and
     * sends nothing.
     */
    public void submitPharmacy(int pharmacyId, String userRoleName) {

        if (TextUtils.isEmpty(view.getUserName())){
            view.showErrorMsg(MyApplication.getInstance().getString(R.string.input_real_name));
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // The name is read from the view a second time, after the check above.
            jsonObject.put("userName", view.getUserName());
            jsonObject.put("pharmacyId", pharmacyId);
            jsonObject.put("userRoleName", userRoleName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        f0 body = f0.a_4.b(jsonObject.toString(), a0.g("application/json; charset=utf-8"));

        subscribe(RetrofitManager.getInstance().getApiService().registerPharmacy(body), new BaseRxObserver<BaseModel>() {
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
