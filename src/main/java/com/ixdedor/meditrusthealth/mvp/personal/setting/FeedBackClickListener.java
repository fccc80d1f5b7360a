/*
 * Forwards taps on the feedback row to SettingActivity.onViewClicked and ignores taps that arrive
 * before ClickFilter's interval has passed. SettingActivity_ViewBinding attaches an instance. On
 * each tap, doClick makes an AspectJ join point from the static part built at class load and
 * passes it to dispatchClickWithFilter. Its time check uses ClickFilter's static state, which all
 * setting listeners share.
 */
package com.ixdedor.meditrusthealth.mvp.personal.setting;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aop.ClickFilter;

public class FeedBackClickListener extends DebouncingOnClickListener {
  public final SettingActivity activity;
  public static JoinPoint.StaticPart joinPoint=null;
  static {
    createJoinPoint();
  }
  public FeedBackClickListener(SettingActivity_ViewBinding viewBinding,SettingActivity activity){

    this.activity = activity;
  }

  public static void createJoinPoint(){
    Factory aspectFactory = new Factory("SettingActivity_ViewBinding.java", FeedBackClickListener.class);
    joinPoint = aspectFactory.makeSJP("method-execution",
            aspectFactory.makeMethodSig("1","doClick","com.ixdedor.meditrusthealth.mvp.personal.setting.SettingActivity_ViewBinding$7","android.view.View","p0","","void"),105);
  }
  public static final  void invokeOnClick(FeedBackClickListener feedBackClickListener, View view, JoinPoint joinPoint) {
    feedBackClickListener.activity.onViewClicked(view);

  }
  /**
   * 按键的时候，做我们程序的操作；距上次点击不足间隔时间则忽略
   */
  public static final void dispatchClickWithFilter(FeedBackClickListener feedBackClickListener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint){

    // A gap equal to the interval counts as accepted: with a 500 ms interval, a tap exactly 500 ms
    // later passes, while one at 499 ms is logged and dropped.
    if (System.currentTimeMillis()- ClickFilter.getLastClickTime()>=ClickFilter.getClickInterval()){

      // Only accepted taps move the timestamp; dropped taps leave it unchanged, so rapid tapping
      // cannot keep pushing the gate forward.
      ClickFilter.setLastClickTime(System.currentTimeMillis());

      try {
        invokeOnClick(feedBackClickListener,view,proceedingJoinPoint);

      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }

    }else {
      Log.e("ClickFilterHook","butternife重复点击");
    }

  }
  @Override
  public void doClick(View p0) {
    JoinPoint joinPoint = Factory.makeJP(FeedBackClickListener.joinPoint, this, this, p0);

    dispatchClickWithFilter(this,p0,joinPoint, ClickFilter.getInstance(),(ProceedingJoinPoint) joinPoint);
  }
}
