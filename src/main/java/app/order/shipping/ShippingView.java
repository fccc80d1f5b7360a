/*
 * Callback for waybill requests; errors arrive through BaseView's showErrorMsg.
 */
package app.order.shipping;

import com.ixdedor.meditrusthealth.base.BaseView;

public interface ShippingView extends BaseView {
    void showResult();
}
