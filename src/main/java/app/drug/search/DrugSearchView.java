/*
 * View contract for drug search, which receives matching drugs and the category options used as
 * filters.
 */
package app.drug.search;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.DrugModel;
import com.ixdedor.meditrusthealth.model.ProtocolModel;

import java.util.List;

public interface DrugSearchView extends BaseView {
    void showDrugList(List<DrugModel.ResultsBean> list);
    void showTypeList(List<ProtocolModel> list);
}
