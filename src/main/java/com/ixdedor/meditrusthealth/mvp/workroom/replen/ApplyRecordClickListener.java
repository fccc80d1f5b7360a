/*
 * Forwards clicks on the apply-record view to the activity's onViewClicked, dropping clicks that
 * arrive too soon after the last accepted one. doClick wraps each click in an AspectJ join point
 * built from the static part created at class load, and runWithClickFilter checks ClickFilter's
 * timestamp before calling invokeOnClick.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.replen;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ApplyRecordClickListener extends DebouncingOnClickListener {
  /**
   * Set once by the static initializer and read by every doClick call.
   */
  public static JoinPoint.StaticPart joinPoint = null;
  public final ReplenIntegralActivity activity;

  static {
    initJoinPoint();
  }

  public ApplyRecordClickListener(ReplenIntegralActivity_ViewBinding binding, ReplenIntegralActivity activity) {
    this.activity = activity;
  }

  public static void initJoinPoint() {
    Factory factory = new Factory("ReplenIntegralActivity_ViewBinding.java", ApplyRecordClickListener.class);
    joinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick",
            "com.ixdedor.meditrusthealth.mvp.workroom.replen.ReplenIntegralActivity_ViewBinding$1",
            "android.view.View", "p0", "", "void"), 42);
  }

  public static final void invokeOnClick(ApplyRecordClickListener listener, View p0, JoinPoint joinPoint) {
    listener.activity.onViewClicked(p0);
  }

  @Override
  public void doClick(View p0) {
    JoinPoint joinPoint = Factory.makeJP(ApplyRecordClickListener.joinPoint, this, this, p0);
    runWithClickFilter(this, p0, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
}

// Ignores clicks that come sooner than the filter's interval after the last accepted one
public static final void runWithClickFilter(ApplyRecordClickListener listener,
        View p0,
        JoinPoint joinPoint,
        ClickFilter checkClickFilter,
        ProceedingJoinPoint proceedingJoinPoint) {
  // Elapsed time since the last accepted click. With a 500 ms interval and 300 ms elapsed, 300 <
  // 500, so this click is only logged.
  long nowTime = System.currentTimeMillis() - ClickFilter.getLastClickTime();
  if (nowTime >= ClickFilter.getClickInterval()) {
    // The time is stamped before the handler runs, so a handler that throws still starts a new
    // interval.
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
