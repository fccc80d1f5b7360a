/*
 * Routes taps on the tv_reset view of either drug shelf screen to that screen's onViewClicked.
 * Each tap must pass the base class's debounce and then a second check against the ClickFilter
 * last click time. DebouncingOnClickListener calls doClick, which wraps the view in an AspectJ
 * join point made from the static part that matches the held screen. doClick hands that join point
 * to dispatchClick, which calls invokeClick only when enough time has passed.
 */
package com.ixdedor.meditrusthealth.mvp.drug.shelves;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ResetClickListener extends DebouncingOnClickListener {
    public final DrugDownActivity activity;
    /**
     * The screen when DrugUpActivity_ViewBinding builds this listener; activity is then null.
     */
    public final DrugUpActivity upActivity;
    /**
     * Both static parts are built once in the static block below, which runs after these null
     * initializers.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;
    /**
     * The join point of the same click on DrugUpActivity_ViewBinding, built the same way.
     */
    public static JoinPoint.StaticPart upClickJoinPoint = null;

    static {
        initJoinPoint();
        initStaticPart();
    }

    public static void initJoinPoint() {
        Factory aspectFactory = new Factory("DrugDownActivity_ViewBinding.java", ResetClickListener.class);
        clickJoinPoint = aspectFactory.makeSJP("method-execution",
                aspectFactory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.drug.shelves.DrugDownActivity_ViewBinding$3",
                        "android.view.View", "p0", "", "void"), 88);
    }

    public static void initStaticPart() {
        Factory factory = new Factory("DrugUpActivity_ViewBinding.java", ResetClickListener.class);
        upClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.drug.shelves.DrugUpActivity_ViewBinding$3", "android.view.View", "p0", "", "void"), 88);
    }

    public static final void invokeClick(ResetClickListener resetClickListener, View view, JoinPoint joinPoint) {
        if (resetClickListener.activity != null) {
            resetClickListener.activity.onViewClicked(view);
        } else {
            resetClickListener.upActivity.onViewClicked(view);
        }
    }

    // 两次点击间隔不足时丢弃本次点击
    public static final void dispatchClick(ResetClickListener resetClickListener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        // With a 300 ms interval, a tap 200 ms after the last accepted tap is logged and dropped.
        // Any Throwable from the handler is printed and swallowed, and the time was already
        // updated before the call.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeClick(resetClickListener, view, proceedingJoinPoint);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else {
            Log.e("ClickFilterHook", "butternife重复点击");
        }
    }

    /**
     * The binding argument is not stored; only the screen is. A null activity here would leave
     * both fields null, and invokeClick would then fail in its else branch.
     */
    public ResetClickListener(DrugDownActivity_ViewBinding drugDownActivity_ViewBinding, DrugDownActivity activity) {
        this.activity = activity;
        this.upActivity = null;
    }

    public ResetClickListener(DrugUpActivity_ViewBinding binding, DrugUpActivity activity) {
        this.activity = null;
        this.upActivity = activity;
    }

    @Override
    public void doClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(activity != null ? clickJoinPoint : upClickJoinPoint, this, this, view);
        dispatchClick(this, view, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
