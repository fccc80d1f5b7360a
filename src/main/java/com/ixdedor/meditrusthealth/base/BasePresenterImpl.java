/*
 * Holds a view reference and a single CompositeDisposable created on the first subscribe.
 * subscribe runs each observable through RxUtils.ioMain and tracks its observer. detach nulls the
 * view and then disposes every tracked observer together.
 */
package com.ixdedor.meditrusthealth.base;

import android.util.Log;

import app.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基类 Presenter
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter {

	public static final String TAG = "BasePresenterImpl";
	public CompositeDisposable mCompositeDisposable;

	/**
	 * Null after detach, so asynchronous callbacks need to check it before use.
	 */
	public V view;

	public BasePresenterImpl(V view){
		this.view = view;
	}

	@Override
	public void detach() {
		this.view = null;
		unSubscribe();
	}

	@Override
	public void unSubscribe() {
		// A disposed CompositeDisposable disposes anything added later, so a subscribe after
		// detach is cancelled at once.
		if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
			mCompositeDisposable.dispose();
			Log.i(TAG, "unSubscribe: ");
		}
	}

	@Override
	public void subscribe(Observable<?> observable, io.reactivex.observers.DisposableObserver observer) {
		if (mCompositeDisposable == null) {
			mCompositeDisposable = new CompositeDisposable();
		}
		observable.compose(RxUtils.ioMain()).subscribe(observer);
		// The observer must also be a Disposable or this cast throws.
		mCompositeDisposable.add((Disposable) observer);
	}
}
