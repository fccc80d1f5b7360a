/*
 * Runs the app's main screen: a bottom navigation bar switches among four tab fragments kept in
 * one container. Each fragment is created on its first selection and afterwards only hidden or
 * shown, and the selected index survives recreation through the saved state. At start it loads a
 * patch, requests permissions, checks the app version and, when a token is stored, loads the
 * pharmacy info. The presenter returns data through the MineView methods, which fill the model
 * fields and preferences; a status of "03" chains further loads. Accepting a version update starts
 * a download whose events come back through the download callback into a progress dialog.
 */
package com.ixdedor.meditrusthealth.mvp.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.igexin.sdk.PushManager;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.manager.DialogManager;
import com.ixdedor.meditrusthealth.model.AppModel;
import com.ixdedor.meditrusthealth.model.IntegtalModel;
import com.ixdedor.meditrusthealth.model.PharmacyDetailModel;
import com.ixdedor.meditrusthealth.model.PharmacyModel;
import com.ixdedor.meditrusthealth.model.WeChatInfoModel;
import com.ixdedor.meditrusthealth.mvp.order.medicine.order.OrderActivity;
import com.ixdedor.meditrusthealth.mvp.personal.PersonalFragment;
import com.ixdedor.meditrusthealth.mvp.welfare.WelfareFragment;
import com.ixdedor.meditrusthealth.mvp.withdrawal.WithDrawalFragment;
import com.ixdedor.meditrusthealth.mvp.workroom.pharmacy.MyPharmacyFragment;
import com.ixdedor.meditrusthealth.service.DownloadService;
import com.taobao.sophix.SophixManager;

import app.callback.DownloadCallback;
import app.callback.DownloadCallbackHolder;
import app.callback.PharmacyInfoCallback;
import app.dialog.BottomDialog;
import app.mine.MinePresenter;
import app.mine.MineView;
import app.network2.NetworkStateObserver;
import app.util.AppUtils2;
import app.util.DateUtils;
import app.util.PermissionUtils;
import app.util.RxUtils;
import app.util.SpUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * Main screen hosting the four bottom-navigation tabs in fl_main. It also receives presenter
 * results as MineView and download events as DownloadCallback. The pharmacy, detail, integral and
 * WeChat models stay null until their responses arrive.
 */
public class MainActivity extends BaseActivity<MinePresenter> implements MineView, PharmacyInfoCallback, DownloadCallback {

    /**
     * Log tag used by setPharmacyInfo and showVersion.
     */
    public static final String TAG = "MainActivity";
    @BindView(R.id.fl_main)
    public FrameLayout flMain;
    @BindView(R.id.nav_view)
    public BottomNavigationView navView;
    public MyPharmacyFragment workRoomFragment;
    public WelfareFragment welfareFragment;
    public WithDrawalFragment withDrawalFragment;
    public PersonalFragment personalFragment;
    public BottomDialog versionDialog;
    public BottomDialog orderDialog;
    public BottomDialog notificationDialog;
    public ProgressBar progressBar;
    public TextView progressText;
    public BottomDialog downloadDialog;
    /**
     * 当前选中的选项卡
     */
    public int selectedTab = 0;


