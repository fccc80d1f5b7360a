/*
 * Sends taps on the order-deal control to OrderDetailActivity.onViewClicked, filtered by a click
 * window shared through ClickFilter. ButterKnife's base class calls doClick. doClick makes an
 * AspectJ join point from the static joinPoint, this listener and the view, then calls
 * aroundClick. aroundClick compares the time with ClickFilter's last accepted click, records it,
 * and reaches the activity through invokeClick.
 */
package com.ixdedor.meditrusthealth.mvp.order.medicine.detail;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OrderDealClickListener extends DebouncingOnClickListener {
  public final OrderDetailActivity activity;

  /**
   * Static join-point description reused for every tap on every instance; set during class
   * initialization.
   */
  public static StaticPart joinPoint;

  static {
    initJoinPoint();
  }

  public OrderDealClickListener(OrderDetailActivity_ViewBinding binding, OrderDetailActivity target) {
    this.activity = target;
  }

  public static final void invokeClick(OrderDealClickListener listener, View view, JoinPoint point) {
    listener.activity.onViewClicked(view);
  }

  // Ignores a click that comes within the filter's interval after the previous one.
  public static final void aroundClick(OrderDealClickListener listener, View view, JoinPoint point, ClickFilter filter, ProceedingJoinPoint proceedingPoint) {
    // Example: with an interval of 1000 ms and a last accepted click at 4000, a tap at 4999 gives
    // 999 and is dropped, while a tap at 5000 passes.
    if((System.currentTimeMillis() - ClickFilter.getLastClickTime()) >= ClickFilter.getClickInterval()) {
      // Set before invoking, so the window starts even if the activity call fails.
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      try {
        invokeClick(listener, view, proceedingPoint);
      }catch (Throwable e){
        // Exceptions from the activity are printed rather than rethrown, so the click ends
        // quietly.
        e.printStackTrace();
      }
    }else{
      String tag = "ClickFilterHook";
      // A dropped tap only logs under this tag and does not update the stored time.
      Log.e(tag,"butternife重复点击");
    }
  }
  @Override
  public void doClick(View view) {
    StaticPart part = joinPoint;
    JoinPoint jp = Factory.makeJP(part,this,this,view);
    OrderDealClickListener host = this;
    aroundClick(host, view, jp, ClickFilter.getInstance(), (ProceedingJoinPoint) jp);
  }

  public static void initJoinPoint() {
    Factory factory = new Factory("OrderDetailActivity_ViewBinding.java", OrderDealClickListener.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.medicine.detail.OrderDetailActivity_ViewBinding$6", "android.view.View", "p0", "", "void"), 138);
  }
}
