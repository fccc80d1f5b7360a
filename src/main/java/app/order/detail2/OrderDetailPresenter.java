/*
 * Loads one order's details by order number and passes the server's result to an OrderDetailView,
 * or passes its error message on failure.
 */
package app.order.detail2;

import com.ixdedor.meditrusthealth.base.BaseModel;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;

import app.network2.BaseRxObserver;

public class OrderDetailPresenter extends BasePresenterImpl<OrderDetailView> implements BasePresenter {
    public OrderDetailPresenter(OrderDetailView view) {
        super(view);
    }


    /**
     * 加载订单详情
     *
     * @param orderNo 订单号
     */
    public void loadOrderDetail(String orderNo) {
        // The order number is sent with the fixed "api" argument. No loading state is shown or
        // hidden here, and the result is forwarded without a success check.
        subscribe(RetrofitManager
                .getInstance()
                .getApiService()
                .getOrderDetailsWithProject("api", orderNo), new BaseRxObserver<BaseModel<OrderMultipleModel.ResultsBean>>() {
            @Override
            public void onError(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onSuccess(BaseModel<OrderMultipleModel.ResultsBean> model) {
                view.showOrderDetail(model.getResult());
            }
        });
    }
}
