/*
 * Callbacks WithdrawPresenter uses to deliver the account list, the withdrawal rule entries, the
 * qualification result for an account, and the message returned by a withdrawal.
 */
package integral.withdraw;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.IntegtalAccountModel;
import com.ixdedor.meditrusthealth.model.ProtocolModel;
import com.ixdedor.meditrusthealth.model.WithDrawalModel;

import java.util.List;

/**
 * 提现
 */

public interface WithdrawView extends BaseView {
    void showAcountList(List<IntegtalAccountModel> list);

    void showRlueList(List<ProtocolModel> models);

    void showQulife(WithDrawalModel model);

    void showResult(String msg);
}
