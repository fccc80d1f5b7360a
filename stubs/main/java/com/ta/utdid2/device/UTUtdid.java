// Stand-in for the utdid SDK (com.ta.utdid2), which no registry serves.
package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * The device's utdid: 24 characters (base64 of 18 random bytes), made on first use and kept in
 * the app's preferences, so it stays the same for the installation.
 */
public class UTUtdid {

    private static final String PREFS = "utdid_stand_in";
    private static final String KEY = "utdid";
    private static UTUtdid instance;

    private final Context context;

    private UTUtdid(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UTUtdid instance(Context context) {
        if (instance == null) {
            instance = new UTUtdid(context);
        }
        return instance;
    }

    public synchronized String getValue() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String value = prefs.getString(KEY, null);
        if (value == null) {
            byte[] bytes = new byte[18];
            new SecureRandom().nextBytes(bytes);
            value = Base64.encodeToString(bytes, Base64.NO_WRAP);
            prefs.edit().putString(KEY, value).apply();
        }
        return value;
    }

    /** The utdid to report after an update: the same kept value. */
    public String getValueForUpdate() {
        return getValue();
    }
}
