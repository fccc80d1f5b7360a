/*
 * Routes taps on the privacy-policy row to SettingActivity.onViewClicked and drops taps that come
 * within ClickFilter's interval of the last accepted one. doClick turns each tap into an AspectJ
 * join point and hands it to dispatchClickWithFilter. That method checks and stamps the last-click
 * time held statically in ClickFilter, the same time every setting listener uses.
 */
package com.ixdedor.meditrusthealth.mvp.personal.setting;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aop.ClickFilter;

public class PrivacyClickListener extends DebouncingOnClickListener {
  public final SettingActivity activity;
  public static JoinPoint.StaticPart joinPoint=null;
  static {
    createJoinPoint();
  }
  public PrivacyClickListener(SettingActivity_ViewBinding viewBinding,SettingActivity activity){

    this.activity = activity;
  }

  public static void createJoinPoint(){
    Factory aspectFactory = new Factory("SettingActivity_ViewBinding.java", PrivacyClickListener.class);
    joinPoint = aspectFactory.makeSJP("method-execution",
            aspectFactory.makeMethodSig("1","doClick","com.ixdedor.meditrusthealth.mvp.personal.setting.SettingActivity_ViewBinding$5","android.view.View","p0","","void"),87);
  }
  public static final  void invokeOnClick(PrivacyClickListener privacyClickListener, View view, JoinPoint joinPoint) {
    privacyClickListener.activity.onViewClicked(view);

  }
  /**
   * 按键的时候，做我们程序的操作；距上次点击不足间隔时间则忽略
   */
  public static final void dispatchClickWithFilter(PrivacyClickListener privacyClickListener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint){

    if (System.currentTimeMillis()- ClickFilter.getLastClickTime()>=ClickFilter.getClickInterval()){

      // Set before dispatch, so the next tap on any settings row is measured from this moment.
      ClickFilter.setLastClickTime(System.currentTimeMillis());

      try {
        invokeOnClick(privacyClickListener,view,proceedingJoinPoint);

      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }

    }else {
      Log.e("ClickFilterHook","butternife重复点击");
    }

  }
  @Override
  public void doClick(View p0) {
    // Every tap reuses the same static part; only this listener and the tapped view change between
    // join points.
    JoinPoint joinPoint = Factory.makeJP(PrivacyClickListener.joinPoint, this, this, p0);

    dispatchClickWithFilter(this,p0,joinPoint, ClickFilter.getInstance(),(ProceedingJoinPoint) joinPoint);
  }
}
