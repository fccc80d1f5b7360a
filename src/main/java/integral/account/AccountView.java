/*
 * Callback contract AccountPresenter uses to hand back the fetched integral account list.
 */
package integral.account;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.IntegtalAccountModel;

import java.util.List;

public interface AccountView extends BaseView {
    void showAcountList(List<IntegtalAccountModel> list);
}
