package com.ixdedor.meditrusthealth.order.platform;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixdedor.meditrusthealth.AppTest;
import com.ixdedor.meditrusthealth.mvp.order.medicine.detail.OrderDetailActivity;

import org.robolectric.shadows.ShadowToast;

/** Shared steps of the platform ("api") order tests. */
abstract class PlatformOrderTest extends AppTest {

    /** The seeded order record with that number, as the stand-in backend keeps it. */
    JsonObject order(String orderNo) {
        for (com.google.gson.JsonElement e : backend.list("orders")) {
            if (orderNo.equals(e.getAsJsonObject().get("orderNo").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + orderNo);
    }

    String status(String orderNo) {
        return order(orderNo).get("status").getAsString();
    }

    /** Opens an order's detail as the order list does on a row click. */
    OrderDetailActivity openDetail(String orderNo) {
        logIn("tk-manager-1001");
        Intent i = new Intent(context(), OrderDetailActivity.class);
        i.putExtra("order_num", orderNo);
        OrderDetailActivity a = start(OrderDetailActivity.class, i);
        waitFor("order " + orderNo, () -> screenText(a).contains("订单编号: " + orderNo));
        settle();
        return a;
    }

    /** The row view of a RecyclerView at an adapter position (scrolled into view). */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        if (h == null) {
            throw new AssertionError("no row at " + position);
        }
        return h.itemView;
    }

    /** Picks an entry of the option picker that is showing on the activity and submits it. */
    static void pick(Activity a, int index) {
        NumberPicker wheel = find(a.getWindow().getDecorView(), NumberPicker.class);
        wheel.setValue(index);
        click(a.getWindow().getDecorView().findViewWithTag("submit"));
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) {
            return (V) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
