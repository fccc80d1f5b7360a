/*
 * Base for MVP fragments. onCreateView inflates the subclass layout, binds views, creates the
 * presenter and calls initView. initData runs later, in onActivityCreated, once the host activity
 * exists. onDestroyView unbinds and detaches the presenter, which nulls its view and disposes its
 * subscriptions. Helpers show toasts and start activities, including WebActivity with an address
 * and a title.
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

import com.ixdedor.meditrusthealth.mvp.web.WebActivity;

import app.util.ToastUtils;

public abstract class BaseFragment<P extends BasePresenterImpl> extends Fragment implements
		BaseView {
	/**
	 * Uses the runtime subclass name, so each fragment logs under its own name.
	 */
	public final String TAG = this.getClass().getSimpleName();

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

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(getContentLayouId(), container, false);
		unBinder = ButterKnife.bind(this, root);
		mPresenter = createPresenter();
		initView(root);
		return root;
	}

	public void showToast(String msg) {
		ToastUtils.showToast(msg);
	}

	public void startActivity(Class<?> clz) {
		this.startActivity(new Intent(getActivity(), clz));
	}

	/**
	 * The presenter is detached with the view, and a recreated view gets a new one from
	 * onCreateView.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (unBinder != null) {
			unBinder.unbind();
		}
		if (mPresenter != null) {
			mPresenter.detach();
		}
	}

	public void startWeb(String url, String title) {
		Bundle bundle = new Bundle();
		bundle.putString("web_url", url);
		bundle.putString("web_title", title);
		startActivity(WebActivity.class, bundle);
	}

	/**
	 * A null bundle starts the activity without extras.
	 */
	public void startActivity(Class<?> clz, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), clz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}
}
