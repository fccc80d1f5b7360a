/*
 * Throttles clicks on the invoice-unavailable row and hands the ones that pass to the fragment's
 * onViewClicked. The static join point part is built when the class loads. Each click turns it
 * into a join point in doClick. filterClick then forwards or drops the click based on the time
 * since the last click recorded in ClickFilter.
 */
package com.ixdedor.meditrusthealth.mvp.withdrawal;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.aop.ClickFilter;

public class InvoiceUselessClickListener extends DebouncingOnClickListener {
    public static JoinPoint.StaticPart doClickStaticPart = null;
    /**
     * Final and set only in the constructor, so every accepted click goes to the fragment this
     * listener was built for.
     */
    public final WithDrawalFragment fragment;

    static {
        initJoinPoint();
    }

    public InvoiceUselessClickListener(WithDrawalFragment_ViewBinding withDrawalFragment_ViewBinding, WithDrawalFragment withDrawalFragment) {
        this.fragment = withDrawalFragment;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("WithDrawalFragment_ViewBinding.java", InvoiceUselessClickListener.class);
        doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.withdrawal.WithDrawalFragment_ViewBinding$4", "android.view.View", "p0", "", "void"), 74);
    }

    public static final void filterClick(InvoiceUselessClickListener invoiceUselessClickListener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        // Uses the same static timestamp as the other three listeners here. A click on this row
        // right after an accepted click on the withdrawal button is rejected, even though it
        // targets a different view.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeOnViewClicked(invoiceUselessClickListener, view, proceedingJoinPoint);
                return;
            } catch (Throwable th) {
                th.printStackTrace();
                return;
            }
        }
        Log.e("ClickFilterHook", "butternife重复点击");
    }

    public static final void invokeOnViewClicked(InvoiceUselessClickListener invoiceUselessClickListener, View view, JoinPoint joinPoint) {
        invoiceUselessClickListener.fragment.onViewClicked(view);
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
        filterClick(this, view, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
