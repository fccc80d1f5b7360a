/*
 * Loads images into ImageViews through Glide, each method pairing a source (bytes, URL or Uri)
 * with a placeholder, disk cache strategy and crop for one kind of screen. Most methods fix the
 * decoded size with override and center-crop. loadAvatar adds a circle crop, loadBanner rounds the
 * corners, and loadGif decodes as a bitmap. loadOrderImage only supplies the order placeholder to
 * loadUrl.
 */
package app.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixdedor.meditrusthealth.R;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static void loadBytes(Context context, byte[] data, ImageView iv, int width, int height) {
        // RESOURCE caches only the decoded, resized result on disk; the raw bytes are already in
        // memory.
        final RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_welfare_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(width, height)
                .centerCrop();
        Glide.with(context)
                .load(data)
                .apply(options)
                .into(iv);
    }

    public static void loadAvatar(String url, ImageView iv, int width, int height) {
        // ALL caches both the downloaded source and the transformed result; CenterCrop fills the
        // requested box before CircleCrop cuts the circle from it.
        final RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_avotor)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(width, height)
                .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()));
        // Glide is bound to the view's own context, so no separate Context parameter is needed.
        Glide.with(iv.getContext())
                .load(url)
                .apply(options)
                .into(iv);
    }

    public static void loadUri(Context context, Uri uri, ImageView iv, int defaultId, int width, int height) {
        final RequestOptions options = new RequestOptions()
                .placeholder(defaultId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(width, height)
                .centerCrop();
        Glide.with(context)
                .load(uri)
                .apply(options)
                .into(iv);
    }

    /**
     * 首页轮播图
     *
     * @param context  上下文
     * @param url      图片地址
     * @param iv       目标视图
     */
    public static void loadBanner(Context context, String url, ImageView iv) {
        // Without override Glide sizes the load from the ImageView's laid-out size. The same
        // drawable serves as placeholder and error image, so a failed banner looks like one still
        // loading. The corner radius is 8 dp converted to pixels by DensityUtils.dp2px.
        final RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_banner)
                .error(R.drawable.icon_banner)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(8))));

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }


    public static void loadOrderImage(Context context, String url, ImageView iv, int width, int height) {
        loadUrl(context, url, iv, R.drawable.icon_order_default, width, height);
    }

    public static void loadUrl(Context context, String url, ImageView iv, int defaultId, int width, int height) {
        // Shared by loadOrderImage; the caller chooses the placeholder and the exact decode size.
        final RequestOptions options = new RequestOptions()
                .placeholder(defaultId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(width, height)
                .centerCrop();
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }


    public static void loadGif(Context context, String url, ImageView iv, int width, int height) {
        final RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_welfare_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(width, height)
                .centerCrop();
        // asBitmap decodes a single still frame, so animated GIFs show without animation.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(iv);
    }
}
