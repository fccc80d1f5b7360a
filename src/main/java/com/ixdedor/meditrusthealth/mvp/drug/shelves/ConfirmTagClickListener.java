package com.ixdedor.meditrusthealth.mvp.drug.shelves;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import m.a.a.a;
import m.a.a.c_2;
import m.a.b.a.b;

/**
 * Sends clicks on tv_confirm_tag to activity.onViewClicked. It passes both ButterKnife's
 * debouncing and the shared time-gap filter first.
 */
public class ConfirmTagClickListener extends DebouncingOnClickListener {
    public final DrugDownActivity activity;
    /**
     * Set once in the static block and shared by every instance. It is read on each click.
     */
    public static a.a_2 clickJoinPoint = null;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        b aspectFactory = new b("DrugDownActivity_ViewBinding.java", ConfirmTagClickListener.class);
        clickJoinPoint = aspectFactory.e("method-execution",
                aspectFactory.d("1", "doClick", "com.ixdedor.meditrusthealth.mvp.drug.shelves.DrugDownActivity_ViewBinding$2",
                        "android.view.View", "p0", "", "void"), 74);
    }

    public static final void invokeClick(com.ixdedor.meditrusthealth.mvp.drug.shelves.ConfirmTagClickListener confirmTagClickListener, View view, a joinPoint) {
        confirmTagClickListener.activity.onViewClicked(view);
    }

    // 两次点击间隔不足时丢弃本次点击
    public static final void dispatchClick(com.ixdedor.meditrusthealth.mvp.drug.shelves.ConfirmTagClickListener confirmTagClickListener, View view, a joinPoint, ClickFilter clickFilter, c_2 proceedingJoinPoint) {
        // The gap is measured against a static last-click time, so a recent click on the reset tag
        // or any other filtered button also blocks this one.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            // Stamped before the handler runs, so a handler that throws still opens a new gap.
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeClick(confirmTagClickListener, view, proceedingJoinPoint);
            } catch (Throwable th) {
                // Exceptions from onViewClicked are printed and swallowed here, not passed up to
                // the click dispatch.
                th.printStackTrace();
            }
        } else {
            Log.e("ClickFilterHook", "butternife重复点击");
        }
    }

    public ConfirmTagClickListener(DrugDownActivity_ViewBinding drugDownActivity_ViewBinding, DrugDownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        a joinPoint = b.b(clickJoinPoint, this, this, view);
        dispatchClick(this, view, joinPoint, ClickFilter.getInstance(), (c_2) joinPoint);
    }
}
