package com.ixdedor.meditrusthealth.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The app's X5 web view for the H5 pages (orders, agreements, recruit details). It sets the
 * defaults those pages need: JavaScript, DOM storage and a page that fits the screen width.
 */
public class StormoraiWeb extends WebView {

    public StormoraiWeb(Context context) {
        super(context);
        initSettings();
    }

    public StormoraiWeb(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public StormoraiWeb(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
