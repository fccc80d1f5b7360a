/*
 * Passes clicks on the all-orders view to MyPharmacyFragment.onViewClicked behind a time filter:
 * doClick wraps the click in an AspectJ join point, and filterClick decides whether it runs. The
 * last accepted click time sits behind ClickFilter's static accessors. All eight listeners set up
 * by MyPharmacyFragment_ViewBinding share those accessors, so one accepted click holds back every
 * one of those views.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.pharmacy;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AllOrderClickListener extends DebouncingOnClickListener {

    public final MyPharmacyFragment fragment;

    public AllOrderClickListener(MyPharmacyFragment_ViewBinding binding, MyPharmacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        filterClick(this, view, clickJoinPoint, ClickFilter.getInstance(),
                (ProceedingJoinPoint) clickJoinPoint);
    }

    public static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoint();
    }

    // Builds the static join point describing the execution of doClick.
    public static void initJoinPoint() {
        Factory factory = new Factory("MyPharmacyFragment_ViewBinding.java", AllOrderClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick",
                "com.ixdedor.meditrusthealth.mvp.workroom.pharmacy.MyPharmacyFragment_ViewBinding$1",
                "android.view.View", "p0", "", "void"), 52);
    }

    public static final void invokeOnViewClicked(AllOrderClickListener listener, View view, JoinPoint clickJoinPoint) {
        listener.fragment.onViewClicked(view);
    }

    // Runs the click only when the click interval has passed since the last accepted click.
    public static final void filterClick(AllOrderClickListener listener, View view,
            JoinPoint clickJoinPoint, ClickFilter filter, ProceedingJoinPoint proceedingJoinPoint) {
        // Example: with an interval of 500 ms and a last accepted click at 1000, a click at 1400
        // gives 400 and is dropped, while one at 1500 gives 500 and runs.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            // The time is set before the handler runs, so a handler that throws still starts a new
            // interval.
            ClickFilter.setLastClickTime(System.currentTimeMillis());

            try {
                invokeOnViewClicked(listener, view, proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            // A dropped click leaves the stored time alone, so fast repeated taps do not push the
            // next allowed click further out.
            Log.e("ClickFilterHook", "butternife重复点击");
        }
    }
}
