/*
 * Listener for the tag drawer's confirm button; it throttles clicks before calling onViewClicked
 * on the activity. DebouncingOnClickListener hands each click to doClick, which builds an AspectJ
 * join point from the static part prepared when the class loads and passes it to filterClick.
 * filterClick checks the last accepted click time kept in ClickFilter, the same value the reset
 * listener uses, so a reset followed quickly by a confirm drops the confirm.
 */
package com.ixdedor.meditrusthealth.mvp.drug.add;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddDrugActivity_ViewBinding$ConfirmTagClick extends DebouncingOnClickListener {
    /**
     * Set once in the static block; doClick needs it to build each join point.
     */
    public static JoinPoint.StaticPart doClickStaticPart = null;
    public final AddDrugActivity target;

    static {
        initJoinPoint();
    }

    public AddDrugActivity_ViewBinding$ConfirmTagClick(AddDrugActivity_ViewBinding addDrugActivity_ViewBinding, AddDrugActivity addDrugActivity) {
        this.target = addDrugActivity;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("AddDrugActivity_ViewBinding.java", AddDrugActivity_ViewBinding$ConfirmTagClick.class);
        doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.drug.add.AddDrugActivity_ViewBinding$2", "android.view.View", "p0", "", "void"), 60);
    }

    public static final void invokeViewClicked(AddDrugActivity_ViewBinding$ConfirmTagClick listener, View view, JoinPoint joinPoint) {
        listener.target.onViewClicked(view);
    }

    // 两次点击间隔不足时忽略本次点击
    public static final void filterClick(AddDrugActivity_ViewBinding$ConfirmTagClick listener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() < ClickFilter.getClickInterval()) {
            Log.e("ClickFilterHook", "butternife重复点击");
            return;
        }
        ClickFilter.setLastClickTime(System.currentTimeMillis());
        // Exceptions from onViewClicked are printed and not rethrown.
        try {
            invokeViewClicked(listener, view, proceedingJoinPoint);
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void doClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
        filterClick(this, view, joinPoint, ClickFilter.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
