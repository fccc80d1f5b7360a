// Stand-in for the GeTui push SDK internals (com.igexin), which no registry serves; used by the vendored com/igexin/push/timer sources.
package com.igexin.push.core;

/** Process-wide state of the push core. */
public final class CoreState {

    public static volatile boolean isOnline;
    public static volatile boolean initialized;
    public static volatile boolean pushEnabled = true;
    public static volatile long lastHeartbeatTime;
    /** Delay in ms before the next connect attempt. */
    public static volatile long reconnectDelay;

    private CoreState() {
    }
}
