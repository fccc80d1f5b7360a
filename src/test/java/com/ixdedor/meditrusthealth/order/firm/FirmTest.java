package com.ixdedor.meditrusthealth.order.firm;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdedor.meditrusthealth.AppTest;
import com.ixdedor.meditrusthealth.mvp.order.firm.FirmOrderActivity;
import com.ixdedor.meditrusthealth.mvp.order.firm.detail.FirmOrderDetailActivity;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Ground of the manufacturer-project order tests; a tall screen, so that whole order lists are laid out. */
@Config(qualifiers = "w400dp-h2000dp")
public abstract class FirmTest extends AppTest {

    /** Opens a project's order board as FirmProjectActivity does. */
    protected FirmOrderActivity openBoard(String projectId, String title, boolean showSearch) {
        logIn("tk-manager-1001");
        Intent intent = new Intent(context(), FirmOrderActivity.class);
        intent.putExtra("recruit_title", title);
        intent.putExtra("projectid", projectId);
        intent.putExtra("show_search", showSearch);
        return start(FirmOrderActivity.class, intent);
    }

    /** Opens an order's detail as the order list does, and waits until it is bound. */
    protected FirmOrderDetailActivity openDetail(String projectId, String orderNo) {
        logIn("tk-manager-1001");
        Intent intent = new Intent(context(), FirmOrderDetailActivity.class);
        intent.putExtra("order_num", orderNo);
        intent.putExtra("projectid", projectId);
        FirmOrderDetailActivity d = start(FirmOrderDetailActivity.class, intent);
        waitFor("order detail", () -> d.orderFoot != null);
        return d;
    }

    /** The status of an order at the stand-in backend. */
    protected String status(String orderNo) {
        return backend.list("orders").asList().stream().map(e -> e.getAsJsonObject())
                .filter(o -> orderNo.equals(o.get("orderNo").getAsString())).findFirst().get().get("status").getAsString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The visible view under root that shows exactly this text, or null. */
    protected static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger tap on the view's centre, sent through its window (for touch-based item listeners). */
    protected static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
