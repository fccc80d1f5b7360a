/*
 * Contract the integral screen implements to receive the replenished integral result.
 */
package app.integral;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.ReplenIntegralModel;

public interface IntegralView extends BaseView {

    void showResult(ReplenIntegralModel result);
}
