/*
 * Guards the permission-unavailable row against rapid repeat clicks before calling the fragment's
 * onViewClicked. The class loader runs initJoinPoint once to build the static join point part.
 * doClick wraps each click in a join point and passes it to filterClick. filterClick compares the
 * time since the last click stored in ClickFilter against its interval.
 */
package com.ixdedor.meditrusthealth.mvp.withdrawal;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.aop.ClickFilter;

public class PermissonUselessClickListener extends DebouncingOnClickListener {
    public static JoinPoint.StaticPart doClickStaticPart = null;
    public final WithDrawalFragment fragment;

    static {
        initJoinPoint();
    }

    public PermissonUselessClickListener(WithDrawalFragment_ViewBinding withDrawalFragment_ViewBinding, WithDrawalFragment withDrawalFragment) {
        this.fragment = withDrawalFragment;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("WithDrawalFragment_ViewBinding.java", PermissonUselessClickListener.class);
        // Creates the static part that doClick combines with this listener and the clicked view
        // into a runtime join point.
        doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.withdrawal.WithDrawalFragment_ViewBinding$3", "android.view.View", "p0", "", "void"), 65);
    }

    public static final void filterClick(PermissonUselessClickListener permissonUselessClickListener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        // The gap must reach the interval; equality counts. With an interval of 500 ms, a click
        // exactly 500 ms after the last one passes, while one at 499 ms is rejected.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeOnViewClicked(permissonUselessClickListener, view, proceedingJoinPoint);
                return;
            } catch (Throwable th) {
                th.printStackTrace();
                return;
            }
        }
        // This branch leaves the stored time unchanged, so the window keeps running from the last
        // click that passed.
        Log.e("ClickFilterHook", "butternife重复点击");
    }

    public static final void invokeOnViewClicked(PermissonUselessClickListener permissonUselessClickListener, View view, JoinPoint joinPoint) {
        permissonUselessClickListener.fragment.onViewClicked(view);
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
        filterClick(this, view, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
