package com.ixdedor.meditrusthealth.app;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.ixdedor.meditrusthealth.observer.ApplicationLifecycleObserver;
import com.ixdedor.meditrusthealth.service.InitService;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.network2.NetworkStateObserver;

/**
 * The real application. SophixStubApplication hands the process over to it (@SophixEntry), so it
 * may be created and attached by the hot-fix loader instead of being the manifest's application.
 * It starts what nothing else starts: the WeChat API, the network-state callback, the Glide
 * pause/resume observer on the process lifecycle and the background InitService.
 */
public class MyApplication extends Application {

    /**
     * WeChat open-platform app id. The real value is not in the sources; like the other keys
     * (Sophix, Bugly, MTA) it stays a placeholder.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static MyApplication instance;

    /**
     * Shared WeChat API used by the share screens and WXEntryActivity. Set in onCreate.
     */
    public static IWXAPI mIwxapi;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerWeChat();
        // Network state is observed for the whole process; MainActivity releases it on exit.
        NetworkStateObserver.getInstance().register();
        // Glide requests pause while the app is in the background and resume in the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationLifecycleObserver());
        // Push, crash reporting, X5 and layout defaults are set up off the main thread.
        InitService.launch(this);
    }

    public final void registerWeChat() {
        mIwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mIwxapi.registerApp(WX_APP_ID);
    }
}
