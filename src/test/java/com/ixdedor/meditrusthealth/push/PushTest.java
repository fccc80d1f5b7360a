/*
 * Checks push handling. Before each test, the InitService that the application queued at start is
 * run by hand, after which PushManager reports a client id that is also stored in config under
 * client_id. The tests follow that id into the login request body and the stored user. They
 * deliver a URL-encoded JSON pass-through message and expect the order detail screen and a
 * feedback entry, check that a message without payload opens nothing, and check that the pharmacy
 * alias is bound once the main screen loads and unbound at logout.
 */
package com.ixdedor.meditrusthealth.push;

import static com.ixdedor.meditrusthealth.account.LoginTest.awaitStarted;
import static com.ixdedor.meditrusthealth.account.LoginTest.openLogin;
import static com.ixdedor.meditrusthealth.account.LoginTest.type;
import static com.ixdedor.meditrusthealth.account.LoginTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.ixdedor.meditrusthealth.AppTest;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.login.LoginActivity;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.order.firm.detail.FirmOrderDetailActivity;
import com.ixdedor.meditrusthealth.mvp.personal.setting.SettingActivity;
import com.ixdedor.meditrusthealth.service.InitService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.util.SpUtils;

/** Push: the client id that login sends, the order a pass-through message opens, the pharmacy alias. */
public class PushTest extends AppTest {

    /** Runs the start-up service that the application launches, as Android would. */
    @Before
    public void runInitService() {
        Application app = (Application) context();
        // The first queued service must be InitService; asserting it here makes a changed start-up
        // order fail before any test body runs.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(InitService.class.getName(), started.getComponent().getClassName());
        // onHandleIntent is called directly on the created service, so its work runs on the test
        // thread before the test starts.
        Robolectric.buildService(InitService.class, started).create().get().onHandleIntent(started);
    }

    @Test
    public void theClientIdReachesTheBackendAtLogin() {
        String clientId = PushManager.getInstance().getClientid(context());
        assertNotNull(clientId);
        // The stored client_id must equal PushManager's id, which is the value login is expected
        // to send.
        assertEquals(clientId, SpUtils.getConfigString("client_id", null));

        LoginActivity login = openLogin();
        type(login, R.id.et_phone, "13800000002");
        type(login, R.id.et_password, "abc12345");
        click(login, R.id.btn_pwd_login);
        awaitStarted(login);
        // Only the first login call is read; its JSON body's gtClientId must carry the id, and the
        // backend's stored user must hold the same id.
        String body = backend.callsTo("api/v1/miniApp/user/login").get(0).body;
        assertEquals(clientId, JsonParser.parseString(body).getAsJsonObject().get("gtClientId").getAsString());
        assertEquals(clientId, user(backend, "13800000002").get("gtClientId").getAsString());
    }

    @Test
    public void aPassThroughMessageOpensItsOrder() throws Exception {
        logIn("tk-manager-1001");
        String json = "{\"orderNo\":\"1200000001\",\"projectId\":\"EpTaltz\"}";
        // The JSON is URL-encoded and then turned into UTF-8 bytes, the form in which the payload
        // is handed to the receiver.
        PushManager.deliverTransmitMessage(context(), new GTTransmitMessage("task-1", "msg-1",
                URLEncoder.encode(json, "UTF-8").getBytes(StandardCharsets.UTF_8)));

        Intent open = shadowOf((Application) context()).getNextStartedActivity();
        assertEquals(FirmOrderDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1200000001", open.getStringExtra("order_num"));
        assertEquals("EpTaltz", open.getStringExtra("projectid"));
        // Feedback entries read task:message:number; this message must be acknowledged with 90001.
        assertTrue(PushManager.getInstance().getFeedbacks().contains("task-1:msg-1:90001"));
        FirmOrderDetailActivity detail = follow(open);
        waitFor("order shown", () -> screenText(detail).contains("吴敏"));
    }

    @Test
    public void aMessageWithoutPayloadOpensNothing() {
        PushManager.deliverTransmitMessage(context(), new GTTransmitMessage("task-2", "msg-2", null));
        // A null payload must start no activity at all.
        assertNull(shadowOf((Application) context()).getNextStartedActivity());
    }

    @Test
    public void theAliasFollowsThePharmacyUntilLogout() {
        logIn("tk-manager-1001");
        MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class));
        // The bound alias and the stored pharmacy_id are both 501 and are each waited for, since
        // they are set after the main screen loads its data.
        waitFor("alias bound", () -> PushManager.getInstance().getBoundAliases().contains("501"));
        waitFor("pharmacy stored", () -> "501".equals(SpUtils.getConfigString("pharmacy_id", null)));
        settle();

        SettingActivity settings = start(SettingActivity.class, new Intent(context(), SettingActivity.class));
        // Logging out from settings must remove the alias and also finish the main activity
        // started earlier.
        click(settings, R.id.btn_login_out);
        waitFor("logged out", settings::isFinishing);
        assertFalse(PushManager.getInstance().getBoundAliases().contains("501"));
        assertTrue(main.isFinishing());
    }
}
