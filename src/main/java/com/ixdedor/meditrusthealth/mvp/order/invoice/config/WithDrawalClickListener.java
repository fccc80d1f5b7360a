/*
 * Sends clicks on the with-drawal button to the activity's onViewClicked, skipping those that
 * arrive within ClickFilter's interval of the previous accepted click. doClick makes a join point
 * from the static part and delegates to invokeWithFilter. invokeWithFilter reads and then resets
 * the click time shared through ClickFilter before invoking callOnViewClicked.
 */
package com.ixdedor.meditrusthealth.mvp.order.invoice.config;

import android.util.Log;
import android.view.View;

import app.aop.ClickFilter;

import butterknife.internal.DebouncingOnClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WithDrawalClickListener extends DebouncingOnClickListener {
  public final UploadConfigFilesActivity activity;

  public WithDrawalClickListener(UploadConfigFilesActivity_ViewBinding viewBinding, UploadConfigFilesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    //这里调用ClickFilter的Hook方法，完成过滤重复点击的操作
    JoinPoint point = Factory.makeJP(doClickStaticPart, this, this, view);
    invokeWithFilter(this, view, point, ClickFilter.getInstance(), (ProceedingJoinPoint) point);
  }

  public static final void callOnViewClicked(WithDrawalClickListener listener, View view, JoinPoint joinPoint) {
    listener.activity.onViewClicked(view);
  }

  /**
   * 距上次点击不足点击间隔时丢弃本次点击
   */
  public static final void invokeWithFilter(WithDrawalClickListener that, View view, JoinPoint point, ClickFilter clickFilter, ProceedingJoinPoint proceedingPoint) {
    // The time is shared with the other two listeners through ClickFilter's statics. So with a
    // 1000 ms interval, pressing this button 400 ms after tapping the scan view is dropped.
    if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
      // The time is recorded before the call, so a handler that throws still starts a new
      // interval.
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      try {
        callOnViewClicked(that, view, proceedingPoint);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    } else {
      Log.e("ClickFilterHook", "butternife重复点击");
    }
  }

  public static void initJoinPoint() {
    Factory factory = new Factory("UploadConfigFilesActivity_ViewBinding.java", WithDrawalClickListener.class);
    doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick",
        "com.ixdedor.meditrusthealth.mvp.order.invoice.config.UploadConfigFilesActivity_ViewBinding$3",
        "android.view.View", "p0", "", "void"), 71);
  }

  public static JoinPoint.StaticPart doClickStaticPart = null;

  static {
    // This block sits after doClickStaticPart's declaration so the field's null initializer runs
    // first and does not erase the static part.
    initJoinPoint();
  }
}
