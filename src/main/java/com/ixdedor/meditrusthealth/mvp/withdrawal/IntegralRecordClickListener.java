/*
 * Sends clicks on the integral record view to the fragment's onViewClicked, but only when enough
 * time has passed since the last accepted click. doClick builds an AspectJ join point from the
 * static part prepared at class load. filterClick then checks the time gap kept by ClickFilter and
 * either forwards the click or logs it and drops it.
 */
package com.ixdedor.meditrusthealth.mvp.withdrawal;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.aop.ClickFilter;

public class IntegralRecordClickListener extends DebouncingOnClickListener {
    /**
     * Set once by the static initializer, before any instance exists, so doClick always finds it
     * ready.
     */
    public static JoinPoint.StaticPart doClickStaticPart = null;
    public final WithDrawalFragment fragment;

    static {
        initJoinPoint();
    }

    public IntegralRecordClickListener(WithDrawalFragment_ViewBinding withDrawalFragment_ViewBinding, WithDrawalFragment withDrawalFragment) {
        this.fragment = withDrawalFragment;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("WithDrawalFragment_ViewBinding.java", IntegralRecordClickListener.class);
        doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.withdrawal.WithDrawalFragment_ViewBinding$1", "android.view.View", "p0", "", "void"), 47);
    }

    public static final void filterClick(IntegralRecordClickListener integralRecordClickListener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        // The last click time is read and written through static ClickFilter methods, so the four
        // listeners here share one window. For example, with an interval of 500 ms and a last
        // accepted click at 1000, a click on any of the views at 1300 is dropped, while one at
        // 1500 passes.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            // The time is stored before the fragment runs, so a click whose handler throws still
            // starts a new window.
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeOnViewClicked(integralRecordClickListener, view, proceedingJoinPoint);
                return;
            } catch (Throwable th) {
                th.printStackTrace();
                return;
            }
        }
        Log.e("ClickFilterHook", "butternife重复点击");
    }

    public static final void invokeOnViewClicked(IntegralRecordClickListener integralRecordClickListener, View view, JoinPoint joinPoint) {
        integralRecordClickListener.fragment.onViewClicked(view);
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
        filterClick(this, view, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
