package com.ta.utdid2.device;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class SophixInvoker {

    public static final String TAG = "SophixInvoker";


    /**
     * Passes the application, AMS_HOTFIX and a map holding version "3.2.13" under the version key
     * to f, then logs.
     */
    public static void invokeAlicloudReport(Application application) {
        Map<String, Object> btparam;
        btparam = new HashMap<String, Object>();
        btparam.put(h.a.b.a.b.a.c_2.AMS_EXTINFO_KEY_VERSION.toString(), "3.2.13");
        h.a.b.a.b.a.f(application, h.a.b.a.b.a.d_2.AMS_HOTFIX, btparam);
        com.taobao.sophix.e.d_2.a(TAG, "device is active.", new Object[0]);
    }
}
