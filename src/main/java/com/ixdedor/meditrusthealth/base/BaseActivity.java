/*
 * Base for the app's MVP activities. onCreate sets a shared shell layout holding a toolbar, a
 * title and a content frame, inflates the subclass layout into the frame, binds views, creates the
 * presenter and registers with ActivityManager. It then calls initView and initData in that order.
 * Setters fill fields for the top-right menu item (icon, text, visibility), onPrepareOptionsMenu
 * applies them, and toolbar clicks go to stored listeners. onDestroy reverses the setup, and touch
 * dispatch hides the keyboard on taps.
 */
package com.ixdedor.meditrusthealth.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.manager.ActivityManager;
import com.ixdedor.meditrusthealth.manager.DialogManager;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.web.WebActivity;

import app.callback.ViewClickListener;
import app.util.KeyboardUtils;
import app.util.ToastUtils;

public abstract class BaseActivity<P extends BasePresenterImpl> extends AppCompatActivity
		implements BaseView {
	/**
	 * Uses the runtime subclass name, so each activity logs under its own name.
	 */
	public final String TAG = this.getClass().getSimpleName();

	/**
	 * Returning this from getContentLayouId skips inflation and leaves mLayoutContent empty.
	 */
	public static final int INVALID_LAYOUT_ID = -1;

	public P mPresenter;
	public Unbinder unbinder;
	public Menu mMenu;
	public TextView mTitle;
	public FrameLayout mLayoutContent;
	public Toolbar mToolbar;
	public ViewClickListener onLeftClickListener;
	public ViewClickListener onRightClickListener;
	public int mMenuId;//右上角图标
	public String mMenuStr;//右上角标题
	public boolean isSetStatusBar = false;//是否改变状态栏

	/**
	 * When false, dispatchTouchEvent no longer hides the keyboard; it is set through setDispatch.
	 */
	public boolean isDispatch = true;

	/**
	 * Applied to the item only in onPrepareOptionsMenu, so a change through setRightButtonVisable
	 * shows the next time the menu is prepared.
	 */
	public boolean isMenuVisable = true;

	/**
	 * Its result is stored in isSetStatusBar and, on API 21 and later, passed to setLightStatusBar
	 * during onCreate.
	 */
	public abstract boolean getStatusBar();
	public abstract int getContentLayouId();

	public abstract P createPresenter();

	public abstract void initData();

	public abstract void initView(Bundle savedInstanceState);

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (isDispatch) {
			// Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture; the
			// event is passed on either way.
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				KeyboardUtils.hideKeyboardOnTouchOutside(ev, getCurrentFocus(), this);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	public void hideToolbar() {
		if (mToolbar != null) {
			mToolbar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first, because the toolbar, title and content frame looked up below belong to
		// this shell.
		setContentView(R.layout.activity_base);
		isSetStatusBar = getStatusBar();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			setLightStatusBar(isSetStatusBar);
		}

		mToolbar = (Toolbar) findViewById(R.id.tool_bar);
		mLayoutContent = (FrameLayout) findViewById(R.id.view_content);
		mTitle = findViewById(R.id.tv_title);
		if (mToolbar != null) {
			// The built-in title is turned off because mTitle shows the text; the null check lets
			// a shell without tool_bar work.
			setSupportActionBar(mToolbar);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
		if (getContentLayouId() != INVALID_LAYOUT_ID) {
			LayoutInflater.from(this).inflate(getContentLayouId(), mLayoutContent);
		}
		// Binding follows inflation so ButterKnife finds the subclass views. Presenter creation
		// comes next, so initView and initData can use both the bound views and mPresenter.
		unbinder = ButterKnife.bind(this);
		mPresenter = createPresenter();
		ActivityManager.getInstance().addActivity(this);
		initView(savedInstanceState);
		initData();
	}


	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Inflated only when an icon or text was set before the menu is first created; otherwise
		// the menu has no R.id.menu item.
		if (mMenuId != 0 || !TextUtils.isEmpty(mMenuStr)) {
			getMenuInflater().inflate(R.menu.menu_top_bar, menu);
		}
		return true;
	}

	@Override
	public void onDestroy() {
		// Dialogs are dismissed unless ActivityManager's current activity is MainActivity. This
		// runs before removeActivity, so that current activity may still be this one.
		if (ActivityManager.getInstance().currentActivity() != null) {
			if (!ActivityManager.getInstance().currentActivity().getClass().equals(MainActivity.class)) {
				DialogManager.dimissDialog();
			}
		}

		super.onDestroy();
		if (mPresenter != null) {
			mPresenter.detach();
		}
		if (unbinder != null) {
			unbinder.unbind();
		}
		ActivityManager.getInstance().removeActivity(this);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home fires the left listener and then always goes back; the menu item only fires the
		// right listener.
		if (item.getItemId() == android.R.id.home) {
			if (onLeftClickListener != null) {
				onLeftClickListener.onClick(findViewById(R.id.home));
			}
			onBackPressed(); // 对应ActionBar.DISPLAY_HOME_AS_UP, 默认的返回行为.finish
		} else if (item.getItemId() == R.id.menu) {
			if (onRightClickListener != null) {
				onRightClickListener.onClick(findViewById(R.id.menu));
			}
		}
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Kept so setTopRightButton(String) can retitle the live item later.
		mMenu = menu;
		if (mMenuId != 0) {
			menu.findItem(R.id.menu).setIcon(mMenuId);
		}
		if (!TextUtils.isEmpty(mMenuStr)) {
			menu.findItem(R.id.menu).setTitle(mMenuStr);
		}

		// Visibility is set after icon and title; item is null when the menu was never inflated.
		MenuItem item = menu.findItem(R.id.menu);
		if (item != null) {
			item.setVisible(isMenuVisable);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	public void setRightButtonVisable(boolean visable) {
		isMenuVisable = visable;
	}

	/**
	 * Stores values only; they take effect when the menu is next created and prepared.
	 */
	public void setTopRightButton(String menuStr, ViewClickListener onRightClickListener) {
		this.onRightClickListener = onRightClickListener;
		mMenuStr = menuStr;
	}

	/**
	 * If the menu was already prepared, the live item is retitled at once. An empty string still
	 * replaces mMenuStr but leaves the shown title alone.
	 */
	public void setTopRightButton(String menuStr) {
		mMenuStr = menuStr;
		if (!TextUtils.isEmpty(mMenuStr)) {
			if (mMenu != null) {
				mMenu.findItem(R.id.menu).setTitle(mMenuStr);
			}
		}
	}

	/**
	 * Needs mToolbar, so it must run after onCreate has found the toolbar.
	 */
	public void setTopLeftButton(int resId, ViewClickListener onLeftClickListener) {
		mToolbar.setNavigationIcon(resId);
		this.onLeftClickListener = onLeftClickListener;
	}

	public void setTopLeftClickListener(ViewClickListener onLeftClickListener) {
		this.onLeftClickListener = onLeftClickListener;
	}

	public void setTopRightButton(String menuStr, int resId, ViewClickListener onRightClickListener) {
		this.onRightClickListener = onRightClickListener;
		mMenuId = resId;
		mMenuStr = menuStr;
	}

	public void setDispatch(boolean dispatch) {
		isDispatch = dispatch;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public void showToast(String msg) {
		ToastUtils.showToastAtBottomReuse(this, msg);
	}

	public void startActivity(Class<?> clz) {
		this.startActivity(new Intent(this, clz));
	}

	/**
	 * A null bundle starts the activity without extras.
	 */
	public void startActivity(Class<?> clz, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(this, clz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * Passes the address under the key web_url, with no title extra.
	 */
	public void startWeb(String url) {
		Bundle bundle = new Bundle();
		bundle.putString("web_url", url);
		startActivity(WebActivity.class, bundle);
	}

	/**
	 * An empty title keeps the current text; the back arrow always finishes this activity.
	 */
	public void setDefaultTitle(String title) {
		if (!TextUtils.isEmpty(title)) {
			mTitle.setText(title);
		}
		mToolbar.setNavigationIcon(R.drawable.icon_black_back);
		mToolbar.setNavigationOnClickListener(view -> finish());
	}

	public void setDefaultTitle(String title,@NonNull View.OnClickListener onClickListener) {
		if (!TextUtils.isEmpty(title)) {
			mTitle.setText(title);
		}
		mToolbar.setNavigationIcon(R.drawable.icon_black_back);
		mToolbar.setNavigationOnClickListener(onClickListener);
	}

	/**
	 * The title color is applied only when a title is given. The toolbar gets the background color
	 * and a white back arrow either way.
	 */
	public void setOtherRequest(String title, int backColor, int titleColor) {
		if (!TextUtils.isEmpty(title)) {
			mTitle.setText(title);
			mTitle.setTextColor(titleColor);
		}
		mToolbar.setBackgroundColor(backColor);
		mToolbar.setNavigationIcon(R.drawable.icon_white_back);
		mToolbar.setNavigationOnClickListener(view -> finish());
	}

	public void setNoIconTitle(String title) {
		if (!TextUtils.isEmpty(title)) {
			mTitle.setText(title);
		}
	}

	public void setNoIconOtherRequest(String title, int backColor, int titleColor) {
		if (!TextUtils.isEmpty(title)) {
			mTitle.setText(title);
			mTitle.setTextColor(titleColor);
		}
		mToolbar.setBackgroundColor(backColor);
	}
	/**
	 * For a light bar, the window draws its own status bar background with translucency cleared.
	 * The bar is transparent on API 23 and later, where SYSTEM_UI_FLAG_LIGHT_STATUS_BAR takes
	 * effect, and dark gray below that. LAYOUT_FULLSCREEN lets content draw under the bar.
	 */
	public void setLightStatusBar(boolean isLight) {
		if (isLight) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, android.R.color.transparent));
			} else {
				getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, android.R.color.darker_gray));
			}
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		} else {
			// Only resets system UI flags; window flags and the bar color set earlier stay as they
			// were.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		}
	}
}
