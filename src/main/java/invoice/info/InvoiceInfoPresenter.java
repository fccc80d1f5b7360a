/*
 * Fetches the images stored for one order and passes them to an InvoiceInfoView. loadInvoiceInfo
 * subscribes to the image query, and its observer sends the result list to showInvoiceInfo or the
 * error text to showErrorMsg.
 */
package invoice.info;

import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.BaseListModel;
import com.ixdedor.meditrusthealth.model.UploadIdCardModel;

import app.network2.BaseListObserver;

public class InvoiceInfoPresenter extends BasePresenterImpl<InvoiceInfoView> implements BasePresenter {

    public InvoiceInfoPresenter(InvoiceInfoView view) {
        super(view);
    }

    public void loadInvoiceInfo(String orderNo) {
        // The authorization value is a fixed literal here, whereas the order and upload presenters
        // take it from their callers.
        String authorization = "api";
        subscribe(RetrofitManager.getInstance().getApiService()
                .queryWesureImages(authorization, orderNo),
            new BaseListObserver<BaseListModel<UploadIdCardModel>>() {

                @Override
                public void onSuccess(BaseListModel<UploadIdCardModel> response) {
                    // The result list is passed on unchecked, so an empty or null list reaches the
                    // view as it is.
                    view.showInvoiceInfo(response.getResult());
                }

                @Override
                public void onError(String errMsg) {
                    view.showErrorMsg(errMsg);
                }
            });
    }
}
