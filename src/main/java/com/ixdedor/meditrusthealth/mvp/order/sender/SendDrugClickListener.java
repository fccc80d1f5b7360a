/*
 * Forwards taps on the send button to SenderDrugActivity.onViewClicked and drops a tap that
 * follows the last accepted click too closely. ButterKnife calls doClick, which wraps the tap in a
 * join point built from the static part set up at class load and passes it to debounceClick. The
 * last-click time comes from ClickFilter and is shared with the other three sender listeners, so a
 * recent tap on any of them also blocks a send.
 */
package com.ixdedor.meditrusthealth.mvp.order.sender;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SendDrugClickListener extends DebouncingOnClickListener {
  public final SenderDrugActivity activity;

  public SendDrugClickListener(SenderDrugActivity_ViewBinding viewBinding,
      SenderDrugActivity target) {

    this.activity = target;
  }

    /** 经 ClickFilter 切面过滤重复点击后再分发 **/
    @Override
    public void doClick(View p0) {
        JoinPoint point = Factory.makeJP(joinPoint, this, this, p0);
        debounceClick(this, p0, point, ClickFilter.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Shared by every instance of this listener, and null until the static initializer below has
     * run.
     */
    public static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }
    /**
     * 初始化 doClick 的切点静态信息
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("SenderDrugActivity_ViewBinding.java", SendDrugClickListener.class);

        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "doClick","com.ixdedor.meditrusthealth.mvp.order.sender.SenderDrugActivity_ViewBinding$4" , "android.view.View", "p0", "", "void"), 86);
    }

    /**
     * 切点回调
     */
    public static final void invokeClick(SendDrugClickListener that,View source,JoinPoint point){
        that.activity.onViewClicked(source);
    }
    public static final void debounceClick(SendDrugClickListener that,View source,JoinPoint point,ClickFilter clickFilter,ProceedingJoinPoint joinPoint){
        // For example, with a 300 ms interval and a last accepted click at 2000, a tap at 2299 is
        // only logged, while a tap at 2300 sends and resets the time to 2300.
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeClick(that,source,joinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            Log.e("ClickFilterHook", "butternife重复点击");
        }
    }

}
