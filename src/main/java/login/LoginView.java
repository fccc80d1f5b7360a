/*
 * Form getters and callbacks the login presenter reads and drives.
 */
package login;

import com.ixdedor.meditrusthealth.base.BaseView;

public interface LoginView extends BaseView
{

    void startCodeTimer();

    String getPhone();

    String getPwd();

    String getSmsCode();

    /**
     * Receives the server's registered flag.
     */
    void isRegistered(boolean result);

    void showResult(String token, String message);
}
