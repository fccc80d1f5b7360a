/*
 * Callbacks for the apply screen, where showResult carries no data and only marks success.
 */
package app.recruit.apply;

import com.ixdedor.meditrusthealth.base.BaseView;

public interface ApplyView extends BaseView {

    void showResult();
}
