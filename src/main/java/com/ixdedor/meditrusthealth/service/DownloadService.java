/*
 * Downloads an app update in the background. startDownload puts the URL into an Intent under
 * EXTRA_UPDATE_URL and starts the service. onHandleIntent runs on the IntentService worker thread,
 * reads the URL back and passes it, with this service as context, to ApkUpdater.
 */
package com.ixdedor.meditrusthealth.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import app.util.ApkUpdater;

/**
 * ================================================
 * app更新，开启一个IntentService下载apk
 * ================================================
 */
public class DownloadService extends IntentService {

    /**
     * Key shared by startDownload and onHandleIntent; a URL stored under any other key arrives as
     * null.
     */
    public static final String EXTRA_UPDATE_URL = "update_url";
    // 文件网络url
    public String updateUrl;

    public DownloadService() {
        super("DownloadService");
    }

    // 开启服务
    public static void startDownload(Context context, String updateUrl){
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(EXTRA_UPDATE_URL, updateUrl);
        context.startService(intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            // The public field keeps the URL of the most recently handled request, overwritten by
            // each new intent.
            updateUrl = intent.getStringExtra(EXTRA_UPDATE_URL);
            ApkUpdater.getInstance().downloadApk(DownloadService.this, updateUrl);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
