/*
 * Click listener for the continue button. Each click the butterknife base class passes to doClick
 * is wrapped in an AspectJ join point and handed to filterClick. filterClick calls the activity's
 * onViewClicked only when ClickFilter's interval has passed since the last accepted click. That
 * time lives in ClickFilter's static state, so a click here also holds back a click on the month
 * label, and the reverse.
 */
package com.ixdedor.meditrusthealth.mvp.drug.history;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UpDrugClickListener extends DebouncingOnClickListener {
    public UpDrugClickListener(HistoryActivity_ViewBinding binding, HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, p0);
        filterClick(this, p0, joinPoint, ClickFilter.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public final HistoryActivity activity;
    public static JoinPoint.StaticPart clickJoinPoint;
    public static final void invokeOnClick(UpDrugClickListener listener, View p0, JoinPoint joinPoint) {
        listener.activity.onViewClicked(p0);
    }
    public static final void filterClick(UpDrugClickListener listener, View p0, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        //距上次点击不足设定间隔的点击将被忽略
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeOnClick(listener, p0, proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            Log.e("ClickFilterHook", "butternife重复点击");
        }
    }
    static {
        // The static join-point part is built once when the class loads, so it is ready before the
        // first doClick.
        initJoinPoints();
    }
    public static void initJoinPoints() {
        Factory factory  = new Factory("HistoryActivity_ViewBinding.java", UpDrugClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.drug.history.HistoryActivity_ViewBinding$2", "android.view.View", "p0", "", "void"), 52);
    }
}
