/*
 * Lists uploaded invoice records, mapping each status code to a label and showing a rejection
 * reason only for rejected records, then loads the invoice picture either from a public URL or
 * from inline Base64 data. As each row binds it stores a Uri for its picture in imageUris at the
 * row's data index, so getImageUris holds one entry per bound row, with null in slots whose rows
 * have not bound yet.
 */
package com.ixdedor.meditrusthealth.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.UploadIdCardModel;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.util.DensityUtils;
import app.util.GlideUtils;
import app.util.ImageUtils;
import app.util.PhotoPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InvoiceListAdapter extends BaseQuickAdapter<UploadIdCardModel, BaseViewHolder> {
    /**
     * Indexed by data position, not layout position; filled lazily by putImageUri, so its size is
     * at least the highest bound index plus one.
     */
    public List<Uri> imageUris = new ArrayList<>();

    public InvoiceListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, UploadIdCardModel item) {
        // Unlisted status codes show the unknown label with the reason hidden.
        switch (item.getStatus()) {
            case "00":
                helper.setText(R.id.tv_invoice_status, "审核通过");
                helper.setGone(R.id.tv_fail_invoice_reason, false);
                break;
            case "02":
                helper.setText(R.id.tv_invoice_status, "待审核");
                helper.setGone(R.id.tv_fail_invoice_reason, false);
                break;
            case "03":
                helper.setText(R.id.tv_invoice_status, "未通过");
                // A rejected record with no remark hides the reason view instead of showing an
                // empty line.
                if (TextUtils.isEmpty(item.getRemark())) {
                    helper.setGone(R.id.tv_fail_invoice_reason, false);
                } else {
                    helper.setVisible(R.id.tv_fail_invoice_reason, true);
                    helper.setText(R.id.tv_fail_invoice_reason, item.getRemark());
                }
                break;
            default:
                helper.setGone(R.id.tv_fail_invoice_reason, false);
                helper.setText(R.id.tv_invoice_status, "未知");
                break;
        }

        // An empty Base64 field means the picture comes from the public URL; any other value is
        // decoded and shown from bytes.
        if (TextUtils.isEmpty(item.getPrivateFileBase64())) {
            // Disk caching is off for URL pictures, so a bind that misses the memory cache fetches
            // the picture again.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.icon_welfare_default)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(DensityUtils.dp(64.0F), DensityUtils.dp(64.0F))
                    .centerCrop();
            Glide.with(mContext).load(item.getPublicFileURL()).apply(options)
                    .into((ImageView) helper.getView(R.id.iv_invoice));
            putImageUri(helper, Uri.parse(item.getPublicFileURL()));
        } else {
            // Base64.decode throws IllegalArgumentException if the text is not valid Base64, which
            // fails the whole bind.
            byte[] decode = Base64.decode(item.getPrivateFileBase64(), Base64.DEFAULT);
            GlideUtils.loadBytes(mContext, decode, (ImageView) helper.getView(R.id.iv_invoice), DensityUtils.dp(64.0F), DensityUtils.dp(64.0F));
            // saveBase64Image yields a file path for the same data, which PhotoPicker turns into a
            // Uri for the list.
            File file = new File(ImageUtils.saveBase64Image(item.getPrivateFileBase64()));
            Uri uri = PhotoPicker.getInstance().getUri(file);
            putImageUri(helper, uri);
        }

        helper.addOnClickListener(R.id.iv_invoice);
    }

    private void putImageUri(BaseViewHolder helper, Uri uri) {
        // Subtracting the header count turns the layout position into a data index, e.g. with one
        // header the row at layout position 3 stores into slot 2; the loop pads with null so set
        // never goes past the end.
        int index = helper.getLayoutPosition() - getHeaderLayoutCount();
        while (imageUris.size() <= index) {
            imageUris.add(null);
        }
        imageUris.set(index, uri);
    }

    /**
     * Returns the same list the adapter writes to, so later binds keep changing what the caller
     * holds.
     */
    public List<Uri> getImageUris() {
        return imageUris;
    }
}
