/*
 * Sends waybill details for an order to the server and reports the outcome to a ShippingView. Both
 * methods build the same JSON body from their arguments, wrap it as a UTF-8 JSON request body and
 * subscribe to an API call through a BaseRxObserver. They differ only in where the project id
 * goes: in the body for submitWaybill, and as a separate call argument for updateWaybill. Success
 * calls showResult and failure calls showErrorMsg in both methods, so the view cannot tell which
 * request finished.
 */
package app.order.shipping;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;

import app.network2.BaseRxObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ShippingPresenter extends BasePresenterImpl<ShippingView> implements BasePresenter {
    public ShippingPresenter(ShippingView view) {
        super(view);
    }

    public void submitWaybill(String projectId, String carrier, String carrierPhone, String expressCompany,
                              String orderNo, String freightType, String waybillNo) {
        // org.json's put removes a key when its value is null, so null arguments are left out of
        // the body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("carrier", carrier);
            jsonObject.put("carrierPhone", carrierPhone);
            jsonObject.put("expressCompany", expressCompany);
            jsonObject.put("freightType", freightType);
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("waybillNo", waybillNo);
            jsonObject.put("projectId", projectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The charset in the media type sets how the JSON string is encoded into bytes.
        RequestBody requestBody = RequestBody.create(jsonObject.toString()
                , MediaType.parse("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().shipOrder(requestBody),
                new BaseRxObserver<BaseModel>() {
                    @Override
                    public void onError(String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseModel data) {
                        view.showResult();
                    }
                });
    }

    public void updateWaybill(String projectId, String carrier, String carrierPhone, String expressCompany,
                              String orderNo, String freightType, String waybillNo) {
        // Same keys as submitWaybill except projectId, which goes as the first argument of
        // shipOrderWithProject instead.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("carrier", carrier);
            jsonObject.put("carrierPhone", carrierPhone);
            jsonObject.put("expressCompany", expressCompany);
            jsonObject.put("freightType", freightType);
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("waybillNo", waybillNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(jsonObject.toString()
                , MediaType.parse("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().shipOrderWithProject(projectId, requestBody),
                new BaseRxObserver<BaseModel>() {
                    @Override
                    public void onError(String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseModel data) {
                        view.showResult();
                    }
                });
    }
}
