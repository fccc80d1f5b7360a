/*
 * Wires the drawer's reset button to AddDrugActivity.onViewClicked, which clears the tag selection
 * and searches again. doClick builds an AspectJ join point from doClickStaticPart and hands it to
 * filterClick. The last click time is read from and stored in ClickFilter, so it is shared with
 * the confirm listener: one quick click on either button blocks the other until the interval has
 * passed.
 */
package com.ixdedor.meditrusthealth.mvp.drug.add;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the reset tag button. Every click passes through filterClick, which drops
 * clicks that come too soon after the last accepted one.
 */
public class AddDrugActivity_ViewBinding$ResetTagClick extends DebouncingOnClickListener {
    public static JoinPoint.StaticPart doClickStaticPart = null;
    public final AddDrugActivity target;

    static {
        initJoinPoint();
    }

    public AddDrugActivity_ViewBinding$ResetTagClick(AddDrugActivity_ViewBinding addDrugActivity_ViewBinding, AddDrugActivity addDrugActivity) {
        this.target = addDrugActivity;
    }

    /**
     * Runs from the static block, so doClickStaticPart is set before any click arrives.
     */
    public static void initJoinPoint() {
        Factory factory = new Factory("AddDrugActivity_ViewBinding.java", AddDrugActivity_ViewBinding$ResetTagClick.class);
        doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.drug.add.AddDrugActivity_ViewBinding$1", "android.view.View", "p0", "", "void"), 51);
    }

    public static final void invokeViewClicked(AddDrugActivity_ViewBinding$ResetTagClick listener, View view, JoinPoint joinPoint) {
        listener.target.onViewClicked(view);
    }

    // 两次点击间隔不足时忽略本次点击
    public static final void filterClick(AddDrugActivity_ViewBinding$ResetTagClick listener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() < ClickFilter.getClickInterval()) {
            Log.e("ClickFilterHook", "butternife重复点击");
            return;
        }
        // The time is recorded before the call, so a click that throws still counts as the last
        // click.
        ClickFilter.setLastClickTime(System.currentTimeMillis());
        try {
            invokeViewClicked(listener, view, proceedingJoinPoint);
        } catch (Throwable e2) {
            // Errors from onViewClicked are printed and swallowed, so the click handler itself
            // never throws.
            e2.printStackTrace();
        }
    }

    @Override
    public void doClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
        filterClick(this, view, joinPoint, ClickFilter.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
