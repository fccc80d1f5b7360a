/*
 * View contract that adds nothing to BaseView.
 */
package app.placeholder;

import com.ixdedor.meditrusthealth.base.BaseView;

public interface PlaceholderView extends BaseView {
}
