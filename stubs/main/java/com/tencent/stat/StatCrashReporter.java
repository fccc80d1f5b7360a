// Stand-in for Tencent MTA analytics (com.tencent.stat), which no registry serves.
package com.tencent.stat;

import android.content.Context;

/** Crash-report switches; the stand-in keeps them and reports nothing. */
public class StatCrashReporter {

    private static volatile StatCrashReporter instance;

    private boolean enableInstantReporting;
    private boolean javaCrashHandlerStatus;

    private StatCrashReporter() {
    }

    public static StatCrashReporter getStatCrashReporter(Context context) {
        if (instance == null) {
            synchronized (StatCrashReporter.class) {
                if (instance == null) {
                    instance = new StatCrashReporter();
                }
            }
        }
        return instance;
    }

    public void setEnableInstantReporting(boolean enable) {
        enableInstantReporting = enable;
    }

    public boolean isEnableInstantReporting() {
        return enableInstantReporting;
    }

    /**
     * This only stores the flag and installs no crash handler, unlike MTA, where true turns on
     * catching Java crashes.
     */
    public void setJavaCrashHandlerStatus(boolean status) {
        javaCrashHandlerStatus = status;
    }

    public boolean getJavaCrashHandlerStatus() {
        return javaCrashHandlerStatus;
    }
}
