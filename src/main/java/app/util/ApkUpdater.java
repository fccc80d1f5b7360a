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

import i.a.g_2;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

import k.f_2;

/**
 * 此类将下载APK包并进行安装
 */
public class ApkUpdater {
    public static volatile ApkUpdater instance;

    public static ApkUpdater getInstance() {
        if (instance == null) {
            instance = new ApkUpdater();
        }
        return instance;
    }

    public AppExecutors executor = AppExecutors.getInstance();

    public void downloadApk(Context context, String url) {
        NetworkStateObserver stateObserver = NetworkStateObserver.getInstance();
        if (!stateObserver.isConnected()) {
            g_2.r(1)
                    .f(RxUtils.ioMain())
                    .x(integer -> ToastUtils.showToast("网络未连接，请稍后再试"));
            return;
        }
        k.c0.a builder = new k.c0.a();
        builder.K(HttpsReady.getSslSocketFactory(), HttpsReady.getTrustManager());
        builder.H(new HttpsReady.HostVerifier());
        final k.c0 httpClient = builder.b();
        k.e0.a requestBuilder = new k.e0.a();
        requestBuilder.a("Accept-Encoding", "application/octet-stream");
        requestBuilder.a("Accept-Encoding", "*");
        requestBuilder.h(url);
        final k.e0 request =requestBuilder.b();

        DownloadCallback startCallback = DownloadCallbackHolder.downloadCallback;
        if(startCallback!=null){
            startCallback.startDownload();
        }
        httpClient.a(request).w(new k.g_2() {
            @Override
            public void a(f_2 call, k.g0 response) throws IOException {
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
            public void b(f_2 call, IOException e) {
                DownloadCallback failureCallback = DownloadCallbackHolder.downloadCallback;
                if (failureCallback != null) {
                    failureCallback.downloadFailure();
                }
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
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
