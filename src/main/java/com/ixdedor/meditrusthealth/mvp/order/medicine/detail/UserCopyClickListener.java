/*
 * Forwards taps on the user-copy control to OrderDetailActivity.onCopyInfo, behind a click window
 * kept in ClickFilter's static state. doClick, called by ButterKnife's base class, makes a join
 * point from the static joinPoint and calls aroundClick. aroundClick accepts the tap when the
 * interval has passed since the last accepted one, records the time, and calls invokeClick.
 */
package com.ixdedor.meditrusthealth.mvp.order.medicine.detail;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UserCopyClickListener extends DebouncingOnClickListener {
	/**
	 * Activity that receives the click; held until unbind detaches this listener from its view.
	 */
	public final OrderDetailActivity activity;

	public static StaticPart joinPoint;

	static {
		initJoinPoint();
	}

	public UserCopyClickListener(OrderDetailActivity_ViewBinding binding, OrderDetailActivity target) {
		this.activity = target;
	}

	public static final void invokeClick(UserCopyClickListener listener, View view, JoinPoint point) {
		// The view is passed on, so onCopyInfo receives which of its three copy controls fired.
		listener.activity.onCopyInfo(view);
	}

	// Ignores a click that comes within the filter's interval after the previous one.
	public static final void aroundClick(UserCopyClickListener listener, View view, JoinPoint point, ClickFilter filter, ProceedingJoinPoint proceedingPoint) {
		// Example: interval 500 ms, last click 7000, now 7499 gives 499 and the tap is dropped;
		// 7500 passes. The time is shared with every other bound control.
		if((System.currentTimeMillis() - ClickFilter.getLastClickTime()) >= ClickFilter.getClickInterval()) {
			ClickFilter.setLastClickTime(System.currentTimeMillis());
			try {
				invokeClick(listener, view, proceedingPoint);
			}catch (Throwable e){
				// Exceptions from the activity stop here after printing.
				e.printStackTrace();
			}
		}else{
			String tag = "ClickFilterHook";
			// A dropped tap changes nothing but the log, so the last accepted time still governs
			// the next tap.
			Log.e(tag,"butternife重复点击");
		}
	}
	@Override
	public void doClick(View view) {
		StaticPart part = joinPoint;
		JoinPoint jp = Factory.makeJP(part,this,this,view);
		UserCopyClickListener host = this;
		aroundClick(host, view, jp, ClickFilter.getInstance(), (ProceedingJoinPoint) jp);
	}

	public static void initJoinPoint() {
		Factory factory = new Factory("OrderDetailActivity_ViewBinding.java", UserCopyClickListener.class);
		joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.medicine.detail.OrderDetailActivity_ViewBinding$10", "android.view.View", "p0", "", "void"), 181);
	}
}
