/*
 * Shows one web page in an embedded web view, with a toolbar title and a load progress bar, and
 * can share that page to WeChat. initView fills webUrl and pageTitle from the intent, using either
 * a serialized banner or two plain string extras. initData loads webUrl and installs the view and
 * chrome clients. Those clients hide the page on a load error, drive the progress bar and choose
 * the toolbar title. The loadFailed flag links the error callbacks to onPageFinished, and
 * onDestroy tears the web view down before the bindings are cleared.
 */
package com.ixdedor.meditrusthealth.mvp.web;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.DialogManager;
import com.ixdedor.meditrusthealth.model.BannerModel;
import com.ixdedor.meditrusthealth.view.StormoraiWeb;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.dialog.BottomDialog;

import app.util.DensityUtils;
import app.util.ImageUtils;
import app.util.RxUtils;

import io.reactivex.Observable;

import me.jessyan.autosize.AutoSizeCompat;

public class WebActivity extends BaseActivity {
    @BindView(R.id.pb_web)
    public ProgressBar pbWeb;
    @BindView(R.id.stormorai_web)
    public StormoraiWeb stormoraiWeb;
    @BindView(R.id.tv_web_title)
    public TextView tvTitle;
    @BindView(R.id.toolbar)
    public Toolbar mToolBar;
    public String pageTitle;
    public String webUrl;
    /**
     * Set by either error callback and read then reset in onPageFinished, so a failure hides the
     * page only until the next page finishes.
     */
    public boolean loadFailed = false;
    /**
     * Stays -1 when the intent lacks the extra, which sends initView to the plain-extras branch.
     */
    public int sourceType = -1;
    public BottomDialog shareDialog;
    /**
     * Written by the share dialog just before shareToWeChat copies it into the request's scene.
     */
    public int shareScene;
    /**
     * Non-null only on the 115 path when the intent carries banner_info; shareToWeChat reads its
     * desc1.
     */
    public BannerModel banner;

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
        // webUrl is whatever initView read from the intent and is passed on unchanged, null
        // included.
        stormoraiWeb.loadUrl(webUrl);
        setupWebClients();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        sourceType = getIntent().getIntExtra("YSD_BANNER_HOME", -1);

        if (115 == sourceType) {
            //从app主页banner进入
            banner = (BannerModel) getIntent().getSerializableExtra("banner_info");
            // With no banner_info, webUrl and pageTitle stay null, but the share button below is
            // still added.
            if (banner != null) {
                webUrl = banner.getRedirectUrl();
                pageTitle = banner.getTitle();
            }
            setTopRightButton("分享", R.drawable.icon_share, view -> showShareDialog());
        } else {
            pageTitle = getIntent().getExtras().getString("web_title");
            webUrl = getIntent().getExtras().getString("web_url");
        }

        // The app's own toolbar replaces the default one, and its built-in title is hidden because
        // tvTitle shows the page title instead.
        hideToolbar();
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolBar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
        enableHardwareAcceleration();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * The current millis are appended with no separator, e.g. "webpage" at 1234 ms gives
     * "webpage1234" and null gives just "1234"; this makes a per-call transaction id.
     */
    public final String appendTimestamp(String url) {
        if (url == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return url + System.currentTimeMillis();
        }
    }

    /**
     * Applied only from Jelly Bean on; any exception is logged and not rethrown.
     */
    public final void enableHardwareAcceleration() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BasePresenterImpl createPresenter() {
        // No presenter is used here, so nothing may call through mPresenter.
        return null;
    }

