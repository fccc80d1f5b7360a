package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.ixdedor.meditrusthealth.app.MyApplication;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * SharedPreferences access. The one-file methods (put/putString/putConfigString and
 * getString/getConfigString, the boolean and int ones, clearConfig) all use the "config" file, so
 * a value written under one name is read under the other (app_token is written by the login screen
 * with putString and read elsewhere with getConfigString). The methods that take a file name first
 * (getBoolean2, putIntTo, getStringFrom ...) use that file, which clearConfig leaves alone.
 */
public class SpUtils {
    public static final String CONFIG_FILE = "config";

    public static SharedPreferences getSp(String fileName) {
        return MyApplication.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getConfig() {
        return getSp(CONFIG_FILE);
    }

    public static void putConfigString(String key, String value) {
        getConfig().edit().putString(key, value).apply();
    }

    public static String getConfigString(String key, String defValue) {
        return getConfig().getString(key, defValue);
    }

    public static void put(String key, String value) {
        putConfigString(key, value);
    }

    public static void putString(String key, String value) {
        putConfigString(key, value);
    }

    public static String getString(String key, String defValue) {
        return getConfigString(key, defValue);
    }

    public static void putConfigInt(String key, int value) {
        getConfig().edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getConfig().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getConfig().getBoolean(key, defValue);
    }

    /**
     * Empties the config file (token, user and pharmacy ids ...) on logout.
     */
    public static void clearConfig() {
        getConfig().edit().clear().apply();
    }

    public static void putBoolean2(String fileName, String key, boolean value) {
        getSp(fileName).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean2(String fileName, String key, boolean defValue) {
        return getSp(fileName).getBoolean(key, defValue);
    }

    public static void putIntTo(String fileName, String key, int value) {
        getSp(fileName).edit().putInt(key, value).apply();
    }

    public static int getInt2(String fileName, String key, int defValue) {
        return getSp(fileName).getInt(key, defValue);
    }

    public static void putStringTo(String fileName, String key, String value) {
        getSp(fileName).edit().putString(key, value).apply();
    }

    public static String getStringFrom(String fileName, String key, String defValue) {
        return getSp(fileName).getString(key, defValue);
    }

    /**
     * Keeps a password only as a salted PBKDF2 hash, "salt:hash" in Base64, never as typed.
     */
    public static void putPasswordHash(String key, String password) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            putConfigString(key, Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }
}
