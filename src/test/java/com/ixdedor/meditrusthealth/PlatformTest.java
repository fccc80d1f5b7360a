/*
 * Robolectric tests of app-wide behaviour. They cover how the process starts and runs InitService,
 * how image loading follows the foreground state, how the APK download reaches the installer, how
 * the main screen reloads after the network comes back, and how the web screen chooses its title.
 * Each test builds the component it needs with Robolectric controllers and calls lifecycle or
 * handler methods by hand. The backend, waiting, login and screen-text helpers come from AppTest.
 * Services and screens started along the way are read back from the application's shadow.
 */
package com.ixdedor.meditrusthealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.app.SophixStubApplication;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.web.WebActivity;
import com.ixdedor.meditrusthealth.service.DownloadService;
import com.ixdedor.meditrusthealth.service.InitService;

import app.network2.NetworkStateObserver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

/** The process, its background services and shared screens. */
public class PlatformTest extends AppTest {

    @Test
    public void theProcessStartsThroughTheHotFixStubAndHandsOverToTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the stub Application class. The following assertions show that by
        // the time a test runs, MyApplication's instance and its mIwxapi field have already been
        // set.
        assertTrue(app instanceof SophixStubApplication);
        assertNotNull(MyApplication.getInstance());
        assertNotNull(MyApplication.mIwxapi);
        // Started services come out of a queue one at a time. The loop drops any services started
        // ahead of InitService and stops at InitService's intent. If InitService was never
        // started, init ends up null.
        Intent init = shadowOf(app).getNextStartedService();
        while (init != null && !InitService.class.getName().equals(init.getComponent().getClassName())) {
            init = shadowOf(app).getNextStartedService();
        }
        assertNotNull("InitService was not started", init);
        // The flag is set when InitService is started and cleared by its handler.
        // buildIntentService does not run the worker, so onHandleIntent is called directly on the
        // test thread.
        assertTrue(InitService.initRequested);
        Robolectric.buildIntentService(InitService.class, init).create().get().onHandleIntent(init);
        assertFalse(InitService.initRequested);
    }

    @Test
    public void imageLoadingPausesInTheBackground() {
        Intent intent = new Intent(context(), WebActivity.class).putExtra("web_url", "https://static.example/app/agreement/privacy.html");
        ActivityController<WebActivity> screen = Robolectric.buildActivity(WebActivity.class, intent).setup();
        // The screen must be paused before it can be stopped. That mirrors the real order when the
        // last screen leaves the foreground.
        screen.pause().stop();
        // The process counts as in the background a moment after its last screen stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Glide.with(MyApplication.getInstance()).isPaused());
        // Glide's paused flag flips back as soon as the screen is resumed, so no looper idling is
        // needed here.
        screen.restart().resume();
        assertFalse(Glide.with(MyApplication.getInstance()).isPaused());
        // close takes the screen through destroy, so it does not stay alive into later tests.
        screen.close();
    }

    @Test
    public void theDownloadedApkIsHandedToTheInstallerThroughTheFileProvider() {
        Application app = RuntimeEnvironment.getApplication();
        String url = backend.baseUrl().replace("/api/", "/download/app.apk");
        Intent intent = new Intent(app, DownloadService.class).putExtra(DownloadService.EXTRA_UPDATE_URL, url);
        // The handler is called directly. The installer may be launched later, which is why the
        // test waits for it below.
        Robolectric.buildIntentService(DownloadService.class, intent).create().get().onHandleIntent(intent);
        // peekNextStartedActivity leaves the intent in the queue, so the getNextStartedActivity
        // call below returns that same intent.
        waitFor("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data URI's authority must be the app's FileProvider, so the installer receives a
        // content URI rather than a raw file path.
        assertEquals("com.ixdedor.meditrusthealth.fileprovider", install.getData().getAuthority());
        // The APK is saved under a fixed name in the app's external Downloads directory. It must
        // not be empty.
        File apk = new File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "Examplecare.apk");
        assertTrue(apk.length() > 0);
        // Exactly one request reached the download path.
        assertEquals(1, backend.callsTo("download/app.apk").size());
    }

    @Test
    public void theWorkRoomReloadsWhenTheNetworkReturns() {
        logIn("tk-manager-1001");
        start(MainActivity.class, new Intent(context(), MainActivity.class));
        // The baseline is counted only after the first query has been made and settle has run.
        // Without that, a late first load could be mistaken for the reload.
        waitFor("the first load", () -> !backend.callsTo("api/v1/miniApp/user/query").isEmpty());
        settle();
        int before = backend.callsTo("api/v1/miniApp/user/query").size();
        // The observer is told that a network was lost and then became available again. Null
        // stands for the network object, and this pair of callbacks is what triggers the second
        // user query.
        NetworkStateObserver.getInstance().onLost(null);
        NetworkStateObserver.getInstance().onAvailable(null);
        waitFor("the reload", () -> backend.callsTo("api/v1/miniApp/user/query").size() > before);
    }

    @Test
    public void aWebPageShowsItsTitle() {
        Bundle extras = new Bundle();
        extras.putString("web_url", "https://static.example/app/agreement/privacy.html");
        extras.putString("web_title", "隐私保护政策");
        WebActivity web = start(WebActivity.class, new Intent(context(), WebActivity.class).putExtras(extras));
        // The page view is read back as a WebView so its shadow can report the last URL it loaded.
        android.webkit.WebView page = (android.webkit.WebView) web.stormoraiWeb.getView();
        assertEquals("https://static.example/app/agreement/privacy.html", shadowOf(page).getLastLoadedUrl());
        // The engine reports the page's own title; one found inside the URL gives way to the given title.
        web.stormoraiWeb.getWebChromeClient().onReceivedTitle(web.stormoraiWeb, "privacy");
        // Even after the engine reports "privacy", the screen still shows the title passed in the
        // extras.
        assertContains(screenText(web), "隐私保护政策");
    }
}
