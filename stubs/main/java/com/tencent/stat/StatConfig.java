// Stand-in for Tencent MTA analytics (com.tencent.stat), which no registry serves.
package com.tencent.stat;

import android.content.Context;

/** Analytics settings; the stand-in only keeps them (nothing is reported anywhere). */
public final class StatConfig {

    private static volatile String appKey;
    private static volatile String installChannel;

    private StatConfig() {
    }

    public static void setAppKey(Context context, String key) {
        appKey = key;
    }

    public static String getAppKey(Context context) {
        return appKey;
    }

    public static void setInstallChannel(Context context, String channel) {
        installChannel = channel;
    }

    public static String getInstallChannel(Context context) {
        return installChannel;
    }
}
