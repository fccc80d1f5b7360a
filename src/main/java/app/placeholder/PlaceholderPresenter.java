/*
 * Presenter with no behaviour of its own; it only binds a PlaceholderView through the base
 * constructor.
 */
package app.placeholder;

import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;

public class PlaceholderPresenter extends BasePresenterImpl<PlaceholderView> implements BasePresenter {

    public PlaceholderPresenter(PlaceholderView view) {
        super(view);
    }
}
