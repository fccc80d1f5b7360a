/*
 * Callbacks for the audit presenter: the mixed title and member list with a possibly null manager,
 * then one method per member action.
 */
package app.pharmacy.audit;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.PharmacyMemberModel;
import com.ixdedor.meditrusthealth.model.UserModel;

import java.util.List;

public interface AuditView extends BaseView {


    void showResult(List<UserModel> list, PharmacyMemberModel.PharmacistsBean managerInfo);

    void showAuditPass();

    void showUnPass();

    void showUnBind();
}
