/*
 * Passes clicks on the multi-example image to the activity's onViewClicked, but drops a click that
 * comes within ClickFilter's interval of the last accepted one. doClick builds a join point from
 * the class-wide static part and hands it to invokeWithFilter. invokeWithFilter checks and updates
 * the time that ClickFilter keeps, then calls callOnViewClicked.
 */
package com.ixdedor.meditrusthealth.mvp.order.invoice.config;

import android.util.Log;
import android.view.View;

import app.aop.ClickFilter;

import butterknife.internal.DebouncingOnClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MultiExampleClickListener extends DebouncingOnClickListener {
  public final UploadConfigFilesActivity activity;

  public MultiExampleClickListener(UploadConfigFilesActivity_ViewBinding viewBinding, UploadConfigFilesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    //这里调用ClickFilter的Hook方法，完成过滤重复点击的操作
    JoinPoint point = Factory.makeJP(doClickStaticPart, this, this, view);
    invokeWithFilter(this, view, point, ClickFilter.getInstance(), (ProceedingJoinPoint) point);
  }

  public static final void callOnViewClicked(MultiExampleClickListener listener, View view, JoinPoint joinPoint) {
    listener.activity.onViewClicked(view);
  }

  /**
   * 距上次点击不足点击间隔时丢弃本次点击
   */
  public static final void invokeWithFilter(MultiExampleClickListener that, View view, JoinPoint point, ClickFilter clickFilter, ProceedingJoinPoint proceedingPoint) {
    // The last click time comes from ClickFilter's static getter, so the three listeners here
    // share it. For example, with a 500 ms interval, a tap 300 ms after an accepted tap on another
    // bound view is dropped.
    if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
      // The time is stored before the handler runs, so a click whose handler throws still starts a
      // new interval.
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
    Factory factory = new Factory("UploadConfigFilesActivity_ViewBinding.java", MultiExampleClickListener.class);
    doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick",
        "com.ixdedor.meditrusthealth.mvp.order.invoice.config.UploadConfigFilesActivity_ViewBinding$2",
        "android.view.View", "p0", "", "void"), 61);
  }

  public static JoinPoint.StaticPart doClickStaticPart = null;

  static {
    // This block runs after the null initializer above. Moving it above that field declaration
    // would let the null overwrite the static part.
    initJoinPoint();
  }
}
