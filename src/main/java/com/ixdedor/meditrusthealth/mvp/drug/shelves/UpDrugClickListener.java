package com.ixdedor.meditrusthealth.mvp.drug.shelves;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import m.a.a.a;
import m.a.a.c_2;
import m.a.b.a.b;

/**
 * Sends clicks on tv_up_drug to activity.onViewClicked. Both ButterKnife's debouncing and the
 * shared time-gap filter apply.
 */
public class UpDrugClickListener extends DebouncingOnClickListener {
    public final DrugDownActivity activity;
    /**
     * Built once in the static block and shared by all instances.
     */
    public static a.a_2 clickJoinPoint = null;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        b aspectFactory = new b("DrugDownActivity_ViewBinding.java", UpDrugClickListener.class);
        clickJoinPoint = aspectFactory.e("method-execution",
                aspectFactory.d("1", "doClick", "com.ixdedor.meditrusthealth.mvp.drug.shelves.DrugDownActivity_ViewBinding$4",
                        "android.view.View", "p0", "", "void"), 97);
    }

    public static final void invokeClick(UpDrugClickListener upDrugClickListener, View view, a joinPoint) {
        upDrugClickListener.activity.onViewClicked(view);
    }

    // 两次点击间隔不足时丢弃本次点击
    public static final void dispatchClick(UpDrugClickListener upDrugClickListener, View view, a joinPoint, ClickFilter clickFilter, c_2 proceedingJoinPoint) {
        // The gap is checked against a static last-click time shared with the other filtered
        // buttons. For example, with a 500 ms interval, a click 100 ms after tapping reset is
        // dropped.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            // Stamped before the handler runs, so even a throwing handler starts the gap.
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeClick(upDrugClickListener, view, proceedingJoinPoint);
            } catch (Throwable th) {
                // Exceptions from the handler are printed and swallowed here.
                th.printStackTrace();
            }
        } else {
            Log.e("ClickFilterHook", "butternife重复点击");
        }
    }

    public UpDrugClickListener(DrugDownActivity_ViewBinding drugDownActivity_ViewBinding, DrugDownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        a joinPoint = b.b(clickJoinPoint, this, this, view);
        dispatchClick(this, view, joinPoint, ClickFilter.getInstance(), (c_2) joinPoint);
    }
}
