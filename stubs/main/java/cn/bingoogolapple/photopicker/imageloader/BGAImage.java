// Stand-in for BGAPhotoPicker 2.0.x (cn.bingoogolapple.photopicker), which no registry serves.
package cn.bingoogolapple.photopicker.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/** Shows a local photo in an ImageView, decoded down to about the requested size. */
public final class BGAImage {

    private BGAImage() {
    }

    public static void display(ImageView imageView, int placeholderResId, String path, int size) {
        Bitmap bitmap = decode(path, size, size);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else if (placeholderResId != 0) {
            imageView.setImageResource(placeholderResId);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    public static Bitmap decode(String path, int reqWidth, int reqHeight) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
