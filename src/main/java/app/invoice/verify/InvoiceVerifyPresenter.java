/*
 * Checks an invoice's fields locally, then asks the API service to verify the invoice for an order
 * and tells an InvoiceVerifyView the outcome. Only a true result counts as passed; every other
 * outcome ends in an error message.
 */
package app.invoice.verify;

import android.text.TextUtils;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.InvoiceVerifyModel;

import app.network2.BaseRxObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceVerifyPresenter extends BasePresenterImpl<InvoiceVerifyView> implements BasePresenter {

    public InvoiceVerifyPresenter(InvoiceVerifyView view) {
        super(view);
    }

    /**
     * 校验发票
     *
     * @param invoiceVerifyModel 发票信息实体类
     * @param orderNo            订单号
     */
    public void verifyInvoice(InvoiceVerifyModel invoiceVerifyModel, String orderNo) {
        // The checks run in the order code, number, billing date, and stop at the first empty one,
        // so only one message appears and no request is sent. checkCode and totalAmount are not
        // checked.
        if (TextUtils.isEmpty(invoiceVerifyModel.getInvoiceCode())) {
            view.showErrorMsg("请先输入发票代码");
            return;
        }

        if (TextUtils.isEmpty(invoiceVerifyModel.getInvoiceNumber())) {
            view.showErrorMsg("请先输入发票号码");
            return;
        }

        if (TextUtils.isEmpty(invoiceVerifyModel.getBillingDate())) {
            view.showErrorMsg("请选择开票日期");
            return;
        }

        //构建请求参数
        JSONObject jsonObject = new JSONObject();
        // With org.json, putting a null value drops the key. So a null checkCode, or a null
        // totalAmount if it is an object, is left out of the body rather than sent as null.
        try {
            jsonObject.put("billingDate", invoiceVerifyModel.getBillingDate());
            jsonObject.put("checkCode", invoiceVerifyModel.getCheckCode());
            jsonObject.put("invoiceCode", invoiceVerifyModel.getInvoiceCode());
            jsonObject.put("invoiceNumber", invoiceVerifyModel.getInvoiceNumber());
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("totalAmount", invoiceVerifyModel.getTotalAmount());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        //请求实体参数
        RequestBody requestBody = RequestBody.Companion.create(json,
                MediaType.get("application/json; charset=utf-8"));

        subscribe(RetrofitManager
                .getInstance()
                .getApiService()
                .checkInvoice(requestBody), new BaseRxObserver<BaseModel<Boolean>>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onSuccess(BaseModel<Boolean> model) {
                // Boolean.TRUE.equals treats a false result and a null result alike, and both show
                // the failure message.
                if (Boolean.TRUE.equals(model.getResult())) {
                    view.showResult();
                } else {
                    view.showErrorMsg("发票校验失败");
                }
            }
        });
    }
}
