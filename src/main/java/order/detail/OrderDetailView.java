/*
 * Callbacks that OrderDetailPresenter uses. showInvoiceInfo gets the image models, while
 * showUrlList gets one Uri per model, built from a public URL or from a saved Base64 file.
 */
package order.detail;

import android.net.Uri;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.HalavenPrescriptionModel;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;
import com.ixdedor.meditrusthealth.model.UploadIdCardModel;

import java.util.ArrayList;
import java.util.List;

public interface OrderDetailView extends BaseView {
    void showInvoiceInfo(List<UploadIdCardModel> result);

    void showOrderDetail(OrderMultipleModel.ResultsBean result);

    void showPrescripInfo(HalavenPrescriptionModel prescriptionModel);

    void showUrlList(ArrayList<Uri> xlist);
}
