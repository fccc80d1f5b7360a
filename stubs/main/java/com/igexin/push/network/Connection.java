// Stand-in for the GeTui push SDK internals (com.igexin), which no registry serves; used by the vendored com/igexin/push/timer sources.
package com.igexin.push.network;

import com.igexin.base.framework.log.Logger;
import com.igexin.push.core.CoreState;

/**
 * The link to the push server. No push server can be reached from this build: a connect attempt
 * fails (the state stays offline) and a heartbeat is only counted.
 */
public class Connection {

    private volatile long heartbeatsSent;

    public boolean connect() {
        Logger.log("connect: no push server available");
        CoreState.isOnline = false;
        return false;
    }

    public void sendHeartbeat() {
        heartbeatsSent++;
        Logger.log("heartbeat " + heartbeatsSent);
    }

    public long getHeartbeatsSent() {
        return heartbeatsSent;
    }
}
