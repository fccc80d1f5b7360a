/*
 * Passes taps on the logout button to SettingActivity.onViewClicked, which starts the presenter's
 * logout, and filters out taps that fall inside ClickFilter's interval. doClick builds a per-click
 * AspectJ join point from the static part and calls dispatchClickWithFilter. The last-click time
 * it checks and updates lives statically in ClickFilter and is shared by all seven setting
 * listeners.
 */
package com.ixdedor.meditrusthealth.mvp.personal.setting;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aop.ClickFilter;

public class LoginOutClickListener extends DebouncingOnClickListener {
  public final SettingActivity activity;
  public static JoinPoint.StaticPart joinPoint=null;
  static {
    createJoinPoint();
  }
  public LoginOutClickListener(SettingActivity_ViewBinding viewBinding,SettingActivity activity){

    this.activity = activity;
  }

  public static void createJoinPoint(){
    Factory aspectFactory = new Factory("SettingActivity_ViewBinding.java", LoginOutClickListener.class);
    // The static part records only the signature of doClick(View). It is created once when the
    // class loads, before any instance exists.
    joinPoint = aspectFactory.makeSJP("method-execution",
            aspectFactory.makeMethodSig("1","doClick","com.ixdedor.meditrusthealth.mvp.personal.setting.SettingActivity_ViewBinding$4","android.view.View","p0","","void"),77);
  }
  public static final  void invokeOnClick(LoginOutClickListener loginOutClickListener, View view, JoinPoint joinPoint) {
    loginOutClickListener.activity.onViewClicked(view);

  }
  /**
   * 按键的时候，做我们程序的操作；距上次点击不足间隔时间则忽略
   */
  public static final void dispatchClickWithFilter(LoginOutClickListener loginOutClickListener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint){

    // Repeated taps within the interval reach only the log call below, so through these listeners
    // logout is requested at most once per interval.
    if (System.currentTimeMillis()- ClickFilter.getLastClickTime()>=ClickFilter.getClickInterval()){

      ClickFilter.setLastClickTime(System.currentTimeMillis());

      try {
        invokeOnClick(loginOutClickListener,view,proceedingJoinPoint);

      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }

    }else {
      Log.e("ClickFilterHook","butternife重复点击");
    }

  }
  @Override
  public void doClick(View p0) {
    JoinPoint joinPoint = Factory.makeJP(LoginOutClickListener.joinPoint, this, this, p0);

    dispatchClickWithFilter(this,p0,joinPoint, ClickFilter.getInstance(),(ProceedingJoinPoint) joinPoint);
  }
}