    /**
     * 底部导航栏的Item的选中事件
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navListener = item -> {
        // Maps the menu item id to tab index 0–3; an id matching no case leaves selectedTab
        // unchanged, so the current tab is shown again.
        switch (item.getItemId()) {
            case R.id.nav_work_room:
                selectedTab = 0;
                break;

            case R.id.nav_welfare_discount:
                selectedTab = 1;
                break;

            case R.id.nav_with_drawal:
                selectedTab = 2;
                break;

            case R.id.nav_personal_center:
                selectedTab = 3;
                break;
        }

        showFragment(selectedTab);

        // Returning true lets the navigation view mark the tapped item as selected.
        return true;
    };

    /**
     * 显示fragment
     */
    public final void showFragment(int fragmentIndex) {
        // Every created fragment is hidden in the same transaction before the target is added or
        // shown, so at most one tab is visible once it commits.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (fragmentIndex) {
            case 0:
                // On first use the fragment is added with a tag from a string resource;
                // onRestoreInstanceState uses the same tag to find the instance again after
                // recreation.
                if (workRoomFragment == null) {
                    workRoomFragment = MyPharmacyFragment.newInstance();
                    transaction.add(R.id.fl_main, workRoomFragment, getString(R.string.work_room));
                } else {
                    transaction.show(workRoomFragment);
                }
                break;
            case 1:
                if (welfareFragment == null) {
                    welfareFragment = WelfareFragment.newInstance();
                    transaction.add(R.id.fl_main, welfareFragment, getString(R.string.welfare_discount));
                } else {
                    transaction.show(welfareFragment);
                }
                break;
            case 2:
                if (withDrawalFragment == null) {
                    withDrawalFragment = WithDrawalFragment.newInstance();
                    transaction.add(R.id.fl_main, withDrawalFragment, getString(R.string.with_drawal));
                } else {
                    transaction.show(withDrawalFragment);
                }
                break;
            case 3:
                if (personalFragment == null) {
                    personalFragment = PersonalFragment.newInstance();
                    transaction.add(R.id.fl_main, personalFragment, getString(R.string.personal_center));
                } else {
                    transaction.show(personalFragment);
                }
                break;

        }
        // commit only schedules the transaction; the hide/show takes effect on a later main-thread
        // pass.
        transaction.commit();
    }


    @Override
    public int getContentLayouId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public MinePresenter createPresenter() {
        // The presenter is given this activity, which implements MineView, so its results arrive
        // in setPharmacyInfo, showVersion, showOrder and the other view methods below.
        return new MinePresenter(this);
    }

    @Override
    public void initData() {
        SophixManager.getInstance().queryAndLoadNewPatch();

        PermissionUtils.requestPermission(this, Manifest.permission.READ_PHONE_STATE);
        // Pharmacy info is requested only when a non-empty "app_token" is stored; without it
        // setPharmacyInfo never runs and all four model fields stay null.
        if (!TextUtils.isEmpty(SpUtils.getString("app_token", null))) {
            mPresenter.loadPharmacyInfo();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            checkNotificationPermission();
        }
        // Registers this activity as the receiver of startDownload, onProgress, downloadSuccess
        // and downloadFailure events.
        DownloadCallbackHolder.setDownloadCallback(this);
    }

    /**
     * Loading hooks required by the view interface; this screen shows no loading state.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        hideToolbar();
        navView.setOnNavigationItemSelectedListener(navListener);
        MyPharmacyFragment.newInstance().setPharmacyInfoCallback(this);
        // On recreation savedInstanceState is non-null and onRestoreInstanceState re-finds the
        // existing fragments and shows the saved tab, so adding tab 0 here would put a second copy
        // in the container.
        if (savedInstanceState == null) {
            showFragment(0);
        }
        // The result, if any, is delivered to showVersion.
        mPresenter.checkVersion();
        // Records the running version code under "version_code" in the "protocol" preferences
        // file.
        SpUtils.putIntTo("protocol", "version_code", AppUtils2.getVersionCode());
        //使用图标原本的颜色
        navView.setItemIconTintList(null);
        navView.setSelectedItemId(0);
    }

    /**
     * 检测通知权限
     */
    public final void checkNotificationPermission() {
        // Only a disabled state prompts; enabled notifications show nothing.
        boolean enabled = isNotificationEnabled(this);
        if (!enabled) {
            showNotificationSettingDialog();
        }
    }

    /**
     * 获取通知权限
     *
     * @return true表示具有通知权限，false表示未授权通知权限
     */
    public final boolean isNotificationEnabled(Context context) {
        // Asks the system whether notifications are enabled for this app.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public final void showNotificationSettingDialog() {
        // Built anew on every call at 80% of screen width and 30% of height; notificationDialog
        // always points to the latest one.
        BottomDialog.DialogBuilder dialogBuilder = new BottomDialog.DialogBuilder(getSupportFragmentManager());
        dialogBuilder.setLayoutRes(R.layout.dialog_with_title);
        dialogBuilder.setWidthScale(this, 0.8f);
        dialogBuilder.setHeightScale(this, 0.3f);
        dialogBuilder.addClickIds(R.id.tv_cancel, R.id.tv_confirm);
        dialogBuilder.setOnBindView(holder -> {
            holder.setText(R.id.tv_title, getString(R.string.notification_setting_title));
            holder.setText(R.id.tv_content, getString(R.string.notification_setting_hint));
            holder.setText(R.id.tv_cancel, getString(R.string.cancel));
            holder.setText(R.id.tv_confirm, getString(R.string.go_set));
        });
        dialogBuilder.setOnViewClick((holder, view, dialog) -> {
            switch (view.getId()) {
                case R.id.tv_confirm:
                    //这些判断都是为了跳到系统设置中
                    Intent intent = new Intent();
                    // Picks a settings screen by API level: 26 and up uses the documented package
                    // extra, 21–25 the "app_package" and "app_uid" extras, and older versions fall
                    // back to the app's details page.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra("app_package", getPackageName());
                        intent.putExtra("app_uid", getApplicationInfo().uid);
                    } else { // < 5.0
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                    }

                    // NEW_TASK flag is set on the settings intent before it is started.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    dialog.dismiss();
                    break;

                case R.id.tv_cancel:
                    dialog.dismiss();
                    break;
            }

        });
        notificationDialog = dialogBuilder.create();
        notificationDialog.show();
    }

    /**
     * 隐藏全部fragment
     */
    public final void hideFragments(FragmentTransaction transaction) {
        // Fragments are created lazily, so only those already created are hidden.
        if (workRoomFragment != null) {
            transaction.hide(workRoomFragment);
        }

        if (welfareFragment != null) {
            transaction.hide(welfareFragment);
        }

        if (withDrawalFragment != null) {
            transaction.hide(withDrawalFragment);
        }

        if (personalFragment != null) {
            transaction.hide(personalFragment);
        }
    }

    @Override
    public void setPharmacyInfo(PharmacyModel pharmacyModel) {
        Log.i(TAG, "返回数据了");
        // Keeps the model for getPharmacyModel and copies the user fields into default preferences
        // for other screens.
        this.pharmacyModel = pharmacyModel;
        SpUtils.put("userid", pharmacyModel.getUserId());
        SpUtils.put("username", pharmacyModel.getUserName());
        SpUtils.put("user_phone", pharmacyModel.getPhoneNo());
        SpUtils.put("qr_value", pharmacyModel.getQrValue());
        SpUtils.put("is_managet", pharmacyModel.getIsManager());


        // Binds the push alias to the pharmacy id written as decimal text.
        PushManager.getInstance().bindAlias(this, String.valueOf(pharmacyModel.getPharmacyId()));
        // Only status "03" triggers the integral, detail, WeChat and order loads; for any other
        // status those models stay null.
        if ("03".equals(pharmacyModel.getUserStatus())) {
            mPresenter.loadIntegral();
            mPresenter.loadPharmacyDetail(pharmacyModel.getPharmacyId());
            mPresenter.loadWechatInfo();
            mPresenter.loadOrders();
        }
    }

    @Override
    public void showOrder() {
        // Shows the order reminder at most once per day: with "history_date" equal to today's
        // DateUtils.getCurrentDate() nothing happens; an empty value or any other date shows it,
        // and showOrderDialog then stores today.
        String s = SpUtils.getStringFrom("protocol", "history_date", null);
        if (TextUtils.isEmpty(s)) {
            showOrderDialog();
        } else {
            if (!DateUtils.getCurrentDate().equals(s)) {
                showOrderDialog();
            }
        }
    }

    public final void showOrderDialog() {
        // The dialog is built once and reused; later calls only show it again.
        if (orderDialog == null) {
            BottomDialog.DialogBuilder dialogBuilder = new BottomDialog.DialogBuilder(getSupportFragmentManager());
            dialogBuilder.setLayoutRes(R.layout.dialog_with_title);
            dialogBuilder.setWidthScale(MyApplication.getInstance(), 0.8f);
            dialogBuilder.setHeightScale(MyApplication.getInstance(), 0.3f);
            dialogBuilder.addClickIds(R.id.tv_confirm, R.id.tv_cancel);
            dialogBuilder.setTag("with_drawal_unusal");
            dialogBuilder.setOnBindView(holder -> {
                holder.setText(R.id.tv_title, "提示");
                holder.setText(R.id.tv_content, getString(R.string.un_deal_order2));
                holder.setText(R.id.tv_cancel, "稍后处理");
                holder.setText(R.id.tv_confirm, "查看相关订单");
            });
            dialogBuilder.setOnViewClick((holder, view, dialog) -> {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.tv_confirm:
                        Intent intent = new Intent(this, OrderActivity.class);
                        // The "select_order" extra set to true is passed to OrderActivity.
                        intent.putExtra("select_order", true);
                        startActivity(intent);
                        dialog.dismiss();
                        break;
                }
            });
            orderDialog = dialogBuilder.create();
            orderDialog.show();
        } else {
            orderDialog.show();
        }
        // Written on every display, so later showOrder calls on the same date are skipped.
        SpUtils.putStringTo("protocol", "history_date", DateUtils.getCurrentDate());
    }

    @Override
    public void showPharmacyDetail(PharmacyDetailModel pharmacyDetailModel) {
        // The pharmacy id is stored as a String, unlike the other numeric value bound in
        // setPharmacyInfo.
        this.pharmacyDetailModel = pharmacyDetailModel;
        SpUtils.put("user_address", pharmacyDetailModel.getPharmacyAddress());
        SpUtils.put("pharmacy_id", String.valueOf(this.pharmacyDetailModel.getPharmacyId()));
        SpUtils.put("pharmacy_name", this.pharmacyDetailModel.getPharmacyName());
    }

    @Override
    public void showWechatInfo(WeChatInfoModel weChatInfoModel) {
        this.wechatInfoModel = weChatInfoModel;
    }

    @Override
    public void showIntegral(IntegtalModel integtalModel) {
        this.integralModel = integtalModel;
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    /**
     * Each model stays null until its response arrives, so the getters below can return null.
     */
    public PharmacyModel pharmacyModel;

    public PharmacyDetailModel pharmacyDetailModel;

    public IntegtalModel integralModel;

    public WeChatInfoModel wechatInfoModel;

    public PharmacyModel getPharmacyModel() {
        return pharmacyModel;
    }

    public PharmacyDetailModel getPharmacyDetailModel() {
        return pharmacyDetailModel;
    }

    public IntegtalModel getIntgralModel() {
        return integralModel;
    }

    public WeChatInfoModel getWechatInfoModel() {
        return wechatInfoModel;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // super restores the fragment manager first; the fields of this new instance start null
        // and are re-fetched by tag, and a tab never opened yields null and is created fresh by
        // showFragment.
        super.onRestoreInstanceState(savedInstanceState);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        workRoomFragment = (MyPharmacyFragment) supportFragmentManager.findFragmentByTag(getString(R.string.work_room));
        welfareFragment = (WelfareFragment) supportFragmentManager.findFragmentByTag(getString(R.string.welfare_discount));
        withDrawalFragment = (WithDrawalFragment) supportFragmentManager.findFragmentByTag(getString(R.string.with_drawal));
        personalFragment = (PersonalFragment) supportFragmentManager.findFragmentByTag(getString(R.string.personal_center));
        // "fragment_id" is the index written by onSaveInstanceState.
        selectedTab = savedInstanceState.getInt("fragment_id");
        showFragment(selectedTab);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses dialogs held by DialogManager, then unregisters the network observer.
        DialogManager.dimissDialog();

        // An exception from unregister() is logged so it cannot escape onDestroy.
        try {
            NetworkStateObserver.getInstance().unregister();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The tab index is put into the bundle before super saves the rest of the state.
        outState.putInt("fragment_id", selectedTab);
        super.onSaveInstanceState(outState);

    }

    @Override
    public Resources getResources() {
        // getResources can be called from any thread while the density conversion has to run on
        // the main thread; off it, the conversion is handed to an Observable on the schedulers
        // from RxUtils, and this call returns without waiting for it. The emitted string only
        // triggers the subscriber.
        if(Looper.myLooper()!=Looper.getMainLooper()){
            // 密度适配需在主线程执行
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
            .compose(RxUtils.applySchedulers())
            .subscribe(value -> AutoSizeCompat.autoConvertDensityOfGlobal(MainActivity.super.getResources()));
        }
        else{
           AutoSizeCompat.autoConvertDensityOfGlobal(MainActivity.super.getResources());
        }
        return super.getResources();

    }

    @Override
    public void showVersion(AppModel appModel) {
        Log.i(TAG, "showVersion: ");
        // The dialog is built once, so its text and download URL stay those of the appModel from
        // the first call; later calls only show it again.
        if (versionDialog == null) {
            BottomDialog.DialogBuilder dialogBuilder = new BottomDialog.DialogBuilder(getSupportFragmentManager());
            dialogBuilder.setLayoutRes(R.layout.dialog_version_update);
            dialogBuilder.setWidthScale(MyApplication.getInstance(), 0.8f);
            dialogBuilder.setHeightScale(MyApplication.getInstance(), 0.3f);
            dialogBuilder.addClickIds(R.id.tv_confirm, R.id.tv_cancel);
            dialogBuilder.setTag("update");
            // Not cancelable, so only the two buttons close it.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setOnBindView(holder -> {
                if (!TextUtils.isEmpty(appModel.getDesc())) {
                    holder.setText(R.id.tv_upgrade_content, appModel.getDesc());
                }
            });
            dialogBuilder.setOnViewClick((holder, view, dialog) -> {
                if (view.getId() == R.id.tv_confirm) {
                    // The download starts only if both storage permissions are granted; the dialog
                    // is dismissed right after the request either way.
                    PermissionUtils.requestPermissions(this, isGranted -> {
                                if (!isGranted) {
                                    return;
                                }

                                DownloadService.startDownload(getApplication().getApplicationContext(), appModel.getUrl());
                            }
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE

                    );

                    dialog.dismiss();

                } else if (view.getId() == R.id.tv_cancel) {
                    dialog.dismiss();
                }
            });
            versionDialog = dialogBuilder.create();
            versionDialog.show();
        } else {
            versionDialog.show();
        }
    }

    @Override
    public void startDownload() {
        // A new progress dialog per download; binding its view assigns progressBar and
        // progressText, which onProgress then updates.
        BottomDialog.DialogBuilder dialogBuilder = new BottomDialog.DialogBuilder(getSupportFragmentManager());
        dialogBuilder.setLayoutRes(R.layout.dialog_download_progress);
        dialogBuilder.setWidthScale(MyApplication.getInstance(), 0.8f);
        dialogBuilder.setHeightScale(MyApplication.getInstance(), 0.2f);
        dialogBuilder.setTag("update");
        dialogBuilder.setCancelable(false);
        dialogBuilder.setOnBindView(holder -> {
            progressBar = holder.getView(R.id.pb_download);
            progressText = holder.getView(R.id.tv_progress);
        });
        downloadDialog = dialogBuilder.create();
        downloadDialog.show();
    }

    @Override
    public void onProgress(int progress) {
        progressBar.setProgress(progress);
        // A progress of 42 shows "42%".
        progressText.setText(progress + "%");
    }

    @Override
    public void downloadSuccess() {
        showToast("安装包下载成功");
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
    }

    @Override
    public void downloadFailure() {
        // Moves to the main thread before touching the toast and dialog; the emitted 1 only
        // triggers the subscriber.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            showToast("安装包下载失败, 请稍后重试");
            if (downloadDialog != null) {
                downloadDialog.dismiss();
            }
        });
    }
}
