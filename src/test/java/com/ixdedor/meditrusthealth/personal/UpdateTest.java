/*
 * Drives the update screen under Robolectric. openUpdate grants storage permissions and starts
 * UpdateVersionActivity with release notes and a download URL derived from the backend's base URL.
 * runStartedService then runs the DownloadService that the screen's update button queued. The
 * tests cover a download whose bytes match the backend's file and which starts an install intent,
 * a file the backend lacks, a lost network, and a raised minimum version that makes the main
 * screen demand an upgrade. Each test must click btn_update before runStartedService, because the
 * service intent is only queued by the click.
 */
package com.ixdedor.meditrusthealth.personal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;

import com.ixdedor.meditrusthealth.AppTest;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.personal.update.UpdateVersionActivity;
import com.ixdedor.meditrusthealth.service.DownloadService;

import app.network2.NetworkStateObserver;
import app.util.ApkUpdater;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

/** "版本": downloading and installing the update, and the forced upgrade (code 9x9999) that leads there. */
public class UpdateTest extends AppTest {

    private UpdateVersionActivity openUpdate() {
        // Both storage permissions are granted before the activity starts, so its first permission
        // check already sees them.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // As the settings' version check sends it.
        Intent intent = new Intent(context(), UpdateVersionActivity.class);
        intent.putExtra("update_content", "1. 修复已知问题");
        // The URL is built by replacing the base URL's "api/" segment, so a base ending in
        // ".../api/" becomes ".../download/app.apk". That is the backend entry the tests count
        // calls to and compare bytes with.
        intent.putExtra("update_url", backend.baseUrl().replace("api/", "download/app.apk"));
        return start(UpdateVersionActivity.class, intent);
    }

    /** Runs the service that the screen started, as Android would. */
    private static void runStartedService() {
        // Each call removes the intent it returns from the shadow's queue, so a service skipped
        // here cannot be fetched again.
        Intent service = shadowOf((Application) context()).getNextStartedService();
        // The app's start-up service comes first.
        while (service != null && !DownloadService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf((Application) context()).getNextStartedService();
        }
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // onStartCommand runs with no flags and start id 1, as for the first start of the service.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void updateDownloadsTheApkAndStartsTheInstaller() throws Exception {
        UpdateVersionActivity a = openUpdate();
        assertContains(screenText(a), "修复已知问题");
        click(a, R.id.btn_update);
        runStartedService();
        // The success toast marks the end of the download; only after it are the call count and
        // the file on disk checked.
        waitFor("the download", () -> "安装包下载成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.callsTo("download/app.apk").size());
        // The saved APK must equal the backend's file byte for byte, so a partial or altered
        // download fails here.
        assertArrayEquals(backend.files.get("download/app.apk"), Files.readAllBytes(ApkUpdater.getInstance().getApkFile().toPath()));
        // The installer must be the next started activity: a VIEW intent typed with the APK MIME
        // type.
        Intent install = shadowOf((Application) context()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aPackageTheServerDoesNotHaveIsNotInstalled() {
        // With the file gone, the download request fails, and no APK file may be left behind.
        backend.files.remove("download/app.apk");
        UpdateVersionActivity a = openUpdate();
        click(a, R.id.btn_update);
        runStartedService();
        waitFor("the failure", () -> "安装包下载失败, 请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ApkUpdater.getInstance().getApkFile().exists());
    }

    @Test
    public void withoutNetworkNothingIsDownloaded() {
        UpdateVersionActivity a = openUpdate();
        // The network is reported lost before the click, and the finally block reports it
        // available again so that later tests start online.
        NetworkStateObserver.getInstance().onLost(null);
        try {
            click(a, R.id.btn_update);
            runStartedService();
            waitFor("the notice", () -> "网络未连接，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, backend.callsTo("download/app.apk").size());
        } finally {
            NetworkStateObserver.getInstance().onAvailable(null);
            // Delivers the posted state now: a post still queued when the test ends would hold back every later one.
            idle();
        }
    }

    @Test
    public void aVersionNoLongerServedMustUpgrade() {
        // Setting minVersionName to 1.1.0 on the backend's app object is what must make the main
        // screen show the upgrade dialog; the test relies on the running build being older than
        // that.
        backend.object("app").addProperty("minVersionName", "1.1.0");
        shadowOf((Application) context()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        waitFor("the upgrade demand", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertContains(((android.widget.TextView) dialog.findViewById(R.id.tv_content)).getText().toString(), "请升级版本");
        // Confirming the dialog must start UpdateVersionActivity, which is then followed to check
        // that it shows its update button.
        click(dialog.findViewById(R.id.tv_confirm));
        Intent next = nextStarted(main);
        assertEquals(UpdateVersionActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(follow(next).findViewById(R.id.btn_update));
    }
}
