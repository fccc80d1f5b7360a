/*
 * Handles clicks on the delete icon of UploadQuestActivity. DebouncingOnClickListener calls
 * doClick, which builds an AspectJ join point and passes it to dispatchClick. There a time check
 * against ClickFilter's last-click time decides whether UploadQuestActivity.onViewClicked runs.
 * That time is read and written through static accessors, so an accepted click on any other
 * listener that uses them also holds this one back.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.recruite.upload;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeleteClickListener extends DebouncingOnClickListener {
  public final UploadQuestActivity activity;


  public DeleteClickListener(UploadQuestActivity_ViewBinding binding, UploadQuestActivity activity) {
    this.activity = activity;
  }

  public static void initJoinPoint() {
    Factory factory = new Factory("UploadQuestActivity_ViewBinding.java", DeleteClickListener.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.workroom.recruite.upload.UploadQuestActivity_ViewBinding$3", "android.view.View", "p0", "", "void"), 60);
  }

  public static final void dispatchClick(DeleteClickListener listener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
    // The click is accepted only if at least getClickInterval() ms have passed since the last
    // accepted click. With an interval of 500, a click 300 ms after the last one is dropped.
    if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      try {
        invokeOnViewClicked(listener, view, proceedingJoinPoint);
      } catch (Throwable e) {
        // An exception from onViewClicked is printed here and is not passed on to the caller.
        e.printStackTrace();
      }
    } else {
      Log.e("ClickFilterHook", "butternife重复点击");
    }
  }

  public static final void invokeOnViewClicked(DeleteClickListener activity, View view, JoinPoint joinPoint) {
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
   * Must stay without an initializer. Static initializers run in source order, so one here would
   * run after the static block and overwrite the value that initJoinPoint set.
   */
  public static JoinPoint.StaticPart clickJoinPoint;
}
