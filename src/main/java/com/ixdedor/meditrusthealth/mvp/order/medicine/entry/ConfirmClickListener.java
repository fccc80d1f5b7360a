/*
 * Handles clicks on the invoice entry confirm button. The DebouncingOnClickListener base class
 * calls doClick, which builds an AspectJ join point from the static part prepared at class load
 * and passes it to onClickWithFilter. ClickFilter keeps one last-click time, and
 * SelectTimeClickListener reads and writes the same value, so a recent click on either view blocks
 * the other. A click that passes goes to the activity's onViewClicked, which branches on the view
 * id.
 */
package com.ixdedor.meditrusthealth.mvp.order.medicine.entry;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aop.ClickFilter;

public class ConfirmClickListener extends DebouncingOnClickListener {
    /** Static part of the doClick join point. */
    public static JoinPoint.StaticPart joinPointStaticPart;
    public final EntryInvoiceActivity activity;

    static {
        // Runs once when the class loads, so joinPointStaticPart is set before any doClick builds
        // a join point from it.
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("EntryInvoiceActivity_ViewBinding.java", ConfirmClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.medicine.entry.EntryInvoiceActivity_ViewBinding$1", "android.view.View", "p0", "", "void"), 42);
    }

    public final static void dispatchViewClicked(final ConfirmClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.onViewClicked(view);
    }

    /** Drops clicks that arrive sooner than the configured interval after the last one. */
    public final static void onClickWithFilter(final ConfirmClickListener listener, View view, JoinPoint joinPoint, final ClickFilter clickFilter, final ProceedingJoinPoint proceedingJoinPoint) {
        // Say the interval is 500 ms and the last accepted click was at t=1000: a click at t=1300
        // is logged and dropped, while one at t=1600 is dispatched and becomes the new last click.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            // The time is recorded before dispatch, so a click whose handler throws still starts a
            // new interval.
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            // Any throwable from the handler is printed and swallowed here rather than passed back
            // to the click listener.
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
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        onClickWithFilter(this, view, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
