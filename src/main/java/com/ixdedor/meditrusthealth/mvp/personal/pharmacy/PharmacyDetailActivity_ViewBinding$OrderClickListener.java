/*
 * Passes a tap on the pharmacy-order row to PharmacyDetailActivity.onViewClicked, subject to a
 * click-interval check. At class load the static initializer records a join point static part.
 * Each doClick wraps the view in a join point made from it and calls filterClick. filterClick
 * compares the elapsed time since ClickFilter's last accepted click with its interval, and either
 * forwards through invokeClick or logs the repeat and drops it.
 */
package com.ixdedor.meditrusthealth.mvp.personal.pharmacy;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aop.ClickFilter;

public class PharmacyDetailActivity_ViewBinding$OrderClickListener extends DebouncingOnClickListener {
    /**
     * Set once by the static block and used by every doClick to build its join point.
     */
    public static JoinPoint.StaticPart staticPart = null;
    public final PharmacyDetailActivity activity;

    static {
        initStaticPart();
    }

    public PharmacyDetailActivity_ViewBinding$OrderClickListener(PharmacyDetailActivity_ViewBinding binding, PharmacyDetailActivity pharmacyDetailActivity) {
        this.activity = pharmacyDetailActivity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("PharmacyDetailActivity_ViewBinding.java", PharmacyDetailActivity_ViewBinding$OrderClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.personal.pharmacy.PharmacyDetailActivity_ViewBinding$2", "android.view.View", "p0", "", "void"), 57);
    }

    public static final void invokeClick(PharmacyDetailActivity_ViewBinding$OrderClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.onViewClicked(view);
    }

    // Drops a click that comes within the filter's interval after the previous one
    public static final void filterClick(PharmacyDetailActivity_ViewBinding$OrderClickListener listener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        // Example with a 500 ms interval and a previous accepted click at 2000: a tap at 2200
        // gives 200 and is dropped, while a tap at 2500 gives exactly 500 and passes, because the
        // test is >=.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            // ClickFilter is called without any listener argument, so the window is shared by
            // every listener that goes through it, not just this row.
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                // The click time is already stored before this point, so even a failing handler
                // starts the window. Anything thrown by onViewClicked is printed and swallowed
                // here.
                invokeClick(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.e("ClickFilterHook", "butternife重复点击");
        }
    }

    @Override
    public void doClick(View p0) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, p0);
        // The cast works because the AspectJ runtime's join point instance also implements
        // ProceedingJoinPoint.
        filterClick(this, p0, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
