/*
 * Click listener for the real-name button that passes each tap through a time gate before calling
 * RealNameAuthActivity.onViewClicked. doClick wraps the tap in an AspectJ join point built from
 * staticPart and hands it to dispatchClick. dispatchClick reads and updates the last-click time
 * held statically on ClickFilterHook, so every caller of those getters and setters shares that one
 * gate.
 */
package com.ixdedor.meditrusthealth.mvp.personal.auth;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DebouncedClickListener extends DebouncingOnClickListener {
    public final RealNameAuthActivity activity;

    public DebouncedClickListener(RealNameAuthActivity_ViewBinding realNameAuthActivity_ViewBinding, RealNameAuthActivity activity) {
        super();
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("RealNameAuthActivity_ViewBinding.java", DebouncedClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.personal.auth.RealNameAuthActivity_ViewBinding$1", "android.view.View", "p0", "", "void"), 39);
    }

    @Override
    public void doClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
        dispatchClick(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void invokeOnViewClicked(DebouncedClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.onViewClicked();
    }

    // Runs the click only when the hook's interval has passed since the last accepted click
    public static final void dispatchClick(DebouncedClickListener listener, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        // Example with an interval of 500: with the last accepted click at 1000, a tap at 1300
        // gives 300 and is dropped, while a tap at 1600 gives 600 and runs.
        if (System.currentTimeMillis() - ClickFilterHook.getLastClickTime() >= ClickFilterHook.getClickInterval()) {
            // The time is stamped before the call, so a click whose handler throws still blocks
            // the next interval.
            ClickFilterHook.setLastClickTime(System.currentTimeMillis());
            try {
                invokeOnViewClicked(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.e("ClickFilterHook", "butternife重复点击");
        }
    }


    public static JoinPoint.StaticPart staticPart;

    static {
        // staticPart must be filled before the first doClick, which reads it.
        initStaticPart();
    }

}
