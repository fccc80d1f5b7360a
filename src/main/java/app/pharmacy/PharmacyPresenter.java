/*
 * Binds a PharmacyView to the base presenter and adds no requests or view calls of its own.
 */
package app.pharmacy;

import com.ixdedor.meditrusthealth.base.BasePresenter;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;

public class PharmacyPresenter extends BasePresenterImpl<PharmacyView> implements BasePresenter {


    public PharmacyPresenter(PharmacyView view) {
        super(view);
    }



}
