/*
 * Routes taps on the invoice screen's scan view to InvoiceActivity.onViewClicked, gated by the
 * click interval that ClickFilter keeps for all listeners. Each doClick makes a join point from
 * the class-level static part and hands it to filterClick. filterClick lets the tap through only
 * if enough time has passed since the last accepted one. It then records the new time and calls
 * proceedClick.
 */
package com.ixdedor.meditrusthealth.mvp.order.medicine.verify;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ScanClickListener extends DebouncingOnClickListener {
    public static JoinPoint.StaticPart doClickStaticPart = null;
    public final InvoiceActivity activity;

    static {
        // Runs once when the class loads, before any listener instance can receive a click.
        initStaticPart();
    }

    public ScanClickListener(InvoiceActivity_ViewBinding binding, InvoiceActivity activity) {
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory;
        doClickStaticPart = (factory = new Factory("InvoiceActivity_ViewBinding.java", ScanClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "doClick",
                "com.ixdedor.meditrusthealth.mvp.order.medicine.verify.InvoiceActivity_ViewBinding$1",
                "android.view.View", "p0", "", "void"), 43);
    }

    public static final void proceedClick(ScanClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.onViewClicked(view);
    }

    // Runs the click only when the filter interval has passed since the last accepted click
    public static final void filterClick(ScanClickListener listener, View view, JoinPoint joinPoint,
                                         ClickFilter aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // For example, if the last accepted tap was at 5000 ms and the interval is 500, a tap at
        // 5200 is rejected and one at 5600 is accepted. A tap accepted on next or entry resets the
        // same clock.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                // If the activity handler throws, the error is printed and the tap still counts as
                // the last accepted click.
                proceedClick(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.e("ClickFilterHook","butternife重复点击");
        }
    }

    @Override
    public void doClick(View arg0) {
        JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, arg0);
        filterClick(this, arg0, joinPoint, ClickFilter.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
