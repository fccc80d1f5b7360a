package app.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixdedor.meditrusthealth.R;

import h.d.a.n.h_2;
import h.d.a.n.p.j_2;
import h.d.a.n.r.d.i_2;
import h.d.a.n.r.d.k_2;
import h.d.a.n.r.d.z;
import h.d.a.r.f_2;

public class GlideUtils {

    public static void loadBytes(Context context, byte[] data, ImageView iv, int width, int height) {
        final f_2 options = new f_2()
                .d0(R.drawable.icon_welfare_default)
                .j(j_2.d)
                .c0(width, height)
                .c();
        Glide.with(context)
                .u(data)
                .a(options)
                .D0(iv);
    }

    public static void loadAvatar(String url, ImageView iv, int width, int height) {
        final f_2 options = new f_2()
                .d0(R.drawable.icon_avotor)
                .j(j_2.a_4)
                .c0(width, height)
                .n0(new h_2<>(new i_2(), new k_2()));
        Glide.with(iv.getContext())
                .t(url)
                .a(options)
                .D0(iv);
    }

    public static void loadUri(Context context, Uri uri, ImageView iv, int defaultId, int width, int height) {
        final f_2 options = new f_2()
                .d0(defaultId)
                .j(j_2.d)
                .c0(width, height)
                .c();
        Glide.with(context)
                .s(uri)
                .a(options)
                .D0(iv);
    }

    /**
     * 首页轮播图
     *
     * @param context  上下文
     * @param url      图片地址
     * @param iv       目标视图
     */
    public static void loadBanner(Context context, String url, ImageView iv) {
        final f_2 options = new f_2()
                .d0(R.drawable.icon_banner)
                .m(R.drawable.icon_banner)
                .j(j_2.a_4)
                .n0(new h_2<>(new i_2(), new z(DensityUtils.dp2px(8))));

        Glide.with(context)
                .t(url)
                .a(options)
                .D0(iv);
    }


    public static void loadOrderImage(Context context, String url, ImageView iv, int width, int height) {
        loadUrl(context, url, iv, R.drawable.icon_order_default, width, height);
    }

    public static void loadUrl(Context context, String url, ImageView iv, int defaultId, int width, int height) {
        final f_2 options = new f_2()
                .d0(defaultId)
                .j(j_2.d)
                .c0(width, height)
                .c();
        Glide.with(context)
                .t(url)
                .a(options)
                .D0(iv);
    }


    public static void loadGif(Context context, String url, ImageView iv, int width, int height) {
        final f_2 options = new f_2()
                .d0(R.drawable.icon_welfare_default)
                .j(j_2.d)
                .c0(width, height)
                .c();
        Glide.with(context)
                .l()
                .J0(url)
                .a(options)
                .D0(iv);
    }
}
