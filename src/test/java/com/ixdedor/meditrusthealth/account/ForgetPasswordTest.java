/*
 * Tests for ForgetPasswordActivity. The "forget_pwd" extra picks its mode: "1" when it is opened
 * from the login screen's forget link, "2" when it is opened from settings. In mode 1, a
 * successful reset logs the user in, stores the new token and finishes both itself and the login
 * screen. In mode 2, it toasts "success", finishes only itself and leaves the existing session and
 * settings screen in place. The backend records each SMS code it sends in its "smsCodes" object,
 * keyed by phone, and the tests read the codes from there.
 */
package com.ixdedor.meditrusthealth.account;

import static com.ixdedor.meditrusthealth.account.LoginTest.awaitStarted;
import static com.ixdedor.meditrusthealth.account.LoginTest.awaitToast;
import static com.ixdedor.meditrusthealth.account.LoginTest.openLogin;
import static com.ixdedor.meditrusthealth.account.LoginTest.type;
import static com.ixdedor.meditrusthealth.account.LoginTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixdedor.meditrusthealth.AppTest;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.forget.ForgetPasswordActivity;
import com.ixdedor.meditrusthealth.mvp.login.LoginActivity;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.personal.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.util.SpUtils;

/** Resetting a forgotten password from the login screen and changing it from the settings. */
public class ForgetPasswordTest extends AppTest {

    /**
     * This phone belongs to an existing backend user whose password starts as "abc12345", as the
     * last test checks.
     */
    private static final String PHONE = "13800000002";

    /** Asks for a code and fills in the form with it and the new password. */
    private void fillForm(ForgetPasswordActivity forget, String phone, String pwd) {
        type(forget, R.id.et_phone, phone);
        click(forget, R.id.btn_get_code);
        // The code can be read only after the backend has recorded it for this phone, so the test
        // waits for it.
        waitFor("SMS code", () -> backend.object("smsCodes").has(phone));
        type(forget, R.id.et_code, backend.object("smsCodes").get(phone).getAsString());
        type(forget, R.id.et_password, pwd);
        type(forget, R.id.et_again_password, pwd);
    }

    @Test
    public void resetFromLoginLogsIn() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_forget_password);
        Intent intent = nextStarted(login);
        // "1" marks the path that started from the login screen.
        assertEquals("1", intent.getStringExtra("forget_pwd"));
        ForgetPasswordActivity forget = follow(intent);
        fillForm(forget, PHONE, "new12345");
        click(forget, R.id.btn_reset_password);

        Intent next = awaitStarted(forget);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new12345", user(backend, PHONE).get("password").getAsString());
        // After the reset, the token stored on the device equals the backend's token for this
        // user, which shows the reset also logged the user in.
        assertEquals(user(backend, PHONE).get("token").getAsString(), SpUtils.getConfigString("app_token", null));
        // The default equals the plain password, so this assertion holds only if a value was
        // stored and that value does not contain the password text.
        assertFalse(SpUtils.getConfigString("user_password", "new12345").contains("new12345"));
        assertTrue(forget.isFinishing());
        // The login screen that opened the reset is finished too.
        assertTrue(login.isFinishing());
    }

    @Test
    public void changeFromSettingsReturns() {
        logIn("tk-clerk-1002");
        SettingActivity settings = start(SettingActivity.class, new Intent(context(), SettingActivity.class));
        click(settings, R.id.rl_alter_pwd);
        Intent intent = nextStarted(settings);
        // "2" marks the path that started from settings.
        assertEquals("2", intent.getStringExtra("forget_pwd"));
        ForgetPasswordActivity forget = follow(intent);
        fillForm(forget, PHONE, "new12345");
        click(forget, R.id.btn_reset_password);

        waitFor("screen closed", forget::isFinishing);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertEquals("new12345", user(backend, PHONE).get("password").getAsString());
        // No login request was made and the session token is unchanged.
        assertEquals(0, backend.callsTo("api/v1/miniApp/user/login").size());
        assertEquals("tk-clerk-1002", SpUtils.getConfigString("app_token", null));
        // The settings screen stays open underneath.
        assertFalse(settings.isFinishing());
    }

    @Test
    public void refusedResets() {
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class,
                new Intent(context(), ForgetPasswordActivity.class).putExtra("forget_pwd", "1"));
        // With the phone empty, both buttons show the same "enter your phone first" toast. Neither
        // button sends anything to the backend, so the call list stays empty.
        click(forget, R.id.btn_get_code);
        assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());
        click(forget, R.id.btn_reset_password);
        assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.calls.size());

        fillForm(forget, PHONE, "new12345");
        // The confirmation now differs from the new password, which the backend refuses.
        type(forget, R.id.et_again_password, "new54321");
        click(forget, R.id.btn_reset_password);
        awaitToast("两次输入的密码不一致");

        type(forget, R.id.et_again_password, "new12345");
        // The passwords match again, but the code is wrong.
        type(forget, R.id.et_code, "abc");
        click(forget, R.id.btn_reset_password);
        awaitToast("验证码错误");
        // After both refusals, the user's password is still the original and no token was stored.
        assertEquals("abc12345", user(backend, PHONE).get("password").getAsString());
        assertNull(SpUtils.getConfigString("app_token", null));
    }
}
