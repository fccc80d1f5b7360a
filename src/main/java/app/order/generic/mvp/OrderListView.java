/*
 * Receives a page of orders, or a notice that the requested page lies past the last.
 */
package app.order.generic.mvp;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.GenericOrderModel;

import java.util.List;

public interface OrderListView extends BaseView {
    void showOrderList(List<GenericOrderModel> datas);

    void showNoMore();
}
