/*
 * Tests for the screens that follow a first login. All of them run with the session token
 * "tk-unbound-1004", which belongs to the backend user with PHONE, whose password starts as
 * "abc12345". SetPasswordActivity checks that the password is present, matches the password rule
 * and matches its confirmation. It then posts the password and opens NickNameActivity; skipping
 * opens NickNameActivity without any request. NickNameActivity rejects blank names and names with
 * disallowed characters on the device; a valid name updates the user and opens MainActivity.
 */
package com.ixdedor.meditrusthealth.account;

import static com.ixdedor.meditrusthealth.account.LoginTest.awaitStarted;
import static com.ixdedor.meditrusthealth.account.LoginTest.awaitToast;
import static com.ixdedor.meditrusthealth.account.LoginTest.type;
import static com.ixdedor.meditrusthealth.account.LoginTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixdedor.meditrusthealth.AppTest;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.nickname.NickNameActivity;
import com.ixdedor.meditrusthealth.mvp.setpwd.SetPasswordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.util.SpUtils;

/** After a first login: set a password or skip it, then set a nickname and enter the app. */
public class NewUserTest extends AppTest {

    /**
     * The phone of the backend user that owns the "tk-unbound-1004" token.
     */
    private static final String PHONE = "13800000004";

    private SetPasswordActivity openSetPassword() {
        logIn("tk-unbound-1004");
        // LoginActivity opens it so, after a login of a phone that was not registered.
        return start(SetPasswordActivity.class, new Intent(context(), SetPasswordActivity.class));
    }

    private NickNameActivity openNickName() {
        logIn("tk-unbound-1004");
        return start(NickNameActivity.class, new Intent(context(), NickNameActivity.class));
    }

    @Test
    public void settingAPasswordLeadsToTheNickname() {
        SetPasswordActivity set = openSetPassword();
        type(set, R.id.et_password, "new12345");
        type(set, R.id.et_again_password, "new12345");
        click(set, R.id.btn_set_pwd_next);

        Intent next = awaitStarted(set);
        assertEquals(NickNameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new12345", user(backend, PHONE).get("password").getAsString());
        assertFalse(SpUtils.getConfigString("user_password", "new12345").contains("new12345"));
    }

    @Test
    public void skippingThePasswordLeadsToTheNickname() {
        SetPasswordActivity set = openSetPassword();
        click(set, R.id.ll_jump_over);
        assertEquals(NickNameActivity.class.getName(), nextStarted(set).getComponent().getClassName());
        // Skipping sends no password request.
        assertEquals(0, backend.callsTo("api/v1/app/user/register/loginPassword/set").size());
    }

    @Test
    public void passwordsThatAreMissingInvalidOrDifferent() {
        SetPasswordActivity set = openSetPassword();
        click(set, R.id.btn_set_pwd_next);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // A password of letters only fails the password rule, and the toast shows the
        // input_regular_password string.
        type(set, R.id.et_password, "abcdefg");
        type(set, R.id.et_again_password, "abcdefg");
        click(set, R.id.btn_set_pwd_next);
        assertEquals(set.getString(R.string.input_regular_password), ShadowToast.getTextOfLatestToast());
        // The confirmation is typed first, so the two values differ only in their last digit when
        // the password is checked.
        type(set, R.id.et_again_password, "new12346");
        type(set, R.id.et_password, "new12345");
        click(set, R.id.btn_set_pwd_next);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.callsTo("api/v1/app/user/register/loginPassword/set").size());
        // The stored password is unchanged after all three refusals.
        assertEquals("abc12345", user(backend, PHONE).get("password").getAsString());
    }

    @Test
    public void settingANicknameEntersTheApp() {
        NickNameActivity nick = openNickName();
        type(nick, R.id.et_nick_name, "小李");
        click(nick, R.id.btn_set_pwd_next);

        Intent next = awaitStarted(nick);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful update toasts its message, opens the main screen and finishes the nickname
        // screen.
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(nick.isFinishing());
        assertEquals("小李", user(backend, PHONE).get("nickName").getAsString());
    }

    @Test
    public void nicknamesThatAreEmptyOrInvalid() {
        NickNameActivity nick = openNickName();
        // A name made only of spaces counts as empty.
        type(nick, R.id.et_nick_name, "   ");
        click(nick, R.id.btn_set_pwd_next);
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        // A name containing "@" is refused as invalid.
        type(nick, R.id.et_nick_name, "李@明");
        click(nick, R.id.btn_set_pwd_next);
        assertEquals("请输入正确的名称", ShadowToast.getTextOfLatestToast());
        // Neither refused name produced an update request.
        assertEquals(0, backend.callsTo("api/v1/user/update/info").size());
    }
}
