/*
 * Holds one shared DownloadCallback in a public static field; each set replaces the previous one,
 * and the field is null until something assigns it.
 */
package app.callback;

public class DownloadCallbackHolder {
    public static void setDownloadCallback(DownloadCallback downloadCallback) {
        DownloadCallbackHolder.downloadCallback = downloadCallback;
    }

    public static DownloadCallback downloadCallback;


}
