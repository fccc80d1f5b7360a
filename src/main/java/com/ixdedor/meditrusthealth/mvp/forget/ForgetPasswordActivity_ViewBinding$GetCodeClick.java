/*
 * Click listener for the get-code button that drops clicks arriving too soon after the previous
 * one and forwards the rest to the activity's onViewClicked. doClick builds a join point from the
 * static part created once in the class initializer, then filterClick compares the time since
 * ClickFilter's last recorded click with its interval. The last-click time is read and written
 * through ClickFilter's static methods, so it is shared with the reset-button listener as well.
 */
package com.ixdedor.meditrusthealth.mvp.forget;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ForgetPasswordActivity_ViewBinding$GetCodeClick extends DebouncingOnClickListener {

	public final ForgetPasswordActivity activity;

	public ForgetPasswordActivity_ViewBinding$GetCodeClick(ForgetPasswordActivity_ViewBinding binding, ForgetPasswordActivity activity) {
		super();
        this.activity = activity;
    }

    public static final void invokeOnClick(ForgetPasswordActivity_ViewBinding$GetCodeClick self, View p0, JoinPoint joinPoint) {
            self.activity.onViewClicked(p0);
        }
    // 距上次点击未超过间隔时忽略本次点击
    public static final void filterClick(ForgetPasswordActivity_ViewBinding$GetCodeClick self, View p0, JoinPoint joinPoint, ClickFilter realClickFilter, ProceedingJoinPoint proceedingJoinPoint) {
            // Example: with an interval of 500 ms, a click 300 ms after the last accepted one is
            // logged and dropped, while one 600 ms after it is passed on and becomes the new last
            // time.
            if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
                ClickFilter.setLastClickTime(System.currentTimeMillis());
                // Any Throwable from the activity handler is printed and swallowed, so it never
                // leaves the click dispatch.
                try {
                    invokeOnClick(self, p0, proceedingJoinPoint);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            } else {
                Log.e("ClickFilterHook", "butternife重复点击");
            }
        }

    /**
     * Set by the static block when the class initializes, before any instance can receive a click.
     */
    public static JoinPoint.StaticPart joinPoint = null;
    static {
        createJoinPoints();
    }
    // 建立 doClick 切点的静态信息
    public static void createJoinPoints() {
            Factory factory = new Factory("ForgetPasswordActivity_ViewBinding.java", ForgetPasswordActivity_ViewBinding$GetCodeClick.class);
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.forget.ForgetPasswordActivity_ViewBinding$5", "android.view.View", "p0", "", "void"), 134);
        }
    @Override
    public void doClick(View p0) {
            // The cast to ProceedingJoinPoint holds because the AspectJ runtime's join point
            // implementation also implements that interface.
            JoinPoint joinPoint = Factory.makeJP(ForgetPasswordActivity_ViewBinding$GetCodeClick.joinPoint, this, this, p0);
            filterClick(this, p0, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
        }
}
