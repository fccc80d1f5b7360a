/*
 * Handles taps on the view bound to R.id.ll_integral_num and delivers accepted ones to the
 * fragment's onViewClicked. At class load it prepares one AspectJ static part. doClick creates a
 * join point from it for each tap and calls filterClick. filterClick drops the tap when the last
 * accepted one was too recent, and otherwise records the time and calls invokeOnViewClicked.
 */
package com.ixdedor.meditrusthealth.mvp.personal;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class IntegralNumClickListener extends DebouncingOnClickListener {
  /**
   * Holds the static part built by initJoinPoint; Factory.makeJP needs it before any tap is
   * handled.
   */
  public static JoinPoint.StaticPart joinPoint = null;
  public final PersonalFragment fragment;
  public IntegralNumClickListener(PersonalFragment_ViewBinding binding, PersonalFragment fragment) {
    this.fragment = fragment;
  }

  // Woven click: passes through the click filter before reaching the fragment.
  @Override
  public void doClick(View p0) {
    JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, p0);
    filterClick(this, p0, clickJoinPoint, ClickFilter.aspectOf(), (ProceedingJoinPoint) clickJoinPoint);
  }

  public static final void invokeOnViewClicked(IntegralNumClickListener clickListener, View p0, JoinPoint joinPoint) {
    clickListener.fragment.onViewClicked(p0);
  }

  static {
    initJoinPoint();
  }

  public static void initJoinPoint() {
    Factory factory = new Factory("PersonalFragment_ViewBinding.java", IntegralNumClickListener.class);
    joinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.personal.PersonalFragment_ViewBinding$9", "android.view.View", "p0", "", "void"),135);
  }
  // Drops clicks that come sooner than the configured interval after the last accepted one.
  public static final void filterClick(IntegralNumClickListener clickListener, View p0, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
    boolean judgeFlag = true;
    // ClickFilter's last-click time is shared through static accessors with the other listeners
    // here. With a 1,000 ms interval and a last accepted tap at 20,000 ms, taps at 20,400 and
    // 20,999 are dropped, and one at 21,000 is accepted and becomes the new reference time.
    if ((System.currentTimeMillis() - ClickFilter.getLastClickTime()) >= ClickFilter.getClickInterval()) {
      ClickFilter.setLastClickTime(System.currentTimeMillis());
    } else {
      Log.e("ClickFilterHook","butternife重复点击");
      judgeFlag = false;
    }
    try {
      if (judgeFlag) {
        invokeOnViewClicked(clickListener, p0, proceedingJoinPoint);
      } else {
        return;
      }
    } catch (Throwable throwable) {
      // The fragment's handler may throw; this prints the exception and swallows it.
      throwable.printStackTrace();
    }
  }
}
