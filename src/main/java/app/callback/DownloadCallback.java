/*
 * Callbacks for download progress: the start, integer progress updates, success and failure.
 */
package app.callback;

public interface DownloadCallback {
    void startDownload();

    void onProgress(int progress);

    void downloadSuccess();

    void downloadFailure();
}
