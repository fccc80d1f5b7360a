/*
 * Routes clicks on the result screen's back button through a time-based filter before calling
 * ResultActivity.onViewClicked. The static initializer builds one AspectJ static join point that
 * describes doClick. Each doClick call wraps that join point in a runtime join point and hands it
 * to filterClick. filterClick compares the current time with ClickFilter's last-click timestamp
 * and forwards the click only once the click interval has passed. The timestamp is read and
 * written through static ClickFilter accessors, so it is shared state rather than held per
 * listener.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.bindpm;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ButtonClickListener extends DebouncingOnClickListener{
    public final ResultActivity activity;
    /**
     * Built once in the static block, so it is set before any click; makeJP embeds it in every
     * runtime join point.
     */
    public static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    public ButtonClickListener(ResultActivity_ViewBinding viewBinding, ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        JoinPoint pjp = Factory.makeJP(joinPoint, this, this, v);
        // The runtime join point is cast to ProceedingJoinPoint, and only that cast value is
        // passed on to invokeOnClick.
        filterClick(this, v, pjp, ClickFilter.getInstance(), (ProceedingJoinPoint) pjp);
    }

    public static final void invokeOnClick(ButtonClickListener listener, View v, JoinPoint pjp) {
        listener.activity.onViewClicked();
    }

    // Drops clicks that follow the previous one within the click interval.
    public static final void filterClick(ButtonClickListener listener, View v, JoinPoint pjp, ClickFilter aspect, ProceedingJoinPoint proceedingJoinPoint) {

        // With an interval of 500 ms and a last click at t=1000, a click at t=1400 gives 400 < 500
        // and is logged and dropped; a click at t=1500 passes and moves the timestamp to 1500.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            // A throwable from the activity handler is printed rather than propagated, so it does
            // not escape click dispatch.
            try {
                invokeOnClick(listener, v, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.e("ClickFilterHook", "butternife重复点击");
        }
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ResultActivity_ViewBinding.java", ButtonClickListener.class);
        // The signature strings describe a doClick(View) method returning void; they only label
        // the join point and do not change which method runs.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.workroom.bindpm.ResultActivity_ViewBinding$1", "android.view.View", "p0", "", "void"), 40);
    }

}
