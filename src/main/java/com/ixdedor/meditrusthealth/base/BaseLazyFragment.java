/*
 * Fragment base that defers initData until the first onResume after a view is created, tracked by
 * isFirstLoad. onCreateView binds views, creates the presenter and runs initView. onDestroyView
 * unbinds, detaches the presenter and re-arms the flag, so each new view loads its data once.
 */
package com.ixdedor.meditrusthealth.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.util.ToastUtils;

public abstract class BaseLazyFragment<P extends BasePresenterImpl> extends Fragment implements
		BaseView {
	/**
	 * Unlike the other bases, every subclass logs under this base class name.
	 */
	public final String TAG = BaseLazyFragment.class.getSimpleName();

	/**
	 * True until the first onResume of the current view.
	 */
	public boolean isFirstLoad = true;
	public P mPresenter;
	public Unbinder unBinder;


	/**
	 * 获取内容区域Layout id
	 *
	 * @return id
	 */
	public abstract int getContentLayouId();

	public abstract void initView(View view);

	public abstract void initData();

	public abstract P createPresenter();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mRootView = inflater.inflate(getContentLayouId(), container, false);
		unBinder = ButterKnife.bind(this, mRootView);
		mPresenter = createPresenter();
		initView(mRootView);
		return mRootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (unBinder != null) {
			unBinder.unbind();
		}
		if (mPresenter != null) {
			mPresenter.detach();
		}
		isFirstLoad = true;
	}

	public void showToast(String msg) {
		ToastUtils.showToast(msg);
	}

	public void startActivity(Class<?> clz) {
		this.startActivity(new Intent(getActivity(), clz));
	}

	public void startActivity(Class<?> clz, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), clz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// isFirstLoad is reset in onDestroyView. If the view is destroyed and recreated on the same instance,
		// initData runs again.
		if (isFirstLoad){
			// Cleared before initData, so a later resume does not reload even if initData throws.
			isFirstLoad = false;
			initData();
		}
	}
}
