/*
 * Loads a recruit's details and records a click for it, each through its own request keyed by id.
 * The detail goes to RecruitInfoView.showDetail and every failure to showErrorMsg. It uses the
 * same getRecruitDetail and addRecruitClickTimes calls as the detail presenter, but without share
 * data.
 */
package app.recruit.info;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.RecruitDetailModel;

import app.network2.BaseRxObserver;

public class RecruitInfoPresenter extends BasePresenterImpl<RecruitInfoView> implements BasePresenter {

    public RecruitInfoPresenter(RecruitInfoView view) {
        super(view);
    }

    public void loadDetail(String id) {
        // The id is not checked, so an empty id is sent as is.
        subscribe(RetrofitManager.getInstance().getApiService().getRecruitDetail(id),
                new BaseRxObserver<BaseModel<RecruitDetailModel>>() {
                    @Override
                    public void onSuccess(BaseModel<RecruitDetailModel> response) {
                        // The result is handed over as returned, with no null check.
                        view.showDetail(response.getResult());
                    }

                    @Override
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }

    /**
     * Only errors reach the view. On success nothing is refreshed.
     */
    public void addClickTimes(String id) {
        subscribe(RetrofitManager.getInstance().getApiService().addRecruitClickTimes(id),
                new BaseRxObserver<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel response) {
                        // no view update on success
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed click increment still shows up as an error message on this
                        // screen.
                        view.showErrorMsg(msg);
                    }
                });
    }
}
