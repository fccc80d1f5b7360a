/*
 * Handles clicks on the look-example view of the upload screen by passing them through the
 * ClickFilter throttle before calling UploadFilesActivity.onViewClicked. doClick builds an AspectJ
 * join point from the static part prepared once in the static initializer. It then hands that join
 * point to doClickAround, which uses ClickFilter's static last-click time to decide whether
 * doClickBody runs. That time lives in ClickFilter rather than in this listener, so every listener
 * that reads it shares one throttle window.
 */
package com.ixdedor.meditrusthealth.mvp.order.invoice.watermask;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Click listener woven with the click filter aspect: forwards the click to the activity
// unless it follows the previous click too closely.
public class LookExampleListener extends DebouncingOnClickListener {
    /**
     * Describes the execution join point of doClick. The static initializer sets it once and every
     * doClick reads it, so it must be filled before the first click arrives.
     */
    public static JoinPoint.StaticPart doClickStaticPart = null;

    public final UploadFilesActivity activity;

    static {
        initStaticParts();
    }

    /**
     * Only the activity is kept, because it receives every click that passes the throttle.
     */
    public LookExampleListener(UploadFilesActivity_ViewBinding uploadFilesActivity_ViewBinding, UploadFilesActivity uploadFilesActivity) {
        this.activity = uploadFilesActivity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("UploadFilesActivity_ViewBinding.java", LookExampleListener.class);
        doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.invoice.watermask.UploadFilesActivity_ViewBinding$1", "android.view.View", "p0", "", "void"), 44);
    }

    public static final void doClickBody(LookExampleListener lookExampleListener, View view, JoinPoint joinPoint) {
        lookExampleListener.activity.onViewClicked(view);
    }

    /**
     * Runs the click only when at least the click interval has passed since the last recorded
     * click. For example, with an interval of 500 ms, a click 300 ms after the previous one is
     * logged and dropped. The time is stored before the body runs, so a click whose body throws
     * still starts a new window. The throwable is printed rather than propagated.
     */
    public static final void doClickAround(LookExampleListener lookExampleListener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                doClickBody(lookExampleListener, view, proceedingJoinPoint);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else {
            Log.e("ClickFilterHook", "butternife重复点击");
        }
    }

    @Override
    public void doClick(View view) {
        JoinPoint jp = Factory.makeJP(doClickStaticPart, this, this, view);
        doClickAround(this, view, jp, ClickFilter.aspectOf(), (ProceedingJoinPoint) jp);
    }
}
