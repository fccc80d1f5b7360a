/*
 * Routes clicks on the withdrawal button to the activity's onViewClicked, but only after a time
 * check against ClickFilter's clock. The static initializer builds the AspectJ static join point
 * once. Each doClick turns it into a runtime join point with this listener and the view, then
 * calls filterClick. filterClick compares the current time with ClickFilter's stored last-click
 * time, so a recent click on any listener sharing that clock blocks this one.
 */
package com.ixdedor.meditrusthealth.mvp.order.invoice.single;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WithdrawClickListener extends DebouncingOnClickListener {
	public final UploadInvoiceActivity activity;
	public static JoinPoint.StaticPart joinPoint;

	static {
		// Runs when the class loads, so joinPoint is never read before it is set.
		initJoinPoint();
	}

	public static void initJoinPoint() {
		Factory factory = new Factory("UploadInvoiceActivity_ViewBinding.java", WithdrawClickListener.class);
		joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.invoice.single.UploadInvoiceActivity_ViewBinding$1", "android.view.View", "p0", "", "void"), 43);
	}

	public static final void callOnViewClicked(WithdrawClickListener listener, View view, JoinPoint joinPoint) {
		listener.activity.onViewClicked(view);
	}

	@Override
	public void doClick(View view) {
		// This runs only when ButterKnife's DebouncingOnClickListener lets the click through;
		// filterClick then applies the second check.
		JoinPoint joinPoint = Factory.makeJP(this.joinPoint, this, this, view);
		filterClick(this, view, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
	}

	// 点击间隔内的重复点击会被忽略
	public static final void filterClick(WithdrawClickListener listener, View view, JoinPoint joinPoint, ClickFilter aspectOf, ProceedingJoinPoint point) {
		long currentTimeMillis = System.currentTimeMillis();
		long lastClickTime = ClickFilter.getLastClickTime();
		long interval = ClickFilter.getClickInterval();
		// Example: with an interval of 800 and a last click at 2000, a click at 2500 gives 500 and
		// is only logged, while one at 2800 gives 800 and proceeds.
		if (currentTimeMillis - lastClickTime >= interval) {
			//更新时间
			ClickFilter.setLastClickTime(System.currentTimeMillis());
			try {
				callOnViewClicked(listener, view, point);
			} catch (Throwable throwable) {
				// A throwing onViewClicked is printed here and not rethrown to the click dispatch.
				throwable.printStackTrace();
			}
		} else {
			Log.e("ClickFilterHook", "butternife重复点击");
		}
	}

	public WithdrawClickListener(UploadInvoiceActivity_ViewBinding binding, UploadInvoiceActivity activity) {
		this.activity = activity;
	}
}
