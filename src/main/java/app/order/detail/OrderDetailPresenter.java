/*
 * Loads an order's detail, its invoice images, its prescription images and a project's type-status
 * config, and passes each result or error message to the attached OrderDetailView. The first three
 * calls go through subscribe with Rx observers, while loadTypeStatus enqueues a Retrofit callback
 * and parses the raw JSON itself. Each callback reaches the view through one of the static
 * accessors, which all return the inherited view field, and casts it to OrderDetailView. The load
 * methods share no state besides that view and need no call order.
 */
package app.order.detail;

import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.BaseListModel;
import com.ixdedor.meditrusthealth.model.HalavenPrescriptionModel;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;
import com.ixdedor.meditrusthealth.model.UploadIdCardModel;

import app.network2.RetrofitCallback;
import app.network2.BaseRxObserver;
import app.network2.BaseListObserver;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailPresenter extends BasePresenterImpl<OrderDetailView> implements BasePresenter {

    public OrderDetailPresenter(OrderDetailView view) {
        super(view);
    }


    /**
     * The service takes userId before orderNo, the reverse of this method's parameters. On success
     * the result bean is handed to the view unchanged.
     */
    public void loadOrderDetail(String orderNo, String userId) {
        subscribe(RetrofitManager.getInstance().getApiService().getOrderDetails(userId, orderNo), new BaseRxObserver<BaseModel<OrderMultipleModel.ResultsBean>>() {

            @Override
            public void onError(String msg) {
                ((OrderDetailView) OrderDetailPresenter.orderDetailErrorView(OrderDetailPresenter.this)).showErrorMsg(msg);
            }

            @Override
            public void onSuccess(BaseModel<OrderMultipleModel.ResultsBean> model) {
                ((OrderDetailView) OrderDetailPresenter.orderDetailSuccessView(OrderDetailPresenter.this)).showOrderDetail(model.getResult());
            }


        });
    }

    /**
     * The view first gets the whole invoice list, even when it is empty. Only a non-empty list
     * also produces a URI list, so an empty result calls showInvoiceInfo but never showUrlList.
     */
    public void loadInvoiceInfo(String orderNo, String userId) {
        subscribe(RetrofitManager.getInstance().getApiService().getOssImages(userId, orderNo), new BaseListObserver<BaseListModel<UploadIdCardModel>>() {
            @Override
            public void onSuccess(BaseListModel<UploadIdCardModel> model) {
                ((OrderDetailView) OrderDetailPresenter.invoiceSuccessView(OrderDetailPresenter.this)).showInvoiceInfo(model.getResult());
                if (!model.getResult().isEmpty()) {
                    ArrayList<Uri> uriList = new ArrayList<>();
                    // URIs keep the server's order, so index i of the URI list matches item i of
                    // the list already shown.
                    for (UploadIdCardModel model1 : model.getResult()) {
                        uriList.add(Uri.parse(model1.getPublicFileURL()));
                    }
                    ((OrderDetailView) OrderDetailPresenter.invoiceUrlView(OrderDetailPresenter.this)).showUrlList(uriList);
                }
            }

            @Override
            public void onError(String msg) {
                ((OrderDetailView) OrderDetailPresenter.invoiceErrorView(OrderDetailPresenter.this)).showErrorMsg(msg);
            }
        });
    }

    /**
     * Each of these static accessors returns the same view field. Callers cast the BaseView result
     * to OrderDetailView before calling the display methods.
     */
    public static BaseView orderDetailSuccessView(OrderDetailPresenter p) {
        return p.view;
    }

    public static BaseView orderDetailErrorView(OrderDetailPresenter p) {
        return p.view;
    }

    /**
     * Only the first prescription is shown. An empty list triggers no view call at all, neither a
     * prescription nor an error message.
     */
    public void loadPrescription(String orderNo, String userId) {
        subscribe(RetrofitManager.getInstance().getApiService().getEpPrescriptionImages(userId, orderNo), new BaseListObserver<BaseListModel<HalavenPrescriptionModel>>() {

            @Override
            public void onSuccess(BaseListModel<HalavenPrescriptionModel> model) {
                if (!model.getResult().isEmpty()) {
                    List<HalavenPrescriptionModel> list = model.getResult();
                    ((OrderDetailView) OrderDetailPresenter.prescriptionSuccessView(OrderDetailPresenter.this)).showPrescripInfo(list.get(0));
                }
            }

            @Override
            public void onError(String msg) {
                ((OrderDetailView) OrderDetailPresenter.prescriptionErrorView(OrderDetailPresenter.this)).showErrorMsg(msg);
            }

        });
    }

    public static BaseView prescriptionSuccessView(OrderDetailPresenter p) {
        return p.view;
    }

    public static BaseView prescriptionErrorView(OrderDetailPresenter p) {
        return p.view;
    }

    public static BaseView invoiceSuccessView(OrderDetailPresenter p) {
        return p.view;
    }

    public static BaseView invoiceUrlView(OrderDetailPresenter p) {
        return p.view;
    }

    public static BaseView invoiceErrorView(OrderDetailPresenter p) {
        return p.view;
    }


    /**
     * The callback is built with the view and gets the response body as a plain string rather than
     * a parsed model.
     */
    public void loadTypeStatus(String typeString) {
        RetrofitManager.getInstance().getApiService().getProjectConfigInfo(typeString).enqueue(new RetrofitCallback(view) {

            @Override
            public void onError(String message) {
                ((OrderDetailView) OrderDetailPresenter.typeStatusErrorView(OrderDetailPresenter.this)).showErrorMsg(message);
            }

            @Override
            public void onSuccess(String response) {
                // The body must be a JSON object with an object member named typeStatus, or the
                // Gson calls throw. For example {"typeStatus":{"a":1}} yields the string {"a":1},
                // which is passed on as serialized JSON.
                JsonObject json = JsonParser.parseString(response).getAsJsonObject();
                String typeStatusJson = json.getAsJsonObject("typeStatus").toString();

                ((OrderDetailView) OrderDetailPresenter.typeStatusSuccessView(OrderDetailPresenter.this)).showTypeStatus(typeStatusJson);
            }
        });
    }

    public static BaseView typeStatusSuccessView(OrderDetailPresenter p) {
        return p.view;
    }

    public static BaseView typeStatusErrorView(OrderDetailPresenter p) {
        return p.view;
    }
}
