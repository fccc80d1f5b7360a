/*
 * Receives the detail bean for one order from the order detail presenter.
 */
package app.order.detail2;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;

public interface OrderDetailView extends BaseView {

    void showOrderDetail(OrderMultipleModel.ResultsBean data);
}
