/*
 * Base for the points tests. It grants permissions before each test and offers two ways into the
 * points screens: through the main activity, or by writing the sign-in preferences directly. It
 * reads the backend's stored accounts and users so tests can arrange data and check effects. The
 * dialog helpers search fragment managers depth first for a showing dialog and skip the one tagged
 * "update". started discards queued intents for other activities until one for the wanted class is
 * at the head.
 */
package com.ixdedor.meditrusthealth.withdrawal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixdedor.meditrusthealth.AppTest;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.IntegtalModel;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;

import app.util.SpUtils;

import org.junit.Before;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

/** Ways to reach and drive the points screens shared by this package's tests. */
public abstract class PointsTest extends AppTest {

    @Before
    public void grantPermissions() {
        // Each test has a new application: Glide must not keep the previous one.
        com.bumptech.glide.Glide.tearDown();
        // Grants phone state, camera, storage and call permissions, so screens that check them
        // find them held. The call permission covers the customer service test's ACTION_CALL.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
    }

    /** Starts the main screen signed in, with the network up (the system reports it), and opens the points tab. */
    protected MainActivity openPointsTab(String token) {
        logIn(token);
        MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class));
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only callbacks registered by the time the activity has started receive the notice.
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
            cb.onAvailable(ShadowNetwork.newInstance(1));
        }
        // A user in use ("03") also gets points and, when bound, the WeChat payout account.
        waitFor("the user's points", () -> main.getPharmacyModel() != null && SpUtils.getConfigString("unbind_pharmacy", null) != null
                && (!"03".equals(main.getPharmacyModel().getUserStatus()) || main.getIntgralModel() != null
                && (main.getWechatInfoModel() != null || user(main.getPharmacyModel().getUserId()).get("wechat").isJsonNull())));
        // The wait above needs the pharmacy record and the "unbind_pharmacy" preference. A user
        // whose status is not "03" needs nothing more. An "03" user also needs the points model,
        // plus either WeChat info or a backend user whose "wechat" is JSON null. Settling then
        // runs the remaining queued work before the tab is tapped.
        settle();
        click(main, R.id.nav_with_drawal);
        return main;
    }

    /** The preferences MainActivity stores once the user's pharmacy record arrives. */
    protected static void signedIn(String token, String userId, boolean manager) {
        // The manager flag is stored as "Y" or "N" under the key "is_managet".
        logIn(token);
        SpUtils.putConfigString("userid", userId);
        SpUtils.putConfigString("is_managet", manager ? "Y" : "N");
    }

    /**
     * Builds the points extra. For example, points(320, 0, 0) means 320 available and nothing held
     * for invoices or permission.
     */
    protected static IntegtalModel points(int available, int invoiceUnable, int authorityUnable) {
        IntegtalModel m = new IntegtalModel();
        m.setAvailable(available);
        m.setInvoiceUnable(invoiceUnable);
        m.setAuthorityUnable(authorityUnable);
        return m;
    }

    protected JsonObject account(String userId) {
        // The account object keyed by user id. A missing id gives null.
        return backend.object("integralAccounts").getAsJsonObject(userId);
    }

    protected JsonObject user(String userId) {
        // Linear search by userId. An unknown id fails the test, with the id as the message.
        for (com.google.gson.JsonElement e : backend.list("users")) {
            if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(userId);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        // Idling lets listeners on the field react to the new text before the next step.
        idle();
    }

    protected static String toast() {
        // Text of the latest toast, or null if none has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** A showing dialog fragment of the activity or of one of its fragments (the version notice aside). */
    protected static DialogFragment dialog(FragmentActivity a) {
        return find(a.getSupportFragmentManager());
    }

    protected static DialogFragment find(FragmentManager fm) {
        // Depth first: a fragment's own showing dialog wins over its children. Only added
        // fragments are descended into.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && !"update".equals(f.getTag()) && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
            DialogFragment d = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    protected static String dialogText(FragmentActivity a) {
        DialogFragment d = dialog(a);
        // Fails with a message instead of a NullPointerException when nothing shows.
        assertNotNull("no dialog is showing", d);
        return String.join("\n", texts(d.getDialog().getWindow().getDecorView()));
    }

    protected static void clickInDialog(FragmentActivity a, int id) {
        // Expects a showing dialog. Otherwise dialog returns null and the call throws.
        click(dialog(a).getDialog().findViewById(id));
    }

    /** The next activity started, skipping the permission requests the system answers. */
    protected static Intent started(Activity from, Class<?> type) {
        waitFor(type.getSimpleName() + " started", () -> {
            // Peeks without removing. Each queued intent with no component, or with another class,
            // is discarded until the wanted one is at the head, and nextStarted then takes it.
            Intent i = shadowOf(from).peekNextStartedActivity();
            while (i != null && (i.getComponent() == null || !i.getComponent().getClassName().equals(type.getName()))) {
                shadowOf(from).getNextStartedActivity();
                i = shadowOf(from).peekNextStartedActivity();
            }
            return i != null;
        });
        Intent i = nextStarted(from);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Lays a list out so that its rows exist as views. */
    protected static RecyclerView rows(RecyclerView list) {
        // A 1080 by 6000 measure and layout makes child views for the rows that fit, so they can
        // be read and clicked.
        list.measure(1080, 6000);
        list.layout(0, 0, 1080, 6000);
        return list;
    }
}
