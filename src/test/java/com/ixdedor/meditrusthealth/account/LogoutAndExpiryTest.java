/*
 * Tests for the two ways a session ends from the settings screen. A normal logout sends the
 * current token in a "token" header, after which the backend drops the user's token and the app
 * clears app_token and pharmacy_id before opening LoginActivity. With an expired token, the same
 * button shows DialogManager's dialog with the token_fail text. Confirming that dialog closes it
 * and opens the login screen, and the stored token is left as it was.
 */
package com.ixdedor.meditrusthealth.account;

import static com.ixdedor.meditrusthealth.account.LoginTest.awaitStarted;
import static com.ixdedor.meditrusthealth.account.LoginTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.ixdedor.meditrusthealth.AppTest;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.manager.DialogManager;
import com.ixdedor.meditrusthealth.mvp.login.LoginActivity;
import com.ixdedor.meditrusthealth.mvp.personal.setting.SettingActivity;

import org.junit.Test;

import app.util.SpUtils;

/** Logging out and being sent back to the login screen when the token has expired. */
public class LogoutAndExpiryTest extends AppTest {

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        logIn("tk-clerk-1002");
        // Stores an extra session value so the test can check that logout clears more than the
        // token.
        SpUtils.putConfigString("pharmacy_id", "501");
        SettingActivity settings = start(SettingActivity.class, new Intent(context(), SettingActivity.class));
        click(settings, R.id.btn_login_out);

        Intent next = awaitStarted(settings);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // The logout request carries the session token in its "token" header.
        assertEquals("tk-clerk-1002", backend.callsTo("api/v1/miniApp/user/logout").get(0).headers.get("token"));
        // The backend no longer holds a token for this user.
        assertFalse(user(backend, "13800000002").has("token"));
        assertNull(SpUtils.getConfigString("app_token", null));
        assertNull(SpUtils.getConfigString("pharmacy_id", null));
    }

    @Test
    public void anExpiredTokenLeadsBackToLogin() {
        logIn("tk-expired");
        SettingActivity settings = start(SettingActivity.class, new Intent(context(), SettingActivity.class));
        click(settings, R.id.btn_login_out);
        // The dialog is read from DialogManager's static field once it exists and is showing.
        waitFor("token dialog", () -> DialogManager.dialog != null && DialogManager.dialog.isShowing());
        TextView content = DialogManager.dialog.findViewById(R.id.tv_content);
        assertEquals(settings.getString(R.string.token_fail), content.getText().toString());

        click(DialogManager.dialog.findViewById(R.id.tv_confirm));
        assertFalse(DialogManager.dialog.isShowing());
        Intent next = nextStarted(settings);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        LoginActivity login = follow(next);
        // The login screen reached from the expiry dialog stays open.
        assertFalse(login.isFinishing());
        // This path leaves the expired token stored.
        assertEquals("tk-expired", SpUtils.getConfigString("app_token", null));
    }
}
