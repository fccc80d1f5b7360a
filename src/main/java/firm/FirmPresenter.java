/*
 * Loads the project list on each call and passes the result straight to FirmView, with no
 * filtering or empty check. Failures go to showErrorMsg. The view comes in through the constructor
 * and is called from the observer when the response arrives.
 */
package firm;

import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.BaseListModel;
import com.ixdedor.meditrusthealth.model.FirmModel;

import app.network2.BaseListObserver;

public class FirmPresenter extends BasePresenterImpl<FirmView> implements BasePresenter {

    public FirmPresenter(FirmView view) {
        super(view);
    }

    public void loadFirms() {
        subscribe(RetrofitManager.getInstance().getApiService().getProjectList(), new BaseListObserver<BaseListModel<FirmModel>>() {
            @Override
            public void onSuccess(BaseListModel<FirmModel> firmModelBaseListModel) {
                view.showFirm(firmModelBaseListModel.getResult());
            }

            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }
        });
    }
}
