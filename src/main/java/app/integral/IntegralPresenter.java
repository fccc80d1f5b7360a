/*
 * Handles requests to add integral to an order after the fact. It checks the order code, posts the
 * code and its type as a JSON body to addIntegralAfter, and passes either the returned
 * ReplenIntegralModel or the error text to the IntegralView it was built with.
 */
package app.integral;

import android.text.TextUtils;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.ReplenIntegralModel;

import app.network2.BaseRxObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralPresenter extends BasePresenterImpl<IntegralView> implements BasePresenter {

    public IntegralPresenter(IntegralView view) {
        super(view);
    }

    public void loadReplenIntegral(String code, String type) {
        // An empty or null code stops here with a prompt and sends no request, while type is not
        // checked at all.
        if (TextUtils.isEmpty(code)) {
            view.showErrorMsg("请先输入订单号");
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            jo.put("orderNo", code);
            // With org.json a null type removes the key, so the body then holds only orderNo.
            jo.put("orderType", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.Companion.create(jo.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().addIntegralAfter(requestBody),
                new BaseRxObserver<BaseModel<ReplenIntegralModel>>() {
                    @Override
                    public void onSuccess(BaseModel<ReplenIntegralModel> response) {
                        // The view receives whatever getResult returns, with no null check.
                        view.showResult(response.getResult());
                    }

                    @Override
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }
}
