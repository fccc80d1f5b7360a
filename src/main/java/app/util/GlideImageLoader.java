package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import byc.imagewatcher.ImageWatcher;

import com.bumptech.glide.Glide;

import h.d.a.r.j.c_2;
import h.d.a.r.k.b;

public class GlideImageLoader implements ImageWatcher.l_2 {

    @Override
    public void a(Context context, Uri uri, ImageWatcher.k_2 callback) {
        Glide.with(context).s(uri).A0(new c_2<Drawable>() {
            @Override
            public void b(@Nullable Drawable placeholder) {
                callback.b(placeholder);
            }

            @Override
            public void h(@Nullable Drawable errorDrawable) {
            }

            @Override
            public void c(@Nullable Drawable errorDrawable) {
                callback.c(errorDrawable);
            }

            @Override
            public void e(@NonNull Drawable resource, b<? super Drawable> transition) {
                callback.d(resource);
            }
        });
    }
}
