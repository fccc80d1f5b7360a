package com.ixdedor.meditrusthealth.base;

import android.util.Log;

import app.util.RxUtils;

import i.a.g_2;
import i.a.p.a;
import i.a.p.b;

/**
 * 基类 Presenter
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter {

	public static final String TAG = "BasePresenterImpl";
	public a mCompositeDisposable;

	public V view;

	public BasePresenterImpl(V view){
		this.view = view;
	}

	@Override
	public void detach() {
		// The view is null from here on, so any later callback must check it.
		this.view = null;
		unSubscribe();
	}

	@Override
	public void unSubscribe() {
		if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
			mCompositeDisposable.dispose();
			Log.i(TAG, "unSubscribe: ");
		}
	}

	@Override
	public void subscribe(g_2<?> observable, i.a.t.a observer) {
		// The container is only created while null, so after detach, subscribe keeps the disposed
		// one.
		if (mCompositeDisposable == null) {
			mCompositeDisposable = new a();
		}
		observable.f(RxUtils.ioMain()).B(observer);
		// The observer must also be an i.a.p.b or this cast throws.
		mCompositeDisposable.c((b) observer);
	}
}
