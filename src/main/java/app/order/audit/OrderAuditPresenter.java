/*
 * Loads one page of orders flagged for audit and flattens them into a single list of mixed row
 * types for a multi-item adapter. The loading indicator is shown before the request and hidden on
 * both the success and error paths. Each order becomes a header row (the order itself), then its
 * detail rows, then a footer model. The footer carries the amount, the status and back-references
 * to the order, so the adapter can draw grouped cards from one flat list.
 */
package app.order.audit;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.OrderFootModel;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;

import app.network2.BaseRxObserver;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderAuditPresenter extends BasePresenterImpl<OrderAuditView> implements BasePresenter {

    public OrderAuditPresenter(OrderAuditView orderAuditView) {
        super(orderAuditView);
    }

    //审核订单列表
    public void loadAuditOrders(int page) {
        view.showLoading();
        JSONObject json = new JSONObject();
        try {
            json.put("isAudit", true);
            json.put("page", page);
            // Page size is fixed at 10, and the page number is passed through unchanged.
            json.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.Companion.create(json.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().queryOrdersWithProject("api", requestBody), new BaseRxObserver<BaseModel<OrderMultipleModel>>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseModel<OrderMultipleModel> orderListModel) {
                view.hideLoading();
                // A missing result or results list ends the call silently after loading is hidden,
                // so the view gets neither a list nor a message.
                if (orderListModel.getResult() == null || orderListModel.getResult().getResults() == null) {
                    return;
                }
                int totalPage = orderListModel.getResult().getTotalPage();
                // A page past the last one shows a "no more" toast instead of a list. When
                // totalPage is 0 the check is skipped, so page 3 with totalPage 0 still builds and
                // shows whatever came back.
                if (page > totalPage && totalPage > 0) {
                    ToastUtils.showToast("没有更多了");
                } else {
                    List<OrderMultipleModel.ResultsBean> resultsBeans = orderListModel.getResult().getResults();
                    List<MultiItemEntity> entities = new ArrayList<>();
                    for (OrderMultipleModel.ResultsBean resultsBean : resultsBeans) {
                        //把项目id赋值为api
                        resultsBean.setProjectId("api");
                        //添加订单条目，其后是明细和订单底部
                        entities.add(resultsBean);
                        // Detail rows go straight after their order. An order with two details
                        // therefore adds four entries: order, detail, detail, footer.
                        entities.addAll(resultsBean.getHomedeliveryOrderDetailResp());
                        OrderFootModel orderFootModel = new OrderFootModel();
                        orderFootModel.setActualAmount(resultsBean.getActualAmount());
                        orderFootModel.setStatus(resultsBean.getStatus());
                        orderFootModel.setResultsBean(resultsBean);
                        orderFootModel.setHomedeliveryOrderDetailResp(resultsBean.getHomedeliveryOrderDetailResp());
                        entities.add(orderFootModel);
                    }
                    view.showOrderList(entities);
                }
            }
        });
    }

}
