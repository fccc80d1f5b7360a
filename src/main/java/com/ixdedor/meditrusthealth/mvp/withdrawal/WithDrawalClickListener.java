/*
 * Filters clicks on the withdrawal button by time before the fragment's onViewClicked sees them. A
 * static join point part, made when the class loads, becomes a join point for each click in
 * doClick. filterClick accepts the click only if ClickFilter's stored last-click time is at least
 * one interval old. It then updates that time and calls the fragment.
 */
package com.ixdedor.meditrusthealth.mvp.withdrawal;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.aop.ClickFilter;

public class WithDrawalClickListener extends DebouncingOnClickListener {
    public static JoinPoint.StaticPart doClickStaticPart = null;
    public final WithDrawalFragment fragment;

    static {
        initJoinPoint();
    }

    public WithDrawalClickListener(WithDrawalFragment_ViewBinding withDrawalFragment_ViewBinding, WithDrawalFragment withDrawalFragment) {
        this.fragment = withDrawalFragment;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("WithDrawalFragment_ViewBinding.java", WithDrawalClickListener.class);
        doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.withdrawal.WithDrawalFragment_ViewBinding$2", "android.view.View", "p0", "", "void"), 56);
    }

    /**
     * An accepted click records the current time, then runs the fragment handler. Any Throwable
     * from the handler is printed rather than propagated.
     */
    public static final void filterClick(WithDrawalClickListener withDrawalClickListener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            // The current time is read twice, once for the check and once for the store, so the
            // stored value can be a few milliseconds later than the one tested.
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeOnViewClicked(withDrawalClickListener, view, proceedingJoinPoint);
                return;
            } catch (Throwable th) {
                th.printStackTrace();
                return;
            }
        }
        Log.e("ClickFilterHook", "butternife重复点击");
    }

    public static final void invokeOnViewClicked(WithDrawalClickListener withDrawalClickListener, View view, JoinPoint joinPoint) {
        withDrawalClickListener.fragment.onViewClicked(view);
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // The same join point object is passed both as the plain and the proceeding join point.
        JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
        filterClick(this, view, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
