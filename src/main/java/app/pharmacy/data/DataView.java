/*
 * Receives either the team rows or the four-row personal summary from DataPresenter.
 */
package app.pharmacy.data;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.PharmacyListDataModel;

import java.util.List;

public interface DataView extends BaseView {
    void showDataList(List<PharmacyListDataModel> list);

    void showMyDataList(List<PharmacyListDataModel> mList);
}
