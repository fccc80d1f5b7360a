/*
 * Binds each Uri in the list to the iv_img image, loading it as a 90dp square with a default
 * drawable as placeholder, and reports taps on that image through the adapter's child-click
 * listener.
 */
package com.ixdedor.meditrusthealth.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;

import app.util.DensityUtils;
import app.util.GlideUtils;

public class ImageAdapter extends BaseQuickAdapter<Uri, BaseViewHolder> {
    public ImageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, Uri item) {
        ImageView image = helper.getView(R.id.iv_img);
        GlideUtils.loadUri(image.getContext(), item, image, R.drawable.icon_welfare_default, DensityUtils.dp(90.0F), DensityUtils.dp(90.0F));
        helper.addOnClickListener(R.id.iv_img);
    }
}
