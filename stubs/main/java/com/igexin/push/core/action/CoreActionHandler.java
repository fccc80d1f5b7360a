// Stand-in for the GeTui push SDK internals (com.igexin), which no registry serves; used by the vendored com/igexin/push/timer sources.
package com.igexin.push.core.action;

import java.util.concurrent.atomic.AtomicLong;

/** Core bookkeeping run on every timer tick (counts the ticks). */
public final class CoreActionHandler {

    private static final CoreActionHandler INSTANCE = new CoreActionHandler();

    private final AtomicLong ticks = new AtomicLong();
    private volatile long lastTickTime;

    private CoreActionHandler() {
    }

    public static CoreActionHandler getInstance() {
        return INSTANCE;
    }

    public void onTimerTick() {
        ticks.incrementAndGet();
        lastTickTime = System.currentTimeMillis();
    }

    public long getTickCount() {
        return ticks.get();
    }

    public long getLastTickTime() {
        return lastTickTime;
    }
}
