/*
 * Sends clicks on the confirm-tag view to the activity's onViewClicked through the same shared
 * click filter. The static part is prepared once when the class loads. Each doClick builds a join
 * point from that part, this listener and the view, then hands it to doClickAdvice. doClickAdvice
 * checks ClickFilter's static last-click time and calls doClickBody only if enough time has
 * passed.
 */
package com.ixdedor.meditrusthealth.mvp.drug.house;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConfirmTagClickListener extends DebouncingOnClickListener {
  /**
   * Filled by the static initializer. Every join point built in doClick reuses this one part.
   */
  public static JoinPoint.StaticPart doClickStaticPart = null;
  public final DrugHouseActivity activity;

  static {
    initStaticPart();
  }

  /**
   * Only the activity is kept. The binding argument is dropped.
   */
  public ConfirmTagClickListener(DrugHouseActivity_ViewBinding binding, DrugHouseActivity activity) {
    this.activity = activity;
  }

  public static void initStaticPart() {
    Factory factory = new Factory("DrugHouseActivity_ViewBinding.java", ConfirmTagClickListener.class);
    doClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "doClick",
            "com.ixdedor.meditrusthealth.mvp.drug.house.DrugHouseActivity_ViewBinding$2",
            "android.view.View", "p0", "", "void"), 59);
  }

  /**
   * It forwards the view to onViewClicked, the handler shared with the other two listeners of this
   * screen.
   */
  public static final void doClickBody(ConfirmTagClickListener listener, View view, JoinPoint joinPoint) {
    listener.activity.onViewClicked(view);
  }

  // Drops a click that follows the previous one within the hook's interval.
  public static final void doClickAdvice(ConfirmTagClickListener listener, View view, JoinPoint joinPoint,
      ClickFilter hook, ProceedingJoinPoint proceedingJoinPoint) {
    // The last-click time is static on ClickFilter. A click on any filtered view within the
    // interval suppresses this one too.
    if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
      // The time is updated only when the click is accepted. With a 500 ms interval, taps at 0,
      // 300 and 600 ms give run, drop, run.
      ClickFilter.setLastClickTime(System.currentTimeMillis());
      // Any Throwable from onViewClicked is printed and not rethrown, so the click dispatch
      // continues normally.
      try {
        doClickBody(listener, view, proceedingJoinPoint);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    } else {
      // A dropped click only writes an error log entry.
      Log.e("ClickFilterHook", "butternife\u91cd\u590d\u70b9\u51fb");
    }
  }

  @Override
  public void doClick(android.view.View p0) {
    // The join point carries this listener as both this and target, plus the clicked view.
    JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, p0);
    doClickAdvice(this, p0, joinPoint, ClickFilter.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }
}
