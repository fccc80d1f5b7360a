/*
 * Routes taps on the invoice screen's entry view to InvoiceActivity.onViewClicked through a time
 * filter shared with the other click listeners. The debouncing base class calls doClick, which
 * builds a join point from the static part prepared once at class load. filterClick then compares
 * the current time with ClickFilter's last accepted click time. It either calls proceedClick or
 * logs the dropped tap.
 */
package com.ixdedor.meditrusthealth.mvp.order.medicine.verify;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EntryClickListener extends DebouncingOnClickListener {
    public static JoinPoint.StaticPart doClickStaticPart = null;
    public final InvoiceActivity activity;

    static {
        // The static part must exist before the first doClick, because each join point is built
        // from it.
        initStaticPart();
    }

    public EntryClickListener(InvoiceActivity_ViewBinding binding, InvoiceActivity activity) {
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory;
        doClickStaticPart = (factory = new Factory("InvoiceActivity_ViewBinding.java", EntryClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "doClick",
                "com.ixdedor.meditrusthealth.mvp.order.medicine.verify.InvoiceActivity_ViewBinding$2",
                "android.view.View", "p0", "", "void"), 52);
    }

    public static final void proceedClick(EntryClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.onViewClicked(view);
    }

    // Runs the click only when the filter interval has passed since the last accepted click
    public static final void filterClick(EntryClickListener listener, View view, JoinPoint joinPoint,
                                         ClickFilter aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // For example, if the last accepted click was at 1000 ms and the interval is 500, a tap at
        // 1300 is dropped and a tap at 1500 runs. The timestamp is static in ClickFilter, so a
        // recent tap on scan or next also blocks this one.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                // The timestamp is set before the handler runs, so a handler that throws still
                // starts the interval. The throw is printed instead of reaching the view.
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
