/*
 * Handles clicks on the submit button of AddUserActivity. doClick makes a join point from a static
 * part prepared when the class loads. filterClick forwards the click to onViewClicked only when
 * the ClickFilter interval has passed. The last accepted click time is shared through
 * ClickFilter's static state, so one accepted click on either this button or the date row holds
 * off both for one interval.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.recruite.adduser;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddUserActivity_ViewBinding$SetPwdNextListener extends DebouncingOnClickListener {
    /**
     * Set by initJoinPoint from the static block and left unchanged after that.
     */
    public static JoinPoint.StaticPart doClickStaticPart = null;
    public final AddUserActivity activity;

    static {
        initJoinPoint();
    }

    public AddUserActivity_ViewBinding$SetPwdNextListener(AddUserActivity_ViewBinding binding, AddUserActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoint() {
        Factory aspectFactory = new Factory("AddUserActivity_ViewBinding.java",
                AddUserActivity_ViewBinding$SetPwdNextListener.class);
        doClickStaticPart = aspectFactory.makeSJP("method-execution",
                aspectFactory.makeMethodSig("1", "doClick",
                        "com.ixdedor.meditrusthealth.mvp.workroom.recruite.adduser.AddUserActivity_ViewBinding$1",
                        "android.view.View", "p0", "", "void"), 45);
    }

    public static final void invokeOnViewClicked(AddUserActivity_ViewBinding$SetPwdNextListener setPwdNextListener,
                                          View view, JoinPoint joinPoint) {
        setPwdNextListener.activity.onViewClicked(view);
    }

    /**
     * Forwards the click only when the click interval has passed since the last accepted click.
     */
    public static final void filterClick(AddUserActivity_ViewBinding$SetPwdNextListener setPwdNextListener, View view,
                                  JoinPoint joinPoint, ClickFilter aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Elapsed time is compared with >=, so a click exactly one interval after the last
        // accepted one passes. For example, with the last click at 2000 and an interval of 500, a
        // click at 2500 goes through and one at 2499 is dropped.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            // The time is recorded first, so a quick second tap on submit is dropped even if the
            // first submit call threw.
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeOnViewClicked(setPwdNextListener, view, proceedingJoinPoint);
                return;
            } catch (Throwable throwable) {
                // The exception is printed and swallowed, so a failure in the submit handler does
                // not propagate out of the click.
                throwable.printStackTrace();
                return;
            }
        }
        // A rejected tap is only logged; no submit happens.
        Log.e("ClickFilterHook", "butternife重复点击");
    }

    @Override
    public void doClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this,
                this, view);
        filterClick(this, view, joinPoint,
                ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
