/*
 * Routes taps on the tv_up_drug view of either drug shelf screen to that screen's onViewClicked,
 * with a rate limit on top of the base class's debounce. A listener holds exactly one screen.
 * doClick picks the matching AspectJ static part and builds a join point for this call.
 * dispatchClick compares the current time against ClickFilter's last click time before calling
 * invokeClick. That time is shared with the other shelf click listeners through ClickFilter's
 * static methods.
 */
package com.ixdedor.meditrusthealth.mvp.drug.shelves;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UpDrugClickListener extends DebouncingOnClickListener {
    public final DrugDownActivity activity;
    /**
     * The screen when DrugUpActivity_ViewBinding builds this listener; activity is then null.
     */
    public final DrugUpActivity upActivity;
    /**
     * Set by initJoinPoint from the static block, and used by doClick when the listener was built
     * for the down screen.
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
        Factory aspectFactory = new Factory("DrugDownActivity_ViewBinding.java", UpDrugClickListener.class);
        clickJoinPoint = aspectFactory.makeSJP("method-execution",
                aspectFactory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.drug.shelves.DrugDownActivity_ViewBinding$4",
                        "android.view.View", "p0", "", "void"), 97);
    }

    public static void initStaticPart() {
        Factory factory = new Factory("DrugUpActivity_ViewBinding.java", UpDrugClickListener.class);
        upClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.drug.shelves.DrugUpActivity_ViewBinding$4", "android.view.View", "p0", "", "void"), 97);
    }

    public static final void invokeClick(UpDrugClickListener upDrugClickListener, View view, JoinPoint joinPoint) {
        if (upDrugClickListener.activity != null) {
            upDrugClickListener.activity.onViewClicked(view);
        } else {
            upDrugClickListener.upActivity.onViewClicked(view);
        }
    }

    // 两次点击间隔不足时丢弃本次点击
    public static final void dispatchClick(UpDrugClickListener upDrugClickListener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        // A gap equal to the interval counts as enough, so a tap exactly one interval after the
        // last accepted one runs. Errors from onViewClicked are printed, not thrown, and the last
        // click time stays updated.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeClick(upDrugClickListener, view, proceedingJoinPoint);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else {
            Log.e("ClickFilterHook", "butternife重复点击");
        }
    }

    public UpDrugClickListener(DrugDownActivity_ViewBinding drugDownActivity_ViewBinding, DrugDownActivity activity) {
        this.activity = activity;
        this.upActivity = null;
    }

    /**
     * The binding is only used to select this overload; the listener keeps just the up screen.
     */
    public UpDrugClickListener(DrugUpActivity_ViewBinding binding, DrugUpActivity activity) {
        this.activity = null;
        this.upActivity = activity;
    }

    @Override
    public void doClick(View view) {
        // The same object is passed as this and target, and the clicked view is the only argument.
        JoinPoint joinPoint = Factory.makeJP(activity != null ? clickJoinPoint : upClickJoinPoint, this, this, view);
        dispatchClick(this, view, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
