/*
 * Loads one page of a project's orders and flattens it into a single row list for a multi-type
 * list adapter. loadOrderList shows loading and posts the filters as JSON. Both callbacks hide
 * loading before doing anything else, so the indicator is cleared on every reply path. Each order
 * becomes a header row, its item rows and a footer row, in response order.
 */
package order.list;

import android.util.Log;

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

public class OrderListPresenter extends BasePresenterImpl<OrderListView> implements BasePresenter {


    public OrderListPresenter(OrderListView view) {
        super(view);
    }

    /**
     * i is both the page number sent to the server and the value compared with totalPage. The page
     * size is fixed at 10.
     */
    public void loadOrderList(String projectId, String orderNo, String orderType,
                              int i, String patientName, String status) {
        view.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("orderType", orderType);
            jsonObject.put("page", i);
            jsonObject.put("pageSize", 10);
            jsonObject.put("patientName", patientName);
            jsonObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.Companion.create(jsonObject.toString(), MediaType.get("application/json; charset=utf-8"));
        subscribe(RetrofitManager.getInstance().getApiService().queryOrdersWithProject(projectId, requestBody), new BaseRxObserver<BaseModel<OrderMultipleModel>>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseModel<OrderMultipleModel> modelBaseModel) {
                view.hideLoading();
                // A missing result or order list ends the call after loading is hidden, with no
                // call to showOrderList.
                if (modelBaseModel.getResult() == null || modelBaseModel.getResult().getResults() == null) {
                    return;
                }
                int totalPage = modelBaseModel.getResult().getTotalPage();
                Log.e("ORDER", "数据 ：" + modelBaseModel.getResult().getResults().size());

                // A page past the end shows a toast and returns without touching the list, e.g.
                // page 4 with totalPage 3. When totalPage is 0 this check is skipped and the rows
                // are built and shown as usual.
                if (i > totalPage && totalPage > 0) {
                    ToastUtils.showToast("没有更多了");
                    return;
                }

                List<OrderMultipleModel.ResultsBean> resultsBeans = modelBaseModel.getResult().getResults();

                List<MultiItemEntity> list = new ArrayList<>();

                // Each order is shown as a header, its items and a footer row
                for (OrderMultipleModel.ResultsBean resultsBean : resultsBeans) {
                    // Each order is given this request's projectId before it is added as the
                    // header row.
                    resultsBean.setProjectId(projectId);
                    list.add(resultsBean);
                    list.addAll(resultsBean.getHomedeliveryOrderDetailResp());

                    // The footer copies the amount, status and item list from the order and keeps
                    // a reference to the order itself. For two orders with 3 and 1 items the list
                    // holds 2 headers, 4 items and 2 footers, 8 rows in all.
                    OrderFootModel orderFootModel = new OrderFootModel();
                    orderFootModel.setActualAmount(resultsBean.getActualAmount());
                    orderFootModel.setStatus(resultsBean.getStatus());
                    orderFootModel.setResultsBean(resultsBean);
                    orderFootModel.setHomedeliveryOrderDetailResp(resultsBean.getHomedeliveryOrderDetailResp());
                    list.add(orderFootModel);
                }
                view.showOrderList(list);
            }
        });
    }
}
