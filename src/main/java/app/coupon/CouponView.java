/*
 * Callback CouponPresenter uses to pass a loaded CouponModel to its screen.
 */
package app.coupon;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.CouponModel;

public interface CouponView extends BaseView {

    void showCoupon(CouponModel result);

}
