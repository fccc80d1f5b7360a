/*
 * Routes clicks on the order-confirm text to the activity's onViewClicked after a time check.
 * doClick creates the join point, and filterClick compares the current time with the last accepted
 * click stored behind ClickFilter's static accessors. invokeOnViewClicked then performs the call.
 * Dropped clicks only log under the ClickFilterHook tag and leave the stored time unchanged.
 */
package com.ixdedor.meditrusthealth.mvp.order.firm.detail;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OrderConfirmClickListener extends DebouncingOnClickListener {
  public static JoinPoint.StaticPart joinPoint = null;
  public final FirmOrderDetailActivity activity;

  public OrderConfirmClickListener(FirmOrderDetailActivity_ViewBinding binding, FirmOrderDetailActivity activity) {
    super();
    this.activity = activity;
  }

  public static final void invokeOnViewClicked(OrderConfirmClickListener listener, View p0, JoinPoint joinPoint) {
    listener.activity.onViewClicked(p0);
  }

  // Drops clicks that come sooner than the click filter's interval after the last one.
  public static final void filterClick(OrderConfirmClickListener listener, View p0, JoinPoint joinPoint, ClickFilter aspect, ProceedingJoinPoint proceedingJoinPoint) {
    long elapsed = System.currentTimeMillis() - ClickFilter.getLastClickTime();
    if (elapsed >= ClickFilter.getClickInterval()) {
      // A fresh time is read here, not the one used for elapsed, and it is stored even if the
      // handler then throws.
      ClickFilter.setLastClickTime(System.currentTimeMillis());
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
    JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, p0);
    filterClick(this, p0, clickPoint, ClickFilter.aspectOf(), (ProceedingJoinPoint) clickPoint);
  }

  /**
   * Builds the static join point describing doClick on a nested class of the binding, which takes
   * a View named p0 and returns void.
   */
  public static void initJoinPoint() {
    Factory factory = new Factory("FirmOrderDetailActivity_ViewBinding.java", OrderConfirmClickListener.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.firm.detail.FirmOrderDetailActivity_ViewBinding$4", "android.view.View", "p0", "", "void"), 95);
  }

  static {
    initJoinPoint();
  }
}
