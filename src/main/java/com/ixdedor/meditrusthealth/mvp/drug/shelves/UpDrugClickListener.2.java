package com.ixdedor.meditrusthealth.mvp.drug.shelves;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import hook.intercept.aop.click.ClickFilterHook;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for tvUpDrug. It runs onViewClicked only when the shared click interval has
 * passed.
 */
public class UpDrugClickListener extends DebouncingOnClickListener {
  /**
   * Set by the static block when the class loads, before any doClick can use it.
   */
  public static JoinPoint.StaticPart doClickStaticPart = null;
  public final DrugUpActivity activity;

  public UpDrugClickListener(DrugUpActivity_ViewBinding binding, DrugUpActivity activity) {
    this.activity = activity;
  }

  public static void initStaticPart() {
    Factory factory = new Factory("DrugUpActivity_ViewBinding.java", UpDrugClickListener.class);
    doClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.drug.shelves.DrugUpActivity_ViewBinding$4", "android.view.View", "p0", "", "void"), 97);
  }

  static {
    initStaticPart();
  }

  public static final void doClickBody(UpDrugClickListener listener, View view, JoinPoint joinPoint) {
    listener.activity.onViewClicked(view);
  }

  // Ignores a click that comes within the filter interval of the previous one.
  public static final void doClickAroundAdvice(UpDrugClickListener listener, View view, JoinPoint joinPoint,
      ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
    // Dropped clicks do not move the stored time, so steady tapping lets one click through per
    // interval. With a 500 ms filter and taps every 200 ms from 0, the taps at 0, 600 and 1200
    // run.
    if (System.currentTimeMillis() - ClickFilterHook.getLastClickTime() >= ClickFilterHook.getFilterTime()) {
      ClickFilterHook.setLastClickTime(System.currentTimeMillis());
      try {
        // A failure in the handler is printed and swallowed here.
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
