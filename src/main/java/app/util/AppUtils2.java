package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ixdedor.meditrusthealth.app.MyApplication;

/**
 * Version and channel of the installed app.
 */
public class AppUtils2 {
    /** Manifest meta-data that names the distribution channel. */
    public static final String CHANNEL_META_KEY = "CHANNEL";
    public static final String DEFAULT_CHANNEL = "official";

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The version the upgrade check reports; the same as the version name.
     */
    public static String getCurrentVersion(Context context) {
        return getVersionName(context);
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        PackageInfo info = getPackageInfo(MyApplication.getInstance());
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The app's identifier for the upgrade service: its package name.
     */
    public static String getIdentifier() {
        return MyApplication.getInstance().getPackageName();
    }

    /**
     * The channel from the manifest meta-data CHANNEL, or "official" when none is set.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(CHANNEL_META_KEY) != null) {
                return String.valueOf(metaData.get(CHANNEL_META_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return DEFAULT_CHANNEL;
    }
}
