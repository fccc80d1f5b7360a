/*
 * Loads a customer's orders and flattens them into one list of multi-type entries for the
 * OrderListView. Each order contributes its own header entry, then its detail entries, then a
 * footer that carries the amount, status and a reference back to the order. The loading indicator
 * is shown before the call and hidden on either outcome.
 */
package order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.RetrofitManager;
import com.ixdedor.meditrusthealth.model.BaseListModel;
import com.ixdedor.meditrusthealth.model.OrderFootModel;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;

import app.network2.BaseListObserver;

import java.util.ArrayList;
import java.util.List;

public class OrderListPresenter extends BasePresenterImpl<OrderListView> implements BasePresenter {
    public OrderListPresenter(OrderListView view) {
        super(view);
    }


    public void loadOrders(int page, String customerNo) {
        view.showLoading();
        subscribe(RetrofitManager.getInstance().getApiService().queryIntegralOrder(customerNo), new BaseListObserver<BaseListModel<OrderMultipleModel.ResultsBean>>() {
            @Override
            public void onSuccess(BaseListModel<OrderMultipleModel.ResultsBean> data) {
                view.hideLoading();
                List<OrderMultipleModel.ResultsBean> resultsBeans = data.getResult();
                List<MultiItemEntity> multiItemEntities = new ArrayList<>();
                // For example, two orders with three and one detail items give 1+3+1 and 1+1+1,
                // eight entries; an empty result still hands an empty list to showOrderList.
                if (!resultsBeans.isEmpty()) {
                    for (int i = 0; i < resultsBeans.size(); i++) {
                        OrderMultipleModel.ResultsBean resultsBean = resultsBeans.get(i);
                        // Null orders are skipped entirely, so they add no header, details or
                        // footer.
                        if (resultsBean != null) {
                            // Every order that is passed on gets the fixed project id "api" before
                            // it is added.
                            resultsBean.setProjectId("api");
                            multiItemEntities.add(resultsBean);
                            //订单详情
                            multiItemEntities.addAll(resultsBean.getHomedeliveryOrderDetailResp());

                            //订单底部
                            OrderFootModel orderFootModel = new OrderFootModel();
                            orderFootModel.setActualAmount(resultsBean.getActualAmount());
                            orderFootModel.setStatus(resultsBean.getStatus());
                            // The footer keeps both the order and its detail list, so it can reach
                            // them without looking back through the flattened list.
                            orderFootModel.setResultsBean(resultsBean);
                            orderFootModel.setHomedeliveryOrderDetailResp(resultsBean.getHomedeliveryOrderDetailResp());
                            multiItemEntities.add(orderFootModel);
                        }
                    }
                }
                view.showOrderList(multiItemEntities);
            }

            @Override
            public void onError(String message) {
                view.showErrorMsg(message);
                view.hideLoading();
            }
        });
    }


}
