/*
 * Forwards clicks on its view to the activity's onViewClicked, dropping any click that follows the
 * last accepted one too closely. doClick builds an AspectJ join point from a static part made once
 * at class load and hands it to filterClick. filterClick checks and updates the timestamp held
 * through ClickFilter's static methods, then invokeOnClick calls the activity.
 */
package com.ixdedor.meditrusthealth.mvp.order.talzt.delivery;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeliveryAndUploadActivity_ViewBinding$LogistCompanyClickListener extends DebouncingOnClickListener {
    /**
     * Receives every click that passes the interval check. It is fixed at construction and shared
     * with no other listener instance.
     */
    public final DeliveryAndUploadActivity activity;

    public DeliveryAndUploadActivity_ViewBinding$LogistCompanyClickListener(DeliveryAndUploadActivity_ViewBinding binding,
                               DeliveryAndUploadActivity activity) {
      this.activity = activity;
    }

    public static JoinPoint.StaticPart joinPoint = null;

    static {
      // Runs once when the class loads, so joinPoint is set before any doClick reads it.
      initJoinPoint();
    }

    public static void initJoinPoint() {
      Factory factory =
              new Factory(
                      "DeliveryAndUploadActivity_ViewBinding.java",
                      DeliveryAndUploadActivity_ViewBinding$LogistCompanyClickListener.class);
      joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick",
              "com.ixdedor.meditrusthealth.mvp.order.talzt.delivery.DeliveryAndUploadActivity_ViewBinding$3",
              "android.view.View", "p0", "", "void"), 78);
    }

    public static final void invokeOnClick(
            DeliveryAndUploadActivity_ViewBinding$LogistCompanyClickListener listener,
            View p0,
            JoinPoint joinPoint) {
      listener.activity.onViewClicked(p0);
    }

    // Drops a click that comes within the filter's interval after the previous one.
    public static final void filterClick(
            DeliveryAndUploadActivity_ViewBinding$LogistCompanyClickListener listener,
            View p0,
            JoinPoint joinPoint,
            ClickFilter filter,
            ProceedingJoinPoint point) {
      // With a 500 ms interval and an accepted click at time 1000, a click at 1300 gives 300 and
      // is dropped without moving the timestamp. A click at 1600 gives 600, passes and restamps to
      // 1600.
      if ((System.currentTimeMillis() - ClickFilter.getLastClickTime()) < ClickFilter.getClickInterval()) {
        Log.e("ClickFilterHook", "butternife重复点击");
        return;
      }
      // The stamp is set before the handler runs, so a handler that throws still blocks clicks for
      // the next interval.
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      // Any Throwable from onViewClicked is printed and swallowed, so it never reaches the view's
      // click dispatch.
      try {
        invokeOnClick(listener,p0,point);
      } catch (Throwable ex) {
        ex.printStackTrace();
      }
    }

    @Override
    public void doClick(View p0) {
      JoinPoint linkClosureAndJoinPoint = Factory.makeJP(joinPoint, this, this, p0);

      filterClick(this,p0,linkClosureAndJoinPoint,ClickFilter.getInstance(),(ProceedingJoinPoint) linkClosureAndJoinPoint);
    }
}
