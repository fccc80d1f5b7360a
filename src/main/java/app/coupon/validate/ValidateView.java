/*
 * Callback ValidatePresenter uses to pass a checked coupon's ValidateModel to the screen.
 */
package app.coupon.validate;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.ValidateModel;

public interface ValidateView extends BaseView {

    void showResult(ValidateModel result);

}
