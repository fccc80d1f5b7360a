/*
 * Supplies the entered name and ID number to the presenter and receives the verification success.
 */
package app.pharmacy.realname;

import com.ixdedor.meditrusthealth.base.BaseView;

public interface RealNameView extends BaseView {

    String getUserName();

    String getIdCard();

    void showResult();
}
