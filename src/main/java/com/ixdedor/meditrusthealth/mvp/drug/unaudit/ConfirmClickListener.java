/*
 * Passes clicks on the confirm view to the activity's onViewClicked, but only when a time-based
 * click filter accepts them. The static block builds a join point descriptor for doClick once,
 * when the class loads. Each doClick call wraps the clicked view in a join point and hands it to
 * filterClick. filterClick reads and writes the last-click time through static ClickFilter
 * methods. That time is shared with the refuse listener, so a refuse click can also block a quick
 * confirm click.
 */
package com.ixdedor.meditrusthealth.mvp.drug.unaudit;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aop.ClickFilter;

public class ConfirmClickListener extends DebouncingOnClickListener {

  public final UnAuditDrugActivity activity;

  public static JoinPoint.StaticPart joinPointStaticPart = null;

  static {
    initJoinPoint();
  }

  public ConfirmClickListener(UnAuditDrugActivity_ViewBinding viewBinding, UnAuditDrugActivity activity) {
    this.activity = activity;
  }

  /**
   * Runs once from the static block while the class loads, so joinPointStaticPart is set before
   * the first doClick passes it to makeJP.
   */
  public static void initJoinPoint() {
    Factory factory = new Factory("UnAuditDrugActivity_ViewBinding.java", ConfirmClickListener.class);
      joinPointStaticPart = factory.makeSJP(
              "method-execution"
              , factory.makeMethodSig(
                      "1", "doClick",
                      "com.ixdedor.meditrusthealth.mvp.drug.unaudit.UnAuditDrugActivity_ViewBinding$2",
                      "android.view.View",
                      "p0",
                      "",
                      "void"),
              52);
  }

  public static final void invokeOnViewClicked(ConfirmClickListener listener, View view, JoinPoint joinPoint) {
      listener.activity.onViewClicked(view);
  }

  // Drops a click that comes sooner than the filter interval after the previous one
  public static final void filterClick(ConfirmClickListener listener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
      // Example: with an interval of 500 ms and the last accepted click at 10000 ms, a click at
      // 10400 ms gives 400 < 500 and is only logged, while a click at 10500 ms is handled.
      if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
          // The time is stored before the handler runs, so the next click is measured from this
          // acceptance even if the handler fails.
          ClickFilter.setLastClickTime(System.currentTimeMillis());
          // A throwing onViewClicked is printed and swallowed, so the exception never leaves the
          // click callback.
          try {
              invokeOnViewClicked(listener, view, proceedingJoinPoint);
          } catch (Throwable ignore) {
              ignore.printStackTrace();
          }
      } else {
          Log.e("ClickFilterHook", "butternife重复点击");
      }
  }

  @Override
  public void doClick(View view) {
      JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
      ConfirmClickListener listener = this;
      View clickedView = view;
      JoinPoint currentJoinPoint = joinPoint;
      ClickFilter clickFilter = ClickFilter.getInstance();
      // The cast holds because the AspectJ runtime's join point implementation is also a
      // ProceedingJoinPoint.
      ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
      filterClick(listener, clickedView, currentJoinPoint, clickFilter, proceedingJoinPoint);
  }
}
