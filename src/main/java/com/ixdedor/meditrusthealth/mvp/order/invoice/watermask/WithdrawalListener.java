/*
 * Throttles clicks on the withdrawal button and forwards the ones that pass to
 * UploadFilesActivity.onViewClicked, using the same structure as the look-example listener. The
 * static initializer prepares the join point description, and doClick wraps each click in a join
 * point. doClickAround then compares the current time with ClickFilter's shared last-click time
 * before calling doClickBody. Both listeners read and write that same static time, so a withdrawal
 * click right after a look-example click counts as a repeat.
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
public class WithdrawalListener extends DebouncingOnClickListener {
    /**
     * initStaticParts fills this once during class initialization; doClick passes it to
     * Factory.makeJP on every click.
     */
    public static JoinPoint.StaticPart doClickStaticPart = null;

    public final UploadFilesActivity activity;

    static {
        initStaticParts();
    }

    public WithdrawalListener(UploadFilesActivity_ViewBinding uploadFilesActivity_ViewBinding, UploadFilesActivity uploadFilesActivity) {
        this.activity = uploadFilesActivity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("UploadFilesActivity_ViewBinding.java", WithdrawalListener.class);
        doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.invoice.watermask.UploadFilesActivity_ViewBinding$2", "android.view.View", "p0", "", "void"), 54);
    }

    public static final void doClickBody(WithdrawalListener withdrawalListener, View view, JoinPoint joinPoint) {
        withdrawalListener.activity.onViewClicked(view);
    }

    public static final void doClickAround(WithdrawalListener withdrawalListener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        // Drops the click when fewer than ClickFilter.getClickInterval() milliseconds have passed,
        // logging a repeated-click message instead. An exception from onViewClicked is caught and
        // printed, so it never reaches the view system.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                doClickBody(withdrawalListener, view, proceedingJoinPoint);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else {
            Log.e("ClickFilterHook", "butternife重复点击");
        }
    }

    @Override
    public void doClick(View view) {
        // The same join point object serves as both the plain and the proceeding join point passed
        // to doClickAround.
        JoinPoint jp = Factory.makeJP(doClickStaticPart, this, this, view);
        doClickAround(this, view, jp, ClickFilter.aspectOf(), (ProceedingJoinPoint) jp);
    }
}