    @Override
    public Resources getResources() {
        // Off the main thread, the density conversion runs later in an Rx subscriber on whatever
        // thread RxUtils.ioMain chooses, so the Resources returned may not be converted yet; on
        // the main thread the conversion runs before the return.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            //不在主线程时经由Rx调整屏幕密度
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain()).subscribe(value -> {
                AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
            });
        } else {
            //在主线程中直接调整屏幕密度
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onBackPressed() {
        // After unbind the field is null, so back falls straight to the default behaviour.
        if (stormoraiWeb == null){
            super.onBackPressed();
            return;
        }
        // Back steps through the web history first and closes the activity only when no earlier
        // page is left.
        if(stormoraiWeb.canGoBack()){
            stormoraiWeb.goBack();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Torn down before super.onDestroy, whose unbind sets stormoraiWeb to null. Detaching from
        // the parent means the destroyed web view is no longer held by the layout.
        if (stormoraiWeb != null) {
            ViewParent viewParent = stormoraiWeb.getParent();
            if (viewParent != null) {
                ViewGroup rootView = (ViewGroup) viewParent;
                rootView.removeView(stormoraiWeb);
            }
            // Loading is stopped and the history and child views are cleared before destroy(), so
            // each of these calls acts on a live view.
            stormoraiWeb.stopLoading();
            stormoraiWeb.clearHistory();
            stormoraiWeb.removeAllViews();
            stormoraiWeb.destroy();
        }
        super.onDestroy();
        // Runs after the base teardown and dismisses whatever dialog DialogManager holds.
        DialogManager.dimissDialog();
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    public final void setupWebClients() {
        stormoraiWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The page is shown only if no error was flagged since the last finish, and
                // resetting the flag gives the next load a clean start.
                if (!loadFailed) {
                    webView.setVisibility(View.VISIBLE);
                }
                loadFailed = false;
                // Automatic image loading is turned back on if the settings had it off.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);

                // From M on this older callback returns early and leaves hiding to the
                // request-based overload, which can tell main-frame errors apart.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断版本的api
                    return;
                }
               webView.setVisibility(View.GONE);
                loadFailed = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Every navigation is loaded in this same view, and returning true tells the view
                // the URL has been handled here.
                webView.loadUrl(s);
                return true;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                // Only a main-frame failure hides the page, so a failed image or script leaves the
                // rest of the page visible.
                if (request.isForMainFrame()) {
                    webView.setVisibility(View.GONE);
                    loadFailed = true;
                }
            }
        });

        stormoraiWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // The progress bar becomes null after unbind, and late callbacks are then ignored.
                if (pbWeb == null) {
                    return;
                }
                // A value of 100 hides the bar, and any lower value shows it with that progress.
                if (i == 100) {
                    pbWeb.setVisibility(View.GONE);
                } else {
                    pbWeb.setVisibility(View.VISIBLE);
                    pbWeb.setProgress(i);
                }
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                try {
                    if (tvTitle != null) {
                        // A page title that is a substring of the current URL falls back to
                        // pageTitle from the intent, as does a null title; any exception in this
                        // check is logged.
                        if (title != null && !(view.getUrl().contains(title))) {
                            tvTitle.setText(title);
                        } else {
                            tvTitle.setText(pageTitle);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void shareToWeChat() {
        try {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = webUrl;
            WXMediaMessage wxMediaMessage = new WXMediaMessage(webpageObject);
            wxMediaMessage.title = pageTitle;

            // The description comes from the banner and is set only when desc1 is non-empty.
            if (!TextUtils.isEmpty(banner.getDesc1())) {
                wxMediaMessage.description = banner.getDesc1();
            }

            // The logo is scaled to a 120 dp square and turned into PNG bytes for the thumbnail;
            // the original is recycled only after the scaled copy exists.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);
            Bitmap scaledThumb = Bitmap.createScaledBitmap(bitmap, DensityUtils.dp2px(120.0f), DensityUtils.dp2px(120.0f), true);
            bitmap.recycle();
            wxMediaMessage.thumbData = ImageUtils.bitmapToPngBytes(scaledThumb,true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = appendTimestamp("webpage");
            req.message = wxMediaMessage;
            req.scene = shareScene;
            // The request is sent only when the app-wide API instance exists; otherwise the share
            // does nothing, and any exception while building it is logged.
            if (MyApplication.mIwxapi != null) {
                MyApplication.mIwxapi.sendReq(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showShareDialog() {
        // The dialog is built on the first tap and then reused, so later taps only show it again.
        if (shareDialog == null) {
            BottomDialog.DialogBuilder dialogBuilder = new BottomDialog.DialogBuilder(getSupportFragmentManager());
            dialogBuilder.setLayoutId(R.layout.dialog_share);
            dialogBuilder.setDimAmount(this, 1.0f);
            dialogBuilder.setGravity(Gravity.BOTTOM);
            // Only these three ids reach the click listener below.
            dialogBuilder.setClickableIds(R.id.tv_weixin, R.id.tv_friends, R.id.tv_cancel);
            dialogBuilder.setOnViewClickListener((holder, view, sheet) -> {
                        switch (view.getId()) {
                            case R.id.tv_weixin:
                                // shareScene must be set before shareToWeChat, which reads it; the
                                // first option sends to a chat session and the second to the
                                // timeline.
                                shareScene = SendMessageToWX.Req.WXSceneSession;
                                shareToWeChat();
                                sheet.dismiss();
                                break;
                            case R.id.tv_friends:
                                shareScene = SendMessageToWX.Req.WXSceneTimeline;
                                shareToWeChat();
                                sheet.dismiss();
                                break;
                            case R.id.tv_cancel:
                                sheet.dismiss();
                                break;
                        }

                    });
            shareDialog = dialogBuilder.build();
            shareDialog.show();
        } else {
            shareDialog.show();
        }
    }
}
