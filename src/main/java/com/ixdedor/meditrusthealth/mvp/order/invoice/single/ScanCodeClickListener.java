/*
 * Routes clicks on the scan-drug-code view to the activity's onViewClicked, but only after a time
 * check against ClickFilter's clock. The static initializer builds one AspectJ static join point
 * when the class loads. Each doClick wraps it with this listener and the view into a runtime join
 * point and passes everything to filterClick. filterClick reads and updates the last-click time
 * through ClickFilter's static methods, so clicks from any code using that clock count against
 * each other.
 */
package com.ixdedor.meditrusthealth.mvp.order.invoice.single;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ScanCodeClickListener extends DebouncingOnClickListener {
	public final UploadInvoiceActivity activity;
	public static JoinPoint.StaticPart joinPoint;

	static {
		// Runs once at class load, so joinPoint is set before any doClick reads it.
		initJoinPoint();
	}

	public static void initJoinPoint() {
		Factory factory = new Factory("UploadInvoiceActivity_ViewBinding.java", ScanCodeClickListener.class);
		joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.invoice.single.UploadInvoiceActivity_ViewBinding$2", "android.view.View", "p0", "", "void"), 55);
	}

	public static final void callOnViewClicked(ScanCodeClickListener listener, View view, JoinPoint joinPoint) {
		listener.activity.onViewClicked(view);
	}

	@Override
	public void doClick(View view) {
		// ButterKnife's DebouncingOnClickListener decides whether doClick runs at all; filterClick
		// adds its own time check on top of that.
		JoinPoint joinPoint = Factory.makeJP(this.joinPoint, this, this, view);
		filterClick(this, view, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
	}

	// 点击间隔内的重复点击会被忽略
	public static final void filterClick(ScanCodeClickListener listener, View view, JoinPoint joinPoint, ClickFilter aspectOf, ProceedingJoinPoint point) {
		long currentTimeMillis = System.currentTimeMillis();
		long lastClickTime = ClickFilter.getLastClickTime();
		long interval = ClickFilter.getClickInterval();
		// Example: with an interval of 500 and a last click at 10000, a click at 10300 gives 300
		// and is only logged, while one at 10500 gives 500 and runs.
		if (currentTimeMillis - lastClickTime >= interval) {
			//更新时间
			ClickFilter.setLastClickTime(System.currentTimeMillis());
			try {
				callOnViewClicked(listener, view, point);
			} catch (Throwable throwable) {
				// Errors from onViewClicked are printed and swallowed, so they never reach the
				// view's click dispatch.
				throwable.printStackTrace();
			}
		} else {
			Log.e("ClickFilterHook", "butternife重复点击");
		}
	}

	public ScanCodeClickListener(UploadInvoiceActivity_ViewBinding binding, UploadInvoiceActivity activity) {
		this.activity = activity;
	}
}
