// Stand-in for the Sophix hot-fix SDK (com.taobao.sophix), which no registry serves.
package com.taobao.sophix;

import android.app.Application;
import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * Hot-fix settings and patch loading. Patches come from a service that cannot be had here, so
 * initialize() and queryAndLoadNewPatch() only report to the listener that there is no patch
 * (code {@link #CODE_NO_PATCH}); no code is ever replaced.
 */
public class SophixManager {

    private static final String TAG = "Sophix";
    /** This stand-in's report code for "no patch to load" (neither 1, loaded, nor 12, relaunch). */
    public static final int CODE_NO_PATCH = 6;

    private static final SophixManager INSTANCE = new SophixManager();

    private Application context;
    private String appVersion;
    private String idSecret;
    private String appSecret;
    private String rsaSecret;
    private boolean enableDebug;
    private boolean enableFullLog;
    private PatchLoadStatusListener patchLoadStatusListener;
    private boolean initialized;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        this.idSecret = idSecret;
        this.appSecret = appSecret;
        this.rsaSecret = rsaSecret;
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
        return this;
    }

    public SophixManager setEnableFullLog() {
        this.enableFullLog = true;
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.patchLoadStatusListener = listener;
        return this;
    }

    public void initialize() {
        if (context == null) {
            throw new IllegalStateException("setContext must be called before initialize");
        }
        initialized = true;
        Log.i(TAG, "initialize, app version " + appVersion);
        report(CODE_NO_PATCH, "no patch (hot-fix service not available)");
    }

    public void queryAndLoadNewPatch() {
        if (!initialized) {
            Log.w(TAG, "queryAndLoadNewPatch before initialize");
            return;
        }
        report(CODE_NO_PATCH, "no new patch (hot-fix service not available)");
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getAppVersion() {
        return appVersion;
    }

    private void report(int code, String info) {
        if (patchLoadStatusListener != null) {
            patchLoadStatusListener.onLoad(0, code, info, 0);
        }
    }
}
