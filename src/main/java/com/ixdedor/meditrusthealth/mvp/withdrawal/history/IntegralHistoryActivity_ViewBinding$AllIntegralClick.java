/*
 * Forwards clicks on the all-integral filter row to the activity's onViewClicked, dropping any
 * click that comes too soon after the last accepted one. doClick turns the static part into a join
 * point and hands it to checkAndClick. checkAndClick decides from ClickFilter's static timestamp
 * and interval and then calls callOnViewClicked. The timestamp is shared with the other listeners
 * that consult ClickFilter, so this row and the all-date row throttle each other.
 */
package com.ixdedor.meditrusthealth.mvp.withdrawal.history;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener of the "all integral" filter; the click is passed on only when the click
 * filter's interval since the last click has elapsed.
 */
public class IntegralHistoryActivity_ViewBinding$AllIntegralClick extends DebouncingOnClickListener {

  /**
   * Created once in the static initializer and shared by all instances. It only describes the
   * doClick method, so one value serves every click.
   */
  public static JoinPoint.StaticPart staticPart = null;

  static {
    initStaticPart();
  }

  public final IntegralHistoryActivity activity;

  public static void initStaticPart() {
    Factory factory = new Factory("IntegralHistoryActivity_ViewBinding.java",
        IntegralHistoryActivity_ViewBinding$AllIntegralClick.class);
    staticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick",
            "com.ixdedor.meditrusthealth.mvp.withdrawal.history.IntegralHistoryActivity_ViewBinding$2",
            "android.view.View", "p0", "", "void"), 56);
  }

  public IntegralHistoryActivity_ViewBinding$AllIntegralClick(IntegralHistoryActivity_ViewBinding binding,
      IntegralHistoryActivity activity) {
    this.activity = activity;
  }

  public static final void callOnViewClicked(IntegralHistoryActivity_ViewBinding$AllIntegralClick listener,
      View view, JoinPoint joinPoint) {
    listener.activity.onViewClicked(view);
  }

  public static final void checkAndClick(IntegralHistoryActivity_ViewBinding$AllIntegralClick listener,
      View view, JoinPoint joinPoint, ClickFilter clickFilter,
      ProceedingJoinPoint proceedingJoinPoint) {
    // The difference is in milliseconds. Example: with a 500 ms interval, a click 300 ms after the
    // last accepted one only logs under the ClickFilterHook tag and does nothing else.
    if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter
        .getClickInterval()) {
      // The timestamp is set before the handler runs, so clicks arriving during a slow handler are
      // already throttled.
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      try {
        callOnViewClicked(listener, view, proceedingJoinPoint);
      } catch (Throwable throwable) {
        // Failures in onViewClicked are printed here rather than thrown back to the view.
        throwable.printStackTrace();
      }
    } else {
      Log.e("ClickFilterHook", "butternife重复点击");
    }
  }

  @Override
  public void doClick(View view) {
    JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
    checkAndClick(this, view, joinPoint, ClickFilter.getInstance(),
        (ProceedingJoinPoint) joinPoint);
  }

}
