/*
 * Routes taps on the reset-tag view of the drug down or drug up screen to that screen's
 * onViewClicked. The butterknife base class calls doClick, which builds a join point from
 * whichever static part matches the held screen. dispatchClick forwards the tap to invokeClick
 * only if ClickFilter's last click time is at least one interval old. The static parts are created
 * once, when the class loads.
 */
package com.ixdedor.meditrusthealth.mvp.drug.shelves;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ResetTagClickListener extends DebouncingOnClickListener {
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
        // Both parts are filled here, before any instance exists, so the choice in doClick always
        // reads a part that is already built.
        initJoinPoint();
        initStaticPart();
    }

    public static void initJoinPoint() {
        Factory aspectFactory = new Factory("DrugDownActivity_ViewBinding.java", ResetTagClickListener.class);
        clickJoinPoint = aspectFactory.makeSJP("method-execution",
                aspectFactory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.drug.shelves.DrugDownActivity_ViewBinding$1",
                        "android.view.View", "p0", "", "void"), 65);
    }

    public static void initStaticPart() {
        Factory factory = new Factory("DrugUpActivity_ViewBinding.java", ResetTagClickListener.class);
        upClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.drug.shelves.DrugUpActivity_ViewBinding$1", "android.view.View", "p0", "", "void"), 65);
    }

    /**
     * Picks the down screen whenever activity is set; otherwise it uses the up screen, which must
     * then be non-null.
     */
    public static final void invokeClick(ResetTagClickListener resetTagClickListener, View view, JoinPoint joinPoint) {
        if (resetTagClickListener.activity != null) {
            resetTagClickListener.activity.onViewClicked(view);
        } else {
            resetTagClickListener.upActivity.onViewClicked(view);
        }
    }

    // 两次点击间隔不足时丢弃本次点击
    public static final void dispatchClick(ResetTagClickListener resetTagClickListener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        // The clock is read twice, once for the check and again for the stored value, so the
        // stored time can be slightly later. With a 400 ms interval and the last accepted tap at
        // t=1000, a tap at t=1300 is dropped and one at t=1400 passes.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeClick(resetTagClickListener, view, proceedingJoinPoint);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else {
            Log.e("ClickFilterHook", "butternife重复点击");
        }
    }

    public ResetTagClickListener(DrugDownActivity_ViewBinding drugDownActivity_ViewBinding, DrugDownActivity activity) {
        this.activity = activity;
        this.upActivity = null;
    }

    public ResetTagClickListener(DrugUpActivity_ViewBinding binding, DrugUpActivity activity) {
        this.activity = null;
        this.upActivity = activity;
    }

    @Override
    public void doClick(View view) {
        // The part is chosen by the screen field, so a listener built by the up screen's binding
        // reports that binding's doClick signature.
        JoinPoint joinPoint = Factory.makeJP(activity != null ? clickJoinPoint : upClickJoinPoint, this, this, view);
        dispatchClick(this, view, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
