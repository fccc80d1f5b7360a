/*
 * Passes clicks on the order-status view, where SpecialOrderFragment_ViewBinding attaches this
 * listener, to SpecialOrderFragment.onViewClick. Each click first passes a time check against
 * ClickFilter. The doClick join-point descriptor is created once at class load, and each click
 * wraps it into a join point that is handed to filterRepeatClick. filterRepeatClick either records
 * the time and calls the fragment, or logs the click and drops it.
 */
package com.ixdedor.meditrusthealth.mvp.order.medicine.order.special;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SpecialOrderFragment_ViewBinding$OrderStatusClickListener extends DebouncingOnClickListener {
    public static JoinPoint.StaticPart joinPoint = null;
    public final SpecialOrderFragment fragment;

    static {
        initJoinPoints();
    }

    public SpecialOrderFragment_ViewBinding$OrderStatusClickListener(SpecialOrderFragment_ViewBinding specialOrderFragment_ViewBinding, SpecialOrderFragment specialOrderFragment) {
        // Only the fragment is stored; it is the object each accepted click reaches.
        this.fragment = specialOrderFragment;
    }

    public static void initJoinPoints() {
        Factory aspectFactory = new Factory("SpecialOrderFragment_ViewBinding.java", SpecialOrderFragment_ViewBinding$OrderStatusClickListener.class);
        joinPoint = aspectFactory.makeSJP("method-execution", aspectFactory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.medicine.order.special.SpecialOrderFragment_ViewBinding$3", "android.view.View", "p0", "", "void"), 59);
    }

    public static final void invokeOnViewClick(SpecialOrderFragment_ViewBinding$OrderStatusClickListener listener, View view, JoinPoint joinPoint) {
        listener.fragment.onViewClick(view);
    }

    public static final void filterRepeatClick(SpecialOrderFragment_ViewBinding$OrderStatusClickListener listener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            // The time is stored before the handler runs, so a handler that throws still counts as
            // an accepted click and starts a new interval.
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeOnViewClick(listener, view, proceedingJoinPoint);
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        } else {
            Log.e("ClickFilterHook", "butternife\u91cd\u590d\u70b9\u51fb");
        }
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        JoinPoint currentJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        filterRepeatClick(this, view, currentJoinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) currentJoinPoint);
    }
}
