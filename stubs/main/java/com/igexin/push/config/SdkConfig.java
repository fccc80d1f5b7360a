// Stand-in for the GeTui push SDK internals (com.igexin), which no registry serves; used by the vendored com/igexin/push/timer sources.
package com.igexin.push.config;

/** SDK settings (milliseconds and hours). */
public final class SdkConfig {

    /** Interval of the reconnect polling task (one hour). */
    public static volatile long pollingInterval = 3600000L;
    /** Heartbeat interval (four minutes). */
    public static volatile long heartbeatInterval = 240000L;
    /** Whether the polling task may reconnect. */
    public static volatile boolean pollingEnabled = true;
    /** Quiet time: start hour (0-23) and length in hours (0: none). */
    public static volatile int quietStartHour = 0;
    public static volatile int quietDurationHours = 0;

    private SdkConfig() {
    }
}
