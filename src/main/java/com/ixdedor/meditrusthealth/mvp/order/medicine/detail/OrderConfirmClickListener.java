/*
 * Delivers taps on the order-confirm control to OrderDetailActivity.onViewClicked, after a time
 * check kept in ClickFilter's static state. doClick, called from ButterKnife's base class, wraps
 * the tap in a join point made from the static joinPoint and calls aroundClick. aroundClick lets
 * it through when the gap from the last accepted click reaches the interval, records the time, and
 * calls invokeClick.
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

public class OrderConfirmClickListener extends DebouncingOnClickListener {
  /**
   * Final reference to the activity; the view keeps it reachable through this listener until the
   * binding is unbound.
   */
  public final OrderDetailActivity activity;

  public static StaticPart joinPoint;

  static {
    initJoinPoint();
  }

  public OrderConfirmClickListener(OrderDetailActivity_ViewBinding binding, OrderDetailActivity target) {
    this.activity = target;
  }

  public static final void invokeClick(OrderConfirmClickListener listener, View view, JoinPoint point) {
    // The same handler also serves the invoice-type and order-deal controls, and the passed view
    // is what separates them.
    listener.activity.onViewClicked(view);
  }

  // Ignores a click that comes within the filter's interval after the previous one.
  public static final void aroundClick(OrderConfirmClickListener listener, View view, JoinPoint point, ClickFilter filter, ProceedingJoinPoint proceedingPoint) {
    // The last-click time is global through ClickFilter, so this check also covers a tap on any
    // other bound control; e.g. interval 500 ms, previous click 800, now 1100 is a gap of 300, so
    // the tap is dropped.
    if((System.currentTimeMillis() - ClickFilter.getLastClickTime()) >= ClickFilter.getClickInterval()) {
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      try {
        invokeClick(listener, view, proceedingPoint);
      }catch (Throwable e){
        // Failures inside onViewClicked are printed and swallowed.
        e.printStackTrace();
      }
    }else{
      String tag = "ClickFilterHook";
      Log.e(tag,"butternife重复点击");
    }
  }
  @Override
  public void doClick(View view) {
    StaticPart part = joinPoint;
    JoinPoint jp = Factory.makeJP(part,this,this,view);
    OrderConfirmClickListener host = this;
    // A join point object is created on every tap, even when aroundClick then drops it.
    aroundClick(host, view, jp, ClickFilter.getInstance(), (ProceedingJoinPoint) jp);
  }

  public static void initJoinPoint() {
    Factory factory = new Factory("OrderDetailActivity_ViewBinding.java", OrderConfirmClickListener.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.medicine.detail.OrderDetailActivity_ViewBinding$7", "android.view.View", "p0", "", "void"), 147);
  }
}
