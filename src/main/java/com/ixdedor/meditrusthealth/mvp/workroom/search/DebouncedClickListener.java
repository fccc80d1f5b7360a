/*
 * Routes clicks on SearchActivity's no-pharmacy view to activity.onViewClicked and drops repeats
 * that come too quickly. doClick builds a join point from the static part prepared when the class
 * loads. debounceClick then compares the current time with the last click time held by
 * ClickFilter. Only when enough time has passed does it call invokeOnViewClicked.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.search;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DebouncedClickListener extends DebouncingOnClickListener {

    public final SearchActivity activity;

    public DebouncedClickListener(SearchActivity_ViewBinding binding, SearchActivity activity) {
        this.activity = activity;
    }

    public static JoinPoint.StaticPart joinPointStaticPart = null;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory aspectFactory = new Factory("SearchActivity_ViewBinding.java", DebouncedClickListener.class);
        joinPointStaticPart = aspectFactory.makeSJP(JoinPoint.METHOD_EXECUTION
                , aspectFactory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.workroom.search.SearchActivity_ViewBinding$1", "android.view.View", "p0", "", "void")
                , 40);
    }

    public static final void invokeOnViewClicked(DebouncedClickListener debouncedClickListener, View p0, JoinPoint joinPoint) {

        debouncedClickListener.activity.onViewClicked();
    }

    // Ignores clicks that arrive within the click interval of the previous one
    public static final void debounceClick(DebouncedClickListener listener, View p0, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        long lastTime = ClickFilter.getLastClickTime();
        // With an interval of 500 ms and a last click at 1000, a click at 1300 is dropped (300 <
        // 500), while one at 1500 passes and becomes the new last click time; the time is read and
        // written through ClickFilter's static accessors, so every caller of them shares it.
        if (System.currentTimeMillis() - lastTime >= ClickFilter.getClickInterval()) {
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            // Anything thrown by onViewClicked is printed and swallowed, so it never escapes the
            // click.
            try {
                invokeOnViewClicked(listener, p0, proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            Log.e("ClickFilterHook", "butternife重复点击");
        }
    }

    @Override
    public void doClick(View p0) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this,
                p0);
        debounceClick(this, p0, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
