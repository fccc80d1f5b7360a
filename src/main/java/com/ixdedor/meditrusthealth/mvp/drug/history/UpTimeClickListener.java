/*
 * Click listener for the month label, working the same way as the continue button's. doClick wraps
 * each click in an AspectJ join point built from the static part prepared at class load.
 * filterClick calls the activity's onViewClicked only when ClickFilter's interval has passed since
 * the last accepted click. ClickFilter keeps that time statically, so this listener and the
 * continue button's throttle each other.
 */
package com.ixdedor.meditrusthealth.mvp.drug.history;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UpTimeClickListener extends DebouncingOnClickListener {
    public UpTimeClickListener(HistoryActivity_ViewBinding binding, HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, p0);
        filterClick(this, p0, joinPoint, ClickFilter.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public final HistoryActivity activity;
    public static JoinPoint.StaticPart clickJoinPoint;
    public static final void invokeOnClick(UpTimeClickListener listener, View p0, JoinPoint joinPoint) {
        listener.activity.onViewClicked(p0);
    }
    public static final void filterClick(UpTimeClickListener listener, View p0, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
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
        initJoinPoints();
    }
    public static void initJoinPoints() {
        Factory factory  = new Factory("HistoryActivity_ViewBinding.java", UpTimeClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.drug.history.HistoryActivity_ViewBinding$1", "android.view.View", "p0", "", "void"), 40);
    }
}
