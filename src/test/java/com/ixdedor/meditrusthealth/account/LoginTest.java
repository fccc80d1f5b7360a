/*
 * Tests for LoginActivity's two modes, password and SMS code, which are switched with
 * tv_login_pwd_type and tv_login_code_type. The file also provides the static helpers that the
 * other account tests import. Password login first asks the backend whether the phone is
 * registered, then posts a login with appLoginType "password". SMS login requests a code, then
 * posts a login with "sms". A successful login stores the token in the app_token config and opens
 * MainActivity, or SetPasswordActivity for a phone the backend did not know. Input problems toast
 * straight away without any request. Refusals from the backend arrive asynchronously, so those
 * cases wait for the toast.
 */
package com.ixdedor.meditrusthealth.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdedor.meditrusthealth.AppTest;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.login.LoginActivity;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.setpwd.SetPasswordActivity;
import com.ixdedor.meditrusthealth.mvp.web.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.util.SpUtils;

import backend.StandInBackend;

/** The login screen: password and SMS login, the code request, the mode switch and the agreements. */
public class LoginTest extends AppTest {

    public static LoginActivity openLogin() {
        return start(LoginActivity.class, new Intent(context(), LoginActivity.class));
    }

    /**
     * Sets the field's text and then idles the main looper, so any work posted in response to the
     * change has run before the next step.
     */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        idle();
    }

    /** Waits for the screen that the activity starts next. */
    public static Intent awaitStarted(Activity a) {
        // A lambda can only capture final locals, so a one-slot array carries the intent out. The
        // condition both fetches the next started intent and tests it, and the intent it consumed
        // is the one returned.
        Intent[] found = new Intent[1];
        waitFor("the next screen", () -> (found[0] = nextStarted(a)) != null);
        return found[0];
    }

    public static void awaitToast(String text) {
        // Compares only the most recent toast, so the wait ends once that toast's text matches.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The backend's record of the user with this phone, or null. */
    public static JsonObject user(StandInBackend b, String phone) {
        // Scans the backend's "users" list and matches on phoneNo. The first match is returned.
        for (com.google.gson.JsonElement e : b.list("users")) {
            if (phone.equals(e.getAsJsonObject().get("phoneNo").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject lastLogin() {
        // Takes the most recent login request, the one the test just triggered, and parses its
        // JSON body.
        java.util.List<StandInBackend.Call> calls = backend.callsTo("api/v1/miniApp/user/login");
        return JsonParser.parseString(calls.get(calls.size() - 1).body).getAsJsonObject();
    }

    /** Switches to SMS mode, types the phone and asks for a code; returns the code the backend sent. */
    private String requestCode(LoginActivity login, String phone) {
        // Switches to SMS mode first, because the et_phone_sms field belongs to that mode's
        // layout.
        click(login, R.id.tv_login_pwd_type);
        type(login, R.id.et_phone_sms, phone);
        click(login, R.id.btn_get_code);
        waitFor("SMS code", () -> backend.object("smsCodes").has(phone));
        return backend.object("smsCodes").get(phone).getAsString();
    }

    @Test
    public void passwordLoginStoresTheTokenAndOpensMain() {
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "abc12345");
        click(login, R.id.btn_pwd_login);

        Intent next = awaitStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        String token = SpUtils.getConfigString("app_token", null);
        assertEquals(user(backend, "13800000001").get("token").getAsString(), token);
        // Tokens issued by the backend start with "tk-".
        assertTrue(token.startsWith("tk-"));
        assertEquals("password", lastLogin().get("appLoginType").getAsString());
        // Exactly one registration check was made before the login.
        assertEquals(1, backend.callsTo("api/v1/user/phoneNo/isRegistered").size());
        // the password is kept, but only as a hash
        assertFalse(SpUtils.getConfigString("user_password", "abc12345").contains("abc12345"));
    }

    @Test
    public void refusedAndIncompletePasswordLogins() {
        LoginActivity login = openLogin();
        click(login, R.id.btn_pwd_login);
        // An empty phone is caught on the device, with no backend call.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        // "12345" fails the phone format check, so the login is refused on the device.
        type(login, R.id.et_phone, "12345");
        type(login, R.id.et_password, "abc12345");
        click(login, R.id.btn_pwd_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "wrong999");
        click(login, R.id.btn_pwd_login);
        // The backend refuses the wrong password, so the toast arrives asynchronously.
        awaitToast("手机号或密码错误");

        type(login, R.id.et_phone, "13800000009");
        type(login, R.id.et_password, "abc12345");
        click(login, R.id.btn_pwd_login);
        // An unregistered phone is turned away from password login and told to use a code instead.
        awaitToast("该手机号未注册，请使用验证码登录");
        assertNull(SpUtils.getConfigString("app_token", null));
        assertNull(nextStarted(login));
        // No code was requested along the way.
        assertEquals(0, backend.callsTo("api/v1/app/user/register/sms").size());
    }

    @Test
    public void requestingACodeStartsTheCountdown() {
        LoginActivity login = openLogin();
        String code = requestCode(login, "13800000002");
        // The backend sends six-character codes.
        assertEquals(6, code.length());
        TextView getCode = login.findViewById(R.id.btn_get_code);
        // While the countdown runs, the button's text ends in "s" and the button is disabled.
        waitFor("countdown", () -> getCode.getText().toString().endsWith("s"));
        assertFalse(getCode.isEnabled());
    }

    @Test
    public void codeRequestNeedsAValidPhone() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_pwd_type);
        click(login, R.id.btn_get_code);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // This ten-digit number starting with 2 fails the phone check, so no code is requested.
        type(login, R.id.et_phone_sms, "2380000000");
        click(login, R.id.btn_get_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.callsTo("api/v1/app/user/register/sms").size());
    }

    @Test
    public void smsLoginOfANewPhoneLeadsToSetPassword() {
        LoginActivity login = openLogin();
        String code = requestCode(login, "13800000009");
        type(login, R.id.et_code, code);
        click(login, R.id.btn_code_login);

        Intent next = awaitStarted(login);
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The login request was marked as an SMS login.
        assertEquals("sms", lastLogin().get("appLoginType").getAsString());
        JsonObject user = user(backend, "13800000009");
        assertEquals(user.get("token").getAsString(), SpUtils.getConfigString("app_token", null));
        // The backend removes the code once it has been used.
        assertFalse(backend.object("smsCodes").has("13800000009"));
    }

    @Test
    public void smsLoginWithAWrongOrMissingCodeIsRefused() {
        LoginActivity login = openLogin();
        String code = requestCode(login, "13800000002");
        click(login, R.id.btn_code_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Picks a code guaranteed to differ from the real one: "111111" if the real code happens
        // to be "000000", otherwise "000000".
        type(login, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_code_login);
        awaitToast("验证码错误");
        assertNull(SpUtils.getConfigString("app_token", null));
    }

    @Test
    public void switchingModesAndClearingThePhone() {
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, "13800000001");
        // The clear icon is shown only while the phone field has text. Tapping it empties the
        // field and hides the icon.
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_phone_clear).getVisibility());
        click(login, R.id.iv_phone_clear);
        assertEquals("", ((EditText) login.findViewById(R.id.et_phone)).getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.iv_phone_clear).getVisibility());

        type(login, R.id.et_phone, "13800000001");
        click(login, R.id.tv_login_pwd_type);
        assertEquals(View.GONE, login.findViewById(R.id.ll_password).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_smscode).getVisibility());
        // Switching to SMS mode also empties the phone field of the password mode.
        assertEquals("", ((EditText) login.findViewById(R.id.et_phone)).getText().toString());

        type(login, R.id.et_phone_sms, "13800000002");
        click(login, R.id.iv_smsphone_clear);
        assertEquals("", ((EditText) login.findViewById(R.id.et_phone_sms)).getText().toString());
        click(login, R.id.tv_login_code_type);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_password).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.ll_smscode).getVisibility());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity login = openLogin();
        // The two arrays are parallel: tapping links[i] must open pages[i].
        int[] links = {R.id.tv_privacy_policy, R.id.tv_service_protol, R.id.tv_legal_protol, R.id.tv_register_protol};
        String[] pages = {"privacy.html", "platformService.html", "legalRisk.html", "platformRegistered.html"};
        for (int i = 0; i < links.length; i++) {
            click(login, links[i]);
            Intent web = nextStarted(login);
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("web_url"), web.getStringExtra("web_url").contains("/agreement/" + pages[i]));
            // The title extra is the link's own text with the 《 and 》 marks removed, so "《X》"
            // becomes "X".
            assertEquals(((TextView) login.findViewById(links[i])).getText().toString().replaceAll("[《》]", ""),
                    web.getStringExtra("web_title"));
        }
    }
}
