/*
 * Drives the invoice screen: each public method sends one request through the shared API service,
 * passes it to the inherited subscribe, and reports the outcome to the bound InvoiceVerifyView.
 * Deleting, listing by order number and verifying are independent calls that share only the view,
 * so they can run in any order. A failed call arrives in onError and is shown as an error message.
 */
package app.invoice.verify2;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.BaseListModel;
import com.ixdedor.meditrusthealth.model.InvoiceVerifyModel;

import app.network2.BaseRxObserver;
import app.network2.BaseListObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceVerifyPresenter extends BasePresenterImpl<InvoiceVerifyView> implements BasePresenter {
    public InvoiceVerifyPresenter(InvoiceVerifyView invoiceVerifyView) {
        super(invoiceVerifyView);
    }

    public void deleteInvoice(int id) {
        subscribe(RetrofitManager.getInstance().getApiService().deleteInvoice(id), new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                // After a completed call, the deletion is reported only when the server's
                // isSuccess flag is true. Otherwise the server's own message is shown instead.
                if (baseModel.isSuccess()) {
                    view.showDeleteResult();
                } else {
                    view.showErrorMsg(baseModel.getMessage());
                }
            }
        });
    }

    public void loadInvoices(String orderNo) {
        subscribe(RetrofitManager.getInstance().getApiService().getInvoices(orderNo), new BaseListObserver<BaseListModel<InvoiceVerifyModel>>() {
            @Override
            public void onSuccess(BaseListModel<InvoiceVerifyModel> invoiceVerifyModelBaseListModel) {
                // An empty result list leaves the view untouched, so an order with no invoices
                // keeps whatever the screen already shows.
                if (!invoiceVerifyModelBaseListModel.getResult().isEmpty()) {
                    view.showList(invoiceVerifyModelBaseListModel.getResult());
                }
            }

            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }
        });
    }

    public void verifyInvoice(String orderNo, String invoiceStr) {
        JSONObject json = new JSONObject();
        // A JSONException here is only printed, and the request is still sent with whatever fields
        // were added.
        try {
            json.put("orderNo", orderNo);
            json.put("invoiceStr", invoiceStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.Companion.create(json.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().checkInvoice(requestBody), new BaseRxObserver<BaseModel<Boolean>>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onSuccess(BaseModel<Boolean> invoiceModel) {
                // Boolean.TRUE.equals treats a null result the same as false. A missing result
                // therefore shows the failure text, which reads "invoice verification failed",
                // instead of throwing while unboxing.
                if (Boolean.TRUE.equals(invoiceModel.getResult())) {
                    view.showResult();
                } else {
                    view.showCheckFail("发票校验失败");
                }
            }
        });
    }
}
