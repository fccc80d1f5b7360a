/*
 * The binding attaches this listener to the iv_scan_order_num image. It forwards accepted clicks
 * to the activity's onViewClicked with that view. A click first becomes an AspectJ join point
 * built from a static part prepared once per class. filterClick then rejects it if it arrives
 * within ClickFilter's interval of the last accepted click, or otherwise records the time and
 * calls invokeOnClick.
 */
package com.ixdedor.meditrusthealth.mvp.order.talzt.delivery;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeliveryAndUploadActivity_ViewBinding$ScanOrderClickListener extends DebouncingOnClickListener {
    public final DeliveryAndUploadActivity activity;

    public DeliveryAndUploadActivity_ViewBinding$ScanOrderClickListener(DeliveryAndUploadActivity_ViewBinding binding,
                           DeliveryAndUploadActivity activity) {
      this.activity = activity;
    }

    public static JoinPoint.StaticPart joinPoint = null;

    static {
      // The class-level static part must exist before the first doClick, which this initializer
      // guarantees by running at class load.
      initJoinPoint();
    }

    public static void initJoinPoint() {
      Factory factory =
              new Factory(
                      "DeliveryAndUploadActivity_ViewBinding.java",
                      DeliveryAndUploadActivity_ViewBinding$ScanOrderClickListener.class);
      joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick",
              "com.ixdedor.meditrusthealth.mvp.order.talzt.delivery.DeliveryAndUploadActivity_ViewBinding$2",
              "android.view.View", "p0", "", "void"), 68);
    }

    public static final void invokeOnClick(
            DeliveryAndUploadActivity_ViewBinding$ScanOrderClickListener listener,
            View p0,
            JoinPoint joinPoint) {
      // The clicked view is passed on because all five listener classes call the same
      // onViewClicked, which can only tell the buttons apart by this argument.
      listener.activity.onViewClicked(p0);
    }

    // Drops a click that comes within the filter's interval after the previous one.
    public static final void filterClick(
            DeliveryAndUploadActivity_ViewBinding$ScanOrderClickListener listener,
            View p0,
            JoinPoint joinPoint,
            ClickFilter filter,
            ProceedingJoinPoint point) {
      // With a 400 ms interval and a last accepted click at 2000, taps at 2100 and 2300 are both
      // dropped, since neither moves the stamp. A tap at 2400 passes.
      if ((System.currentTimeMillis() - ClickFilter.getLastClickTime()) < ClickFilter.getClickInterval()) {
        Log.e("ClickFilterHook", "butternife重复点击");
        return;
      }
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      // Exceptions thrown by the handler are printed and swallowed here, so the click dispatch
      // itself never sees them.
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
