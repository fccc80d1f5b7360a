/*
 * Handles taps on the message card by building an AspectJ join point for doClick and passing it
 * through ClickFilter's static timing state. The activity's onViewClicked runs only when enough
 * time has passed since the last accepted click. The static part of the join point is built once
 * in the class initializer and reused for every click.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.message;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the message entry, woven with a filter against repeated clicks.
 */
public class ViewClickListener extends DebouncingOnClickListener {
    public final MyMessageActivity activity;

    /**
     * The binding argument is not stored; only the target activity is kept, for
     * invokeOnViewClicked.
     */
    public ViewClickListener(MyMessageActivity_ViewBinding binding, MyMessageActivity target) {
        this.activity = target;
    }

    @Override
    public void doClick(View p0) {
        // Each click builds a new join point from the shared static part, with this listener as
        // both this and target and the clicked view as its argument.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, p0);
        dispatchFilteredClick(this, p0, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    public static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        createJoinPoint();
    }

    public static void createJoinPoint() {
        final String modifiers = "1";
        Factory factory = new Factory("MyMessageActivity_ViewBinding.java", ViewClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig(modifiers, "doClick",
                        "com.ixdedor.meditrusthealth.mvp.workroom.message.MyMessageActivity_ViewBinding$1",
                        "android.view.View",
                        "p0",
                        "",
                        "void"), 40);
    }

    public static final void invokeOnViewClicked(ViewClickListener viewClickListener, View view, JoinPoint joinPoint) {
        viewClickListener.activity.onViewClicked();
    }

    // Runs the click only if the minimum interval since the last accepted click has passed
    public static final void dispatchFilteredClick(ViewClickListener viewClickListener, View view, JoinPoint joinPoint, ClickFilter clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        // The interval and the last-click time are static on ClickFilter, so every caller of these
        // accessors shares one window. For example, with an interval of 500 ms, a second tap 200
        // ms after an accepted one is only logged.
        if ((System.currentTimeMillis() - ClickFilter.getLastClickTime()) >= ClickFilter.getClickInterval()) {
            // The time is recorded before the click runs, so a click that throws still starts a
            // new interval.
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeOnViewClicked(viewClickListener, view, proceedingJoinPoint);
            } catch (Throwable throwable) {
                // Exceptions from onViewClicked are printed and not rethrown.
                throwable.printStackTrace();
            }
        } else {
            Log.e("ClickFilterHook", "butternife重复点击");
        }
    }
}
