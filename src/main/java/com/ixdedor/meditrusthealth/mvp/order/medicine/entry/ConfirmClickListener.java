package com.ixdedor.meditrusthealth.mvp.order.medicine.entry;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import m.a.a.a;
import m.a.a.c_2;
import m.a.b.a.b;

import app.aop.ClickFilter;

/**
 * Forwards confirm-button clicks to EntryInvoiceActivity.onViewClicked, but only when they pass
 * the ClickFilter interval check.
 */
public class ConfirmClickListener extends DebouncingOnClickListener {
    /** Static part of the doClick join point. */
    public static a.a_2 joinPointStaticPart;
    public final EntryInvoiceActivity activity;

    static {
        initJoinPoint();
    }

    /**
     * This runs once when the class loads, and doClick reuses the resulting static part for every
     * click.
     */
    public static void initJoinPoint() {
        b factory = new b("EntryInvoiceActivity_ViewBinding.java", ConfirmClickListener.class);
        joinPointStaticPart = factory.e("method-execution", factory.d("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.medicine.entry.EntryInvoiceActivity_ViewBinding$1", "android.view.View", "p0", "", "void"), 42);
    }

    public final static void dispatchViewClicked(final ConfirmClickListener listener, View view, a joinPoint) {
        listener.activity.onViewClicked(view);
    }

    /** Drops clicks that arrive sooner than the configured interval after the last one. */
    public final static void onClickWithFilter(final ConfirmClickListener listener, View view, a joinPoint, final ClickFilter clickFilter, final c_2 proceedingJoinPoint) {
        // The last-click time is static on ClickFilter and shared with the date row listener. For
        // example, with an interval of 500 ms, a last click at 1000 and now at 1400, the gap of
        // 400 is too short and the click is dropped.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            // Anything thrown by onViewClicked, such as a parse failure on the total price, is
            // printed and swallowed instead of crashing the app.
            try {
                dispatchViewClicked(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.e("ClickFilterHook", "butternife重复点击");
        }

    }

    public ConfirmClickListener(EntryInvoiceActivity_ViewBinding binding, EntryInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        a joinPoint = b.b(joinPointStaticPart, this, this, view);
        onClickWithFilter(this, view, joinPoint, ClickFilter.getInstance(), (c_2) joinPoint);
    }
}
