/*
 * View contract adding a success callback that receives the server's message.
 */
package app.password;

import com.ixdedor.meditrusthealth.base.BaseView;

public interface PasswordView extends BaseView {
    void showSuccess(String message);
}
