/*
 * Loads one page of orders, ten per page, filtered by patient name, and flattens each order into
 * rows for a multi-type list: the order itself, then its detail entries, then a footer holding
 * amount and status. Loading is shown before the request and hidden in both callbacks. On success
 * the view gets either the rows of that page or a no-more signal when the requested page is past
 * the server's total page count.
 */
package order.list2;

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

    public OrderListPresenter(OrderListView view) {
        super(view);
    }
    public void loadOrderPage(int pageIndex,String patientName) {
        view.showLoading();
        //根据条件搜索
        JSONObject params = new JSONObject();
        try {
            params.put("page", pageIndex);
            params.put("pageSize", 10);
            params.put("patientName", patientName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.Companion.create(params.toString(), MediaType.get("application/json; charset=utf-8"));

        // The anonymous observer reads this copy to compare the requested page against the total
        // page count in the reply.
        final int pageIndexF = pageIndex;
        // The literal "api" is passed as the project argument, and the same value is stamped onto
        // every row below.
        subscribe(RetrofitManager.getInstance().getApiService().queryOrdersWithProject("api",body), new BaseRxObserver<BaseModel<OrderMultipleModel>>() {
            @Override
            public void onSuccess(BaseModel<OrderMultipleModel> model) {
                view.hideLoading();
                // When the result or its list is missing, loading is hidden but neither
                // showOrderList nor showNoMore is called, so the view keeps what it already shows.
                if (model.getResult() == null || model.getResult().getResults() == null) {
                    return;
                }
                int totalPage = model.getResult().getTotalPage();
                Log.e("ORDER","数据 ："+model.getResult().getResults().size());
                // With totalPage 3, page 4 calls showNoMore and page 3 shows rows. With totalPage
                // 0 this never fires, so an empty results list is passed on as an empty row list.
                if (pageIndexF > totalPage  && totalPage>0) {
                    view.showNoMore();
                } else {
                    List<OrderMultipleModel.ResultsBean> results = model.getResult().getResults();
                    List<MultiItemEntity> orders = new ArrayList<>();
                    // Each order adds 2 + n rows: header, its n details, then a footer. An order
                    // with two details therefore adds four rows.
                    for (OrderMultipleModel.ResultsBean item: results) {
                        item.setProjectId("api");
                        orders.add(item);
                        orders.addAll(item.getHomedeliveryOrderDetailResp());
                        OrderFootModel footModel = new OrderFootModel();
                        footModel.setActualAmount(item.getActualAmount());
                        footModel.setStatus(item.getStatus());
                        // The footer keeps the bean and its details so that footer-level handling
                        // can reach the whole order.
                        footModel.setResultsBean(item);
                        footModel.setHomedeliveryOrderDetailResp(item.getHomedeliveryOrderDetailResp());
                        orders.add(footModel);
                    }
                    // Only this page's rows are passed; whether they replace or extend earlier
                    // pages is up to the view.
                    view.showOrderList(orders);
                }
            }

            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
                view.hideLoading();
            }
        });
    }
}
