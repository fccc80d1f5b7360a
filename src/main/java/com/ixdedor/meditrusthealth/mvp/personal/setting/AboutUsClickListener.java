/*
 * Sends taps on the about-us row to SettingActivity.onViewClicked, unless they come too soon after
 * the last accepted tap. The ButterKnife base class calls doClick, which builds an AspectJ join
 * point and passes it to dispatchClickWithFilter. That method compares the current time with the
 * last-click time that ClickFilter keeps statically. All seven setting listeners share that time,
 * so a quick tap on another row right after this one is dropped too.
 */
package com.ixdedor.meditrusthealth.mvp.personal.setting;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aop.ClickFilter;

public class AboutUsClickListener extends DebouncingOnClickListener {
  public final SettingActivity activity;
  public static JoinPoint.StaticPart joinPoint=null;
  static {
    createJoinPoint();
  }
  public AboutUsClickListener(SettingActivity_ViewBinding viewBinding,SettingActivity activity){

    this.activity = activity;
  }

  public static void createJoinPoint(){
    // Runs once from the static block. The static part it stores only describes the doClick(View)
    // execution and is reused for every click.
    Factory aspectFactory = new Factory("SettingActivity_ViewBinding.java", AboutUsClickListener.class);
    joinPoint = aspectFactory.makeSJP("method-execution",
            aspectFactory.makeMethodSig("1","doClick","com.ixdedor.meditrusthealth.mvp.personal.setting.SettingActivity_ViewBinding$2","android.view.View","p0","","void"),59);
  }
  public static final  void invokeOnClick(AboutUsClickListener aboutUsClickListener, View view, JoinPoint joinPoint) {
    aboutUsClickListener.activity.onViewClicked(view);

  }
  /**
   * 按键的时候，做我们程序的操作；距上次点击不足间隔时间则忽略
   */
  public static final void dispatchClickWithFilter(AboutUsClickListener aboutUsClickListener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint){

    // If the interval were 500 ms, a tap 300 ms after the last accepted one fails this test and is
    // only logged; a tap 600 ms after passes.
    if (System.currentTimeMillis()- ClickFilter.getLastClickTime()>=ClickFilter.getClickInterval()){

      ClickFilter.setLastClickTime(System.currentTimeMillis());

      try {
        invokeOnClick(aboutUsClickListener,view,proceedingJoinPoint);

      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }

    }else {
      Log.e("ClickFilterHook","butternife重复点击");
    }

  }
  @Override
  public void doClick(View p0) {
    JoinPoint joinPoint = Factory.makeJP(AboutUsClickListener.joinPoint, this, this, p0);

    dispatchClickWithFilter(this,p0,joinPoint, ClickFilter.getInstance(),(ProceedingJoinPoint) joinPoint);
  }
}
