/*
 * Handles clicks on the date row of AddUserActivity and passes them to onViewClicked only when
 * enough time has passed since the last accepted click. doClick builds an AspectJ join point from
 * a static part that the static block sets up once. It then runs filterClick, which checks and
 * updates the last click time held in ClickFilter. That time is static state in ClickFilter, so a
 * click here and a click on the submit button count against the same interval.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.recruite.adduser;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddUserActivity_ViewBinding$SelectTimeListener extends DebouncingOnClickListener {
    /**
     * Built once when the class loads and reused for every join point that doClick makes.
     */
    public static JoinPoint.StaticPart doClickStaticPart = null;
    public final AddUserActivity activity;

    static {
        initJoinPoint();
    }

    public AddUserActivity_ViewBinding$SelectTimeListener(AddUserActivity_ViewBinding binding, AddUserActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoint() {
        Factory aspectFactory = new Factory("AddUserActivity_ViewBinding.java",
                AddUserActivity_ViewBinding$SelectTimeListener.class);
        doClickStaticPart = aspectFactory.makeSJP("method-execution",
                aspectFactory.makeMethodSig("1", "doClick",
                        "com.ixdedor.meditrusthealth.mvp.workroom.recruite.adduser.AddUserActivity_ViewBinding$2",
                        "android.view.View", "p0", "", "void"), 54);
    }

    public static final void invokeOnViewClicked(AddUserActivity_ViewBinding$SelectTimeListener selectTimeListener,
                                          View view, JoinPoint joinPoint) {
        selectTimeListener.activity.onViewClicked(view);
    }

    /**
     * Forwards the click only when the click interval has passed since the last accepted click.
     */
    public static final void filterClick(AddUserActivity_ViewBinding$SelectTimeListener selectTimeListener, View view,
                                  JoinPoint joinPoint, ClickFilter aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Worked case with an assumed interval of 1000 ms and a last accepted click at 5000: a
        // click at 5400 gives 400 and is dropped, while a click at 6000 gives 1000 and goes
        // through.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            // The time is stored before the call, so a click whose handler throws still blocks
            // clicks for the next interval.
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeOnViewClicked(selectTimeListener, view, proceedingJoinPoint);
                return;
            } catch (Throwable throwable) {
                // An exception from onViewClicked is printed and not rethrown, so it never reaches
                // the click dispatch.
                throwable.printStackTrace();
                return;
            }
        }
        // A rejected click is only logged; nothing else happens.
        Log.e("ClickFilterHook", "butternife重复点击");
    }

    @Override
    public void doClick(View view) {
        // The listener serves as both the this and the target of the join point, with the clicked
        // view as its only argument.
        JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this,
                this, view);
        filterClick(this, view, joinPoint,
                ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
