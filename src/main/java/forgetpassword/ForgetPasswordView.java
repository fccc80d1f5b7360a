/*
 * Form getters and callbacks the forgot-password presenter uses to check input and report results.
 */
package forgetpassword;

import com.ixdedor.meditrusthealth.base.BaseView;

public interface ForgetPasswordView extends BaseView
{

    void requestSuccess(String message);

    void startCodeTimer();

    String getPhone();

    String getSmsCode();

    String getNewPwd();

    String getConfirmPwd();

    void showResult(String token, String message);
}
