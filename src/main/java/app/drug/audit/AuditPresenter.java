/*
 * Loads one page of audit records for an AuditView and splits the response into a group list and a
 * map of child lists for an expandable display. The request body and observer go to the inherited
 * subscribe, and the observer reports back through showAudit, showErrorMsg and hideLoading.
 */
package app.drug.audit;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.ManagerAuditDrugModel;

import app.network2.BaseRxObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AuditPresenter extends BasePresenterImpl<AuditView> implements BasePresenter {


    public AuditPresenter(AuditView view) {
        super(view);
    }
    public void loadAuditPage(int page) {
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
            // The page size is fixed at 100, and the same page value later decides whether the
            // response lies past the last page.
            params.put("pageSize", 100);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.Companion
                .create(params.toString(),
                        MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService()
                .queryAuditCommodity(requestBody),
                new BaseRxObserver<BaseModel<ManagerAuditDrugModel>>() {
                    @Override
                    public void onSuccess(BaseModel<ManagerAuditDrugModel> t) {

                        int totalPage=t.getResult().getTotalPage();
                        // For example, page 4 with totalPage 3 shows only the message; with
                        // totalPage 0 the check never fires and the results are mapped as usual.
                        if(page>totalPage&&totalPage>0){
                            view.showErrorMsg("没有更多了");
                        }else{
                            List<ManagerAuditDrugModel.ResultsBean> group = new ArrayList<>();
                            Map<String, List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean>> child = new HashMap<>();
                            List<ManagerAuditDrugModel.ResultsBean> list = t.getResult().getResults();
                            // each group's id is its index; its children are mapped under that id
                            for (int i = 0; i < list.size(); i++) {
                                ManagerAuditDrugModel.ResultsBean groupBean = list.get(i);
                                groupBean.setGroupId(String.valueOf(i));
                                group.add(groupBean);
                                List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean> childList = new ArrayList<>();
                                // A group with no audits still gets an empty list under its id, so
                                // the map has one entry per group.
                                if(!groupBean.getCommodityAudits().isEmpty()) {
                                    for (int j = 0; j < list.get(i).getCommodityAudits().size(); j++) {
                                        ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean childBean = groupBean.getCommodityAudits().get(j);
                                        // A child's group id is its index within its own group, so
                                        // the third child of any group gets "2"; which group it
                                        // belongs to shows only in the map key.
                                        childBean.setGroupId(String.valueOf(j));
                                        childList.add(childBean);
                                    }
                                }
                                child.put(group.get(i).getGroupId(), childList);

                            }
                            view.showAudit(list, child);
                        }



                        // This runs after both branches, so the loading indicator is cleared
                        // whether rows or the message were shown.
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
