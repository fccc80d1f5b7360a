// Stand-in for the GeTui push SDK internals (com.igexin), which no registry serves; used by the vendored com/igexin/push/timer sources.
package com.igexin.base.framework.log;

import android.util.Log;

public final class Logger {

    private static final String TAG = "GTSdk";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
