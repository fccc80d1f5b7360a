/*
 * Handles clicks on the submit button of UploadQuestActivity. doClick is called by
 * DebouncingOnClickListener and wraps the click in an AspectJ join point. dispatchClick then
 * forwards it to UploadQuestActivity.onViewClicked only when enough time has passed since the last
 * click accepted through ClickFilter's static state. That state is shared with every listener that
 * uses ClickFilter, including the image and delete listeners.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.recruite.upload;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SubmitClickListener extends DebouncingOnClickListener {
  public final UploadQuestActivity activity;


  public SubmitClickListener(UploadQuestActivity_ViewBinding binding, UploadQuestActivity activity) {
    this.activity = activity;
  }

  public static void initJoinPoint() {
    Factory factory = new Factory("UploadQuestActivity_ViewBinding.java", SubmitClickListener.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.workroom.recruite.upload.UploadQuestActivity_ViewBinding$2", "android.view.View", "p0", "", "void"), 51);
  }

  public static final void dispatchClick(SubmitClickListener listener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
    // The elapsed time is measured from the last accepted click on any filtered view. If the
    // interval were 500 ms, a tap 200 ms after an accepted tap would be discarded.
    if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      try {
        invokeOnViewClicked(listener, view, proceedingJoinPoint);
      } catch (Throwable e) {
        // Failures inside the activity's handler stop here as a printed stack trace, so the click
        // never throws back into the view.
        e.printStackTrace();
      }
    } else {
      // A dropped click only writes an error-level log line; the user gets no feedback.
      Log.e("ClickFilterHook", "butternife重复点击");
    }
  }

  public static final void invokeOnViewClicked(SubmitClickListener activity, View view, JoinPoint joinPoint) {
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
   * Keep this without an initializer. It is declared after the static block, so an initializer
   * would run later and replace the join point built there.
   */
  public static JoinPoint.StaticPart clickJoinPoint;
}
