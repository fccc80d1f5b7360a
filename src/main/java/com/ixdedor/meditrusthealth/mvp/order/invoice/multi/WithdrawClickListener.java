/*
 * Sends taps on the btn_with_drawal view to the activity's onViewClicked through the same interval
 * filter that ScanDrugClickListener uses. The static part that describes doClick is built once
 * when the class loads. Each tap then gets its own JoinPoint, and filterClick lets the tap through
 * only if ClickFilter's shared last-click time is at least one interval old.
 */
package com.ixdedor.meditrusthealth.mvp.order.invoice.multi;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aop.ClickFilter;

public class WithdrawClickListener extends DebouncingOnClickListener {
  public static JoinPoint.StaticPart doClickStaticPart = null;
  public final UploadMultiInvoiceActivity activity;

  static {
    initStaticPart();
  }

  public WithdrawClickListener(UploadMultiInvoiceActivity_ViewBinding binding,
      UploadMultiInvoiceActivity activity) {
    this.activity = activity;
  }

  public static void initStaticPart() {
    Factory factory = new Factory("UploadMultiInvoiceActivity_ViewBinding.java", WithdrawClickListener.class);
    doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.invoice.multi.UploadMultiInvoiceActivity_ViewBinding$1", "android.view.View", "p0", "", "void"), 48);
  }

  public static final void invokeClick(WithdrawClickListener withdrawClickListener, View p0, JoinPoint joinPoint) {
    withdrawClickListener.activity.onViewClicked(p0);
  }

  // Drops clicks that come within the click interval of the previous one
  public static final void filterClick(WithdrawClickListener withdrawClickListener, View p0, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
    // Example: with an interval of 500 ms and a last click at 1000 ms, a tap at 1300 ms is only
    // logged, while a tap at 1500 ms passes and stamps 1500.
    if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      try {
        invokeClick(withdrawClickListener, p0, proceedingJoinPoint);
        return;
      }
      catch (Throwable throwable) {
        // A throw from onViewClicked is printed and swallowed, so it never reaches the view's
        // click dispatch.
        throwable.printStackTrace();
        return;
      }
    }
    Log.e("ClickFilterHook", "butternife重复点击");
  }

  @Override
  public void doClick(View p0) {
    JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, p0);
    filterClick(this, p0, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
  }
}
