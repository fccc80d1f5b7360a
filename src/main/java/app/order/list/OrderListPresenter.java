/*
 * Follows the same flow as the audit screen. It loads a page of orders filtered by the given
 * arguments, hides loading on both outcomes, and flattens each order into header, detail and
 * footer rows for a multi-item adapter. Unlike the audit screen, a request past the last page is
 * reported through the view's showNoMore callback rather than a toast. The result count of every
 * successful page is written to the error log.
 */
package app.order.list;

import android.util.Log;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.OrderFootModel;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;

import app.network2.BaseRxObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListPresenter extends BasePresenterImpl<OrderListView> implements BasePresenter {

    public OrderListPresenter(OrderListView orderListView) {
        super(orderListView);
    }

    //订单列表
    public void loadOrderList(String orderType, String diagId, int page, String patientName, String status) {
        view.showLoading();
        // Each filter argument is copied into the request JSON, with the page size fixed at 10. A
        // JSONException is only printed, and the request still goes out.
        JSONObject json = new JSONObject();
        try {
            json.put("orderNo", orderType);
            json.put("orderType", diagId);
            json.put("page", page);
            json.put("pageSize", 10);
            json.put("patientName", patientName);
            json.put("status", status);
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
                if (orderListModel.getResult() == null || orderListModel.getResult().getResults() == null) {
                    return;
                }
                int totalPage = orderListModel.getResult().getTotalPage();
                // This runs after the null check above, so getResults() is non-null here.
                Log.e("ORDER", "数据 ：" + orderListModel.getResult().getResults().size());
                // When the page exceeds a positive totalPage, for example page 4 with totalPage 3,
                // only showNoMore is called and no list is delivered. A totalPage of 0 never
                // triggers this branch.
                if (page > totalPage && totalPage > 0) {
                    view.showNoMore();
                } else {
                    List<OrderMultipleModel.ResultsBean> resultsBeans = orderListModel.getResult().getResults();
                    List<MultiItemEntity> entities = new ArrayList<>();
                    for (OrderMultipleModel.ResultsBean resultsBean : resultsBeans) {
                        //把项目id赋值为api
                        resultsBean.setProjectId("api");
                        //添加订单条目，其后是明细和订单底部
                        entities.add(resultsBean);
                        // Each order is followed by its detail rows and then a footer, so the
                        // adapter sees order, details, footer repeated for every order. The footer
                        // keeps references to the order and its detail list. Every order's project
                        // id is set to "api", the same value passed as the query's first argument.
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
