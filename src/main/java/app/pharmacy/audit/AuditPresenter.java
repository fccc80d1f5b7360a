/*
 * Drives the pharmacy member screen: each public method sends one API request through subscribe
 * and routes the observer's result back to AuditView. The member load flattens the response into
 * one sectioned list of title rows (type 0) and member rows (type 1). The view gets that list
 * together with the manager record. The three action methods only report success, and none reloads
 * the list. Every failure goes to showErrorMsg.
 */
package app.pharmacy.audit;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.PharmacyMemberModel;
import com.ixdedor.meditrusthealth.model.TitleModel;
import com.ixdedor.meditrusthealth.model.UserModel;

import app.network2.BaseRxObserver;

import java.util.ArrayList;
import java.util.List;

public class AuditPresenter extends BasePresenterImpl<AuditView> implements BasePresenter {


    public AuditPresenter(AuditView view) {
        super(view);
    }

    //分组
    public void loadPharmacyMembers(final String userId) {
        subscribe(RetrofitManager.getInstance().getApiService().getPharmacyMembers(), new BaseRxObserver<BaseModel<PharmacyMemberModel>>() {
            @Override
            public void onError(String errorMsg) {
                view.showErrorMsg(errorMsg);
            }

            @Override
            public void onSuccess(BaseModel<PharmacyMemberModel> response) {
                PharmacyMemberModel pharmacylistModel = response.getResult();

                List<UserModel> newlist = new ArrayList<>();
                // With no result or no manager nothing is added, so showResult receives an empty
                // list and a null manager.
                if (pharmacylistModel != null && pharmacylistModel.getManagerInfo() != null) {

                    // Only the manager gets the pending-review block. Example: a manager with 2
                    // pending and 3 partners gets 8 rows (title, 2, title, manager, 3), while any
                    // other user gets 5.
                    if (pharmacylistModel.getManagerInfo().getUserId().equals(userId)) {
                        TitleModel titleModel = new TitleModel();
                        titleModel.setType(0);
                        titleModel.setTitle("待审核");
                        newlist.add(titleModel);
                        // getAuditingPharmacists must not return null here; an empty list only
                        // skips the loop.
                        if (!pharmacylistModel.getAuditingPharmacists().isEmpty()) {
                            for (PharmacyMemberModel.AuditingPharmacistsBean model : pharmacylistModel.getAuditingPharmacists()) {
                                model.setType(1);
                                newlist.add(model);
                            }
                        }
                    }
                    // The partners title is added whenever a manager exists, and the manager is
                    // always its first member row.
                    TitleModel titleModel1 = new TitleModel();
                    titleModel1.setType(0);
                    titleModel1.setTitle("我的伙伴");
                    newlist.add(titleModel1);
                    PharmacyMemberModel.PharmacistsBean managerInfo = pharmacylistModel.getManagerInfo();
                    if (managerInfo != null) {
                        managerInfo.setType(1);
                        newlist.add(managerInfo);
                    }
                    // Partners keep the server's order, and setType changes the response beans in
                    // place.
                    if (!pharmacylistModel.getPharmacists().isEmpty()) {
                        for (PharmacyMemberModel.PharmacistsBean childBean : pharmacylistModel.getPharmacists()) {
                            childBean.setType(1);
                            newlist.add(childBean);
                        }
                    }
                }
                view.showResult(newlist, pharmacylistModel != null ? pharmacylistModel.getManagerInfo() : null);
            }
        });
    }

    /**
     * Approves the pending binding for this userId; success only calls showAuditPass.
     */
    public void passAudit(String userId) {
        subscribe(RetrofitManager.getInstance().getApiService().passBindingPharmacyAudit(userId), new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String errorMsg) {
                view.showErrorMsg(errorMsg);
            }

            @Override
            public void onSuccess(BaseModel response) {
                view.showAuditPass();
            }
        });
    }

    /**
     * Rejects that pending binding; success maps to showUnPass.
     */
    public void rejectAudit(String userId) {
        subscribe(RetrofitManager.getInstance().getApiService().unpassBindingPharmacyAudit(userId), new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String errorMsg) {
                view.showErrorMsg(errorMsg);
            }

            @Override
            public void onSuccess(BaseModel response) {
                view.showUnPass();
            }
        });
    }

    /**
     * Removes a bound pharmacist; success maps to showUnBind.
     */
    public void unbindPharmacist(String userId) {
        subscribe(RetrofitManager.getInstance().getApiService().unbindPharmacy(userId), new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String errorMsg) {
                view.showErrorMsg(errorMsg);
            }

            @Override
            public void onSuccess(BaseModel response) {
                view.showUnBind();
            }
        });
    }
}
