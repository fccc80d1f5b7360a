/*
 * Callback that receives pharmacy search results from PharmacyListPresenter, alongside BaseView's
 * error display.
 */
package app.pharmacy3;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.PharmacyListModel;

import java.util.List;

public interface PharmacyListView extends BaseView {

    void showPMInfo(List<PharmacyListModel.ResultsBean> results);

}
