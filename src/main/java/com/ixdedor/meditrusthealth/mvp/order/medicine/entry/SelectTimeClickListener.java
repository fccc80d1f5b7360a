/*
 * Handles clicks on the invoice screen's date row. The DebouncingOnClickListener base class calls
 * doClick, which creates an AspectJ join point from the static part built when the class loads and
 * hands it to onClickWithFilter. That filter shares ClickFilter's single last-click time with
 * ConfirmClickListener, so a recent confirm click also suppresses a date-row click. A click that
 * passes reaches the activity's onViewClicked, which opens the date picker for this view id.
 */
package com.ixdedor.meditrusthealth.mvp.order.medicine.entry;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aop.ClickFilter;

public class SelectTimeClickListener extends DebouncingOnClickListener {
    /** Static part of the doClick join point. */
    public static JoinPoint.StaticPart joinPointStaticPart;
    public final EntryInvoiceActivity activity;

    static {
        // Executed once at class load, so doClick never sees an unset joinPointStaticPart.
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("EntryInvoiceActivity_ViewBinding.java", SelectTimeClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.medicine.entry.EntryInvoiceActivity_ViewBinding$2", "android.view.View", "p0", "", "void"), 55);
    }

    public final static void dispatchViewClicked(final SelectTimeClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.onViewClicked(view);
    }

    /** Drops clicks that arrive sooner than the configured interval after the last one. */
    public final static void onClickWithFilter(final SelectTimeClickListener listener, View view, JoinPoint joinPoint, final ClickFilter clickFilter, final ProceedingJoinPoint proceedingJoinPoint) {
        // With an interval of, say, 500 ms and a last accepted click at t=2000, a click at t=2400
        // is only logged, while one at t=2500 passes because the test uses >=.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            // The timestamp is updated before the handler runs, so a failing handler still blocks
            // clicks for the next interval.
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            // A throwable from opening the picker is printed and does not escape the listener.
            try {
                dispatchViewClicked(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.e("ClickFilterHook", "butternife重复点击");
        }

    }

    public SelectTimeClickListener(EntryInvoiceActivity_ViewBinding binding, EntryInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        onClickWithFilter(this, view, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
