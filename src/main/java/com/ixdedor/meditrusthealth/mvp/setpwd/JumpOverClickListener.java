/*
 * Routes taps on the skip view of the set-password screen to SetPasswordActivity.onViewClicked,
 * but only when enough time has passed since the last accepted click. doClick, called by the
 * ButterKnife base class, builds an AspectJ join point from the static part prepared once in the
 * class initializer and hands it to filterClick. filterClick checks and updates the last-click
 * time held statically in ClickFilter before calling invokeOnClick. That time is shared with
 * NextClickListener, so a tap on either view can suppress a quick tap on the other.
 */
package com.ixdedor.meditrusthealth.mvp.setpwd;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aop.ClickFilter;

public class JumpOverClickListener extends DebouncingOnClickListener {

  public final SetPasswordActivity activity;

  public JumpOverClickListener(SetPasswordActivity_ViewBinding binding, SetPasswordActivity activity) {
    this.activity = activity;
  }

  public static void createJoinPoints() {
    Factory factory = new Factory(
        "SetPasswordActivity_ViewBinding.java", JumpOverClickListener.class);
    doClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick",
            "com.ixdedor.meditrusthealth.mvp.setpwd.SetPasswordActivity_ViewBinding$4",
            "android.view.View", "p0", "", "void"), 95);
  }

  public static final void invokeOnClick(final JumpOverClickListener listener, View view,
      JoinPoint joinPoint) {
    listener.activity.onViewClicked(view);
  }

  // 两次点击间隔不足时忽略本次点击
  public static final void filterClick(
      JumpOverClickListener listener, View view,
      JoinPoint joinPoint, ClickFilter clickFilter,
      ProceedingJoinPoint proceedingJoinPoint) {
    // Example: with an interval of 500 ms and a last accepted click 300 ms ago, 300 < 500 so the
    // click is only logged; at 600 ms it passes and becomes the new last-click time.
    if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter
        .getClickInterval()) {
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      // Any exception from the click handler is printed and swallowed, so it does not escape the
      // click dispatch; the last-click time stays updated.
      try {
        invokeOnClick(listener, view, proceedingJoinPoint);
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }
    } else {
      Log.e("ClickFilterHook", "butternife重复点击");
    }
  }

  /**
   * Must stay declared above the static block: static initializers run in textual order, so an "=
   * null" placed after it would wipe the value createJoinPoints sets.
   */
  public static JoinPoint.StaticPart doClickStaticPart = null;

  static {
    createJoinPoints();
  }

  @Override
  public void doClick(View view) {
    JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
    // The cast assumes the join point returned by Factory.makeJP also implements
    // ProceedingJoinPoint.
    filterClick(this, view, joinPoint, ClickFilter.getInstance(),
        (ProceedingJoinPoint) joinPoint);
  }
}
