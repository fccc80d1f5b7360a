package com.ta.utdid2.device;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class SophixInvoker {

    public static final String TAG = "SophixInvoker";


    /**
     * Passes the application, AMS_HOTFIX and a map holding version "3.2.13" under the version key
     * to asyncReport, then logs.
     */
    public static void invokeAlicloudReport(Application application) {
        Map<String, Object> btparam;
        btparam = new HashMap<String, Object>();
        btparam.put(com.alibaba.sdk.android.utils.AMSSdkExtInfoKeyEnum.AMS_EXTINFO_KEY_VERSION.toString(), "3.2.13");
        com.alibaba.sdk.android.utils.AMSDevReporter.asyncReport(application, com.alibaba.sdk.android.utils.AMSSdkTypeEnum.AMS_HOTFIX, btparam);
        com.taobao.sophix.util.Logger.d(TAG, "device is active.", new Object[0]);
    }
}
