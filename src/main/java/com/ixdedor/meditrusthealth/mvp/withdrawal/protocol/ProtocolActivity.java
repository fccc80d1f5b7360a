/*
 * Shows a service agreement inside a StormoraiWeb view and hands its protocol id back to the
 * caller. initView asks the RegisterResultPresenter to fetch the result and configures the web
 * settings. initData attaches a chrome client that drives the pb_web progress bar. When the
 * presenter calls showResult, the base64 payload is appended to the URL of the bundled asset page,
 * and the protocol id is stored as the activity result, which reaches the caller once this
 * activity finishes. The view fields are filled in by ProtocolActivity_ViewBinding.
 */
package com.ixdedor.meditrusthealth.mvp.withdrawal.protocol;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.FileModel;
import com.ixdedor.meditrusthealth.view.StormoraiWeb;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.register.result.RegisterResultPresenter;
import app.register.result.RegisterResultView;
import app.util.RxUtils;

import io.reactivex.Observable;

import me.jessyan.autosize.AutoSizeCompat;

public class ProtocolActivity extends BaseActivity  <RegisterResultPresenter> implements RegisterResultView {

    @BindView(R.id.ll_pdf_view)
    public RelativeLayout llPdfView;
    @BindView(R.id.iv_pdf)
    public StormoraiWeb stormoraiWeb;
    @BindView(R.id.pb_web)
    public ProgressBar pbWeb;

    /**
     * Applies AutoSize's global density conversion before every resource lookup. On the main
     * thread it runs inline. From any other thread the conversion is handed to an Observable
     * composed with RxUtils.ioMain, and super.getResources() is returned at once without waiting,
     * so that call may still see the unconverted density.
     */
    @Override
    public Resources getResources() {
        // AutoSize density has to be applied on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.<String>create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(s -> {
                        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
                    });
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_protocol;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initData() {
        stormoraiWeb.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // pbWeb is null once the binding has been unbound, so progress callbacks that
                // arrive later are ignored.
                if (pbWeb == null) {
                    return;
                }
                // Progress runs from 0 to 100: a value of 40 shows the bar filled to 40, and 100
                // hides the bar.
                if (newProgress == 100) {
                    pbWeb.setVisibility(View.GONE);
                } else {
                    pbWeb.setVisibility(View.VISIBLE);
                    pbWeb.setProgress(newProgress);
                }
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("服务协议");
        mPresenter.fetchResult();
        setTranslucentStatusBar();
     WebSettings settings=   stormoraiWeb.getSettings();
     settings.setAllowFileAccess(true);
     settings.setAllowFileAccessFromFileURLs(true);
     settings.setAllowUniversalAccessFromFileURLs(false);
     settings.setBuiltInZoomControls(true);
     settings.setSupportZoom(true);
     //自适应屏幕
     settings.setUseWideViewPort(true);
     settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    @Override
    public RegisterResultPresenter createPresenter() {
        return new RegisterResultPresenter(this);
    }

    /**
     * Despite its name, this only sets the window's hardware-acceleration flag on API 16 and
     * above; any exception is printed and ignored.
     */
    public final void setTranslucentStatusBar() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgress(int progress) {

    }
    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    public void showPdf(FileModel fileModel) {

    }

    @Override
    public void showResult(String pdfBase64,String protocolId) {
        // The base64 text becomes the query string of the bundled index.html. The result is only
        // set here, so the caller receives protocol_id with RESULT_OK only if this callback ran
        // before the activity finished.
        stormoraiWeb.loadUrl("file:///android_asset/index.html?"+pdfBase64);
        Intent intent = new Intent();
        intent.putExtra("protocol_id",protocolId);
        ProtocolActivity.this.setResult(Activity.RESULT_OK,intent);
    }
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
