/*
 * Callback for the invoice check, called only when the server returns true.
 */
package app.invoice.verify;

import com.ixdedor.meditrusthealth.base.BaseView;

public interface InvoiceVerifyView extends BaseView {

    void showResult();
}
