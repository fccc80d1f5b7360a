/*
 * Sends taps on the user-protocol row to SettingActivity.onViewClicked, unless they arrive before
 * ClickFilter's interval has passed since the last accepted tap. doClick builds an AspectJ join
 * point from the static part created at class load and calls dispatchClickWithFilter. That method
 * reads and updates the static last-click time in ClickFilter, which every setting listener
 * shares, so taps across different rows are throttled together.
 */
package com.ixdedor.meditrusthealth.mvp.personal.setting;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aop.ClickFilter;

public class UserProtocolClickListener extends DebouncingOnClickListener {
  public final SettingActivity activity;
  public static JoinPoint.StaticPart joinPoint=null;
  static {
    createJoinPoint();
  }
  public UserProtocolClickListener(SettingActivity_ViewBinding viewBinding,SettingActivity activity){

    this.activity = activity;
  }

  public static void createJoinPoint(){
    Factory aspectFactory = new Factory("SettingActivity_ViewBinding.java", UserProtocolClickListener.class);
    joinPoint = aspectFactory.makeSJP("method-execution",
            aspectFactory.makeMethodSig("1","doClick","com.ixdedor.meditrusthealth.mvp.personal.setting.SettingActivity_ViewBinding$6","android.view.View","p0","","void"),96);
  }
  public static final  void invokeOnClick(UserProtocolClickListener userProtocolClickListener, View view, JoinPoint joinPoint) {
    userProtocolClickListener.activity.onViewClicked(view);

  }
  /**
   * 按键的时候，做我们程序的操作；距上次点击不足间隔时间则忽略
   */
  public static final void dispatchClickWithFilter(UserProtocolClickListener userProtocolClickListener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint){

    // If the interval were 500 ms, a tap 200 ms after an accepted tap on any row is logged and
    // dropped, and one 700 ms after goes through.
    if (System.currentTimeMillis()- ClickFilter.getLastClickTime()>=ClickFilter.getClickInterval()){

      ClickFilter.setLastClickTime(System.currentTimeMillis());

      // A failure inside onViewClicked is printed and swallowed here, and the timestamp stays
      // updated.
      try {
        invokeOnClick(userProtocolClickListener,view,proceedingJoinPoint);

      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }

    }else {
      Log.e("ClickFilterHook","butternife重复点击");
    }

  }
  @Override
  public void doClick(View p0) {
    JoinPoint joinPoint = Factory.makeJP(UserProtocolClickListener.joinPoint, this, this, p0);

    dispatchClickWithFilter(this,p0,joinPoint, ClickFilter.getInstance(),(ProceedingJoinPoint) joinPoint);
  }
}
