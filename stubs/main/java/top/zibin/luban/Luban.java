// Stand-in for Luban 1.1.x image compression (top.zibin.luban), which no registry serves.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Compresses images synchronously: {@code Luban.with(ctx).load(paths).ignoreBy(kb).get()} returns one
 * file per input, in input order. Images at or below the ignoreBy size (in KB) are returned as
 * they are; larger ones are downsampled (power of two, long side kept near 1280 px), turned
 * upright from their EXIF orientation and written as JPEG (quality 60) into the cache directory.
 */
public class Luban {

    private static final String CACHE_DIR = "luban_disk_cache";

    private final Context context;
    private final List<Object> sources;
    private final int leastCompressSizeKb;

    private Luban(Builder builder) {
        this.context = builder.context;
        this.sources = builder.sources;
        this.leastCompressSizeKb = builder.leastCompressSizeKb;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        private int leastCompressSizeKb = 100;

        Builder(Context context) {
            this.context = context;
        }

        /** Paths (String), Files or Uris. */
        public <T> Builder load(List<T> list) {
            for (T item : list) {
                if (item instanceof String || item instanceof File || item instanceof Uri) {
                    sources.add(item);
                } else {
                    throw new IllegalArgumentException("Incoming data type exception, it must be String, File, Uri");
                }
            }
            return this;
        }

        /** Size in KB up to which an image is not compressed. */
        public Builder ignoreBy(int size) {
            this.leastCompressSizeKb = size;
            return this;
        }

        public List<File> get() throws IOException {
            return new Luban(this).compressAll();
        }
    }

    private List<File> compressAll() throws IOException {
        List<File> results = new ArrayList<>();
        for (Object source : sources) {
            results.add(compress(source));
        }
        return results;
    }

    private File compress(Object source) throws IOException {
        File input = toFile(source);
        if (leastCompressSizeKb > 0 && input.length() <= ((long) leastCompressSizeKb << 10)) {
            return input;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(input.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            // Not a decodable image: handed back unchanged.
            return input;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = computeSampleSize(bounds.outWidth, bounds.outHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(input.getAbsolutePath(), options);
        if (bitmap == null) {
            return input;
        }
        // The rotation is applied to every decodable format here, while Luban reads the EXIF
        // orientation only for JPEG sources.
        bitmap = rotate(bitmap, orientationDegrees(input));
        File out = new File(cacheDir(), System.currentTimeMillis() + "_"
                + UUID.randomUUID().toString().substring(0, 8) + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    /**
     * Luban's own engine chooses the sample from the aspect ratio and long-side thresholds. This
     * stub only halves while the long side would stay at or above 1280. For example, for 4000x3000
     * the long side is 4000. Since 4000/2 = 2000 ≥ 1280, the sample becomes 2. Then 4000/4 = 1000
     * < 1280, so the loop stops and 2 is returned, giving a decoded long side of about 2000. A
     * 1920-pixel long side gives 1, because 960 < 1280.
     */
    private static int computeSampleSize(int width, int height) {
        int longSide = Math.max(width, height);
        int sample = 1;
        while (longSide / (sample * 2) >= 1280) {
            sample *= 2;
        }
        return sample;
    }

    private static int orientationDegrees(File file) {
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            return exif.getRotationDegrees();
        } catch (IOException e) {
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    private File toFile(Object source) throws IOException {
        if (source instanceof File) {
            return (File) source;
        }
        if (source instanceof String) {
            return new File((String) source);
        }
        Uri uri = (Uri) source;
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        File copy = new File(cacheDir(), "src_" + UUID.randomUUID() + ".img");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             FileOutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return copy;
    }

    private File cacheDir() throws IOException {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, CACHE_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }
}
