/*
 * Shrinks images for memory and storage, and saves bitmaps to the shared Pictures folder.
 * compressBitmap re-encodes a bitmap as JPEG, lowering quality when the result exceeds 5 MB, then
 * decodes those bytes again downsampled toward 1920x1080 in RGB_565. compressFile applies the same
 * downsampling straight from disk, but only for files over 5 MB. saveToGallery writes a
 * timestamped JPEG once write permission is granted, toasts the outcome and asks the media scanner
 * to index the file.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import cn.bingoogolapple.bgabanner.BGABannerUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class BitmapCompressor {
    public static Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        Log.e("图片压缩后1", "compressScale: " + baos.toByteArray().length / 1024 +
                "----------" + FileUtils.formatFileSize(baos.toByteArray().length));
        // The check is in whole kilobytes: 6,000,000 bytes is 5859 KB, above 5120, so the bitmap
        // is re-encoded at quality 50; reset drops the first encoding so the second does not
        // append to it.
        if ((baos.toByteArray().length / 1024) > 1024 * 5) {//5M，如果大于5M，再次压缩
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        ByteArrayInputStream input = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // A bounds-only decode returns null and just fills outWidth and outHeight, so compressed
        // stays null until the real decode below.
        Bitmap compressed = BitmapFactory.decodeStream(input, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int hh = 1080;//这里设置高度为1080
        int ww = 1920;//这里设置宽度为1920
        //缩放比
        int scale = BGABannerUtil.calculateInSampleSize(newOpts, ww, hh);
        //设置大小
        newOpts.inSampleSize = scale;
        // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, which JPEG data does not
        // carry.
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        // The bounds pass consumed the previous stream, so the real decode reads a fresh one over
        // the same bytes.
        input = new ByteArrayInputStream(baos.toByteArray());
        // On out-of-memory, compressed keeps the null from the bounds pass and null is returned.
        try {
            compressed = BitmapFactory.decodeStream(input, null, newOpts);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Logs the JPEG byte size, not the size of the decoded bitmap.
        Log.e("图片压缩后2", "compressScale: " + baos.toByteArray().length / 1024 +
                "----------" + FileUtils.formatFileSize(baos.toByteArray().length));
        return compressed;
    }

    /**
     * 读取图片文件，大于5M时压缩后读取
     */
    public static Bitmap compressFile(String path) {
        File file = new File(path);
        Log.e("图片压缩前", "compressScale: " + FileUtils.formatFileSize(FileUtils.getFileSize(file)));
        // The threshold is 5 * 1024 * 1024 = 5,242,880 bytes; smaller files, and files whose size
        // reads as 0, decode at full size with default options.
        if (FileUtils.getFileSize(file) > 1024 * 1024 * 5) {//大于5M的图片压缩
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;//只读取图片尺寸
            Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
            int h = 1080;
            int w = 1920;
            int scale = BGABannerUtil.calculateInSampleSize(opts, w, h);
            opts.inSampleSize = scale;
            opts.inJustDecodeBounds = false;
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            opts.inDither = true;
            bitmap = BitmapFactory.decodeFile(path, opts);
            return bitmap;
        }
        return BitmapFactory.decodeFile(path);

    }

    public static void saveToGallery(Context context, Bitmap bitmap) {


        // The whole save runs inside the permission result; on denial only the permission dialog
        // is shown.
        PermissionUtils.requestPermissionsForResult(context, result -> {
            if (result.granted) {
                File appDir = new File(Environment.getExternalStorageDirectory()
                        + File.separator + Environment.DIRECTORY_PICTURES
                        + File.separator + "Examplecare");
                // mkdir creates only the last directory, so it relies on the Pictures folder
                // already existing.
                if (!appDir.exists()) {
                    appDir.mkdir();
                }

                // Files are named by millisecond timestamp, so two saves within the same
                // millisecond write the same file.
                String fileName = System.currentTimeMillis() + ".jpg";
                File file = new File(appDir, fileName);
                // saved turns true only when opening, writing, flushing and closing raised no
                // exception.
                boolean saved = false;
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    saved = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ToastUtils.showToastAtBottomReuse(context, saved ? "保存成功" : "保存失败");

                // Indexing lets gallery apps list the new image; it runs whatever the outcome, and
                // the listener only logs.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"},
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("CompressBitmapUtils", "onScanCompleted" + path + "----" + uri);
                            }
                        });
            } else {
                PermissionUtils.showPermissionDialog(context, result.name);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }
}
