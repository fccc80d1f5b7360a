/*
 * Handles clicks on the nickname screen's next button. ButterKnife's DebouncingOnClickListener
 * calls doClick, which builds an AspectJ join point from the static part prepared in the static
 * initializer. doClick hands that join point to filterClick, which checks the time stored in
 * ClickFilter and only then calls the activity's onViewClicked through invokeOnClick.
 */
package com.ixdedor.meditrusthealth.mvp.nickname;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aop.ClickFilter;

public class NickNameClickListener extends DebouncingOnClickListener {
	public final NickNameActivity activity;
	public NickNameClickListener(final NickNameActivity_ViewBinding nickNameActivityViewBinding, final NickNameActivity target) {
		activity = target;
	}

	public static JoinPoint.StaticPart clickJoinPoint = null;
	static {initJoinPoints();}
	public static void initJoinPoints() {
		Factory factory = new Factory("NickNameActivity_ViewBinding.java", NickNameClickListener.class);
		// Built once per class load and reused as the static part of every click's join point.
		clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.nickname.NickNameActivity_ViewBinding$2", "android.view.View", "p0", "", "void"), 63);
	}

	public static final void invokeOnClick(NickNameClickListener listener, View view, JoinPoint joinPoint) {
		listener.activity.onViewClicked(view);
	}

	@Override
	public void doClick(View view) {
		JoinPoint joinPoint = Factory.makeJP(clickJoinPoint,this,this,view);
		filterClick(this,view,joinPoint,ClickFilter.getInstance(), (ProceedingJoinPoint) joinPoint);
	}

	// Clicks that come within the click interval of the last one are dropped
	public static final void filterClick(NickNameClickListener listener, View view, JoinPoint joinPoint ,ClickFilter clickFilter,ProceedingJoinPoint proceedingJoinPoint) {
		if (System.currentTimeMillis()-ClickFilter.getLastClickTime()>=ClickFilter.getClickInterval()){
			// The time is recorded before the handler runs, so a slow handler does not widen the
			// window. For example, if the interval were 500, a click 300 after the last accepted
			// one would be logged and ignored.
			ClickFilter.setLastClickTime(System.currentTimeMillis());
			try {
				invokeOnClick(listener, view, proceedingJoinPoint);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			return;
		}
		Log.e("ClickFilterHook", "butternife重复点击");
	}
}
