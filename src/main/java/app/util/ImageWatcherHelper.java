/*
 * Shows a list of image Uris in the full-screen viewer of the library class with the same simple
 * name. Each show call builds a new library helper bound to the given Activity, loads images
 * through GlideImageLoader and uses the order placeholder as the error image. It logs animation
 * steps, then keeps that helper in watcher so getWatcher can reach the one on screen.
 * getResourceUri lets drawable resources sit in the same Uri list as remote images.
 */
package app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import byc.imagewatcher.ImageWatcher;

import com.ixdedor.meditrusthealth.R;

import java.util.List;

/**
 * 图片全屏显示
 *
 */
public class ImageWatcherHelper {
    public static volatile ImageWatcherHelper instance;

    /**
     * Creates the shared instance on the first call and returns that object afterwards.
     */
    public static ImageWatcherHelper getInstance() {
        if (instance == null) {
            instance = new ImageWatcherHelper();
        }
        return instance;
    }

    /**
     * Only the most recently shown helper is kept; null until the first show call.
     */
    public byc.imagewatcher.ImageWatcherHelper watcher;

    public byc.imagewatcher.ImageWatcherHelper getWatcher() {
        return watcher;
    }

    public Uri getResourceUri(Context context, int resId) {
        Resources r = context.getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + r.getResourcePackageName(resId) + "/"
                + r.getResourceTypeName(resId) + "/"
                + r.getResourceEntryName(resId));
    }

    public void showImages(Activity activity, List<Uri> list) {
        byc.imagewatcher.ImageWatcherHelper helper = byc.imagewatcher.ImageWatcherHelper.with(activity, new GlideImageLoader());
        helper.setErrorImageRes(R.drawable.icon_order_default);
        helper.addOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(@NonNull ImageWatcher imageWatcher, @NonNull ImageView imageView, int position, @NonNull Uri uri, float animatedValue, int actionTag) {
                        // Logs each animation step with position, Uri, animated value and action
                        // tag; onStateChanged below does nothing.
                        Log.e("IW", "onStateChangeUpdate [" + position + "][" + uri + "][" + animatedValue + "][" + actionTag + "]");
                    }

                    @Override
                    public void onStateChanged(@NonNull ImageWatcher imageWatcher, int position, @NonNull Uri uri, int actionTag) {

                    }
                });
        // Stored before show, so getWatcher already returns this helper while the viewer opens.
        watcher = helper;
        helper.show(list, 0);
    }

    /**
     * Same setup as showImages, but the viewer opens at the given index of the list.
     */
    public void showImagesAt(Activity activity, List<Uri> list, int position) {
        byc.imagewatcher.ImageWatcherHelper helper = byc.imagewatcher.ImageWatcherHelper.with(activity, new GlideImageLoader());
        helper.setErrorImageRes(R.drawable.icon_order_default);
        helper.addOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(@NonNull ImageWatcher imageWatcher, @NonNull ImageView imageView, int position, @NonNull Uri uri, float animatedValue, int actionTag) {
                        Log.e("IW", "onStateChangeUpdate [" + position + "][" + uri + "][" + animatedValue + "][" + actionTag + "]");
                    }

                    @Override
                    public void onStateChanged(@NonNull ImageWatcher imageWatcher, int position, @NonNull Uri uri, int actionTag) {

                    }
                });
        watcher = helper;
        helper.show(list, position);
    }
}
