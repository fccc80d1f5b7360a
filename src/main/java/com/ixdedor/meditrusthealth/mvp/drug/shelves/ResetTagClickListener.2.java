package com.ixdedor.meditrusthealth.mvp.drug.shelves;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import hook.intercept.aop.click.ClickFilterHook;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for tvResetTag. It forwards to DrugUpActivity.onViewClicked only after the shared
 * click-interval check.
 */
public class ResetTagClickListener extends DebouncingOnClickListener {
  /**
   * Built once in the static initializer and shared by every instance. doClick passes it into each
   * join point it makes.
   */
  public static JoinPoint.StaticPart doClickStaticPart = null;
  public final DrugUpActivity activity;

  public ResetTagClickListener(DrugUpActivity_ViewBinding binding, DrugUpActivity activity) {
    this.activity = activity;
  }

  public static void initStaticPart() {
    Factory factory = new Factory("DrugUpActivity_ViewBinding.java", ResetTagClickListener.class);
    doClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.drug.shelves.DrugUpActivity_ViewBinding$1", "android.view.View", "p0", "", "void"), 65);
  }

  static {
    initStaticPart();
  }

  public static final void doClickBody(ResetTagClickListener listener, View view, JoinPoint joinPoint) {
    listener.activity.onViewClicked(view);
  }

  // Ignores a click that comes within the filter interval of the previous one.
  public static final void doClickAroundAdvice(ResetTagClickListener listener, View view, JoinPoint joinPoint,
      ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
    // The check is inclusive: with a 500 ms filter and a last click at 1000, a click at 1499 is
    // dropped and one at 1500 runs.
    if (System.currentTimeMillis() - ClickFilterHook.getLastClickTime() >= ClickFilterHook.getFilterTime()) {
      // The time is stored before the handler runs, so a handler that throws still counts as a
      // click.
      ClickFilterHook.setLastClickTime(System.currentTimeMillis());
      try {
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
