package com.ixdedor.meditrusthealth.mvp.drug.shelves;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import hook.intercept.aop.click.ClickFilterHook;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for tvConfirmTag. The click passes the interval check before
 * DrugUpActivity.onViewClicked runs.
 */
public class ConfirmTagClickListener extends DebouncingOnClickListener {
  public static JoinPoint.StaticPart doClickStaticPart = null;
  public final DrugUpActivity activity;

  public ConfirmTagClickListener(DrugUpActivity_ViewBinding binding, DrugUpActivity activity) {
    this.activity = activity;
  }

  public static void initStaticPart() {
    Factory factory = new Factory("DrugUpActivity_ViewBinding.java", ConfirmTagClickListener.class);
    doClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.drug.shelves.DrugUpActivity_ViewBinding$2", "android.view.View", "p0", "", "void"), 74);
  }

  static {
    initStaticPart();
  }

  /**
   * Receives the clicked view, so onViewClicked must branch on its id.
   */
  public static final void doClickBody(ConfirmTagClickListener listener, View view, JoinPoint joinPoint) {
    listener.activity.onViewClicked(view);
  }

  // Ignores a click that comes within the filter interval of the previous one.
  public static final void doClickAroundAdvice(ConfirmTagClickListener listener, View view, JoinPoint joinPoint,
      ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
    // The timestamp is static and shared with the other three listeners, so a confirm within the
    // interval after a reset-tag click is dropped. With a 300 ms filter and a last click at 2000,
    // 2299 is dropped and 2300 runs.
    if (System.currentTimeMillis() - ClickFilterHook.getLastClickTime() >= ClickFilterHook.getFilterTime()) {
      ClickFilterHook.setLastClickTime(System.currentTimeMillis());
      try {
        // A throwing handler is printed and swallowed, and the timestamp has already moved.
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
