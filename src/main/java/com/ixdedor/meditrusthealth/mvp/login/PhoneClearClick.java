/*
 * Passes taps on the iv_phone_clear image to LoginActivity.onViewClicked and skips taps that come
 * too quickly after the last accepted one. doClick turns the tap into a join point from the static
 * part prepared when the class loads. debounceClick compares the elapsed time with ClickFilter's
 * interval; on success it records the current time and calls invokeClick, and on failure it writes
 * an error log under the ClickFilterHook tag.
 */
package com.ixdedor.meditrusthealth.mvp.login;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PhoneClearClick extends DebouncingOnClickListener {
  public final LoginActivity activity;

  public PhoneClearClick(LoginActivity_ViewBinding binding, LoginActivity activity) {
    this.activity = activity;
  }

  // Routes the click through the ClickFilter aspect, which drops repeated taps.
  @Override
  public void doClick(View p0) {
    JoinPoint jp = Factory.makeJP( joinPoint, this, this, p0 );
    // ClickFilter.aspectOf() supplies the aspect instance alongside the join point for the check
    // below.
    debounceClick( this, p0, jp, ClickFilter.aspectOf(), (ProceedingJoinPoint) jp );
  }

  public static JoinPoint.StaticPart joinPoint = null;

  public static void initJoinPoints() {
    Factory factory = new Factory(
        "LoginActivity_ViewBinding.java",
        PhoneClearClick.class );
    joinPoint = factory.makeSJP( "method-execution", factory.makeMethodSig( "1", "doClick",
        "com.ixdedor.meditrusthealth.mvp.login.LoginActivity_ViewBinding$16",
        "android.view.View", "p0", "",
        "void" ), 254 );
  }

  static {
    initJoinPoints();
  }

  public static final void invokeClick(final PhoneClearClick c,
      final View view,
      final JoinPoint jp) {
    c.activity.onViewClicked(
      view );
  }

  public static final void debounceClick(final PhoneClearClick c,
      final View view, final JoinPoint jp, ClickFilter clickFilter,
      ProceedingJoinPoint pjp) {
    if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
      // The new time is saved before the handler runs, so even a failing handler blocks taps for
      // one interval.
      ClickFilter.setLastClickTime( System.currentTimeMillis() );
      try {
        invokeClick( c, view, pjp );
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }
    } else {
      Log.e( "ClickFilterHook", "butternife重复点击" );
    }
  }
}
