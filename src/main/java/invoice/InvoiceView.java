/*
 * Callbacks an InvoicePresenter uses after delivery details are submitted and after invoice images
 * upload successfully.
 */
package invoice;

import com.ixdedor.meditrusthealth.base.BaseView;

public interface InvoiceView extends BaseView {
    void showResult();

    void showInvoice();
}
