/*
 * View contract the invoice-info presenter calls with an order's stored image list.
 */
package invoice.info;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.UploadIdCardModel;

import java.util.List;

/**
 * 发票详情
 */

public interface InvoiceInfoView extends BaseView {
    void showInvoiceInfo(List<UploadIdCardModel> data);
}
