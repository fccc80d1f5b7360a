/*
 * Routes taps on the invoice-status control to OrderDetailActivity.onImage. Clicks pass through
 * ClickFilter's static last-click time: doClick builds a join point from the static joinPoint and
 * calls aroundClick. aroundClick lets the tap through only when the gap since the last accepted
 * click reaches the interval, then records the time and calls invokeClick.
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

public class InvoiceStatusClickListener extends DebouncingOnClickListener {
  public final OrderDetailActivity activity;

  /**
   * Set by initJoinPoint from the static block; doClick reads it on every tap and does not check
   * it for null.
   */
  public static StaticPart joinPoint;

  static {
    initJoinPoint();
  }

  /**
   * The binding argument is not kept; only the activity is stored.
   */
  public InvoiceStatusClickListener(OrderDetailActivity_ViewBinding binding, OrderDetailActivity target) {
    this.activity = target;
  }

  public static final void invokeClick(InvoiceStatusClickListener listener, View view, JoinPoint point) {
    listener.activity.onImage(view);
  }

  // Ignores a click that comes within the filter's interval after the previous one.
  public static final void aroundClick(InvoiceStatusClickListener listener, View view, JoinPoint point, ClickFilter filter, ProceedingJoinPoint proceedingPoint) {
    // The gap is now minus the last accepted click across all listeners using ClickFilter. For
    // example, with an interval of 500 ms and a last click at 2000, a tap at 2499 is dropped and
    // one at 2500 passes.
    if((System.currentTimeMillis() - ClickFilter.getLastClickTime()) >= ClickFilter.getClickInterval()) {
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      try {
        invokeClick(listener, view, proceedingPoint);
      }catch (Throwable e){
        // Exceptions from onImage stop here after printing, so the tap ends without error reaching
        // the view system.
        e.printStackTrace();
      }
    }else{
      // Dropped taps are only logged; the stored time keeps its old value.
      String tag = "ClickFilterHook";
      Log.e(tag,"butternife重复点击");
    }
  }
  @Override
  public void doClick(View view) {
    StaticPart part = joinPoint;
    JoinPoint jp = Factory.makeJP(part,this,this,view);
    InvoiceStatusClickListener host = this;
    aroundClick(host, view, jp, ClickFilter.getInstance(), (ProceedingJoinPoint) jp);
  }

  public static void initJoinPoint() {
    Factory factory = new Factory("OrderDetailActivity_ViewBinding.java", InvoiceStatusClickListener.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.medicine.detail.OrderDetailActivity_ViewBinding$3", "android.view.View", "p0", "", "void"), 99);
  }
}
