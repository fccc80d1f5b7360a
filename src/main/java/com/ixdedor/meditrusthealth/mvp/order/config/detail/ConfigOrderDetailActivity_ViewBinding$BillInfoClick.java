/*
 * Routes a tap on the bill-info image to the activity's onImage handler, but only when enough time
 * has passed since the last accepted tap. ButterKnife's DebouncingOnClickListener calls doClick.
 * doClick builds an AspectJ join point from the static part prepared once in the static
 * initializer and passes it to filterClick. filterClick compares the current time with the
 * timestamp held statically by ClickFilter. RecipeClick reads and writes that same timestamp, so
 * an accepted tap on either image delays taps on both.
 */
package com.ixdedor.meditrusthealth.mvp.order.config.detail;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConfigOrderDetailActivity_ViewBinding$BillInfoClick extends DebouncingOnClickListener {
    /**
     * Assigned by initStaticPart when the class is loaded, so it is already set by the time
     * doClick can run.
     */
    public static JoinPoint.StaticPart doClickStaticPart = null;
    /**
     * Receives onImage calls; the binding object passed to the constructor is not kept.
     */
    public final ConfigOrderDetailActivity activity;

    static {
        initStaticPart();
    }

    public ConfigOrderDetailActivity_ViewBinding$BillInfoClick(ConfigOrderDetailActivity_ViewBinding configOrderDetailActivity_ViewBinding, ConfigOrderDetailActivity configOrderDetailActivity) {
        this.activity = configOrderDetailActivity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ConfigOrderDetailActivity_ViewBinding.java", ConfigOrderDetailActivity_ViewBinding$BillInfoClick.class);
        // Describes doClick as a public void method taking one View; invokeOnImage receives the
        // resulting join point but never reads it.
        doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.config.detail.ConfigOrderDetailActivity_ViewBinding$2", "android.view.View", "p0", "", "void"), 55);
    }

    public static final void invokeOnImage(ConfigOrderDetailActivity_ViewBinding$BillInfoClick listener, View view, JoinPoint joinPoint) {
        listener.activity.onImage(view);
    }

    // Drops a click that comes within the filter interval of the previous one.
    public static final void filterClick(ConfigOrderDetailActivity_ViewBinding$BillInfoClick listener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        // Example: with a last accepted time of 1000 ms and an interval of 500 ms, a tap at 1400
        // is dropped and a tap at 1500 passes, because the test is >=.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            // The timestamp is recorded before the handler runs, so a tap whose handler throws
            // still counts as accepted.
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeOnImage(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                // Any Throwable from onImage is printed and swallowed, so it never propagates out
                // of the click dispatch.
                e.printStackTrace();
            }
        } else {
            // Rejected taps are only logged and leave the stored time unchanged, so a burst of
            // rapid taps does not push the window further out.
            Log.e("ClickFilterHook", "butternife\u91cd\u590d\u70b9\u51fb");
        }
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // The listener is passed as both the this and the target of the join point, and the view
        // is passed as its only argument.
        JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
        filterClick(this, view, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
