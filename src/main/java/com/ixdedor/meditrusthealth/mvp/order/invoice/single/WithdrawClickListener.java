package com.ixdedor.meditrusthealth.mvp.order.invoice.single;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;

import m.a.a.a;
import m.a.a.c_2;
import m.a.b.a.b;

/**
 * Click listener for btn_with_drawal. Each click passes a shared time filter before it reaches
 * activity.onViewClicked.
 */
public class WithdrawClickListener extends DebouncingOnClickListener {
	public final UploadInvoiceActivity activity;
	public static a.a_2 joinPoint;

	static {
		initJoinPoint();
	}

	/**
	 * Runs once, from the static block. The resulting joinPoint is shared by every instance of
	 * this class.
	 */
	public static void initJoinPoint() {
		b factory = new b("UploadInvoiceActivity_ViewBinding.java", WithdrawClickListener.class);
		joinPoint = factory.e("method-execution", factory.d("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.invoice.single.UploadInvoiceActivity_ViewBinding$1", "android.view.View", "p0", "", "void"), 43);
	}

	public static final void callOnViewClicked(WithdrawClickListener listener, View view, a joinPoint) {
		listener.activity.onViewClicked(view);
	}

	@Override
	public void doClick(View view) {
		a joinPoint = b.b(this.joinPoint, this, this, view);
		filterClick(this, view, joinPoint, ClickFilter.getInstance(), (c_2) joinPoint);
	}

	// 点击间隔内的重复点击会被忽略
	public static final void filterClick(WithdrawClickListener listener, View view, a joinPoint, ClickFilter aspectOf, c_2 point) {
		long currentTimeMillis = System.currentTimeMillis();
		long lastClickTime = ClickFilter.getLastClickTime();
		long interval = ClickFilter.getClickInterval();
		// Example: last click at 1000 ms with a 500 ms interval. A click at 1300 is dropped and
		// logged, while one at 1500 goes through. Both listeners read and write the same
		// ClickFilter time.
		if (currentTimeMillis - lastClickTime >= interval) {
			//更新时间
			ClickFilter.setLastClickTime(System.currentTimeMillis());
			// Anything the handler throws is printed and swallowed, so a failing click cannot
			// crash the screen.
			try {
				callOnViewClicked(listener, view, point);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
		} else {
			Log.e("ClickFilterHook", "butternife重复点击");
		}
	}

	/**
	 * The binding argument is not stored; only the activity is kept.
	 */
	public WithdrawClickListener(UploadInvoiceActivity_ViewBinding binding, UploadInvoiceActivity activity) {
		this.activity = activity;
	}
}
