package com.ixdedor.meditrusthealth.mvp.order.invoice.multi;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import m.a.a.a;
import m.a.a.c_2;
import m.a.b.a.b;

import app.aop.ClickFilter;

/**
 * Click handler for the withdraw button. Every click passes the shared ClickFilter before reaching
 * onViewClicked. The binding argument is not stored.
 */
public class WithdrawClickListener extends DebouncingOnClickListener {
  public static a.a_2 doClickStaticPart = null;
  public final UploadMultiInvoiceActivity activity;

  static {
    initStaticPart();
  }

  public WithdrawClickListener(UploadMultiInvoiceActivity_ViewBinding binding,
      UploadMultiInvoiceActivity activity) {
    this.activity = activity;
  }

  public static void initStaticPart() {
    b factory = new b("UploadMultiInvoiceActivity_ViewBinding.java", WithdrawClickListener.class);
    doClickStaticPart = factory.e("method-execution", factory.d("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.invoice.multi.UploadMultiInvoiceActivity_ViewBinding$1", "android.view.View", "p0", "", "void"), 48);
  }

  public static final void invokeClick(WithdrawClickListener withdrawClickListener, View p0, a joinPoint) {
    withdrawClickListener.activity.onViewClicked(p0);
  }

  // Drops clicks that come within the click interval of the previous one
  public static final void filterClick(WithdrawClickListener withdrawClickListener, View p0, a joinPoint, ClickFilter clickFilter, c_2 proceedingJoinPoint) {
    // The last click time is static and shared with other filtered listeners, so a recent scan
    // click also blocks this one. For example, with a 500 ms interval, a click 300 ms after the
    // last one is dropped.
    if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      try {
        invokeClick(withdrawClickListener, p0, proceedingJoinPoint);
        return;
      }
      catch (Throwable throwable) {
        // onViewClicked errors are printed and swallowed. The timestamp is already set, so the
        // next click still waits the full interval.
        throwable.printStackTrace();
        return;
      }
    }
    Log.e("ClickFilterHook", "butternife重复点击");
  }

  @Override
  public void doClick(View p0) {
    // doClickStaticPart must already be set. The static initializer guarantees this before any
    // instance exists.
    a joinPoint = b.b(doClickStaticPart, this, this, p0);
    filterClick(this, p0, joinPoint, ClickFilter.getInstance(), (c_2) joinPoint);
  }
}
