// Stand-in for the GeTui push SDK internals (com.igexin), which no registry serves; used by the vendored com/igexin/push/timer sources.
package com.igexin.push.network;

import com.igexin.base.framework.log.Logger;

/** Reconnect bookkeeping of the push connection. */
public final class NetworkController {

    private static final NetworkController INSTANCE = new NetworkController();

    private volatile boolean reconnectPending;

    private NetworkController() {
    }

    public static NetworkController getInstance() {
        return INSTANCE;
    }

    /** Marks that the next connect attempt is a reconnect. */
    public void prepareReconnect() {
        reconnectPending = true;
        Logger.log("prepareReconnect");
    }

    public boolean isReconnectPending() {
        return reconnectPending;
    }

    void clearReconnect() {
        reconnectPending = false;
    }

    /** One connect attempt (see Connection). */
    public boolean connect(Connection connection) {
        clearReconnect();
        return connection.connect();
    }
}
