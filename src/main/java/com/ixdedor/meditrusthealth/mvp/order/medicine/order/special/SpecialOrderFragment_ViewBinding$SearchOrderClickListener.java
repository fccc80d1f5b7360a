/*
 * Forwards clicks on the search-order row, where SpecialOrderFragment_ViewBinding attaches this
 * listener, to SpecialOrderFragment.onViewClick. Clicks that come too soon after the last accepted
 * one are dropped. The AspectJ descriptor for doClick is made once at class load. Each click
 * builds a join point from it, and filterRepeatClick compares the current time against
 * ClickFilter's last-click time and interval before it dispatches.
 */
package com.ixdedor.meditrusthealth.mvp.order.medicine.order.special;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SpecialOrderFragment_ViewBinding$SearchOrderClickListener extends DebouncingOnClickListener {
    public static JoinPoint.StaticPart joinPoint = null;
    public final SpecialOrderFragment fragment;

    static {
        initJoinPoints();
    }

    public SpecialOrderFragment_ViewBinding$SearchOrderClickListener(SpecialOrderFragment_ViewBinding specialOrderFragment_ViewBinding, SpecialOrderFragment specialOrderFragment) {
        this.fragment = specialOrderFragment;
    }

    public static void initJoinPoints() {
        Factory aspectFactory = new Factory("SpecialOrderFragment_ViewBinding.java", SpecialOrderFragment_ViewBinding$SearchOrderClickListener.class);
        joinPoint = aspectFactory.makeSJP("method-execution", aspectFactory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.medicine.order.special.SpecialOrderFragment_ViewBinding$1", "android.view.View", "p0", "", "void"), 41);
    }

    public static final void invokeOnViewClick(SpecialOrderFragment_ViewBinding$SearchOrderClickListener listener, View view, JoinPoint joinPoint) {
        listener.fragment.onViewClick(view);
    }

    public static final void filterRepeatClick(SpecialOrderFragment_ViewBinding$SearchOrderClickListener listener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeOnViewClick(listener, view, proceedingJoinPoint);
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        } else {
            // Rejected clicks are logged under the ClickFilterHook tag, and the fragment is not
            // called.
            Log.e("ClickFilterHook", "butternife\u91cd\u590d\u70b9\u51fb");
        }
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // ButterKnife's DebouncingOnClickListener calls doClick from onClick, so this time check
        // runs on top of that base class's own debounce.
        JoinPoint currentJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        // The ClickFilter calls take no listener or view, so the three listeners of this binding
        // share the recorded time: an accepted tap on one view can block a tap on another within
        // the interval.
        filterRepeatClick(this, view, currentJoinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) currentJoinPoint);
    }
}
