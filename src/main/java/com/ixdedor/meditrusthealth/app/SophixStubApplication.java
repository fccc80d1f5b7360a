/*
 * Boots the Sophix patch SDK before the app's own application class runs. attachBaseContext
 * installs multidex and then calls initSophix. initSophix reads the installed version name and
 * configures the SophixManager singleton with that version, the credentials, a debug flag taken
 * from the manifest and a status callback, then initializes it. The nested annotated stub names
 * MyApplication as the real entry. onPatchLoadStatus only logs.
 */
package com.ixdedor.meditrusthealth.app;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;

/**
 * Sophix入口类，专门用于初始化Sophix，不应包含任何业务逻辑。
 */
public class SophixStubApplication extends SophixApplication{
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before initSophix, so SDK setup starts with the secondary dex files already
        // installed.
        androidx.multidex.MultiDex.install(this);
        initSophix();
    }
    public final void initSophix(){
        // Used when the package lookup throws: the exception is swallowed and initialization goes
        // on with this version.
        String appVersion = "0.0.0";
        try {
            appVersion = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0)
                    .versionName;
        } catch (Exception e) {
        }
        final String taobaoAppID = "YOUR_APP_ID";
        final String taobaoAppSecret = "YOUR_APP_SECRET";
        final String taobaoRASecret = "YOUR_RSA_SECRET";
        // Debug mode follows FLAG_DEBUGGABLE, so a non-debuggable build initializes with debug
        // off. The method reference routes every load status to onPatchLoadStatus.
        SophixManager.getInstance().setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(taobaoAppID, taobaoAppSecret, taobaoRASecret)
                .setEnableDebug((getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                .setEnableFullLog()
                .setPatchLoadStatusStub(this::onPatchLoadStatus)
                .initialize();
    }
    // 原先的Application入口
    @Keep
    @SophixEntry(MyApplication.class)
    public static class RealApplicationStub{
    
    }
    
    /**
     * Codes other than 1 and 12 are ignored, and mode, info and handlerCode are never read.
     */
    public void onPatchLoadStatus(int mode, int code, String info, int handlerCode){
        // 补丁加载回调通知
        if (code == 1) {
            // 表明补丁加载成功
            Log.i("SophixStubApplication", "sophix load patch success!");
        } else if (code == 12) {
            // 表明新补丁生效需要重启
            Log.i("SophixStubApplication", "sophix preload patch success. restart app to make effect.");
        }
    }
}
