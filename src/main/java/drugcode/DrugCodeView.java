/*
 * Callbacks that DrugCodePresenter uses to show code lists, deletions, uploads and invoice images;
 * showInvoiceList and showInvoiceInfo receive the same images, as models and as public URL
 * strings.
 */
package drugcode;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.DrugCodeModel;
import com.ixdedor.meditrusthealth.model.UploadIdCardModel;

import java.util.ArrayList;
import java.util.List;

public interface DrugCodeView extends BaseView {
    void showUploadSuccess(List<UploadIdCardModel> files);

    void showDrugCodeList(List<DrugCodeModel> list);

    void showDeleteResult(int position);

    void showInvoiceInfo(ArrayList<String> xlist);

    void showInvoiceList(List<UploadIdCardModel> result);

    void showUpdateSuccess();
}
