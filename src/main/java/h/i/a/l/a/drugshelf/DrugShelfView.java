/*
 * Callbacks the drug shelf presenter uses to push request outcomes, drug pages, category lists and
 * the end-of-list footer to the screen.
 */
package h.i.a.l.a.drugshelf;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.DrugModel;
import com.ixdedor.meditrusthealth.model.ProtocolModel;

import java.util.List;

public interface DrugShelfView extends BaseView {
    void showDownSuccess();//点击下架刷新数据
    void showUpSuccess(String result);//点击上架刷新数据
    void showDrugList(List<DrugModel.ResultsBean> drugList);
    void showTypeList(List<ProtocolModel> typeList);//药品类型数据列表
    void showFooter();


}
