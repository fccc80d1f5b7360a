/*
 * Sends taps on the prescription-status control to OrderDetailActivity.onImage, guarded by a
 * last-click time shared through ClickFilter. The ButterKnife base class calls doClick. doClick
 * builds an AspectJ join point from the static joinPoint and passes it to aroundClick. aroundClick
 * either drops the tap or records its time and calls invokeClick.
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

public class PrescripeStatusClickListener extends DebouncingOnClickListener {
  public final OrderDetailActivity activity;

  /**
   * Static and set once during class initialization, before any tap can reach doClick.
   */
  public static StaticPart joinPoint;

  static {
    initJoinPoint();
  }

  public PrescripeStatusClickListener(OrderDetailActivity_ViewBinding binding, OrderDetailActivity target) {
    this.activity = target;
  }

  public static final void invokeClick(PrescripeStatusClickListener listener, View view, JoinPoint point) {
    // onImage also handles three other controls; it receives the clicked view to distinguish them.
    listener.activity.onImage(view);
  }

  // Ignores a click that comes within the filter's interval after the previous one.
  public static final void aroundClick(PrescripeStatusClickListener listener, View view, JoinPoint point, ClickFilter filter, ProceedingJoinPoint proceedingPoint) {
    // Example: with an interval of 600 ms and a last accepted click at 10000, taps at 10100 and
    // 10500 are both dropped; one at 10600 passes.
    if((System.currentTimeMillis() - ClickFilter.getLastClickTime()) >= ClickFilter.getClickInterval()) {
      // Stamped before the call, so the window holds even if onImage throws.
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      try {
        invokeClick(listener, view, proceedingPoint);
      }catch (Throwable e){
        // The handler's Throwable is printed and not rethrown.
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
    PrescripeStatusClickListener host = this;
    // The join point goes in twice, once as ProceedingJoinPoint; the AspectJ Factory's join point
    // implements that interface, so the cast succeeds.
    aroundClick(host, view, jp, ClickFilter.getInstance(), (ProceedingJoinPoint) jp);
  }

  public static void initJoinPoint() {
    Factory factory = new Factory("OrderDetailActivity_ViewBinding.java", PrescripeStatusClickListener.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.medicine.detail.OrderDetailActivity_ViewBinding$2", "android.view.View", "p0", "", "void"), 90);
  }
}
