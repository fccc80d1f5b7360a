/*
 * Handles taps on the back button. ButterKnife's debouncing base class calls doClick, which builds
 * an AspectJ join point from the static part prepared when the class loads and passes it to
 * filterClick. filterClick compares the current time with the last accepted click kept in
 * ClickFilter and, if enough time has passed, records the new time and forwards the view to the
 * activity's onClick. The last-click time is read and written through ClickFilter's static
 * methods, so it is shared with the copy-and-share listener, and a back tap right after an
 * accepted share tap is dropped as well.
 */
package com.ixdedor.meditrusthealth.mvp.welfare.banner;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SuHuibaoActivity_ViewBinding$BackClickListener extends DebouncingOnClickListener {

    /**
     * Built once in the static block, so it exists before any doClick call.
     */
    public static JoinPoint.StaticPart doClickStaticPart = null;

    public final SuHuibaoActivity activity;

    static {
        initStaticPart();
    }

    public SuHuibaoActivity_ViewBinding$BackClickListener(SuHuibaoActivity_ViewBinding bindTarget, SuHuibaoActivity activity) {
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("SuHuibaoActivity_ViewBinding.java", SuHuibaoActivity_ViewBinding$BackClickListener.class);
        doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.welfare.banner.SuHuibaoActivity_ViewBinding$2", "android.view.View", "p0", "", "void"), 51);
    }

    // Drops clicks that follow the previous one within the configured interval
    public static final void filterClick(SuHuibaoActivity_ViewBinding$BackClickListener listener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        // With a 500 ms interval and a last click at 1000, a tap at 1300 is dropped (300 < 500),
        // while one at 1500 passes because equality counts as enough.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeOnClick(listener, view, proceedingJoinPoint);
                return;
            } catch (Throwable th) {
                // Any exception from the activity's onClick is printed and swallowed here, so it
                // never reaches the view's click dispatch.
                th.printStackTrace();
                return;
            }
        }
        Log.e("ClickFilterHook", "butternife重复点击");
    }

    public static final void invokeOnClick(SuHuibaoActivity_ViewBinding$BackClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.onClick(view);
    }

    @Override
    public void doClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
        filterClick(this, view, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
