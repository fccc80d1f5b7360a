/*
 * Forwards clicks on the reset-signature view to SignatureActivity.onViewClicked, behind the same
 * time-based filter as the other signature buttons. The static initializer prepares the join point
 * part once per class load. doClick builds a join point around the view and hands it to
 * onClickFiltered, which checks the interval stored in ClickFilter before calling
 * invokeOnViewClicked. Because ClickFilter keeps a single static last click time, a recent click
 * on the withdraw or contract view also suppresses a reset click.
 */
package com.ixdedor.meditrusthealth.mvp.withdrawal.signature;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ResetSignClickListener extends DebouncingOnClickListener {
    /**
     * Filled in by the static block below, so it is ready before the first doClick.
     */
    public static JoinPoint.StaticPart clickJoinPointStaticPart = null;
    public final SignatureActivity activity;


    /**
     * Only the activity is stored, because it is the receiver of every accepted click.
     */
    public ResetSignClickListener(SignatureActivity_ViewBinding binding, SignatureActivity signatureActivity) {
        this.activity = signatureActivity;
    }



    public static void initJoinPoint() {
        Factory factory = new Factory("SignatureActivity_ViewBinding.java", ResetSignClickListener.class);
        clickJoinPointStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.withdrawal.signature.SignatureActivity_ViewBinding$2", "android.view.View", "p0", "", "void"), 51);
    }

    static {
        initJoinPoint();
    }

    @Override
    public void doClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPointStaticPart, this, this, view);
        onClickFiltered(this, view, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void invokeOnViewClicked(ResetSignClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.onViewClicked(view);
    }

    // Drops clicks that come within the click interval of the previous one
    public static final void onClickFiltered(ResetSignClickListener listener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        // Example with an interval of 500 ms and the previous accepted click at 2000: a reset at
        // 2300 gives 300 and is dropped with a log line. A reset at 2600 gives 600, so it clears
        // the pad and records 2600. Throwables from the activity are printed and swallowed.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeOnViewClicked(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.e("ClickFilterHook", "butternife重复点击");
        }
    }
}
