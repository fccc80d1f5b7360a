// Stand-in for the utdid SDK (com.ta.utdid2), which no registry serves.
package com.ta.utdid2.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

/**
 * IMEI/IMSI-style identifiers. Apps cannot read the real ones, so each is a random 15-digit
 * number made once and kept in the app's preferences.
 */
public final class PhoneInfoUtils {

    private static final String PREFS = "utdid_phone_info";

    private PhoneInfoUtils() {
    }

    public static String getImei(Context context) {
        return stored(context, "imei");
    }

    public static String getImsi(Context context) {
        return stored(context, "imsi");
    }

    private static synchronized String stored(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String value = prefs.getString(key, null);
        if (value == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder digits = new StringBuilder();
            for (int i = 0; i < 15; i++) {
                digits.append(random.nextInt(10));
            }
            value = digits.toString();
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }
}
