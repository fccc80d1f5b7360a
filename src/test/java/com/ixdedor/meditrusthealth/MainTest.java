package com.ixdedor.meditrusthealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.order.medicine.order.OrderActivity;
import com.ixdedor.meditrusthealth.service.DownloadService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The main shell: tabs, the profile, the version check, the reminders and permissions. */
public class MainTest extends AppTest {

    /**
     * Goes through AppTest's start, so the main looper has run the screen's setup and the screen
     * is closed after the test.
     */
    private static MainActivity main() {
        return start(MainActivity.class, new Intent(context(), MainActivity.class));
    }

    @Test
    public void eachTabShowsItsFragment() {
        logIn("tk-manager-1001");
        MainActivity main = main();
        assertTrue(main.workRoomFragment.isVisible());
        click(main, R.id.nav_welfare_discount);
        assertTrue(main.welfareFragment.isVisible());
        click(main, R.id.nav_with_drawal);
        assertTrue(main.withDrawalFragment.isVisible());
        click(main, R.id.nav_personal_center);
        assertTrue(main.personalFragment.isVisible());
        click(main, R.id.nav_work_room);
        assertTrue(main.workRoomFragment.isVisible());
        // The null check keeps this assertion from failing on a null personal fragment.
        assertFalse(main.personalFragment != null && main.personalFragment.isVisible());
    }

    @Test
    public void aStoredTokenLoadsTheProfileAndItsAccounts() {
        logIn("tk-manager-1001");
        main();
        // The three account calls come in on other threads, so the test polls until each has
        // reached the backend at least once.
        waitFor("the profile", () -> !backend.callsTo("api/v1/integral/account").isEmpty()
                && !backend.callsTo("api/v1/maindata/drug/pharmacy/queryPharmacyById").isEmpty()
                && !backend.callsTo("api/v1/integral/withdraw/wechat/info").isEmpty());
        // The first user query must carry the stored token in its token header.
        assertEquals("tk-manager-1001", backend.callsTo("api/v1/miniApp/user/query").get(0).headers.get("token"));
        // The profile answer is cached in the config preferences, and the test expects this phone
        // number under user_phone.
        waitFor("the cached user", () -> "13800000001".equals(
                context().getSharedPreferences("config", Context.MODE_PRIVATE).getString("user_phone", null)));
    }

    @Test
    public void withoutATokenNoProfileIsAsked() {
        main();
        // There is no app_token in the config preferences, so even after queued work runs, no
        // profile request may have been sent.
        idle();
        assertTrue(backend.callsTo("api/v1/miniApp/user/query").isEmpty());
    }

    @Test
    public void aNewerVersionOffersTheDownload() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = main();
        waitFor("the version dialog", () -> main.getSupportFragmentManager().findFragmentByTag("update") != null);
        DialogFragment dialog = dialogTagged(main, "update");
        click(dialog.getDialog().findViewById(R.id.tv_confirm));
        Intent service = shadowOf(app).getNextStartedService();
        // Services started earlier are skipped until the download service's intent turns up; a
        // null ends the loop, so assertNotNull reports a missing start.
        while (service != null && !DownloadService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        assertNotNull("the download service was not started", service);
        assertTrue(service.getStringExtra(DownloadService.EXTRA_UPDATE_URL).endsWith("download/app.apk"));
    }

    @Test
    public void pendingOrdersAreRemindedOnceADay() {
        logIn("tk-manager-1001");
        MainActivity main = main();
        // The reminder is found by its fragment tag. It appears only once answers have been
        // handled, hence waitFor.
        waitFor("the reminder", () -> main.getSupportFragmentManager().findFragmentByTag("with_drawal_unusal") != null);
        DialogFragment dialog = dialogTagged(main, "with_drawal_unusal");
        click(dialog.getDialog().findViewById(R.id.tv_confirm));
        Intent orders = nextStarted(main);
        // Intents for other activities are skipped until OrderActivity's; its select_order extra
        // must be true.
        while (orders != null && !OrderActivity.class.getName().equals(orders.getComponent().getClassName())) {
            orders = nextStarted(main);
        }
        assertNotNull(orders);
        assertTrue(orders.getBooleanExtra("select_order", false));
        // Shown today already: a second start does not remind again.
        MainActivity again = main();
        // Two order queries mean the second screen has asked too. settle lets that answer be
        // handled, so a missing dialog reflects a decision and not a reply still pending.
        waitFor("the second order query", () -> backend.callsTo("api/v1/order/query").size() >= 2);
        settle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("with_drawal_unusal"));
    }

    @Test
    public void disabledNotificationsLeadToTheSettings() {
        shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = main();
        DialogFragment dialog = null;
        // No tag is used to find the notification dialog here, so fragments are matched by the
        // dialog's title text; if several match, the last one wins.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().findViewById(R.id.tv_title) != null
                    && main.getString(R.string.notification_setting_title).equals(
                    ((TextView) ((DialogFragment) f).getDialog().findViewById(R.id.tv_title)).getText().toString())) {
                dialog = (DialogFragment) f;
            }
        }
        assertNotNull("no notification dialog", dialog);
        click(dialog.getDialog().findViewById(R.id.tv_confirm));
        Intent settings = nextStarted(main);
        // Either settings action is accepted: the app's notification settings page or its details
        // page.
        assertTrue(Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(settings.getAction())
                || Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction()));
    }

    @Test
    public void thePhoneStatePermissionIsAskedAtStart() {
        MainActivity main = main();
        // Only the last permission request is checked; it must include READ_PHONE_STATE, possibly
        // among other permissions.
        assertTrue(java.util.Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
    }
}
