/*
 * Checks a coupon code with the server. validateCoupon wraps the code in a JSON body and posts it
 * through checkCoupon, and a BaseRxObserver hands the ValidateModel to showResult or an error text
 * to showErrorMsg.
 */
package app.coupon.validate;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.ValidateModel;

import app.network2.BaseRxObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidatePresenter extends BasePresenterImpl<ValidateView> implements BasePresenter {

    public ValidatePresenter(ValidateView view) {
        super(view);
    }

    public void validateCoupon(String couponCode) {
        // Worked example: code "ABC" yields the body {"couponCode":"ABC"}, sent as
        // application/json in UTF-8.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("couponCode", couponCode);
        } catch (JSONException e) {
            // A failed put only prints the trace, and the request is still sent with an empty
            // object.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().checkCoupon(body),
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
