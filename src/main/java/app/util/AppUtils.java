package app.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.manager.ActivityManager;
import com.ixdedor.meditrusthealth.mvp.login.LoginActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AppUtils {

    /**
     * True when a login token (SP config "app_token") is stored. Without one the login screen is
     * opened and false is returned, so the caller skips the action that needs a login.
     */
    public static boolean checkToken() {
        if (!TextUtils.isEmpty(SpUtils.getConfigString("app_token", null))) {
            return true;
        }
        Context context = ActivityManager.getInstance().currentActivity();
        Intent intent;
        if (context == null) {
            context = MyApplication.getInstance();
            intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(context, LoginActivity.class);
        }
        // Several checks can fail together (each tab checks on a network change); one login
        // screen is enough.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof LoginActivity)) {
            context.startActivity(intent);
        }
        return false;
    }

    /**
     * A typed price with two decimals ("12" -> "12.00", "3.5" -> "3.50"). Text that is not a
     * number is returned unchanged.
     */
    public static String formatPriceString(String price) {
        if (TextUtils.isEmpty(price)) {
            return price;
        }
        try {
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }
}
