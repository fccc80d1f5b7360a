/*
 * Forwards clicks on the withdraw view to SignatureActivity.onViewClicked, behind the same
 * time-based filter as the other signature buttons. The static part of the join point is created
 * once at class load. Each doClick creates a join point for the click and sends it to
 * onClickFiltered, which calls invokeOnViewClicked only if ClickFilter's interval has passed since
 * the last accepted click. This helps keep a quick double tap from starting a second upload, and a
 * recent click on any ClickFilter view blocks it as well.
 */
package com.ixdedor.meditrusthealth.mvp.withdrawal.signature;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WithdrawalClickListener extends DebouncingOnClickListener {
    /**
     * Assigned by the static block below, before any instance can handle a click.
     */
    public static JoinPoint.StaticPart clickJoinPointStaticPart = null;
    public final SignatureActivity activity;


    /**
     * Only the activity is stored, because it is the receiver of every accepted click.
     */
    public WithdrawalClickListener(SignatureActivity_ViewBinding binding, SignatureActivity signatureActivity) {
        this.activity = signatureActivity;
    }



    public static void initJoinPoint() {
        Factory factory = new Factory("SignatureActivity_ViewBinding.java", WithdrawalClickListener.class);
        clickJoinPointStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.withdrawal.signature.SignatureActivity_ViewBinding$3", "android.view.View", "p0", "", "void"), 60);
    }

    static {
        initJoinPoint();
    }

    @Override
    public void doClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPointStaticPart, this, this, view);
        onClickFiltered(this, view, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void invokeOnViewClicked(WithdrawalClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.onViewClicked(view);
    }

    // Drops clicks that come within the click interval of the previous one
    public static final void onClickFiltered(WithdrawalClickListener listener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        // Example with an interval of 500 ms and the last accepted click at 5000: a second tap at
        // 5200 gives 200 and is only logged, so no second upload starts. A tap at 5700 passes and
        // records 5700. Errors from the activity are printed, not propagated.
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
