/*
 * Routes clicks on the view it is attached to through a shared time filter before calling the
 * activity's onViewClicked. doClick builds an AspectJ join point from a static part made in the
 * static initializer. clickFilter compares the current time with the last accepted time stored
 * statically in ClickFilter. Only clicks whose gap reaches ClickFilter's interval update that time
 * and reach invokeOnViewClicked; the rest are logged and dropped.
 */
package com.ixdedor.meditrusthealth.mvp.withdrawal.activity;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WithDrawalClickListener extends DebouncingOnClickListener {
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final WithDrawalActivity activity;

    public static void initStaticPart() {
        Factory factory = new Factory("WithDrawalActivity_ViewBinding.java", WithDrawalClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.withdrawal.activity.WithDrawalActivity_ViewBinding$3", "android.view.View", "p0", "", "void"), 87);
    }

    static {
        initStaticPart();
    }

    public WithDrawalClickListener(WithDrawalActivity_ViewBinding binding, WithDrawalActivity target) {
        // Only the target activity is kept, so this listener stays bound to that activity.
        this.activity = target;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
        clickFilter(this, view, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Drops clicks that come sooner than the filter's interval after the last accepted one
    public static final void clickFilter(WithDrawalClickListener listener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint joinPoint1) {
        long currentTime = System.currentTimeMillis();
        Long lastTime = Long.valueOf(ClickFilter.getLastClickTime());
        // Example: with an interval of 600 and a last accepted click at 9,000, a click at 9,400 is
        // dropped. A click at 9,600 passes and resets the last time to 9,600.
        if (currentTime - lastTime.longValue() < ClickFilter.getClickInterval()) {
            Log.e("ClickFilterHook", "butternife重复点击");
        } else {
            // The time is stored before the handler runs, so a throwing handler still starts a new
            // interval.
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeOnViewClicked(listener, view, joinPoint1);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    public static final void invokeOnViewClicked(WithDrawalClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.onViewClicked(view);
    }
}
