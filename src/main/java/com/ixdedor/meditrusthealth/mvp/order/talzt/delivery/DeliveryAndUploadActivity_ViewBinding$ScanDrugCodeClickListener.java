/*
 * The binding attaches this listener to the tv_scan_drug_code view. It forwards clicks there to
 * the activity's onViewClicked unless one was accepted within ClickFilter's interval. The static
 * joinPoint part is built once at class load. Each doClick combines it with this listener and the
 * clicked view into a join point, and filterClick gates on the timestamp read and written through
 * ClickFilter before invokeOnClick runs the handler.
 */
package com.ixdedor.meditrusthealth.mvp.order.talzt.delivery;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeliveryAndUploadActivity_ViewBinding$ScanDrugCodeClickListener extends DebouncingOnClickListener {
    public final DeliveryAndUploadActivity activity;

    public DeliveryAndUploadActivity_ViewBinding$ScanDrugCodeClickListener(DeliveryAndUploadActivity_ViewBinding binding,
                              DeliveryAndUploadActivity activity) {
      this.activity = activity;
    }

    public static JoinPoint.StaticPart joinPoint = null;

    static {
      initJoinPoint();
    }

    public static void initJoinPoint() {
      Factory factory =
              new Factory(
                      "DeliveryAndUploadActivity_ViewBinding.java",
                      DeliveryAndUploadActivity_ViewBinding$ScanDrugCodeClickListener.class);
      joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick",
              "com.ixdedor.meditrusthealth.mvp.order.talzt.delivery.DeliveryAndUploadActivity_ViewBinding$5",
              "android.view.View", "p0", "", "void"), 102);
    }

    public static final void invokeOnClick(
            DeliveryAndUploadActivity_ViewBinding$ScanDrugCodeClickListener listener,
            View p0,
            JoinPoint joinPoint) {
      listener.activity.onViewClicked(p0);
    }

    // Drops a click that comes within the filter's interval after the previous one.
    public static final void filterClick(
            DeliveryAndUploadActivity_ViewBinding$ScanDrugCodeClickListener listener,
            View p0,
            JoinPoint joinPoint,
            ClickFilter filter,
            ProceedingJoinPoint point) {
      // The difference is compared strictly, so a click exactly one interval after the last
      // accepted one passes. For example, with a 300 ms interval, 1000 then 1300 goes through.
      if ((System.currentTimeMillis() - ClickFilter.getLastClickTime()) < ClickFilter.getClickInterval()) {
        Log.e("ClickFilterHook", "butternife重复点击");
        return;
      }
      // Only accepted clicks move the timestamp, so rapid repeated taps cannot keep extending the
      // blocked window.
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      try {
        invokeOnClick(listener,p0,point);
      } catch (Throwable ex) {
        ex.printStackTrace();
      }
    }

    @Override
    public void doClick(View p0) {
      // One object serves both as the JoinPoint and, after a cast, as the ProceedingJoinPoint. The
      // cast holds only if makeJP returns a type implementing both, otherwise doClick throws
      // ClassCastException.
      JoinPoint linkClosureAndJoinPoint = Factory.makeJP(joinPoint, this, this, p0);

      filterClick(this,p0,linkClosureAndJoinPoint,ClickFilter.getInstance(),(ProceedingJoinPoint) linkClosureAndJoinPoint);
    }
}
