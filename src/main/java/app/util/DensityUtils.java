package app.util;

import android.content.res.Resources;

/**
 * dp to pixel conversion with the system display metrics. dp2px, dp and dpToPx are the same
 * conversion under the names the screens use.
 */
public class DensityUtils {
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }
}
