/*
 * Forwards clicks on the refuse view to the activity's onViewClicked after a time-based click
 * filter accepts them. A join point descriptor for doClick is built once in the static block.
 * Every doClick call wraps the view in a join point and passes it to filterClick. The last-click
 * time sits behind static ClickFilter methods and is shared with the confirm listener, so a click
 * on either button can drop a quick click on the other.
 */
package com.ixdedor.meditrusthealth.mvp.drug.unaudit;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aop.ClickFilter;

public class RefuseClickListener extends DebouncingOnClickListener {

  public final UnAuditDrugActivity activity;

  public static JoinPoint.StaticPart joinPointStaticPart = null;

  static {
    initJoinPoint();
  }

  public RefuseClickListener(UnAuditDrugActivity_ViewBinding viewBinding, UnAuditDrugActivity activity) {
    this.activity = activity;
  }

  /**
   * The static block calls this during class loading, before any doClick can hand the static part
   * to makeJP.
   */
  public static void initJoinPoint() {
    Factory factory = new Factory("UnAuditDrugActivity_ViewBinding.java", RefuseClickListener.class);
      joinPointStaticPart = factory.makeSJP(
              "method-execution"
              , factory.makeMethodSig(
                      "1", "doClick",
                      "com.ixdedor.meditrusthealth.mvp.drug.unaudit.UnAuditDrugActivity_ViewBinding$1",
                      "android.view.View",
                      "p0",
                      "",
                      "void"),
              43);
  }

  public static final void invokeOnViewClicked(RefuseClickListener listener, View view, JoinPoint joinPoint) {
      listener.activity.onViewClicked(view);
  }

  // Drops a click that comes sooner than the filter interval after the previous one
  public static final void filterClick(RefuseClickListener listener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
      // Example: with an interval of 500 ms and the last accepted click at 2000 ms, a click at
      // 2300 ms is logged and dropped, and a click at 2600 ms is handled.
      if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
          // Storing the time before the handler runs means a handler that throws still counts as a
          // click. Its exception is printed, not passed on.
          ClickFilter.setLastClickTime(System.currentTimeMillis());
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
      // Each click builds a fresh join point from the shared static part, with this listener as
      // both this and target and the view as the argument.
      JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
      RefuseClickListener listener = this;
      View clickedView = view;
      JoinPoint currentJoinPoint = joinPoint;
      ClickFilter clickFilter = ClickFilter.getInstance();
      ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
      filterClick(listener, clickedView, currentJoinPoint, clickFilter, proceedingJoinPoint);
  }
}
