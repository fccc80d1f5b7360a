/*
 * Forwards clicks on the withdraw button to UploadIdCardActivity.onViewClicked, throttled by
 * ClickFilter's static last-click time and interval. doClick wraps the click in a join point built
 * from the class-wide static part and passes it to checkAndClick. checkAndClick either records the
 * time and calls the activity through callOnViewClicked, or logs the click as a repeat. This
 * throttling protects the upload from being started twice by quick repeated taps.
 */
package com.ixdedor.meditrusthealth.mvp.withdrawal.idcard;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener of the withdrawal button; the click is passed on only when the click filter's
 * interval since the last click has elapsed.
 */
public class UploadIdCardActivity_ViewBinding$WithDrawalClick extends DebouncingOnClickListener {

  /**
   * Set by the static initializer before any instance can receive a click, and shared by all
   * instances.
   */
  public static JoinPoint.StaticPart staticPart = null;

  static {
    initStaticPart();
  }

  public final UploadIdCardActivity activity;

  public static void initStaticPart() {
    Factory factory = new Factory("UploadIdCardActivity_ViewBinding.java",
        UploadIdCardActivity_ViewBinding$WithDrawalClick.class);
    staticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick",
            "com.ixdedor.meditrusthealth.mvp.withdrawal.idcard.UploadIdCardActivity_ViewBinding$1",
            "android.view.View", "p0", "", "void"), 48);
  }

  public UploadIdCardActivity_ViewBinding$WithDrawalClick(UploadIdCardActivity_ViewBinding binding,
      UploadIdCardActivity activity) {
    this.activity = activity;
  }

  public static final void callOnViewClicked(UploadIdCardActivity_ViewBinding$WithDrawalClick listener,
      View view, JoinPoint joinPoint) {
    listener.activity.onViewClicked(view);
  }

  public static final void checkAndClick(UploadIdCardActivity_ViewBinding$WithDrawalClick listener,
      View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
    // Example: if the last accepted click was 200 ms ago and the interval is 1000 ms, this click
    // is only logged. After 1000 ms or more it goes through.
    if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter
        .getClickInterval()) {
      // Stamping before the call means a second tap during the upload start is dropped, even if
      // the handler is still running.
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      try {
        callOnViewClicked(listener, view, proceedingJoinPoint);
      } catch (Throwable throwable) {
        // A handler failure is printed and goes no further than this listener.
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
