package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.ixdedor.meditrusthealth.app.MyApplication;

/**
 * Short toasts. They may be requested from any thread; the toast itself is always shown on the
 * main thread. An empty message shows nothing.
 */
public class ToastUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The toast that showToastAtBottomReuse shows again with new text. */
    public static Toast reusedToast;

    public static void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        runOnMain(() -> Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show());
    }

    public static void show(String msg) {
        showToast(msg);
    }

    public static void showToastAtBottom(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        runOnMain(() -> {
            Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DensityUtils.dp2px(64));
            toast.show();
        });
    }

    /**
     * Like showToastAtBottom, but one toast is kept and its text replaced, so quick repeats do not
     * queue up.
     */
    public static void showToastAtBottomReuse(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        runOnMain(() -> {
            if (reusedToast != null) {
                reusedToast.cancel();
            }
            reusedToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
            reusedToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DensityUtils.dp2px(64));
            reusedToast.show();
        });
    }

    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
