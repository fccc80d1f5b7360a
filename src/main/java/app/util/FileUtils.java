/*
 * Helpers for file sizes and for writing an HTTP response body to disk. formatFileSize renders a
 * byte count in binary units, and getFileSize reads a size through FileInputStream.available.
 * saveResponseToFile copies an OkHttp response into a file, posting percentage progress through
 * ApkUpdater's executor to the DownloadCallback held in DownloadCallbackHolder.
 */
package app.util;

import app.callback.DownloadCallbackHolder;
import app.callback.DownloadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public class FileUtils {
    public static String formatFileSize(long size) {
        String fileSize;
        DecimalFormat df = new DecimalFormat("#.00");
        // Needed because the "#.00" pattern would format zero as ".00"; other sizes get two
        // decimals, e.g. 1536 gives "1.50KB" and 5,242,880 gives "5.00MB".
        if (size == 0) {
            return "0B";
        }
        if (size < 1024) {
            fileSize = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSize = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSize = df.format((double) size / 1048576) + "MB";
        } else {
            fileSize = df.format((double) size / 1073741824) + "GB";
        }
        return fileSize;
    }

    public static long getFileSize(File f) {
        if (f.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
                // available() returns an int count of unread bytes, which for a freshly opened
                // file is its length; a missing file or any I/O error gives 0.
                return fis.available();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return 0;
    }

    public static File saveResponseToFile(okhttp3.Response response, File file) throws IOException {
        InputStream is = null;
        if (file.exists()) {
            file.delete();
        }
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            // contentLength is -1 when the server sends no length, and the total > 0 check below
            // then suppresses progress entirely.
            final long total = response.body().contentLength();
            long sum = 0;
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                // The lambda needs an effectively final copy of sum; one task is posted per read,
                // e.g. 512,000 of 2,048,000 bytes reports 25.
                final long finalSum = sum;
                ApkUpdater.getInstance().getExecutor().execute(() -> {
                    // The holder is read when the task runs, so a callback cleared meanwhile
                    // receives nothing.
                    DownloadCallback callback = DownloadCallbackHolder.downloadCallback;
                    if (callback != null && total > 0) {
                        callback.onProgress((int) (finalSum * 1.0f / total * 100));
                    }
                });
            }
            fos.flush();
            return file;

        } catch (Exception e) {

            // Any failure while reading or writing reports downloadFailure here and returns null,
            // which makes the caller skip success and install.
            if (DownloadCallbackHolder.downloadCallback != null) {
                DownloadCallbackHolder.downloadCallback.downloadFailure();
            }
            return null;
        } finally {
            // Closes the body and both streams on every path; close errors are only printed.
            try {
                response.body().close();
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
