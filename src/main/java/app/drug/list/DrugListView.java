/*
 * View contract that receives one page of drug records to display.
 */
package app.drug.list;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.DrugModel;

import java.util.List;

public interface DrugListView extends BaseView{
    void showDrugList(List<DrugModel.ResultsBean> list);
}
