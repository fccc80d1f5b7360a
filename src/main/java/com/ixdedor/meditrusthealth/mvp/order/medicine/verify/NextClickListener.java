/*
 * Routes taps on the invoice screen's next button to InvoiceActivity.onViewClicked through the
 * same click filter as the scan and entry listeners. doClick builds a join point from the static
 * part created at class load and passes it to filterClick. filterClick checks ClickFilter's shared
 * last click time against its interval. An accepted tap updates that time before proceedClick
 * calls the activity.
 */
package com.ixdedor.meditrusthealth.mvp.order.medicine.verify;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NextClickListener extends DebouncingOnClickListener {
    public static JoinPoint.StaticPart doClickStaticPart = null;
    public final InvoiceActivity activity;

    static {
        // doClickStaticPart is filled here once per class, so every later doClick reuses it.
        initStaticPart();
    }

    public NextClickListener(InvoiceActivity_ViewBinding binding, InvoiceActivity activity) {
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory;
        doClickStaticPart = (factory = new Factory("InvoiceActivity_ViewBinding.java", NextClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "doClick",
                "com.ixdedor.meditrusthealth.mvp.order.medicine.verify.InvoiceActivity_ViewBinding$3",
                "android.view.View", "p0", "", "void"), 61);
    }

    public static final void proceedClick(NextClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.onViewClicked(view);
    }

    // Runs the click only when the filter interval has passed since the last accepted click
    public static final void filterClick(NextClickListener listener, View view, JoinPoint joinPoint,
                                         ClickFilter aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // For example, with an interval of 500 ms and a last accepted tap at 2000, a tap at 2400
        // is logged and ignored, while one at 2500 proceeds. Because the time is shared, a recent
        // scan or entry tap also counts.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                // Any Throwable from onViewClicked is printed rather than propagated. The new
                // timestamp has already been stored at that point.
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
