/*
 * Callbacks the invoice presenter uses to report verification success or failure, the loaded
 * invoice list, and a finished deletion.
 */
package app.invoice.verify2;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.InvoiceVerifyModel;

import java.util.List;

public interface InvoiceVerifyView extends BaseView {
    void showResult();
    void showCheckFail(String msg);
    void showList(List<InvoiceVerifyModel> invoiceVerifyModels);
    void showDeleteResult();
}
