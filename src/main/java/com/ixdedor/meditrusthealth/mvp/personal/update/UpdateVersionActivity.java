/*
 * Shows the installed version and the update notes passed in by the caller, and downloads the
 * update package when the user taps the button. A tap asks for both storage permissions and hands
 * the URL to DownloadService only if all are granted. The activity registers itself with
 * DownloadCallbackHolder, and its DownloadCallback methods open, update and dismiss a progress
 * dialog. startDownload must run before onProgress, because only the dialog's convert listener
 * assigns progressBar and progressText.
 */
package com.ixdedor.meditrusthealth.mvp.personal.update;

import android.Manifest;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.service.DownloadService;

import app.dialog.BottomDialog;
import app.callback.DownloadCallbackHolder;
import app.callback.DownloadCallback;
import app.placeholder.PlaceholderView;
import app.placeholder.PlaceholderPresenter;
import app.util.PermissionUtils;
import app.util.RxUtils;
import app.util.AppUtils2;

import io.reactivex.Observable;

import me.jessyan.autosize.AutoSizeCompat;

public class UpdateVersionActivity extends BaseActivity<PlaceholderPresenter> implements PlaceholderView, DownloadCallback {

    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.tv_update_content)
    public TextView tvUpdateContent;
    @BindView(R.id.btn_update)
    public Button btnUpdate;
    /**
     * Both values come from the launching intent's extras and are read once in initView.
     */
    public String updateContent;
    public String updateUrl;
    /**
     * Set when startDownload builds the dialog; the success and failure callbacks check it for
     * null before dismissing.
     */
    public BottomDialog downloadDialog;
    public ProgressBar progressBar;
    public TextView progressText;

    @Override
    public void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("版本");
        updateContent = getIntent().getStringExtra("update_content");
        updateUrl = getIntent().getStringExtra("update_url");
        tvUpdateContent.setText(updateContent);
        // The version name gets a "v" prefix, so "1.2.0" is shown as "v1.2.0".
        tvVersion.setText("v" + AppUtils2.getVersionName(this));

        btnUpdate.setOnClickListener(this::checkPermissionAndDownload);
        // Registers this activity as the DownloadCallback, so the four callback methods below
        // receive the download's progress and outcome.
        DownloadCallbackHolder.setDownloadCallback(this);
    }

    @Override
    public PlaceholderPresenter createPresenter() {
        return new PlaceholderPresenter(this);
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    /**
     * If any permission is refused, nothing happens and the user must tap again. The download
     * starts with the application context rather than this activity.
     */
    public final void checkPermissionAndDownload(View v) {
        PermissionUtils.requestPermissions(UpdateVersionActivity.this, (isAllGranted) -> {
            if (isAllGranted) {
                DownloadService.startDownload(getApplication().getApplicationContext(), updateUrl);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_update_version;
    }

    @Override
    public void onProgress(int progress) {
        // The value is used as a percentage as given: 42 sets the bar to 42 and the label to
        // "42%".
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
    }

    @Override
    public void downloadFailure() {
        // The toast and dismissal are emitted through an Observable composed with
        // RxUtils.ioMain(), so they run wherever that transformer delivers the item.
        Observable.just(1).compose(RxUtils.ioMain()).subscribe(i -> {
            showToast("安装包下载失败, 请稍后重试");
            if (downloadDialog != null) {
                downloadDialog.dismiss();
            }
        });
    }

    @Override
    public void downloadSuccess() {
        showToast("安装包下载成功");
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
    }

    @Override
    public void startDownload() {
        // The dialog is 80% of the width and 20% of the height, relative to MyApplication's
        // instance. It is tagged "update" and marked not cancelable, so the user cannot close it
        // while the download runs.
        BottomDialog.DialogBuilder builder = new BottomDialog.DialogBuilder(getSupportFragmentManager());
        builder.setLayoutId(R.layout.dialog_download_progress);
        builder.setWidthRatio(MyApplication.getInstance(), 0.8f);
        builder.setHeightRatio(MyApplication.getInstance(), 0.2f);
        builder.setTag("update");
        builder.setCancelable(false);
        builder.setConvertListener((holder) -> {
            progressBar = holder.getView(R.id.pb_download);
            progressText = holder.getView(R.id.tv_progress);
        });
        downloadDialog = builder.build();
        downloadDialog.show();
    }

    @Override
    public Resources getResources() {
        // AutoSize density adaption must run on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread, the density conversion is only scheduled, and the resources are
            // returned at once without waiting for it.
            Observable.create(e -> e.onNext("I want do in main thread")).compose(RxUtils.ioMain()).subscribe(s -> {
                AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
            });
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

}
