/*
 * Fragment base that loads data once its view exists and it is visible. Visibility is tracked
 * through setUserVisibleHint and onHiddenChanged, and lazyLoad checks three flags. It declares its
 * own unBinder, hiding the parent's field. onDestroyView re-arms isFirstLoad.
 */
package com.ixdedor.meditrusthealth.base;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基类 Fragment 懒加载
 *
 */
public abstract class LazyFragment extends BaseFragment {
	public final String TAG = LazyFragment.class.getSimpleName();
	public Unbinder unBinder;

	/**
	 * Starts false, so nothing loads through lazyLoad until one of the visibility callbacks
	 * reports true.
	 */
	public boolean isVisible = false;
	public boolean isInitView = false;
	public boolean isFirstLoad = true;
	public SparseArray<View> mViews;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			isVisible = true;
			lazyLoad();
		} else {
			isVisible = false;
		}
		// The flag is updated and lazyLoad tried before the framework records the hint.
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onHiddenChanged(boolean isHidden) {
		super.onHiddenChanged(isHidden);
		if (!isHidden) {
			isVisible = true;
			lazyLoad();
		} else {
			isVisible = false;
		}
	}

	public void lazyLoad(){
		// initData runs once a view, when the view exists and the fragment is visible. Whichever of
		// onCreateView, setUserVisibleHint or onHiddenChanged comes last triggers it.
		if (isFirstLoad && isVisible && isInitView){
			initData();
			isFirstLoad = false;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(getContentLayouId(), container,false);
		unBinder = ButterKnife.bind(this, root);
		mViews = new SparseArray<>();
		mPresenter = createPresenter();
		initView(root);
		// Set only after initView; lazyLoad then runs in case the fragment was already visible.
		isInitView = true;
		lazyLoad();
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (unBinder != null) {
			unBinder.unbind();
		}
		// Re-armed so the next view loads again once it becomes visible.
		isFirstLoad = true;
	}
}
