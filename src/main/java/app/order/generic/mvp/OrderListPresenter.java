/*
 * Fetches one page of orders of a given type, ten per page, and feeds them to an OrderListView.
 * Loading is shown before the request and hidden in both outcomes. A page past the last one is
 * reported as no more data instead of as a list.
 */
package app.order.generic.mvp;

import android.util.Log;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePageModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.GenericOrderModel;

import app.network2.BaseRxObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListPresenter extends BasePresenterImpl<OrderListView> implements BasePresenter {
    public OrderListPresenter(OrderListView view) {
        super(view);
    }

    /**
     * 加载订单列表
     *
     * @param page 分页
     */
    public void loadOrders(final int page, String orderType) {
        view.showLoading();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("orderType", orderType);
            jsonObject.put("page", page);
            jsonObject.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //请求实体参数
        RequestBody requestBody = RequestBody.Companion.create(jsonObject.toString(),
                MediaType.get("application/json; charset=utf-8"));

        subscribe(RetrofitManager
                .getInstance()
                .getApiService()
                .queryKfkList(requestBody), new BaseRxObserver<BaseModel<BasePageModel<GenericOrderModel>>>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseModel<BasePageModel<GenericOrderModel>> model) {
                view.hideLoading();
                int totalPage = model.getResult().getTotalPage();
                // Logs the result count under the tag ORDER at error level.
                Log.e("ORDER", "数据 ：" + model.getResult().getResults().size());
                // With totalPage 3, page 4 gives showNoMore, while pages 1 to 3 show their
                // results. When totalPage is 0, the list, which may be empty, is shown whatever
                // the page.
                if (page > totalPage && totalPage > 0) {
                    view.showNoMore();
                } else {
                    view.showOrderList(model.getResult().getResults());
                }
            }
        });
    }
}
