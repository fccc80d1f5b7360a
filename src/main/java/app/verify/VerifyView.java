/*
 * View contract with a result callback that carries no data.
 */
package app.verify;

import com.ixdedor.meditrusthealth.base.BaseView;

public interface VerifyView extends BaseView {
    void showResult();
}
