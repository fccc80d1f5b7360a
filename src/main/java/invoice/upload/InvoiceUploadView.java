/*
 * Callbacks for finished single-image and multi-image invoice uploads.
 */
package invoice.upload;

import com.ixdedor.meditrusthealth.base.BaseView;

/**
 * 上传发票
 */

public interface InvoiceUploadView extends BaseView {

    void showInvoice();

    void showMultiInvoice();
}
