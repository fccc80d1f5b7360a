// Stand-in for com.tencent.bugly.Bugly: the served crashreport 4.1.9 AAR has CrashReport but no Bugly class.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class Bugly {

    /** Sets the channel of the crash reports (handed on to CrashReport). */
    public static void setAppChannel(Context context, String channel) {
        CrashReport.setAppChannel(context, channel);
    }
}
