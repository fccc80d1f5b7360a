/*
 * Shows invoice images with a review status label. Each bind turns the status code into a label,
 * then loads the image from the public URL when no private Base64 data is present, or from the
 * decoded Base64 bytes otherwise.
 */
package com.ixdedor.meditrusthealth.adapter;

import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.bean.ImageBean;

import app.util.DensityUtils;
import app.util.GlideUtils;

public class ExampleInvoiceAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    public ExampleInvoiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, ImageBean item) {
        // Codes 00, 02 and 03 get their own labels; any other code, 01 included, shows 未知.
        switch (item.getStatus()) {

            case "00":
                helper.setText(R.id.tv_invoice_status, "审核通过");
                break;
            case "02":
                helper.setText(R.id.tv_invoice_status, "待审核");
                break;
            case "03":
                helper.setText(R.id.tv_invoice_status, "未通过");
                break;
            default:
                helper.setText(R.id.tv_invoice_status, "未知");
                break;
        }
        // TextUtils.isEmpty treats both null and an empty string as no private data, which selects
        // the URL path.
        if (TextUtils.isEmpty(item.getPrivateFileBase64())) {
            // The URL path shows a placeholder while loading, skips the disk cache and
            // center-crops to 90 dp square.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.icon_welfare_default)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(DensityUtils.dpToPx(90.0F), DensityUtils.dpToPx(90.0F))
                    .centerCrop();
            Glide.with(mContext).load(item.getPublicFileURL()).apply(options).into((ImageView) helper.getView(R.id.iv_invoice));
        } else {
            byte[] bitmapArray;
            // Base64.decode throws IllegalArgumentException on malformed input; the decoded bytes
            // are shown at 64 dp square.
            bitmapArray = Base64.decode(item.getPrivateFileBase64(), Base64.DEFAULT);
            GlideUtils.loadBytes(mContext, bitmapArray, (ImageView) helper.getView(R.id.iv_invoice), DensityUtils.dpToPx(64.0F), DensityUtils.dpToPx(64.0F));
        }

    }


}
