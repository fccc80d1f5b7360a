/*
 * Debounced click handler for the pay screen's confirm button. Each click builds an AspectJ join
 * point, filterClick checks the shared ClickFilter timing, and only accepted clicks reach
 * PayActivity.onViewClicked.
 */
package com.ixdedor.meditrusthealth.mvp.pay;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PayActivityClickListener extends DebouncingOnClickListener {
    /**
     * Built once in the static initializer and reused for every join point made in doClick.
     */
    public static JoinPoint.StaticPart doClickStaticPart = null;
    public final PayActivity activity;

    static {
        initJoinPoint();
    }
    public static void initJoinPoint(){
        Factory factory = new Factory("PayActivity_ViewBinding.java", PayActivityClickListener.class);
        doClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1","doClick","com.ixdedor.meditrusthealth.mvp.pay.PayActivity_ViewBinding$3","android.view.View","p0","","void"),69);
    }
    /**
     * Ignores the view and the join point and simply dispatches to the activity.
     */
    public static final void invokeClick(PayActivityClickListener listener, View p0, JoinPoint joinPoint){
        listener.activity.onViewClicked();
        return;
    }

    /**
     * The binding is not kept; only the activity is needed to dispatch the click.
     */
    public PayActivityClickListener(PayActivity_ViewBinding binding,PayActivity activity){
        this.activity = activity;
    }


    // Runs the click only when the configured interval has passed since the last accepted click
    public static final void filterClick(PayActivityClickListener listener, View p0, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint ){
        // Example: with an interval of 500 ms and a last click at 1000, a click at 1300 is dropped
        // and logged, while one at 1600 passes and becomes the new last time. The time is static
        // in ClickFilter, so it is shared with every other user of it.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeClick(listener, p0,proceedingJoinPoint );
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            Log.e("ClickFilterHook", "butternife重复点击");
        }
    }

    @Override
    public void doClick(android.view.View p0){
        // The same join point is passed both as the plain and as the proceeding join point.
        JoinPoint joinPoint = Factory.makeJP(doClickStaticPart,this,this,p0);
        filterClick(this,p0,joinPoint,ClickFilter.getInstance(),(ProceedingJoinPoint)joinPoint);
    }
}
