/*
 * Backs the recruit detail screen with three independent requests keyed by the same id: the
 * detail, the share data and a click-count increment. Each subscribes to its own API call and
 * routes a success to the matching RecruitDetailView method, and every failure goes to
 * showErrorMsg. No state is kept between the calls, so the presenter allows them to be issued in
 * any order.
 */
package app.recruit.detail;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.RecruitDetailModel;
import com.ixdedor.meditrusthealth.model.ShareModel;

import app.network2.BaseRxObserver;

public class RecruitDetailPresenter extends BasePresenterImpl<RecruitDetailView> implements BasePresenter {

    public RecruitDetailPresenter(RecruitDetailView view) {
        super(view);
    }

    public void loadDetail(String id) {
        // The id is passed straight to the API with no empty check.
        subscribe(RetrofitManager.getInstance().getApiService().getRecruitDetail(id),
                new BaseRxObserver<BaseModel<RecruitDetailModel>>() {
                    @Override
                    public void onSuccess(BaseModel<RecruitDetailModel> response) {
                        view.showDetail(response.getResult());
                    }

                    @Override
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }

    public void loadShare(String id) {
        subscribe(RetrofitManager.getInstance().getApiService().shareRecruitPoint(id),
                new BaseRxObserver<BaseModel<ShareModel>>() {
                    @Override
                    public void onSuccess(BaseModel<ShareModel> response) {
                        // The ShareModel goes to showShare as returned, without checking that a
                        // result is present.
                        view.showShare(response.getResult());
                    }

                    @Override
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }

    /**
     * Success is silent and only failures reach the view.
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
                        // Failures of the counter call still reach the view, so a failed increment
                        // shows an error message on the detail screen.
                        view.showErrorMsg(msg);
                    }
                });
    }
}
