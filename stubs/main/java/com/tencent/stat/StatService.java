// Stand-in for Tencent MTA analytics (com.tencent.stat), which no registry serves.
package com.tencent.stat;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Analytics entry points. Nothing leaves the device: the stand-in logs the calls and keeps the
 * reported accounts so they can be read back.
 */
public final class StatService {

    private static final String TAG = "StatService";
    private static final Map<StatMultiAccount.AccountType, StatMultiAccount> accounts = new ConcurrentHashMap<>();
    private static volatile boolean lifecycleRegistered;

    private StatService() {
    }

    public static void registerActivityLifecycleCallbacks(Application application) {
        lifecycleRegistered = true;
        Log.d(TAG, "registerActivityLifecycleCallbacks");
    }

    public static boolean isLifecycleRegistered() {
        return lifecycleRegistered;
    }

    public static void reportMultiAccount(Context context, StatMultiAccount account) {
        if (account != null && account.getAccountType() != null) {
            accounts.put(account.getAccountType(), account);
            Log.d(TAG, "reportMultiAccount " + account);
        }
    }

    public static void removeMultiAccount(Context context, StatMultiAccount.AccountType type) {
        if (type != null) {
            accounts.remove(type);
            Log.d(TAG, "removeMultiAccount " + type);
        }
    }

    public static StatMultiAccount getMultiAccount(StatMultiAccount.AccountType type) {
        return accounts.get(type);
    }
}
