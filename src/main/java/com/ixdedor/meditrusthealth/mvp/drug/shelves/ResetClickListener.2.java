package com.ixdedor.meditrusthealth.mvp.drug.shelves;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import hook.intercept.aop.click.ClickFilterHook;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for tvReset, filtered by ClickFilterHook's shared interval.
 */
public class ResetClickListener extends DebouncingOnClickListener {
  public static JoinPoint.StaticPart doClickStaticPart = null;
  public final DrugUpActivity activity;

  /**
   * Holds the activity for as long as the view keeps this listener. unbind removes it.
   */
  public ResetClickListener(DrugUpActivity_ViewBinding binding, DrugUpActivity activity) {
    this.activity = activity;
  }

  public static void initStaticPart() {
    Factory factory = new Factory("DrugUpActivity_ViewBinding.java", ResetClickListener.class);
    doClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.drug.shelves.DrugUpActivity_ViewBinding$3", "android.view.View", "p0", "", "void"), 88);
  }

  static {
    initStaticPart();
  }

  public static final void doClickBody(ResetClickListener listener, View view, JoinPoint joinPoint) {
    listener.activity.onViewClicked(view);
  }

  // Ignores a click that comes within the filter interval of the previous one.
  public static final void doClickAroundAdvice(ResetClickListener listener, View view, JoinPoint joinPoint,
      ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
    // Elapsed time is measured from the last accepted click of any listener using ClickFilterHook,
    // not just this one. With a filter of 0, every click passes.
    if (System.currentTimeMillis() - ClickFilterHook.getLastClickTime() >= ClickFilterHook.getFilterTime()) {
      ClickFilterHook.setLastClickTime(System.currentTimeMillis());
      try {
        // Errors from onViewClicked are printed, not rethrown to the view's dispatch.
        doClickBody(listener, view, proceedingJoinPoint);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    } else {
      Log.e("ClickFilterHook", "butternife\u91cd\u590d\u70b9\u51fb");
    }
  }

  @Override
  public void doClick(View view) {
    JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
    doClickAroundAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }
}
