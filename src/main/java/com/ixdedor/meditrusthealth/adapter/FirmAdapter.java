/*
 * Shows a firm's title, introduction and thumbnail in each row, loading the thumbnail as a bitmap
 * through Glide.
 */
package com.ixdedor.meditrusthealth.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.FirmModel;

import app.util.DensityUtils;

public class FirmAdapter extends BaseQuickAdapter<FirmModel, BaseViewHolder> {

    public FirmAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, FirmModel item) {
        helper.setText(R.id.tv_firm_title, item.getTitle());
        helper.setText(R.id.tv_firm_name, item.getIntroduction());
        ImageView iv_firm = helper.getView(R.id.iv_firm);
        // A fresh option set is built on every bind: a placeholder while loading, no disk caching,
        // and a 64 dp square target size.
        RequestOptions options = new RequestOptions();
        options = options.placeholder(R.drawable.icon_welfare_default).diskCacheStrategy(DiskCacheStrategy.NONE).override(DensityUtils.dpToPx(64.0F), DensityUtils.dpToPx(64.0F));
        Glide.with(mContext).asBitmap().load(item.getThumbnail()).apply(options).into(iv_firm);
    }
}
