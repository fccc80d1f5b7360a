/*
 * Click listener for the reset-password button that forwards to the activity's onViewClicked only
 * when enough time has passed since the last accepted click. doClick wraps each click in a join
 * point built from the static part created at class load, then lets filterClick decide. Because
 * the last-click time sits in ClickFilter's static state, a reset click that follows a get-code
 * click too quickly is also dropped.
 */
package com.ixdedor.meditrusthealth.mvp.forget;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ForgetPasswordActivity_ViewBinding$ResetPasswordClick extends DebouncingOnClickListener {

	public final ForgetPasswordActivity activity;

	public ForgetPasswordActivity_ViewBinding$ResetPasswordClick(ForgetPasswordActivity_ViewBinding binding, ForgetPasswordActivity activity) {
		super();
        this.activity = activity;
    }

    public static final void invokeOnClick(ForgetPasswordActivity_ViewBinding$ResetPasswordClick self, View p0, JoinPoint joinPoint) {
            self.activity.onViewClicked(p0);
        }
    // 距上次点击未超过间隔时忽略本次点击
    public static final void filterClick(ForgetPasswordActivity_ViewBinding$ResetPasswordClick self, View p0, JoinPoint joinPoint, ClickFilter realClickFilter, ProceedingJoinPoint proceedingJoinPoint) {
            // Elapsed time at least equal to the interval counts as a fresh click; the stored time
            // is updated before the handler runs, so a slow handler cannot let a second click
            // through.
            if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
                ClickFilter.setLastClickTime(System.currentTimeMillis());
                try {
                    // A failure in the activity handler, such as a presenter error, is printed
                    // instead of propagating.
                    invokeOnClick(self, p0, proceedingJoinPoint);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            } else {
                Log.e("ClickFilterHook", "butternife重复点击");
            }
        }

    /**
     * Stays null until the static block below runs on class initialization.
     */
    public static JoinPoint.StaticPart joinPoint = null;
    static {
        createJoinPoints();
    }
    // 建立 doClick 切点的静态信息
    public static void createJoinPoints() {
            Factory factory = new Factory("ForgetPasswordActivity_ViewBinding.java", ForgetPasswordActivity_ViewBinding$ResetPasswordClick.class);
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.forget.ForgetPasswordActivity_ViewBinding$6", "android.view.View", "p0", "", "void"), 143);
        }
    @Override
    public void doClick(View p0) {
            // The same join point object is passed both as JoinPoint and as ProceedingJoinPoint.
            JoinPoint joinPoint = Factory.makeJP(ForgetPasswordActivity_ViewBinding$ResetPasswordClick.joinPoint, this, this, p0);
            filterClick(this, p0, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
        }
}
