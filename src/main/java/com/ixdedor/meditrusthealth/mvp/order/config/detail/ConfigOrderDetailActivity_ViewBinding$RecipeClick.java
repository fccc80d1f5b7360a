/*
 * Guards taps on the recipe image the same way BillInfoClick guards the bill-info image, and ends
 * in the same onImage handler. doClick wraps the call in an AspectJ join point. filterClick lets
 * it through only when the ClickFilter interval has elapsed since the last accepted tap. Because
 * the timestamp is static in ClickFilter and shared with BillInfoClick, tapping one image right
 * after the other drops the second tap.
 */
package com.ixdedor.meditrusthealth.mvp.order.config.detail;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConfigOrderDetailActivity_ViewBinding$RecipeClick extends DebouncingOnClickListener {
    public static JoinPoint.StaticPart doClickStaticPart = null;
    /**
     * Only the activity is retained; the view-binding argument of the constructor is ignored.
     */
    public final ConfigOrderDetailActivity activity;

    static {
        initStaticPart();
    }

    public ConfigOrderDetailActivity_ViewBinding$RecipeClick(ConfigOrderDetailActivity_ViewBinding configOrderDetailActivity_ViewBinding, ConfigOrderDetailActivity configOrderDetailActivity) {
        this.activity = configOrderDetailActivity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ConfigOrderDetailActivity_ViewBinding.java", ConfigOrderDetailActivity_ViewBinding$RecipeClick.class);
        // Static part for a public void doClick(View); it is built once per class load, not once
        // per tap.
        doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.config.detail.ConfigOrderDetailActivity_ViewBinding$1", "android.view.View", "p0", "", "void"), 46);
    }

    public static final void invokeOnImage(ConfigOrderDetailActivity_ViewBinding$RecipeClick listener, View view, JoinPoint joinPoint) {
        listener.activity.onImage(view);
    }

    // Drops a click that comes within the filter interval of the previous one.
    public static final void filterClick(ConfigOrderDetailActivity_ViewBinding$RecipeClick listener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        // An interval of zero lets every tap pass, because the difference can never be negative
        // while the clock moves forward.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            // Setting the time before invoking means a handler that opens another screen cannot be
            // triggered twice by a quick double tap.
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeOnImage(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                // Failures in onImage are printed, not rethrown, so the tap is simply lost.
                e.printStackTrace();
            }
        } else {
            // A dropped tap leaves the last accepted time untouched.
            Log.e("ClickFilterHook", "butternife\u91cd\u590d\u70b9\u51fb");
        }
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // The join point carries the view as its single argument so that filterClick can hand the
        // same view on to onImage.
        JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
        filterClick(this, view, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
