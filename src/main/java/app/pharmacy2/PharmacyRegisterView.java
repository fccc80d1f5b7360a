/*
 * View contract for pharmacy registration, supplying the entered user name and receiving a success
 * callback.
 */
package app.pharmacy2;

import com.ixdedor.meditrusthealth.base.BaseView;

public interface PharmacyRegisterView extends BaseView{
    void showResult();

    String getUserName();

}
