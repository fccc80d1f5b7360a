/*
 * Callbacks the drug-audit presenter uses to deliver grouped audit records and report a successful
 * batch submit.
 */
package drug.audit;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.ManagerAuditDrugModel;

import java.util.List;
import java.util.Map;

public interface AuditDrugView extends BaseView {

    /**
     * mapItem keys are parent positions as strings, "0" for the first record.
     */
    void showAudit(List<ManagerAuditDrugModel.ResultsBean> listOrder, Map<String, List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean>> mapItem);

    void showAuditSuccess();
}
