// Stand-in for the GeTui push SDK internals (com.igexin), which no registry serves; used by the vendored com/igexin/push/timer sources.
package com.igexin.push.util;

import com.igexin.push.config.SdkConfig;

import java.util.Calendar;

public final class SdkUtils {

    private SdkUtils() {
    }

    /** Whether the time falls in the configured quiet hours (SdkConfig.quietStartHour/quietDurationHours). */
    public static boolean isQuietTime(long timeMillis) {
        int duration = SdkConfig.quietDurationHours;
        if (duration <= 0) {
            return false;
        }
        if (duration >= 24) {
            return true;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int start = SdkConfig.quietStartHour;
        int end = (start + duration) % 24;
        return start < end ? hour >= start && hour < end : hour >= start || hour < end;
    }

    public static boolean isPollingAllowed() {
        return SdkConfig.pollingEnabled;
    }
}
