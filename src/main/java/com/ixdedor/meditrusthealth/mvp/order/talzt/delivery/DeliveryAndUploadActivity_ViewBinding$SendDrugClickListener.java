/*
 * The binding attaches this listener to the btn_send_drug button. It calls the activity's
 * onViewClicked for each click that passes ClickFilter's interval check. doClick wraps the click
 * in a join point made from a static part set up at class load. filterClick compares the current
 * time with the last accepted click's time and either drops the click or stamps the time and runs
 * invokeOnClick.
 */
package com.ixdedor.meditrusthealth.mvp.order.talzt.delivery;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeliveryAndUploadActivity_ViewBinding$SendDrugClickListener extends DebouncingOnClickListener {
    public final DeliveryAndUploadActivity activity;

    public DeliveryAndUploadActivity_ViewBinding$SendDrugClickListener(DeliveryAndUploadActivity_ViewBinding binding,
                          DeliveryAndUploadActivity activity) {
      // The binding argument is not kept; only the activity is needed to deliver clicks.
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
                      DeliveryAndUploadActivity_ViewBinding$SendDrugClickListener.class);
      joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick",
              "com.ixdedor.meditrusthealth.mvp.order.talzt.delivery.DeliveryAndUploadActivity_ViewBinding$4",
              "android.view.View", "p0", "", "void"), 93);
    }

    public static final void invokeOnClick(
            DeliveryAndUploadActivity_ViewBinding$SendDrugClickListener listener,
            View p0,
            JoinPoint joinPoint) {
      listener.activity.onViewClicked(p0);
    }

    // Drops a click that comes within the filter's interval after the previous one.
    public static final void filterClick(
            DeliveryAndUploadActivity_ViewBinding$SendDrugClickListener listener,
            View p0,
            JoinPoint joinPoint,
            ClickFilter filter,
            ProceedingJoinPoint point) {
      // Only a click at least one full interval after the previous accepted one gets through. With
      // 500 ms, clicks at 0 and 499 yield one call, while 0 and 500 yield two.
      if ((System.currentTimeMillis() - ClickFilter.getLastClickTime()) < ClickFilter.getClickInterval()) {
        Log.e("ClickFilterHook", "butternife重复点击");
        return;
      }
      // Setting the stamp before calling the handler means a slow or failing handler still
      // suppresses quick repeat taps on the send button.
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      try {
        // A Throwable from the handler is caught and printed, so a failing onViewClicked does not
        // propagate out of doClick.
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
