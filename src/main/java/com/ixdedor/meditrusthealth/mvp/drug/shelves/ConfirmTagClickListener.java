/*
 * Routes taps on the confirm-tag view of either drug shelf screen to that screen's onViewClicked.
 * The DebouncingOnClickListener base calls doClick. doClick builds an AspectJ join point from the
 * static part that matches the held screen and hands it to dispatchClick. dispatchClick calls
 * invokeClick only if ClickFilter's last click time is old enough. That last click time is shared
 * with the other shelf click listeners through ClickFilter's static methods.
 */
package com.ixdedor.meditrusthealth.mvp.drug.shelves;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConfirmTagClickListener extends DebouncingOnClickListener {
    public final DrugDownActivity activity;
    /**
     * The screen when DrugUpActivity_ViewBinding builds this listener; activity is then null.
     */
    public final DrugUpActivity upActivity;
    public static JoinPoint.StaticPart clickJoinPoint = null;
    /**
     * The join point of the same click on DrugUpActivity_ViewBinding, built the same way.
     */
    public static JoinPoint.StaticPart upClickJoinPoint = null;

    static {
        // This block runs after the null initializers of the two static fields, because those
        // fields come first in the text. Moving this block above them would let those initializers
        // reset both parts to null.
        initJoinPoint();
        initStaticPart();
    }

    public static void initJoinPoint() {
        Factory aspectFactory = new Factory("DrugDownActivity_ViewBinding.java", ConfirmTagClickListener.class);
        clickJoinPoint = aspectFactory.makeSJP("method-execution",
                aspectFactory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.drug.shelves.DrugDownActivity_ViewBinding$2",
                        "android.view.View", "p0", "", "void"), 74);
    }

    public static void initStaticPart() {
        Factory factory = new Factory("DrugUpActivity_ViewBinding.java", ConfirmTagClickListener.class);
        upClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.drug.shelves.DrugUpActivity_ViewBinding$2", "android.view.View", "p0", "", "void"), 74);
    }

    public static final void invokeClick(com.ixdedor.meditrusthealth.mvp.drug.shelves.ConfirmTagClickListener confirmTagClickListener, View view, JoinPoint joinPoint) {
        // Each constructor sets exactly one of the two screens, so a non-null activity means the
        // down screen. The activity passed to the constructor must be non-null, or the else branch
        // has nothing to call.
        if (confirmTagClickListener.activity != null) {
            confirmTagClickListener.activity.onViewClicked(view);
        } else {
            confirmTagClickListener.upActivity.onViewClicked(view);
        }
    }

    // 两次点击间隔不足时丢弃本次点击
    public static final void dispatchClick(com.ixdedor.meditrusthealth.mvp.drug.shelves.ConfirmTagClickListener confirmTagClickListener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        // Take a 500 ms interval: a tap 300 ms after the last accepted one gives 300 < 500 and is
        // only logged, while a tap at 600 ms passes. The time is stored before the handler runs,
        // so a handler that throws still starts a new window. The catch keeps that Throwable from
        // reaching the view.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeClick(confirmTagClickListener, view, proceedingJoinPoint);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else {
            Log.e("ClickFilterHook", "butternife重复点击");
        }
    }

    public ConfirmTagClickListener(DrugDownActivity_ViewBinding drugDownActivity_ViewBinding, DrugDownActivity activity) {
        this.activity = activity;
        this.upActivity = null;
    }

    public ConfirmTagClickListener(DrugUpActivity_ViewBinding binding, DrugUpActivity activity) {
        this.activity = null;
        this.upActivity = activity;
    }

    @Override
    public void doClick(View view) {
        // The same listener is passed as both this and target, and the clicked view is the only
        // argument.
        JoinPoint joinPoint = Factory.makeJP(activity != null ? clickJoinPoint : upClickJoinPoint, this, this, view);
        dispatchClick(this, view, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
