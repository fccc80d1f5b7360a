/*
 * Forwards taps on the phone-copy control to OrderDetailActivity.onCopyInfo when a click window
 * kept in ClickFilter's static state allows it. ButterKnife's base class calls doClick. doClick
 * builds a join point from the static joinPoint and calls aroundClick. aroundClick checks and
 * records the last accepted click time and calls invokeClick to reach the activity.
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

public class PhoneCopyClickListener extends DebouncingOnClickListener {
  public final OrderDetailActivity activity;

  /**
   * Built in the static initializer and shared by all instances; doClick reads it without a null
   * check.
   */
  public static StaticPart joinPoint;

  static {
    initJoinPoint();
  }

  public PhoneCopyClickListener(OrderDetailActivity_ViewBinding binding, OrderDetailActivity target) {
    this.activity = target;
  }

  public static final void invokeClick(PhoneCopyClickListener listener, View view, JoinPoint point) {
    // onCopyInfo is shared with two other copy controls; the view argument is what tells it which
    // one fired.
    listener.activity.onCopyInfo(view);
  }

  // Ignores a click that comes within the filter's interval after the previous one.
  public static final void aroundClick(PhoneCopyClickListener listener, View view, JoinPoint point, ClickFilter filter, ProceedingJoinPoint proceedingPoint) {
    // Shared window: a tap on any other bound control within the interval also blocks this one.
    // For example, with an interval of 500 ms, last click 3000 and now 3400, the gap of 400 drops
    // the tap.
    if((System.currentTimeMillis() - ClickFilter.getLastClickTime()) >= ClickFilter.getClickInterval()) {
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      try {
        invokeClick(listener, view, proceedingPoint);
      }catch (Throwable e){
        // Failures in onCopyInfo are printed and swallowed here.
        e.printStackTrace();
      }
    }else{
      String tag = "ClickFilterHook";
      // Rejected taps only log; the stored time stays as it was, so the next tap is measured
      // against the last accepted one.
      Log.e(tag,"butternife重复点击");
    }
  }
  @Override
  public void doClick(View view) {
    StaticPart part = joinPoint;
    JoinPoint jp = Factory.makeJP(part,this,this,view);
    PhoneCopyClickListener host = this;
    aroundClick(host, view, jp, ClickFilter.getInstance(), (ProceedingJoinPoint) jp);
  }

  public static void initJoinPoint() {
    Factory factory = new Factory("OrderDetailActivity_ViewBinding.java", PhoneCopyClickListener.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.medicine.detail.OrderDetailActivity_ViewBinding$9", "android.view.View", "p0", "", "void"), 172);
  }
}
