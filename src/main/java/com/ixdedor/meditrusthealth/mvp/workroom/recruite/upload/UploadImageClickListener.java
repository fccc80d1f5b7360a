/*
 * Handles clicks on the add-image view of UploadQuestActivity. The click passes through
 * DebouncingOnClickListener into doClick, which creates an AspectJ join point and calls
 * dispatchClick. dispatchClick compares the current time with ClickFilter's last accepted click
 * and either calls UploadQuestActivity.onViewClicked or logs the drop. The last-click time lives
 * in ClickFilter's static state, so the image, submit and delete listeners throttle one another.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.recruite.upload;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UploadImageClickListener extends DebouncingOnClickListener {
  public final UploadQuestActivity activity;


  public UploadImageClickListener(UploadQuestActivity_ViewBinding binding, UploadQuestActivity activity) {
    this.activity = activity;
  }

  public static void initJoinPoint() {
    Factory factory = new Factory("UploadQuestActivity_ViewBinding.java", UploadImageClickListener.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.workroom.recruite.upload.UploadQuestActivity_ViewBinding$1", "android.view.View", "p0", "", "void"), 42);
  }

  public static final void dispatchClick(UploadImageClickListener listener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
    // A click passes when the time since the last accepted click is at least the interval, and
    // accepting it restarts the count. With an interval of 500, clicks at 0, 300 and 600 ms run
    // only the first and the third.
    if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      try {
        invokeOnViewClicked(listener, view, proceedingJoinPoint);
      } catch (Throwable e) {
        // Any Throwable from the handler is printed and swallowed, so the click never crashes
        // through the view.
        e.printStackTrace();
      }
    } else {
      Log.e("ClickFilterHook", "butternife重复点击");
    }
  }

  public static final void invokeOnViewClicked(UploadImageClickListener activity, View view, JoinPoint joinPoint) {
    activity.activity.onViewClicked(view);
  }

  @Override
  public void doClick(View view) {
    JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
    dispatchClick(this, view, joinPoint, ClickFilter.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  static {
    initJoinPoint();
  }
  /**
   * Must not get an initializer. Static initializers run in declaration order, so one here would
   * overwrite what the static block above stored.
   */
  public static JoinPoint.StaticPart clickJoinPoint;
}
