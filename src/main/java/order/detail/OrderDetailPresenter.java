/*
 * Loads the parts of one order's detail screen: the order itself, its first prescription and its
 * invoice images. Each part has its own request and its own callback into OrderDetailView. No
 * method here depends on another, so their replies may arrive in any order. Errors from each go to
 * showErrorMsg.
 */
package order.detail;

import android.net.Uri;
import android.text.TextUtils;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.BaseListModel;
import com.ixdedor.meditrusthealth.model.HalavenPrescriptionModel;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;
import com.ixdedor.meditrusthealth.model.UploadIdCardModel;

import app.network2.BaseListObserver;
import app.network2.BaseRxObserver;
import app.util.ImageUtils;
import app.util.PhotoPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailPresenter extends BasePresenterImpl<OrderDetailView> implements BasePresenter {
    public OrderDetailPresenter(OrderDetailView view) {
        super(view);
    }

    /**
     * showInvoiceInfo always gets the raw list, even when it is empty. showUrlList is called only
     * for a non-empty list, with one Uri per model in the same order.
     */
    public void loadInvoiceInfo(String orderNo, String projectId) {
        subscribe(RetrofitManager.getInstance().getApiService().queryWesureImages(projectId, orderNo), new BaseListObserver<BaseListModel<UploadIdCardModel>>() {
            @Override
            public void onSuccess(BaseListModel<UploadIdCardModel> baseListModel) {
                view.showInvoiceInfo(baseListModel.getResult());

                if (!baseListModel.getResult().isEmpty()) {
                    ArrayList<Uri> xlist = new ArrayList<>();
                    for (UploadIdCardModel model : baseListModel.getResult()) {
                        // TextUtils.isEmpty treats both null and an empty string as missing, so
                        // either one sends the entry down the Base64 path.
                        if (TextUtils.isEmpty(model.getPublicFileURL())) {
                            // Private files arrive as Base64 and are saved locally first
                            File iconFile = new File(ImageUtils.saveBase64Image(model.getPrivateFileBase64()));
                            // A public URL is parsed directly, while a private image becomes the
                            // Uri that PhotoPicker gives for the saved file, so one list can mix
                            // both kinds.
                            xlist.add(PhotoPicker.getInstance().getUri(iconFile));
                        } else {
                            xlist.add(Uri.parse(model.getPublicFileURL()));
                        }
                    }
                    view.showUrlList(xlist);
                }
            }

            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }
        });
    }

    public void loadOrderDetail(String orderNo, String projectId) {
        subscribe(RetrofitManager.getInstance()
                .getApiService().getOrderDetailsWithProject(projectId, orderNo), new BaseRxObserver<BaseModel<OrderMultipleModel.ResultsBean>>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onSuccess(BaseModel<OrderMultipleModel.ResultsBean> resultsBeanBaseModel) {
                view.showOrderDetail(resultsBeanBaseModel.getResult());
            }
        });
    }

    /**
     * Only the first prescription in the result is shown. An empty result calls nothing on the
     * view.
     */
    public void loadPrescription(String orderNo, String projectId) {
        subscribe(RetrofitManager.getInstance().getApiService().getPrescriptionImages(projectId, orderNo), new BaseListObserver<BaseListModel<HalavenPrescriptionModel>>() {
            @Override
            public void onSuccess(BaseListModel<HalavenPrescriptionModel> baseListModel) {
                if (!baseListModel.getResult().isEmpty()) {
                    List<HalavenPrescriptionModel> models = baseListModel.getResult();
                    view.showPrescripInfo(models.get(0));
                }
            }

            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }
        });
    }
}
