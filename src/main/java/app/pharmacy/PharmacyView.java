/*
 * View contract for the pharmacy screen; it adds nothing to BaseView.
 */
package app.pharmacy;

import com.ixdedor.meditrusthealth.base.BaseView;

public interface PharmacyView extends BaseView {


}
