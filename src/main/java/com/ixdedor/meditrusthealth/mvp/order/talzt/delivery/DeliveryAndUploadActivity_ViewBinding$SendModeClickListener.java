/*
 * The binding attaches this listener to the rl_send_mode layout. Clicks that pass ClickFilter's
 * interval check reach the activity's onViewClicked. The static joinPoint part is created once
 * when the class loads. doClick joins it with this listener and the view, then filterClick applies
 * the time check against the last accepted click and, if it passes, records the time and calls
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

public class DeliveryAndUploadActivity_ViewBinding$SendModeClickListener extends DebouncingOnClickListener {
    public final DeliveryAndUploadActivity activity;

    public DeliveryAndUploadActivity_ViewBinding$SendModeClickListener(DeliveryAndUploadActivity_ViewBinding binding,
                          DeliveryAndUploadActivity activity) {
      this.activity = activity;
    }

    /**
     * A single static part per class, reused by every doClick call and every instance.
     */
    public static JoinPoint.StaticPart joinPoint = null;

    static {
      initJoinPoint();
    }

    public static void initJoinPoint() {
      Factory factory =
              new Factory(
                      "DeliveryAndUploadActivity_ViewBinding.java",
                      DeliveryAndUploadActivity_ViewBinding$SendModeClickListener.class);
      joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick",
              "com.ixdedor.meditrusthealth.mvp.order.talzt.delivery.DeliveryAndUploadActivity_ViewBinding$1",
              "android.view.View", "p0", "", "void"), 58);
    }

    public static final void invokeOnClick(
            DeliveryAndUploadActivity_ViewBinding$SendModeClickListener listener,
            View p0,
            JoinPoint joinPoint) {
      listener.activity.onViewClicked(p0);
    }

    // Drops a click that comes within the filter's interval after the previous one.
    public static final void filterClick(
            DeliveryAndUploadActivity_ViewBinding$SendModeClickListener listener,
            View p0,
            JoinPoint joinPoint,
            ClickFilter filter,
            ProceedingJoinPoint point) {
      // The time elapsed since the last accepted click, not since the last tap, decides the
      // outcome, because rejected taps leave the stamp unchanged.
      if ((System.currentTimeMillis() - ClickFilter.getLastClickTime()) < ClickFilter.getClickInterval()) {
        Log.e("ClickFilterHook", "butternife重复点击");
        return;
      }
      // The timestamp is updated whether or not the handler then succeeds.
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      try {
        invokeOnClick(listener,p0,point);
      } catch (Throwable ex) {
        ex.printStackTrace();
      }
    }

    @Override
    public void doClick(View p0) {
      // A new join point is made on each click from the shared static part, with this listener as
      // both this and target and the view as the argument.
      JoinPoint linkClosureAndJoinPoint = Factory.makeJP(joinPoint, this, this, p0);

      filterClick(this,p0,linkClosureAndJoinPoint,ClickFilter.getInstance(),(ProceedingJoinPoint) linkClosureAndJoinPoint);
    }
}
