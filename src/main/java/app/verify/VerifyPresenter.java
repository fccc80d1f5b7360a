/*
 * Sends the given code to the pharmacy unbind call and, on success, notifies the view through the
 * argument-free showResult without reading the response. Failures pass their message to
 * showErrorMsg.
 */
package app.verify;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;

import app.network2.BaseRxObserver;

public class VerifyPresenter extends BasePresenterImpl<VerifyView> implements BasePresenter {

    public VerifyPresenter(VerifyView view) {
        super(view);
    }

    public void submit(String code) {
        // The code is passed without checks, so an empty or null code still goes to the call.
        subscribe(RetrofitManager.getInstance().getApiService().unbindPharmacy(code), new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onSuccess(BaseModel model) {
                view.showResult();
            }
        });
    }
}
