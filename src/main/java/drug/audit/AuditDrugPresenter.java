/*
 * Presents the manager drug-audit screen. loadAuditDrugs fetches one page of audit records
 * filtered by status "01" and reshapes them into a parent list plus a map of child lists for the
 * view. submitAudit checks the edited price and stock of a set of child items and posts them as
 * one batch with a status. Both pass the service call to the inherited subscribe with an anonymous
 * BaseRxObserver and report back only through AuditDrugView callbacks. The groupId values written
 * while loading are positional indexes, so each map key matches a parent's position in the list
 * given to showAudit.
 */
package drug.audit;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.bean.AuditDrugRequestBean;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.ManagerAuditDrugModel;

import app.network2.BaseRxObserver;
import app.util.GsonUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AuditDrugPresenter extends BasePresenterImpl<AuditDrugView> implements BasePresenter {

    public AuditDrugPresenter(AuditDrugView view) {
        super(view);
    }


    /**
     * Every item is checked before anything is sent. The first bad item shows an error and
     * returns, so one invalid entry stops the whole batch and no request is made. Items are copied
     * into the request list in the Set's iteration order, and an empty set still sends a request
     * with an empty list.
     */
    public void submitAudit(String status, Set<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean> mListAudit) {
        double falgPrice;
        AuditDrugRequestBean requestBean = new AuditDrugRequestBean();
        List<AuditDrugRequestBean.CommodityAuditsBean> mListAuditTmp = new ArrayList<>();
        for (ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean bean : mListAudit) {
            try {
                falgPrice = Double.parseDouble(bean.getTempPrice());
            } catch (NumberFormatException e) {
                view.showErrorMsg("您输入的价格有误，请重新输入");
                return;
            }
            // This compares text, so only the exact string "0" is rejected here; a value such as
            // "00" passes this check.
            if ("0".equals(bean.getTempStockQty())) {
                view.showErrorMsg("药品库存不能为空");
                return;
            }
            // Only a price of exactly zero is refused here; for example "0.00" parses to 0.0 and
            // stops the submit.
            if (falgPrice == 0) {
                view.showErrorMsg("您输入的价格有误，请重新输入");
                return;
            }
            AuditDrugRequestBean.CommodityAuditsBean auditsBean = new AuditDrugRequestBean.CommodityAuditsBean();
            auditsBean.setId(bean.getId());
            // The price is parsed again for the request, and stock must be a whole number. "3"
            // becomes 3, while "2.5" throws here and is reported by a toast rather than through
            // the view.
            try {
                auditsBean.setPrice(Double.parseDouble(bean.getTempPrice()));
                auditsBean.setStockQty(Integer.parseInt(bean.getTempStockQty()));
            } catch (NumberFormatException e) {
                ToastUtils.showToast("请输入正确的数值");
                e.printStackTrace();
                return;
            }
            mListAuditTmp.add(auditsBean);
        }
        requestBean.setCommodityAudits(mListAuditTmp);
        requestBean.setStatus(status);
        // The request bean is turned into JSON by Gson and posted as the body.
        String json = GsonUtils.toJson(requestBean);
        RequestBody body = RequestBody.Companion.create(json, MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().batchUpdateAuditCommodity(body), new BaseRxObserver<BaseModel>() {
            @Override
            public void onError(String error) {
                view.showErrorMsg(error);
            }

            @Override
            public void onSuccess(BaseModel resp) {
                // A response that reaches onSuccess can still carry a failure flag, and in that
                // case its message is shown instead of success.
                if (resp.isSuccess()) {
                    view.showAuditSuccess();
                } else {
                    view.showErrorMsg(resp.getMessage());
                }
            }
        });
    }

    /**
     * Asks for the given page with a fixed page size of 100 and status "01". hideLoading is called
     * on error and on both success branches.
     */
    public void loadAuditDrugs(int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", "01");
            jsonObject.put("page", page);
            jsonObject.put("pageSize", 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance()
                .getApiService()
                .queryManagerAuditCommodity(body), new BaseRxObserver<BaseModel<ManagerAuditDrugModel>>() {
            @Override
            public void onError(String error) {
                view.showErrorMsg(error);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseModel<ManagerAuditDrugModel> resp) {
                int totalPage = resp.getResult().getTotalPage();
                // A totalPage of 0 falls through to the else branch, so an empty result is still
                // shown. For example, page 3 with totalPage 2 shows the no-more message without
                // calling showAudit.
                if (page > totalPage && totalPage > 0) { //代表没有更多消息了
                    view.showErrorMsg("没有更多了");
                } else {
                    List<ManagerAuditDrugModel.ResultsBean> listOrder = new ArrayList<>();
                    List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean> listItem = null;
                    Map<String, List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean>> mapItem = new HashMap<>();

                    List<ManagerAuditDrugModel.ResultsBean> orderList = resp.getResult().getResults();
                    for (int j = 0; j < orderList.size(); j++) {
                        ManagerAuditDrugModel.ResultsBean resultsBean = orderList.get(j);
                        // A parent's groupId is its index in this page's results as a string; the
                        // second record gets "1", which then becomes its key in mapItem.
                        resultsBean.setGroupId(String.valueOf(j));
                        listOrder.add(resultsBean);
                        // Each parent gets a fresh list, so a record with no commodity audits maps
                        // to an empty list rather than being left out of the map.
                        listItem = new ArrayList<>();
                        if (!resultsBean.getCommodityAudits().isEmpty()) {
                            for (int i = 0; i < orderList.get(j).getCommodityAudits().size(); i++) {
                                ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean commodityAuditsBean = resultsBean.getCommodityAudits().get(i);
                                // A child's groupId restarts at "0" for each parent, so it is
                                // unique only within its own parent.
                                commodityAuditsBean.setGroupId(String.valueOf(i));
                                listItem.add(commodityAuditsBean);
                            }
                        }
                        //确定好key(父级索引position)，将子项数据绑定。
                        mapItem.put(listOrder.get(j).getGroupId(), listItem);
                    }
                    // orderList holds the same objects as listOrder, now carrying their groupIds.
                    view.showAudit(orderList, mapItem);
                }
                view.hideLoading();
            }
        });
    }
}
