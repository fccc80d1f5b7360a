/*
 * View contract for the audit screen, which receives groups and their child lists keyed by group
 * id.
 */
package app.drug.audit;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.ManagerAuditDrugModel;

import java.util.List;
import java.util.Map;

public interface AuditView extends BaseView{
    void showAudit(List<ManagerAuditDrugModel.ResultsBean> groups, Map<String, List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean>> children);
}
