/*
 * Forwards clicks on the scan-drug-code text to the activity's onViewClicked, after the same
 * interval check used by the other listeners. doClick wraps the click in a join point built from
 * the static part set up at class load. It then passes that join point to invokeWithFilter, which
 * alone decides whether the handler runs.
 */
package com.ixdedor.meditrusthealth.mvp.order.invoice.config;

import android.util.Log;
import android.view.View;

import app.aop.ClickFilter;

import butterknife.internal.DebouncingOnClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ScanDrugCodeClickListener extends DebouncingOnClickListener {
  public final UploadConfigFilesActivity activity;

  public ScanDrugCodeClickListener(UploadConfigFilesActivity_ViewBinding viewBinding, UploadConfigFilesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    //这里调用ClickFilter的Hook方法，完成过滤重复点击的操作
    JoinPoint point = Factory.makeJP(doClickStaticPart, this, this, view);
    invokeWithFilter(this, view, point, ClickFilter.getInstance(), (ProceedingJoinPoint) point);
  }

  public static final void callOnViewClicked(ScanDrugCodeClickListener listener, View view, JoinPoint joinPoint) {
    listener.activity.onViewClicked(view);
  }

  /**
   * 距上次点击不足点击间隔时丢弃本次点击
   */
  public static final void invokeWithFilter(ScanDrugCodeClickListener that, View view, JoinPoint point, ClickFilter clickFilter, ProceedingJoinPoint proceedingPoint) {
    // The check compares now against a time shared through ClickFilter's statics. With a 500 ms
    // interval, a tap 200 ms after any accepted tap on the other two bound views is logged and
    // ignored.
    if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
      // The timestamp is updated even if the handler below throws, so a failed click still blocks
      // the next one for the interval.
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
    Factory factory = new Factory("UploadConfigFilesActivity_ViewBinding.java", ScanDrugCodeClickListener.class);
    doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick",
        "com.ixdedor.meditrusthealth.mvp.order.invoice.config.UploadConfigFilesActivity_ViewBinding$1",
        "android.view.View", "p0", "", "void"), 47);
  }

  public static JoinPoint.StaticPart doClickStaticPart = null;

  static {
    // The static part must be assigned after doClickStaticPart's null initializer, which is why
    // this block follows that field.
    initJoinPoint();
  }
}
