/*
 * Callbacks the order presenter uses: the fetched order list, a finished single upload and a
 * finished multi-image upload.
 */
package invoice.order;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;

import java.util.List;

/**
 * 上传发票
 */

public interface InvoiceOrderView extends BaseView {

    void showList(List<OrderMultipleModel.ResultsBean> results);

    void showInvoice();

    void showMultiInvoice();
}
