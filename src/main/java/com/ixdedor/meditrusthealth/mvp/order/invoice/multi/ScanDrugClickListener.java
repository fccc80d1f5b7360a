/*
 * Forwards taps on the tv_scan_drug_code view to the activity's onViewClicked, and drops taps that
 * come too soon after the last accepted one. doClick wraps each tap in an AspectJ JoinPoint built
 * from a static part made once when the class loads. filterClick then checks the tap against
 * ClickFilter's static last-click time before calling invokeClick. That time is kept through
 * static methods, so a click accepted by WithdrawClickListener also holds this one off.
 */
package com.ixdedor.meditrusthealth.mvp.order.invoice.multi;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aop.ClickFilter;

public class ScanDrugClickListener extends DebouncingOnClickListener {
  /**
   * Set by the static initializer before any instance exists, so doClick never hands
   * Factory.makeJP a null static part.
   */
  public static JoinPoint.StaticPart doClickStaticPart = null;
  public final UploadMultiInvoiceActivity activity;

  static {
    initStaticPart();
  }

  public ScanDrugClickListener(UploadMultiInvoiceActivity_ViewBinding binding,
      UploadMultiInvoiceActivity activity) {
    this.activity = activity;
  }

  public static void initStaticPart() {
    Factory factory = new Factory("UploadMultiInvoiceActivity_ViewBinding.java", ScanDrugClickListener.class);
    doClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.invoice.multi.UploadMultiInvoiceActivity_ViewBinding$2", "android.view.View", "p0", "", "void"), 65);
  }

  public static final void invokeClick(ScanDrugClickListener scanDrugClickListener, View p0, JoinPoint joinPoint) {
    scanDrugClickListener.activity.onViewClicked(p0);
  }

  // Drops clicks that come within the click interval of the previous one
  public static final void filterClick(ScanDrugClickListener scanDrugClickListener, View p0, JoinPoint joinPoint, ClickFilter clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
    if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
      // The time is stamped before the handler runs, so the interval starts even when
      // onViewClicked throws.
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      try {
        invokeClick(scanDrugClickListener, p0, proceedingJoinPoint);
        return;
      }
      catch (Throwable throwable) {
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
