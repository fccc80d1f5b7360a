/*
 * Wraps the system DownloadManager. startDownload enqueues a URL and returns an id, and
 * getDownloadPath, getDownloadPercent and getDownloadStatus each use that id to query the
 * download's row. getNetType reads the active network. startDownload uses it both to warn when
 * there is no network and to limit which network the download may use. The DownloadManager service
 * is fetched from the application when the shared instance is created.
 */
package com.ixdedor.meditrusthealth.manager;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.ixdedor.meditrusthealth.app.MyApplication;

import app.util.ToastUtils;

public class FileDownloadManager {
    public static volatile FileDownloadManager instance;
    public DownloadManager downloadManager = (DownloadManager) MyApplication.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);

    public static FileDownloadManager getInstance() {
        if (instance == null) {
            instance = new FileDownloadManager();
        }
        return instance;
    }

    /**
     * Returns the row's local_uri column, or null when there is no cursor or no row. The cursor is
     * closed on every path, including the early return.
     */
    public String getDownloadPath(long downloadId) {
        DownloadManager.Query filterById = new DownloadManager.Query().setFilterById(downloadId);
        Cursor query = this.downloadManager.query(filterById);
        if (query != null) {
            try {
                if (query.moveToFirst()) {
                    return query.getString(query.getColumnIndexOrThrow("local_uri"));
                }
            } finally {
                query.close();
            }
        }
        return null;
    }

    // Returns {bytes downloaded so far, total bytes, 0}; -1 where unknown
    public int[] getDownloadPercent(long downloadId) {
        // Both counters stay -1 when no row is found, and the third element is never written, so
        // it stays 0.
        int[] progress = {-1, -1, 0};
        DownloadManager.Query filterById = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = this.downloadManager.query(filterById);
            if (cursor != null && cursor.moveToFirst()) {
                progress[0] = cursor.getInt(cursor.getColumnIndexOrThrow("bytes_so_far"));
                progress[1] = cursor.getInt(cursor.getColumnIndexOrThrow("total_size"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return progress;
    }

    /**
     * Returns the row's DownloadManager status code, or -1 when there is no cursor or no row.
     */
    public int getDownloadStatus(long downloadId) {
        DownloadManager.Query filterById = new DownloadManager.Query().setFilterById(downloadId);
        Cursor query = this.downloadManager.query(filterById);
        if (query != null) {
            try {
                if (query.moveToFirst()) {
                    return query.getInt(query.getColumnIndexOrThrow("status"));
                }
            } finally {
                query.close();
            }
        }
        return -1;
    }

    // 1 for wifi, 0 for mobile, -1 for none or unknown
    public int getNetType() {
        int netType = -1;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) MyApplication.getInstance().getSystemService("connectivity")).getActiveNetworkInfo();
            // Types 1 and 0 are ConnectivityManager's wifi and mobile types. Any other active type
            // also leaves netType at -1.
            if (activeNetworkInfo == null || activeNetworkInfo.getType() != 1) {
                if (activeNetworkInfo != null && activeNetworkInfo.getType() == 0) {
                    netType = 0;
                }
                return netType;
            }
            return 1;
        } catch (Exception e) {
            // Any exception while reading the connectivity service also yields -1.
            e.printStackTrace();
            return -1;
        }
    }

    public long startDownload(String str) {
        // The no-network toast is posted to the main looper so that startDownload can be called
        // from any thread. It does not stop the request, which is enqueued anyway.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                if (getNetType() == -1) {
                    ToastUtils.show("网络不可用");
                }
            }
        });
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(str));
        // Flags 2 and 1 are DownloadManager's wifi and mobile network flags, so the download is
        // tied to whichever network is active now. With no network, no limit is set.
        if (1 == getNetType()) {
            request.setAllowedNetworkTypes(2);
        } else if (getNetType() == 0) {
            request.setAllowedNetworkTypes(1);
        }
        // Visibility 0 shows a notification only while the download is running.
        request.setNotificationVisibility(0);
        request.setAllowedOverRoaming(false);
        request.setVisibleInDownloadsUi(true);
        // Every download is saved under the same fixed file name in the app's external downloads
        // directory.
        request.setDestinationInExternalFilesDir(MyApplication.getInstance(), Environment.DIRECTORY_DOWNLOADS, "ExampleApp.apk");
        // The returned id is the key the three query methods above expect.
        return this.downloadManager.enqueue(request);
    }
}
