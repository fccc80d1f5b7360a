/*
 * View contract for upgrade details through showVersion and server text through showResult.
 */
package app.upgrade;

import com.ixdedor.meditrusthealth.base.BaseView;
import com.ixdedor.meditrusthealth.model.AppModel;

public interface UpgradeView extends BaseView {
    void showVersion(AppModel model);

    void showResult(String result);
}
