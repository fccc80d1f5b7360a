/*
 * Forwards clicks on the delete-invoice icon to the activity's onImage, the same handler the two
 * image listeners use, behind a time filter. doClick wraps the click in an AspectJ join point and
 * calls filterClick. filterClick reads and updates the last-click time through static ClickFilter
 * methods and calls invokeOnImage only when enough time has passed; otherwise it logs an error
 * under the ClickFilterHook tag.
 */
package com.ixdedor.meditrusthealth.mvp.order.firm.detail;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeleteInvoiceClickListener extends DebouncingOnClickListener {
  public static JoinPoint.StaticPart joinPoint = null;
  public final FirmOrderDetailActivity activity;

  public DeleteInvoiceClickListener(FirmOrderDetailActivity_ViewBinding binding, FirmOrderDetailActivity activity) {
    super();
    this.activity = activity;
  }

  public static final void invokeOnImage(DeleteInvoiceClickListener listener, View p0, JoinPoint joinPoint) {
    listener.activity.onImage(p0);
  }

  // Drops clicks that come sooner than the click filter's interval after the last one.
  public static final void filterClick(DeleteInvoiceClickListener listener, View p0, JoinPoint joinPoint, ClickFilter aspect, ProceedingJoinPoint proceedingJoinPoint) {
    long elapsed = System.currentTimeMillis() - ClickFilter.getLastClickTime();
    if (elapsed >= ClickFilter.getClickInterval()) {
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      try {
        invokeOnImage(listener, p0, proceedingJoinPoint);
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }
    } else {
      Log.e("ClickFilterHook", "butternife重复点击");
    }
  }

  @Override
  public void doClick(View p0) {
    JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, p0);
    // The cast holds only if the object Factory.makeJP returns also implements
    // ProceedingJoinPoint; if it does not, a ClassCastException is thrown before any filtering.
    filterClick(this, p0, clickPoint, ClickFilter.aspectOf(), (ProceedingJoinPoint) clickPoint);
  }

  public static void initJoinPoint() {
    Factory factory = new Factory("FirmOrderDetailActivity_ViewBinding.java", DeleteInvoiceClickListener.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.firm.detail.FirmOrderDetailActivity_ViewBinding$6", "android.view.View", "p0", "", "void"), 131);
  }

  static {
    // Runs once when the class loads, so joinPoint is set before any doClick can use it.
    initJoinPoint();
  }
}
