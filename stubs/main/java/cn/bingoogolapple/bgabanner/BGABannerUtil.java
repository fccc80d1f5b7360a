// Stand-in for BGABanner 2.2.x (cn.bingoogolapple.bgabanner), which no registry serves.
package cn.bingoogolapple.bgabanner;

import android.graphics.BitmapFactory;

public class BGABannerUtil {

    private BGABannerUtil() {
    }

    /**
     * The largest power-of-two sample size that keeps the decoded image at least reqWidth x
     * reqHeight (1 when it is already smaller), for options filled by a bounds-only decode.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
