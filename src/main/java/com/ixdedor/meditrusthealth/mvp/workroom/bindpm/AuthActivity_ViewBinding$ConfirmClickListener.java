/*
 * Click listener for the confirm button that drops rapid repeat taps before calling
 * AuthActivity.onViewClicked. Loading the class builds one static join-point description. Each
 * doClick wraps the view in a join point and passes it to filterClick, which checks and updates
 * the last click time that ClickFilter keeps.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.bindpm;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AuthActivity_ViewBinding$ConfirmClickListener extends DebouncingOnClickListener {
	public static JoinPoint.StaticPart doClickStaticPart = null;
	public final AuthActivity target;

	static {
		initJoinPoints();
	}

	public AuthActivity_ViewBinding$ConfirmClickListener(final AuthActivity_ViewBinding binding, final AuthActivity authActivity) {
		super();
		this.target = authActivity;
	}

	/**
	 * Runs once, when the class loads. doClickStaticPart is then shared by every click.
	 */
	public static void initJoinPoints() {
		final Factory aspectFactory = new Factory("AuthActivity_ViewBinding.java", AuthActivity_ViewBinding$ConfirmClickListener.class);
		doClickStaticPart = aspectFactory.makeSJP("method-execution", aspectFactory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.workroom.bindpm.AuthActivity_ViewBinding$3", "android.view.View", "p0", "", "void"), 64);
	}

	public static final void invokeOnViewClicked(final AuthActivity_ViewBinding$ConfirmClickListener listener, final View view, final JoinPoint joinPoint) {
		listener.target.onViewClicked(view);
	}

	// Runs the click only if the configured interval has passed since the last accepted click.
	public static final void filterClick(final AuthActivity_ViewBinding$ConfirmClickListener listener, final View view, final JoinPoint joinPoint, final ClickFilter clickFilter, final ProceedingJoinPoint proceedingJoinPoint) {
		// For example, with a 500 ms interval and the last accepted click at 1000 ms, a tap at
		// 1300 ms is logged and dropped. A tap at 1600 ms runs and moves the last time to 1600.
		// The time is stored before the call, so a throwing handler still counts as a click.
		if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
			ClickFilter.setLastClickTime(System.currentTimeMillis());
			try {
				invokeOnViewClicked(listener, view, proceedingJoinPoint);
			}
			catch (Throwable t) {
				// Any Throwable from onViewClicked is printed and swallowed, so it never reaches
				// the view system.
				t.printStackTrace();
			}
		} else {
			Log.e("ClickFilterHook", "butternife\u91cd\u590d\u70b9\u51fb");
		}
	}

	@Override
	public void doClick(final View view) {
		final JoinPoint joinPoint = Factory.makeJP(doClickStaticPart, this, this, view);
		filterClick(this, view, joinPoint, ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
	}
}
