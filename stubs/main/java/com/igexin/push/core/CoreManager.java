// Stand-in for the GeTui push SDK internals (com.igexin), which no registry serves; used by the vendored com/igexin/push/timer sources.
package com.igexin.push.core;

import com.igexin.push.network.Connection;

/** Holds the push connection. */
public final class CoreManager {

    private static final CoreManager INSTANCE = new CoreManager();

    private final Connection connection = new Connection();

    private CoreManager() {
    }

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public Connection getConnection() {
        return connection;
    }
}
