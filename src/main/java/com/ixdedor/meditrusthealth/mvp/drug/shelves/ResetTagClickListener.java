package com.ixdedor.meditrusthealth.mvp.drug.shelves;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import m.a.a.a;
import m.a.a.c_2;
import m.a.b.a.b;

/**
 * Sends clicks on tv_reset_tag to activity.onViewClicked. A shared time-gap filter is applied on
 * top of ButterKnife's own debouncing.
 */
public class ResetTagClickListener extends DebouncingOnClickListener {
    public final DrugDownActivity activity;
    /**
     * Built once when the class loads and shared by all instances. doClick uses it on every click.
     */
    public static a.a_2 clickJoinPoint = null;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        b aspectFactory = new b("DrugDownActivity_ViewBinding.java", ResetTagClickListener.class);
        clickJoinPoint = aspectFactory.e("method-execution",
                aspectFactory.d("1", "doClick", "com.ixdedor.meditrusthealth.mvp.drug.shelves.DrugDownActivity_ViewBinding$1",
                        "android.view.View", "p0", "", "void"), 65);
    }

    public static final void invokeClick(ResetTagClickListener resetTagClickListener, View view, a joinPoint) {
        resetTagClickListener.activity.onViewClicked(view);
    }

    // 两次点击间隔不足时丢弃本次点击
    public static final void dispatchClick(ResetTagClickListener resetTagClickListener, View view, a joinPoint, ClickFilter clickFilter, c_2 proceedingJoinPoint) {
        // The last-click time is static in ClickFilter, so a click on any listener using it starts
        // the gap for all of them. For example, with a 500 ms interval, a click on another button
        // 300 ms later is dropped.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            // Stamped before the handler runs, so a handler that throws still starts the gap.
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
    }

    @Override
    public void doClick(View view) {
        a joinPoint = b.b(clickJoinPoint, this, this, view);
        dispatchClick(this, view, joinPoint, ClickFilter.getInstance(), (c_2) joinPoint);
    }
}
