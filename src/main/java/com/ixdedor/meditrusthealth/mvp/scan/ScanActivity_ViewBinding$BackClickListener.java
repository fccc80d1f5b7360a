package com.ixdedor.meditrusthealth.mvp.scan;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Back-button listener. Each click passes through the ClickFilter interval check before
 * reaching onViewClicked.
 */
public class ScanActivity_ViewBinding$BackClickListener extends DebouncingOnClickListener {
    public static JoinPoint.StaticPart doClickStaticPart = null;
    public final ScanActivity activity;

    static {
      // Runs once per class load. Every click reuses doClickStaticPart.
      initStaticPart();
    }

    public ScanActivity_ViewBinding$BackClickListener(ScanActivity_ViewBinding binding, ScanActivity activity) {
      this.activity = activity;
    }

    public static void initStaticPart() {
      Factory factory = new Factory("ScanActivity_ViewBinding.java", ScanActivity_ViewBinding$BackClickListener.class);
      doClickStaticPart = factory.makeSJP("method-execution",
          factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.scan.ScanActivity_ViewBinding$1",
              "android.view.View", "p0", "", "void"), 43);
    }

    public static final void doClickBody(ScanActivity_ViewBinding$BackClickListener listener, View view, JoinPoint joinPoint) {
      listener.activity.onViewClicked(view);
    }

    public static final void doClickAroundAdvice(ScanActivity_ViewBinding$BackClickListener listener, View view,
        JoinPoint joinPoint, ClickFilter hook, ProceedingJoinPoint proceedingJoinPoint) {
      // Ignore clicks arriving before the filter interval since the last accepted click has passed
      if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
        // The last click time is read and written through static ClickFilter methods, so every
        // filtered listener shares it. A back click can therefore suppress a choose-image click
        // within the interval.
        ClickFilter.setLastClickTime(System.currentTimeMillis());
        try {
          doClickBody(listener, view, proceedingJoinPoint);
        } catch (Throwable e) {
          e.printStackTrace();
        }
      } else {
        // A rejected click is only logged and otherwise dropped.
        Log.e("ClickFilterHook", "butternife\u91cd\u590d\u70b9\u51fb");
      }
    }

    @Override
    public void doClick(View p0) {
      // A new join point is built for each click and passed to the around advice.
      JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, p0);
      doClickAroundAdvice(this, p0, joinPoint, ClickFilter.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
  }
