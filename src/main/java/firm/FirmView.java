/*
 * Callback that shows the project list loaded by FirmPresenter.
 */
package firm;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.FirmModel;

import java.util.List;

public interface FirmView extends BaseView {
    void showFirm(List<FirmModel> result);
}
