package app.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * Input checks for phone numbers, prices, names and passwords, and the 60-second countdown on
 * the "get code" button after an SMS code is sent.
 */
public class PasswordUtil {
    /** Mainland mobile number: 11 digits starting with 13 to 19. */
    public static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** A price with at most two decimals and no leading zeros ("0.5", "12", "12.30"). */
    public static final Pattern PRICE = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");
    /** A display name: Chinese characters, letters, digits or underscores, 1 to 20 of them. */
    public static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]{1,20}$");
    /** 6 to 16 letters and digits with at least one of each (string input_regular_password). */
    public static final Pattern PASSWORD = Pattern.compile("^(?![0-9]+$)(?![A-Za-z]+$)[0-9A-Za-z]{6,16}$");

    public static final long COUNTDOWN_MILLIS = 60 * 1000L;

    /** The countdown running on a "get code" button, if any. */
    public static CountDownTimer timer;
    public static TextView timerView;
    public static CharSequence timerViewText;

    public static boolean matches(Pattern pattern, String text) {
        return !TextUtils.isEmpty(text) && pattern.matcher(text.trim()).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return matches(PHONE, phone);
    }

    public static boolean isMobileNumber(String phone) {
        return matches(PHONE, phone);
    }

    public static boolean isPrice(String price) {
        return matches(PRICE, price);
    }

    public static boolean isValidName(String name) {
        return matches(NAME, name);
    }

    /**
     * The caller shows the rule message itself; the context is not needed for the check.
     */
    public static boolean isValidPassword(Context context, String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    /**
     * Disables the button and counts down 60 seconds on it ("59s" ...), then restores its text
     * and enables it again. A countdown already running is cancelled first.
     */
    public static void startTimer(TextView view) {
        cancelTimer();
        timerView = view;
        timerViewText = view.getText();
        view.setEnabled(false);
        timer = new CountDownTimer(COUNTDOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                restore();
                timer = null;
            }
        };
        timer.start();
    }

    public static void startCountdown(TextView view) {
        startTimer(view);
    }

    /**
     * Stops the countdown and gives the button back its text; does nothing when none runs.
     */
    public static void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            restore();
        }
    }

    public static void restore() {
        if (timerView != null) {
            timerView.setText(timerViewText);
            timerView.setEnabled(true);
            timerView = null;
            timerViewText = null;
        }
    }
}
