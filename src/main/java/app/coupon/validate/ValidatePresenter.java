package app.coupon.validate;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.ValidateModel;

import app.network2.BaseRxObserver;

import k.a0;
import k.f0;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidatePresenter extends BasePresenterImpl<ValidateView> implements BasePresenter {

    public ValidatePresenter(ValidateView view) {
        super(view);
    }

    /**
     * Sends the code as a JSON body. For example, "ABC" becomes {"couponCode":"ABC"}.
     */
    public void validateCoupon(String couponCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("couponCode", couponCode);
        } catch (JSONException e) {
            // The body is still sent if put fails, but then without couponCode.
            e.printStackTrace();
        }
        f0 body = f0.a_4.b(jsonObject.toString(), a0.g("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().l0(body),
                new BaseRxObserver<BaseModel<ValidateModel>>() {
                    @Override
                    public void onSuccess(BaseModel<ValidateModel> data) {
                        view.showResult(data.getResult());
                    }

                    @Override
                    public void onError(String error) {
                        view.showErrorMsg(error);
                    }
                });
    }
}
