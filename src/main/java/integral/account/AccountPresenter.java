/*
 * Loads the integral account list for an AccountView: loadAccounts shows loading, requests the
 * list through the shared Retrofit API service, and passes either the result list or the error
 * message to the view before hiding loading.
 */
package integral.account;

import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.BaseListModel;
import com.ixdedor.meditrusthealth.model.IntegtalAccountModel;

import app.network2.BaseListObserver;

public class AccountPresenter extends BasePresenterImpl<AccountView> implements BasePresenter {
    public AccountPresenter(AccountView view) {
        super(view);
    }

    public void loadAccounts() {
        view.showLoading();
        // Both callbacks end with hideLoading, so either outcome clears the loading state set just
        // above.
        subscribe(RetrofitManager.getInstance().getApiService().getIntegralAccountList(), new BaseListObserver<BaseListModel<IntegtalAccountModel>>() {
            @Override
            public void onSuccess(BaseListModel<IntegtalAccountModel> model) {
                view.showAcountList(model.getResult());
                view.hideLoading();
            }

            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
                view.hideLoading();
            }
        });
    }
}
