/*
 * Fetches the info for the "system" message sender, hands it to SystemInfoView, and forwards
 * failures to showErrorMsg.
 */
package app.message.notice;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.MsgInfoModel;

import app.network2.BaseRxObserver;

public class SystemInfoPresenter extends BasePresenterImpl<SystemInfoView> implements BasePresenter {
   public SystemInfoView infoView;
   public SystemInfoPresenter(SystemInfoView view) {
        super(view);
       // The view is also kept in the public infoView field, which is what the observer's
       // constructor receives below.
       this.infoView = view;
   }

    /**
     * synchronized serializes calls on this presenter that start the subscription.
     */
    public synchronized void loadSystemInfo() {
        subscribe(RetrofitManager.getInstance().getApiService().getMessageSenderInfo("system"),new BaseRxObserver<BaseModel<MsgInfoModel>>(infoView) {
            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onSuccess(BaseModel<MsgInfoModel> msgInfoModel) {

                view.showMsg(msgInfoModel.getResult());

            }
        });
    }

}
