/*
 * Forwards taps on the order-detail copy control to OrderDetailActivity.onCopyInfo, but only when
 * a click window shared through ClickFilter's static state has passed. ButterKnife's base class
 * calls doClick, which builds an AspectJ join point from the static joinPoint. aroundClick then
 * checks and records the click time, and invokeClick reaches the activity.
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

public class CopyClickListener extends DebouncingOnClickListener {
  /**
   * Activity that gets the click; the view holds it through this listener until unbind removes the
   * listener.
   */
  public final OrderDetailActivity activity;

  /**
   * Static description of the intercepted doClick, built once per class and reused for every tap.
   */
  public static StaticPart joinPoint;

  static {
    initJoinPoint();
  }

  public CopyClickListener(OrderDetailActivity_ViewBinding binding, OrderDetailActivity target) {
    this.activity = target;
  }

  public static final void invokeClick(CopyClickListener listener, View view, JoinPoint point) {
    listener.activity.onCopyInfo(view);
  }

  // Ignores a click that comes within the filter's interval after the previous one.
  public static final void aroundClick(CopyClickListener listener, View view, JoinPoint point, ClickFilter filter, ProceedingJoinPoint proceedingPoint) {
    // The stored time is read through ClickFilter's static methods, so a tap on any other control
    // using them inside the interval blocks this one too. With an interval of 500 ms, a last click
    // at 1000 and now 1300, the gap is 300 and the tap is dropped.
    if((System.currentTimeMillis() - ClickFilter.getLastClickTime()) >= ClickFilter.getClickInterval()) {
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      try {
        invokeClick(listener, view, proceedingPoint);
      }catch (Throwable e){
        e.printStackTrace();
      }
    }else{
      // A dropped tap leaves the stored time as it was, so in the example above a tap at 1500
      // passes.
      String tag = "ClickFilterHook";
      Log.e(tag,"butternife重复点击");
    }
  }
  @Override
  public void doClick(View view) {
    StaticPart part = joinPoint;
    JoinPoint jp = Factory.makeJP(part,this,this,view);
    CopyClickListener host = this;
    // A new join point is built for every tap, including dropped ones; the cast works because the
    // AspectJ Factory returns an object that also implements ProceedingJoinPoint.
    aroundClick(host, view, jp, ClickFilter.getInstance(), (ProceedingJoinPoint) jp);
  }

  public static void initJoinPoint() {
    Factory factory = new Factory("OrderDetailActivity_ViewBinding.java", CopyClickListener.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.medicine.detail.OrderDetailActivity_ViewBinding$4", "android.view.View", "p0", "", "void"), 112);
  }
}
