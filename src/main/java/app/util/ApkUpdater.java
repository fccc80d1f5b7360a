/*
 * Downloads an installer package over HTTPS and hands it to the system installer. downloadApk
 * checks connectivity first and only shows a toast when offline. Otherwise it builds an OkHttp
 * client with HttpsReady's socket factory, trust manager and host verifier, and enqueues an
 * asynchronous GET. FileUtils.saveResponseToFile streams a successful body into the fixed path
 * from getApkFile, and installApk then opens that same path. Each event reads the DownloadCallback
 * in DownloadCallbackHolder at that moment, so a listener can be swapped or cleared mid-download.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.ixdedor.meditrusthealth.app.MyApplication;

import app.callback.DownloadCallback;
import app.callback.DownloadCallbackHolder;
import app.executor.AppExecutors;
import app.http.HttpsReady;
import app.network2.NetworkStateObserver;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 此类将下载APK包并进行安装
 */
public class ApkUpdater {
    public static volatile ApkUpdater instance;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static ApkUpdater getInstance() {
        if (instance == null) {
            instance = new ApkUpdater();
        }
        return instance;
    }

    /**
     * FileUtils posts each progress update through getExecutor, which delegates to this
     * AppExecutors.
     */
    public AppExecutors executor = AppExecutors.getInstance();

    public void downloadApk(Context context, String url) {
        NetworkStateObserver stateObserver = NetworkStateObserver.getInstance();
        // When offline no request is made and no download callback fires; the single emitted value
        // only carries the toast through the RxUtils.ioMain transformer.
        if (!stateObserver.isConnected()) {
            Observable.just(1)
                    .compose(RxUtils.ioMain())
                    .subscribe(integer -> ToastUtils.showToast("网络未连接，请稍后再试"));
            return;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.sslSocketFactory(HttpsReady.getSslSocketFactory(), HttpsReady.getTrustManager());
        builder.hostnameVerifier(new HttpsReady.HostVerifier());
        final OkHttpClient httpClient = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        // Asking for an uncompressed body keeps Content-Length equal to the bytes written, which
        // saveResponseToFile uses as the progress total.
        requestBuilder.addHeader("Accept-Encoding", "identity");
        requestBuilder.url(url);
        final Request request =requestBuilder.build();

        // Fires before enqueue, so a listener sees the start even if the call fails at once.
        DownloadCallback startCallback = DownloadCallbackHolder.downloadCallback;
        if(startCallback!=null){
            startCallback.startDownload();
        }
        // enqueue runs these callbacks on an OkHttp worker thread, so the file write and the
        // install intent both start off the calling thread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx responses go through onFailure so failure reporting and file cleanup
                // live in one place.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // A null result means saveResponseToFile already reported downloadFailure; then
                // neither success nor install happens.
                final File file = FileUtils.saveResponseToFile(response, getApkFile());
                if (file != null && file.exists() && file.isFile()) {
                    DownloadCallback successCallback = DownloadCallbackHolder.downloadCallback;
                    if (successCallback != null) {
                        successCallback.downloadSuccess();
                    }
                    ApkUpdater.getInstance().installApk(context);
                }
            }


            @Override
            public void onFailure(Call call, IOException e) {
                DownloadCallback failureCallback = DownloadCallbackHolder.downloadCallback;
                if (failureCallback != null) {
                    failureCallback.downloadFailure();
                }
                // A failure reported here leaves no incomplete package at the fixed path.
                final File file = getApkFile();
                if (file.exists()) {
                    file.delete();
                }
                call.cancel();
            }
        });

    }

    public Executor getExecutor() {
        return executor.getExecutor();
    }

    /**
     * Every call resolves the same file in the app-specific Downloads directory, keeping download,
     * cleanup and install on one path; a new download replaces the previous file.
     */
    public File getApkFile() {
        String download = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File file = new File(download, "Examplecare.apk");
        return file;

    }

    public void installApk(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.ixdedor.meditrusthealth.fileprovider", getApkFile());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(Uri.fromFile(getApkFile()),
                        "application/vnd.android.package-archive");
            }
            // FLAG_ACTIVITY_NEW_TASK allows launching from a non-Activity context; any failure to
            // launch is only printed.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
