/*
 * Passes taps on the version row to SettingActivity.onViewClicked, which asks the presenter to
 * check for an upgrade, and drops taps inside ClickFilter's interval. doClick creates an AspectJ
 * join point per tap from the static part and passes it to dispatchClickWithFilter. The time gate
 * that method uses is ClickFilter's static last-click time, shared by all seven setting listeners.
 */
package com.ixdedor.meditrusthealth.mvp.personal.setting;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aop.ClickFilter;

public class VersionClickListener extends DebouncingOnClickListener {
  public final SettingActivity activity;
  public static JoinPoint.StaticPart joinPoint=null;
  static {
    createJoinPoint();
  }
  public VersionClickListener(SettingActivity_ViewBinding viewBinding,SettingActivity activity){

    this.activity = activity;
  }

  public static void createJoinPoint(){
    // Built once in the static block and reused by every doClick call.
    Factory aspectFactory = new Factory("SettingActivity_ViewBinding.java", VersionClickListener.class);
    joinPoint = aspectFactory.makeSJP("method-execution",
            aspectFactory.makeMethodSig("1","doClick","com.ixdedor.meditrusthealth.mvp.personal.setting.SettingActivity_ViewBinding$3","android.view.View","p0","","void"),68);
  }
  public static final  void invokeOnClick(VersionClickListener versionClickListener, View view, JoinPoint joinPoint) {
    versionClickListener.activity.onViewClicked(view);

  }
  /**
   * 按键的时候，做我们程序的操作；距上次点击不足间隔时间则忽略
   */
  public static final void dispatchClickWithFilter(VersionClickListener versionClickListener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint){

    // Repeat taps within the interval only log, so double-tapping the row starts a single upgrade
    // check.
    if (System.currentTimeMillis()- ClickFilter.getLastClickTime()>=ClickFilter.getClickInterval()){

      ClickFilter.setLastClickTime(System.currentTimeMillis());

      try {
        invokeOnClick(versionClickListener,view,proceedingJoinPoint);

      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }

    }else {
      Log.e("ClickFilterHook","butternife重复点击");
    }

  }
  @Override
  public void doClick(View p0) {
    JoinPoint joinPoint = Factory.makeJP(VersionClickListener.joinPoint, this, this, p0);

    dispatchClickWithFilter(this,p0,joinPoint, ClickFilter.getInstance(),(ProceedingJoinPoint) joinPoint);
  }
}
