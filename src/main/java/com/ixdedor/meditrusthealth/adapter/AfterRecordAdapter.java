/*
 * Binds point-change records: order number, creation time, patient name, an icon chosen by order
 * type, and the point amount signed and colored by change type.
 */
package com.ixdedor.meditrusthealth.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.AfterIntegralRecord;

public class AfterRecordAdapter extends BaseQuickAdapter<AfterIntegralRecord, BaseViewHolder> {
    public AfterRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, AfterIntegralRecord item) {
        holder.setText(R.id.tv_order_num, item.getOrderNo());
        holder.setText(R.id.tv_apply_time, item.getCreateTime());
        holder.setText(R.id.tv_apply_user, item.getPatientName());
        // Only order types "1" and "2" set an icon; any other value, including null, sets no
        // image.
        if ("1".equals(item.getOrderType())) {//1.药品 2.vip
            holder.setImageResource(R.id.iv_apply_integral, R.drawable.icon_medicine_integral);
        } else if ("2".equals(item.getOrderType())) {
            holder.setImageResource(R.id.iv_apply_integral, R.drawable.icon_vip_integral);
        }
        // Type "1" shows e.g. "+50" in the add color and "2" shows "-50" in the reduce color.
        // Other values leave the text and color as they were.
        if ("1".equals(item.getType())) {//"type":"1.增加 2.减少"
            holder.setText(R.id.tv_integral_num, "+" + item.getIntegral());
            holder.setTextColor(R.id.tv_integral_num, ContextCompat.getColor(mContext, R.color.add_integral_color));
        } else if ("2".equals(item.getType())) {
            holder.setText(R.id.tv_integral_num, "-" + item.getIntegral());
            holder.setTextColor(R.id.tv_integral_num, ContextCompat.getColor(mContext, R.color.reduce_integral_color));
        }
    }
}
