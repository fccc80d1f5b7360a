/*
 * Adapts Glide to the ImageWatcher.Loader interface: the full-screen viewer asks for a Uri, Glide
 * loads it into a CustomTarget, and the target forwards start, failure and ready events to the
 * viewer's LoadCallback.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import byc.imagewatcher.ImageWatcher;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideImageLoader implements ImageWatcher.Loader {

    @Override
    public void load(Context context, Uri uri, ImageWatcher.LoadCallback callback) {
        Glide.with(context).load(uri).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                callback.onLoadStarted(placeholder);
            }

            // CustomTarget requires this method; nothing is forwarded here, so the viewer keeps
            // the drawable it last received.
            @Override
            public void onLoadCleared(@Nullable Drawable errorDrawable) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                callback.onResourceReady(resource);
            }
        });
    }
}
