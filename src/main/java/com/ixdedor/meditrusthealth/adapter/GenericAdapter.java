/*
 * Lists generic orders with time, order number, commodity name, discount and image. The image
 * options are built once in the constructor and shared by every bind, while the tag, status and
 * quantity texts are fixed strings, not values taken from the order.
 */
package com.ixdedor.meditrusthealth.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.GenericOrderModel;

import app.util.DensityUtils;

public class GenericAdapter extends BaseQuickAdapter<GenericOrderModel, BaseViewHolder> {

    /**
     * Shared by all rows and replaced by the configured options in the constructor.
     */
    public RequestOptions requestOptions = new RequestOptions();

    public GenericAdapter(int layoutResId) {
        super(layoutResId);

        // A placeholder while loading, no disk cache, and a 64 dp square target with the image
        // fit-centered inside it.
        requestOptions = requestOptions.placeholder(R.drawable.icon_order_default).diskCacheStrategy(DiskCacheStrategy.NONE).override(DensityUtils.dpToPx(64.0F), DensityUtils.dpToPx(64.0F))
                .fitCenter();
    }


    @Override
    public void convert(BaseViewHolder helper, GenericOrderModel item) {
        helper.setText(R.id.tv_order_time, item.getOrderTime());
        helper.setText(R.id.tv_order_tag, "康付卡");
        helper.setText(R.id.tv_order_type, "已核销");
        helper.setText(R.id.tv_order_num, "订单编号：" + item.getOrderNo());
        ImageView order_avtor = helper.getView(R.id.iv_order_avtor);
        helper.setText(R.id.tv_order_drug_name, item.getCommodityName());
        // A null or empty discount name shows as an empty string.
        helper.setText(R.id.tv_order_drug_discount, TextUtils.isEmpty(item.getDiscountName()) ? "" : item.getDiscountName());
        Glide.with(mContext).load(item.getCommodityUrl()).apply(requestOptions).into(order_avtor);
        helper.setText(R.id.tv_order_drug_num, "x1");

    }
}
