/*
 * Display callbacks the order detail presenter invokes: order detail, invoice list and its image
 * URIs, first prescription, and the type-status JSON string.
 */
package app.order.detail;

import android.net.Uri;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.HalavenPrescriptionModel;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;
import com.ixdedor.meditrusthealth.model.UploadIdCardModel;

import java.util.ArrayList;
import java.util.List;

public interface OrderDetailView extends BaseView {
    void showOrderDetail(OrderMultipleModel.ResultsBean model);

    void showUrlList(ArrayList<Uri> uriList);

    void showInvoiceInfo(List<UploadIdCardModel> result);

    void showPrescripInfo(HalavenPrescriptionModel model);

    void showTypeStatus(String typeStatus);
}
