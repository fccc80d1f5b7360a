/*
 * Passes taps on the invoice-type control to OrderDetailActivity.onViewClicked, which two other
 * listeners in this package also call. doClick, called by ButterKnife's base class, makes an
 * AspectJ join point from the static joinPoint and calls aroundClick. aroundClick compares the
 * time with ClickFilter's shared last-click time, records it, and calls invokeClick.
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

public class InvoiceTypeClickListener extends DebouncingOnClickListener {
  public final OrderDetailActivity activity;

  /**
   * Shared by all instances of this listener; created once when the class is initialized.
   */
  public static StaticPart joinPoint;

  static {
    initJoinPoint();
  }

  public InvoiceTypeClickListener(OrderDetailActivity_ViewBinding binding, OrderDetailActivity target) {
    this.activity = target;
  }

  public static final void invokeClick(InvoiceTypeClickListener listener, View view, JoinPoint point) {
    // onViewClicked receives the view, so it is given which of its three controls fired.
    listener.activity.onViewClicked(view);
  }

  // Ignores a click that comes within the filter's interval after the previous one.
  public static final void aroundClick(InvoiceTypeClickListener listener, View view, JoinPoint point, ClickFilter filter, ProceedingJoinPoint proceedingPoint) {
    // Because the window is global through ClickFilter, a quick tap on another bound control just
    // before this one can cause this tap to be dropped.
    if((System.currentTimeMillis() - ClickFilter.getLastClickTime()) >= ClickFilter.getClickInterval()) {
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      try {
        // The time is already recorded, so even if onViewClicked throws, the next interval counts
        // from this tap.
        invokeClick(listener, view, proceedingPoint);
      }catch (Throwable e){
        e.printStackTrace();
      }
    }else{
      String tag = "ClickFilterHook";
      // Only the log line marks a rejected tap; nothing is shown to the user and no state changes.
      Log.e(tag,"butternife重复点击");
    }
  }
  @Override
  public void doClick(View view) {
    StaticPart part = joinPoint;
    JoinPoint jp = Factory.makeJP(part,this,this,view);
    InvoiceTypeClickListener host = this;
    aroundClick(host, view, jp, ClickFilter.getInstance(), (ProceedingJoinPoint) jp);
  }

  public static void initJoinPoint() {
    Factory factory = new Factory("OrderDetailActivity_ViewBinding.java", InvoiceTypeClickListener.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.medicine.detail.OrderDetailActivity_ViewBinding$5", "android.view.View", "p0", "", "void"), 129);
  }
}
