/*
 * Sends taps on the order-integral button to the activity's onViewClicked, which requests an
 * order-type back-fill. Each doClick builds a join point from the static part made at class load
 * and hands it to runWithClickFilter, which calls invokeOnClick only after the ClickFilter
 * interval has passed.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.replen;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OrderIntegralClickListener extends DebouncingOnClickListener {
  public static JoinPoint.StaticPart joinPoint = null;
  public final ReplenIntegralActivity activity;

  static {
    initJoinPoint();
  }

  public OrderIntegralClickListener(ReplenIntegralActivity_ViewBinding binding, ReplenIntegralActivity activity) {
    this.activity = activity;
  }

  public static void initJoinPoint() {
    Factory factory = new Factory("ReplenIntegralActivity_ViewBinding.java", OrderIntegralClickListener.class);
    joinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick",
            "com.ixdedor.meditrusthealth.mvp.workroom.replen.ReplenIntegralActivity_ViewBinding$2",
            "android.view.View", "p0", "", "void"), 52);
  }

  public static final void invokeOnClick(OrderIntegralClickListener listener, View p0, JoinPoint joinPoint) {
    // The view is passed through unchanged because the activity picks its action by view id.
    listener.activity.onViewClicked(p0);
  }

  @Override
  public void doClick(View p0) {
    JoinPoint joinPoint = Factory.makeJP(OrderIntegralClickListener.joinPoint, this, this, p0);
    runWithClickFilter(this, p0, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
}

// Ignores clicks that come sooner than the filter's interval after the last accepted one
public static final void runWithClickFilter(OrderIntegralClickListener listener,
        View p0,
        JoinPoint joinPoint,
        ClickFilter checkClickFilter,
        ProceedingJoinPoint proceedingJoinPoint) {
  // ClickFilter's last-click time is read through static calls, so the same timestamp also gates
  // the other two listeners here.
  long nowTime = System.currentTimeMillis() - ClickFilter.getLastClickTime();
  if (nowTime >= ClickFilter.getClickInterval()) {
    ClickFilter.setLastClickTime(System.currentTimeMillis());
    try {
      invokeOnClick(listener, p0, proceedingJoinPoint);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  } else {
    Log.e("ClickFilterHook", "butternife重复点击");
  }
}
}
