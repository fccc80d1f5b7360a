/*
 * Guards clicks on the recipe image and forwards accepted ones to the activity's onImage. doClick
 * builds a join point from the class's static joinPoint and hands it to filterClick. filterClick
 * accepts a click only when the time since ClickFilter's last recorded click is at least
 * ClickFilter's interval, then records the new time and calls invokeOnImage.
 */
package com.ixdedor.meditrusthealth.mvp.order.firm.detail;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RecipeImageClickListener extends DebouncingOnClickListener {
  public static JoinPoint.StaticPart joinPoint = null;
  public final FirmOrderDetailActivity activity;

  public RecipeImageClickListener(FirmOrderDetailActivity_ViewBinding binding, FirmOrderDetailActivity activity) {
    super();
    this.activity = activity;
  }

  public static final void invokeOnImage(RecipeImageClickListener listener, View p0, JoinPoint joinPoint) {
    listener.activity.onImage(p0);
  }

  // Drops clicks that come sooner than the click filter's interval after the last one.
  public static final void filterClick(RecipeImageClickListener listener, View p0, JoinPoint joinPoint, ClickFilter aspect, ProceedingJoinPoint proceedingJoinPoint) {
    long elapsed = System.currentTimeMillis() - ClickFilter.getLastClickTime();
    // Suppose the interval were 800 ms and the last accepted click was at 5000. A click at 5600
    // gives elapsed 600 and is only logged, and the stored time stays 5000, so a click at 5800 is
    // accepted.
    if (elapsed >= ClickFilter.getClickInterval()) {
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      try {
        invokeOnImage(listener, p0, proceedingJoinPoint);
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

  public static void initJoinPoint() {
    Factory factory = new Factory("FirmOrderDetailActivity_ViewBinding.java", RecipeImageClickListener.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.firm.detail.FirmOrderDetailActivity_ViewBinding$1", "android.view.View", "p0", "", "void"), 58);
  }

  static {
    initJoinPoint();
  }
}
