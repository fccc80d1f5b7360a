/*
 * Handles taps on the copy-and-share button. The debouncing base class calls doClick, which wraps
 * the call in an AspectJ join point made from the static part set up at class load and passes it
 * to filterClick. filterClick accepts the tap only if at least ClickFilter's interval has passed
 * since the last accepted click, stores the new time, and calls the activity's onClick, which
 * copies the text and opens the share dialog. The timestamp lives in ClickFilter's static state,
 * so an accepted back tap also delays the next share tap.
 */
package com.ixdedor.meditrusthealth.mvp.welfare.banner;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SuHuibaoActivity_ViewBinding$CopyAndShareClickListener extends DebouncingOnClickListener {

    /**
     * Set by initStaticPart in the static block, before doClick can run.
     */
    public static JoinPoint.StaticPart doClickStaticPart = null;

    public final SuHuibaoActivity activity;

    static {
        initStaticPart();
    }

    public SuHuibaoActivity_ViewBinding$CopyAndShareClickListener(SuHuibaoActivity_ViewBinding bindTarget, SuHuibaoActivity activity) {
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("SuHuibaoActivity_ViewBinding.java", SuHuibaoActivity_ViewBinding$CopyAndShareClickListener.class);
        doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.welfare.banner.SuHuibaoActivity_ViewBinding$1", "android.view.View", "p0", "", "void"), 41);
    }

    // Drops clicks that follow the previous one within the configured interval
    public static final void filterClick(SuHuibaoActivity_ViewBinding$CopyAndShareClickListener listener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        // If the interval is 800 ms and the last accepted click was at 2000, a tap at 2700 is
        // logged and ignored, and a tap at 2800 opens the dialog.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeOnClick(listener, view, proceedingJoinPoint);
                return;
            } catch (Throwable th) {
                // Exceptions from onClick, such as a missing record, are printed rather than
                // rethrown.
                th.printStackTrace();
                return;
            }
        }
        Log.e("ClickFilterHook", "butternife重复点击");
    }

    public static final void invokeOnClick(SuHuibaoActivity_ViewBinding$CopyAndShareClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.onClick(view);
    }

    @Override
    public void doClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
        filterClick(this, view, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
