/*
 * Forwards clicks on the labor-contract view to SignatureActivity.onViewClicked, behind a shared
 * time-based filter. A static join point part is built once when the class loads. Each doClick
 * wraps the click in a join point and passes it to onClickFiltered, which compares against
 * ClickFilter's last click time and interval before calling invokeOnViewClicked. The last click
 * time is static in ClickFilter, so an accepted click on any view that uses it also blocks this
 * view for the interval.
 */
package com.ixdedor.meditrusthealth.mvp.withdrawal.signature;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LaborContractClickListener extends DebouncingOnClickListener {
    /**
     * Set by the static initializer, which runs when the class loads and so before any doClick
     * builds a join point from it.
     */
    public static JoinPoint.StaticPart clickJoinPointStaticPart = null;
    public final SignatureActivity activity;


    /**
     * Only the activity is kept, because it is the receiver of every accepted click.
     */
    public LaborContractClickListener(SignatureActivity_ViewBinding binding, SignatureActivity signatureActivity) {
        this.activity = signatureActivity;
    }



    public static void initJoinPoint() {
        Factory factory = new Factory("SignatureActivity_ViewBinding.java", LaborContractClickListener.class);
        clickJoinPointStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.withdrawal.signature.SignatureActivity_ViewBinding$1", "android.view.View", "p0", "", "void"), 41);
    }

    static {
        initJoinPoint();
    }

    @Override
    public void doClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPointStaticPart, this, this, view);
        onClickFiltered(this, view, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void invokeOnViewClicked(LaborContractClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.onViewClicked(view);
    }

    // Drops clicks that come within the click interval of the previous one
    public static final void onClickFiltered(LaborContractClickListener listener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        // Example with an interval of 500 ms and the last accepted click at 1000: a click at 1400
        // gives 400, which is below 500, so it is only logged. A click at 1500 gives 500, so it
        // runs and records 1500. Anything the activity throws is printed, not rethrown.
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
