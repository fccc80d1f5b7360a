// Stand-in for the GeTui push SDK internals (com.igexin), which no registry serves; used by the vendored com/igexin/push/timer sources.
package com.igexin.push.core;

import com.igexin.push.config.SdkConfig;

/** Supplies the heartbeat interval (SdkConfig.heartbeatInterval). */
public final class HeartbeatManager {

    private static final HeartbeatManager INSTANCE = new HeartbeatManager();

    private HeartbeatManager() {
    }

    public static HeartbeatManager getInstance() {
        return INSTANCE;
    }

    public long getHeartbeatInterval() {
        return SdkConfig.heartbeatInterval;
    }
}
