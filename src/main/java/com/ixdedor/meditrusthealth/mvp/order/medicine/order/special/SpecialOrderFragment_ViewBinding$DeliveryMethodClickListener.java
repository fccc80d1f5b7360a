/*
 * Routes clicks on the delivery-method view, where SpecialOrderFragment_ViewBinding attaches this
 * listener, to SpecialOrderFragment.onViewClick, but only when enough time has passed since the
 * last accepted click. An AspectJ static join-point descriptor for doClick is built once when the
 * class loads. Each click wraps that descriptor into a join point and goes through
 * filterRepeatClick, which reads and updates the time kept by ClickFilter before it calls the
 * fragment.
 */
package com.ixdedor.meditrusthealth.mvp.order.medicine.order.special;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SpecialOrderFragment_ViewBinding$DeliveryMethodClickListener extends DebouncingOnClickListener {
    public static JoinPoint.StaticPart joinPoint = null;
    public final SpecialOrderFragment fragment;

    static {
        // Runs once when the class loads, so joinPoint is already set before any doClick builds a
        // join point from it.
        initJoinPoints();
    }

    public SpecialOrderFragment_ViewBinding$DeliveryMethodClickListener(SpecialOrderFragment_ViewBinding specialOrderFragment_ViewBinding, SpecialOrderFragment specialOrderFragment) {
        this.fragment = specialOrderFragment;
    }

    public static void initJoinPoints() {
        Factory aspectFactory = new Factory("SpecialOrderFragment_ViewBinding.java", SpecialOrderFragment_ViewBinding$DeliveryMethodClickListener.class);
        joinPoint = aspectFactory.makeSJP("method-execution", aspectFactory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.medicine.order.special.SpecialOrderFragment_ViewBinding$2", "android.view.View", "p0", "", "void"), 50);
    }

    public static final void invokeOnViewClick(SpecialOrderFragment_ViewBinding$DeliveryMethodClickListener listener, View view, JoinPoint joinPoint) {
        listener.fragment.onViewClick(view);
    }

    public static final void filterRepeatClick(SpecialOrderFragment_ViewBinding$DeliveryMethodClickListener listener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        // A click is accepted once the elapsed time reaches the interval. For example, with an
        // interval of 500 ms and the last accepted click at 1000, a click at 1300 (300 elapsed) is
        // logged and dropped, and a click at 1500 is accepted.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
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
