package com.ixdedor.meditrusthealth.mvp.setpwd;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import m.a.a.a;
import m.a.a.c_2;
import m.a.b.a.b;

import app.aop.ClickFilter;

public class JumpOverClickListener extends DebouncingOnClickListener {

  public final SetPasswordActivity activity;

  public JumpOverClickListener(SetPasswordActivity_ViewBinding binding, SetPasswordActivity activity) {
    this.activity = activity;
  }

  public static void createJoinPoints() {
    b factory = new b(
        "SetPasswordActivity_ViewBinding.java", JumpOverClickListener.class);
    joinPointFactory = factory.e("method-execution",
        factory.d("1", "doClick",
            "com.ixdedor.meditrusthealth.mvp.setpwd.SetPasswordActivity_ViewBinding$4",
            "android.view.View", "p0", "", "void"), 95);
  }

  public static final void invokeOnClick(final JumpOverClickListener listener, View view,
      a joinPoint) {
    listener.activity.onViewClicked(view);
  }

  // 两次点击间隔不足时忽略本次点击
  public static final void filterClick(
      JumpOverClickListener listener, View view,
      a joinPoint, ClickFilter clickFilter,
      c_2 proceedingJoinPoint) {
    if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter
        .getClickInterval()) {
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      try {
        invokeOnClick(listener, view, proceedingJoinPoint);
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }
    } else {
      Log.e("ClickFilterHook", "butternife重复点击");
    }
  }

  public static a.a_2 joinPointFactory = null;

  static {
    createJoinPoints();
  }

  @Override
  public void doClick(View view) {
    a joinPoint = b.b(joinPointFactory, this, this, view);
    filterClick(this, view, joinPoint, ClickFilter.getInstance(),
        (c_2) joinPoint);
  }
}
