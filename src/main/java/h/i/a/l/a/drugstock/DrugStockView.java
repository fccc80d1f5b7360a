/*
 * Screen callbacks the drug stock presenter reports into: the edit success text, a page of drugs,
 * the pending-audit count and the category list.
 */
package h.i.a.l.a.drugstock;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.DrugModel;
import com.ixdedor.meditrusthealth.model.ProtocolModel;

import java.util.List;

public interface DrugStockView extends BaseView {
    void showAlterSuccess(String message);//修改价格库存成功
    void showDrugList(List<DrugModel.ResultsBean> drugList);//显示药品列表数据
    void showAuditNum(int auditNum);//审核未处理的数量
    void showTypeList(List<ProtocolModel> typeList);

}
