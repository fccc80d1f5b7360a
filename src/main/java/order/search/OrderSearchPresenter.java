/*
 * Runs a keyword order search in two variants and flattens each matched order into header, detail
 * and footer rows for a multi-type list. Each header is tagged with the caller's project id.
 * searchOrdersByProject puts the keywords and project id in the body and calls queryOrders.
 * searchOrdersByKeyword puts only the keywords in the body and passes the project id to
 * queryOrdersWithProject. Both show loading first and hide it in either callback. A missing result
 * yields an empty list, so the view can clear old matches; there is no page number and no no-more
 * signal.
 */
package order.search;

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

public class OrderSearchPresenter extends BasePresenterImpl<OrderSearchView> implements BasePresenter {

    public OrderSearchPresenter(OrderSearchView view) {
        super(view);
    }

    /**
     * projectId is final because the observer stamps it onto every result row.
     */
    public void searchOrdersByProject(String searchKeyWords,final String projectId) {
        view.showLoading();
        //根据条件搜索
        JSONObject params = new JSONObject();
        try {
            // A page size of Integer.MAX_VALUE and no page key ask for all matches in a single
            // reply.
            params.put("pageSize", Integer.MAX_VALUE);
            params.put("keyWords", searchKeyWords);
            params.put("projectId", projectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(params.toString(), MediaType.get("application/json; charset=utf-8"));

        subscribe(RetrofitManager.getInstance().getApiService().queryOrders(body), new BaseRxObserver<BaseModel<OrderMultipleModel>>() {
            @Override
            public void onSuccess(BaseModel<OrderMultipleModel> model) {
                view.hideLoading();
                List<MultiItemEntity> orders = new ArrayList<>();
                // Sending an empty list rather than returning silently lets the view drop the
                // results of an earlier search.
                if(model.getResult() == null){
                    view.showOrderList(orders);
                    return;
                }
                List<OrderMultipleModel.ResultsBean> results = model.getResult().getResults();
                Log.e("ORDER","数据 ："+model.getResult().getResults().size());
                // This uses the same flattening as the paged order list: an order with one detail
                // yields three rows, namely header, detail and footer.
                for (OrderMultipleModel.ResultsBean item: results) {
                    // Rows carry the project id that was searched, so later actions on a row can
                    // use it.
                    item.setProjectId(projectId);
                    orders.add(item);
                    orders.addAll(item.getHomedeliveryOrderDetailResp());
                    OrderFootModel footModel = new OrderFootModel();
                    footModel.setActualAmount(item.getActualAmount());
                    footModel.setStatus(item.getStatus());
                    footModel.setResultsBean(item);
                    footModel.setHomedeliveryOrderDetailResp(item.getHomedeliveryOrderDetailResp());
                    orders.add(footModel);
                }
                view.showOrderList(orders);
            }

            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
                view.hideLoading();
            }
        });
    }

    /**
     * Neither page nor pageSize is sent in the body, and the project id goes to the endpoint as an
     * argument instead.
     */
    public void searchOrdersByKeyword(String searchKeyWords,final String  projectId) {
        view.showLoading();
        //根据条件搜索
        JSONObject params = new JSONObject();
        try {
            params.put("keyWords", searchKeyWords);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(params.toString(), MediaType.get("application/json; charset=utf-8"));

        subscribe(RetrofitManager.getInstance().getApiService().queryOrdersWithProject(projectId,body), new BaseRxObserver<BaseModel<OrderMultipleModel>>() {
            @Override
            public void onSuccess(BaseModel<OrderMultipleModel> model) {
                view.hideLoading();
                if(model.getResult() == null){
                    // As in the other search, a missing result becomes an empty list so that stale
                    // matches are cleared.
                    view.showOrderList(new ArrayList<MultiItemEntity>());
                    return;
                }
                List<OrderMultipleModel.ResultsBean> results = model.getResult().getResults();
                List<MultiItemEntity> orders = new ArrayList<>();
                for (OrderMultipleModel.ResultsBean item: results) {
                    // Each header is stamped with the same project id that was passed to the
                    // endpoint.
                    item.setProjectId(projectId);
                    orders.add(item);
                    orders.addAll(item.getHomedeliveryOrderDetailResp());
                    OrderFootModel footModel = new OrderFootModel();
                    footModel.setActualAmount(item.getActualAmount());
                    footModel.setStatus(item.getStatus());
                    footModel.setResultsBean(item);
                    footModel.setHomedeliveryOrderDetailResp(item.getHomedeliveryOrderDetailResp());
                    orders.add(footModel);
                }
                view.showOrderList(orders);
            }

            @Override
            public void onError(String msg) {
                // The error is shown before loading is hidden, in the same order as the other
                // presenters.
                view.showErrorMsg(msg);
                view.hideLoading();
            }
        });
    }

}
