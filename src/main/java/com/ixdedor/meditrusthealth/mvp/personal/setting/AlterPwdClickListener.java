/*
 * Gates taps on the change-password row: each one reaches SettingActivity.onViewClicked only if
 * enough time has passed since the last accepted tap. doClick wraps the view in an AspectJ join
 * point and calls dispatchClickWithFilter, which reads and stamps the static last-click time in
 * ClickFilter. The six other setting listeners share that time, so one gap covers the whole
 * screen.
 */
package com.ixdedor.meditrusthealth.mvp.personal.setting;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aop.ClickFilter;

public class AlterPwdClickListener extends DebouncingOnClickListener {
  public final SettingActivity activity;
  public static JoinPoint.StaticPart joinPoint=null;
  static {
    createJoinPoint();
  }
  public AlterPwdClickListener(SettingActivity_ViewBinding viewBinding,SettingActivity activity){

    this.activity = activity;
  }

  public static void createJoinPoint(){
    Factory aspectFactory = new Factory("SettingActivity_ViewBinding.java", AlterPwdClickListener.class);
    joinPoint = aspectFactory.makeSJP("method-execution",
            aspectFactory.makeMethodSig("1","doClick","com.ixdedor.meditrusthealth.mvp.personal.setting.SettingActivity_ViewBinding$1","android.view.View","p0","","void"),50);
  }
  public static final  void invokeOnClick(AlterPwdClickListener alterPwdClickListener, View view, JoinPoint joinPoint) {
    alterPwdClickListener.activity.onViewClicked(view);

  }
  /**
   * 按键的时候，做我们程序的操作；距上次点击不足间隔时间则忽略
   */
  public static final void dispatchClickWithFilter(AlterPwdClickListener alterPwdClickListener, View view, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint){

    if (System.currentTimeMillis()- ClickFilter.getLastClickTime()>=ClickFilter.getClickInterval()){

      // Stamped before the handler runs, so the gap starts even when onViewClicked throws.
      ClickFilter.setLastClickTime(System.currentTimeMillis());

      // Anything the handler throws is printed here and is not passed back to the view.
      try {
        invokeOnClick(alterPwdClickListener,view,proceedingJoinPoint);

      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }

    }else {
      Log.e("ClickFilterHook","butternife重复点击");
    }

  }
  @Override
  public void doClick(View p0) {
    JoinPoint joinPoint = Factory.makeJP(AlterPwdClickListener.joinPoint, this, this, p0);

    dispatchClickWithFilter(this,p0,joinPoint, ClickFilter.getInstance(),(ProceedingJoinPoint) joinPoint);
  }
}
