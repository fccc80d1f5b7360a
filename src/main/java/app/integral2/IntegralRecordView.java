/*
 * Callback that receives the record list loaded by IntegralRecordPresenter, alongside BaseView's
 * error display.
 */
package app.integral2;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.AfterIntegralRecord;

import java.util.List;

public interface IntegralRecordView extends BaseView {

    void showResult(List<AfterIntegralRecord> result);

}
