/*
 * Drives the payment screen: it requests a WeChat pay QR code, fetches a POS payment image by id
 * or by order number and type, queries two payment-status endpoints, and confirms that another
 * payment was made. Each method passes an API call and an observer to the inherited subscribe.
 * Errors only show the message, and successes forward a non-null result to the matching
 * PaymentView callback. None of these methods show or hide the loading indicator.
 */
package payment;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.PosPayModel;
import com.ixdedor.meditrusthealth.model.WeChatPayModel;

import app.network2.BaseRxObserver;
import app.util.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentPresenter extends BasePresenterImpl<PaymentView> implements BasePresenter {

    public PaymentPresenter(PaymentView view) {
        super(view);
    }

    /**
     * 微信支付
     */
    public void loadWechatPayQr(String orderNo, String orderType, String customerNo) {
        // The body always carries the fixed bizType and refreshQr set to true; a JSONException
        // skips the later fields, but the request still goes out.
        JSONObject json = new JSONObject();
        try {
            json.put("bizType", "2008");
            json.put("orderNo", orderNo);
            json.put("orderType", orderType);
            json.put("refreshQr", true);
            json.put("userId", customerNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.Companion.create(json.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().createWxPayQr4Pad(requestBody), new BaseRxObserver<BaseModel<WeChatPayModel>>() {
            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onSuccess(BaseModel<WeChatPayModel> data) {
                if (data.getResult() != null) {
                    view.showWechatImage(data.getResult());
                }
                // The code check is independent of the result check, so one response can both show
                // the QR image and raise a toast with the server message.
                if ("K22012".equals(data.getCode())) {
                    ToastUtils.showToast(data.getMessage());
                }
            }
        });
    }

    /**
     * POS
     */
    public void loadPosImageById(String id) {
        // Uses the same showPosImage callback as loadPosImageByOrder, so the view cannot tell
        // which lookup produced the image.
        subscribe(RetrofitManager.getInstance().getApiService().getBizTransQrImage(id), new BaseRxObserver<BaseModel<PosPayModel>>() {
            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onSuccess(BaseModel<PosPayModel> data) {
                if (data.getResult() != null) {
                    view.showPosImage(data.getResult());
                }
            }
        });
    }

    public void loadPosImageByOrder(String orderNo, String type) {
        // The order number and type go straight into the API call with no JSON body; a null result
        // leaves the view unchanged.
        subscribe(RetrofitManager.getInstance().getApiService().getPayQrImage(orderNo, type), new BaseRxObserver<BaseModel<PosPayModel>>() {
            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onSuccess(BaseModel<PosPayModel> data) {
                if (data.getResult() != null) {
                    view.showPosImage(data.getResult());
                }
            }
        });
    }

    /**
     * 查询订单支付状态
     */
    public void queryPayResult(String orderId) {
        // queryPayResult and queryOtherPayStatus differ only in endpoint and callback; each call
        // is a single query, so any repeated checking depends on the caller invoking it again.
        subscribe(RetrofitManager.getInstance().getApiService().queryWxPayQr(orderId), new BaseRxObserver<BaseModel<Boolean>>() {
            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onSuccess(BaseModel<Boolean> data) {
                // The Boolean result is unboxed, so a null result is skipped.
                if (data.getResult() != null) {
                    view.showPayResult(data.getResult());
                }
            }
        });
    }

    /**
     * 获取其他支付状态
     */
    public void queryOtherPayStatus(String orderId) {
        subscribe(RetrofitManager.getInstance().getApiService().payOtherOrder(orderId), new BaseRxObserver<BaseModel<Boolean>>() {
            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onSuccess(BaseModel<Boolean> data) {
                // The Boolean result is unboxed, so a null result is skipped.
                if (data.getResult() != null) {
                    view.showOtherPay(data.getResult());
                }
            }
        });
    }

    /**
     * 通知已完成其他支付
     */
    public void requestConfirmOtherPay(String orderId) {
        subscribe(RetrofitManager.getInstance().getApiService().confirmOrderPay(orderId), new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onSuccess(BaseModel data) {
                // confirmOtherPay fires on any successful response, whatever the response body
                // contains.
                view.confirmOtherPay();
            }
        });
    }
}
