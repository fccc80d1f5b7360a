package com.ixdedor.meditrusthealth.mvp.drug.shelves;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import m.a.a.a;
import m.a.a.c_2;
import m.a.b.a.b;

/**
 * Sends clicks on tv_reset to activity.onViewClicked. Both ButterKnife's debouncing and the shared
 * time-gap filter apply.
 */
public class ResetClickListener extends DebouncingOnClickListener {
    public final DrugDownActivity activity;
    /**
     * Created once when the class loads. All instances share it.
     */
    public static a.a_2 clickJoinPoint = null;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        b aspectFactory = new b("DrugDownActivity_ViewBinding.java", ResetClickListener.class);
        clickJoinPoint = aspectFactory.e("method-execution",
                aspectFactory.d("1", "doClick", "com.ixdedor.meditrusthealth.mvp.drug.shelves.DrugDownActivity_ViewBinding$3",
                        "android.view.View", "p0", "", "void"), 88);
    }

    public static final void invokeClick(ResetClickListener resetClickListener, View view, a joinPoint) {
        resetClickListener.activity.onViewClicked(view);
    }

    // 两次点击间隔不足时丢弃本次点击
    public static final void dispatchClick(ResetClickListener resetClickListener, View view, a joinPoint, ClickFilter clickFilter, c_2 proceedingJoinPoint) {
        // The last-click time in ClickFilter is static and shared with the other filtered
        // listeners. For example, with a 500 ms interval, a click 200 ms after any filtered click
        // is logged and dropped.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            // Set before the handler runs, so a failing handler still counts as a click.
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeClick(resetClickListener, view, proceedingJoinPoint);
            } catch (Throwable th) {
                // Handler exceptions stop here and are printed, not rethrown.
                th.printStackTrace();
            }
        } else {
            Log.e("ClickFilterHook", "butternife重复点击");
        }
    }

    public ResetClickListener(DrugDownActivity_ViewBinding drugDownActivity_ViewBinding, DrugDownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        a joinPoint = b.b(clickJoinPoint, this, this, view);
        dispatchClick(this, view, joinPoint, ClickFilter.getInstance(), (c_2) joinPoint);
    }
}
