/*
 * Binds account rows showing the user name and exchangeable points. The row at selectedPosition
 * gets the tab highlight color and every other row gets gray.
 */
package com.ixdedor.meditrusthealth.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.model.IntegtalAccountModel;

public class AcountAdapter extends BaseQuickAdapter<IntegtalAccountModel, BaseViewHolder> {
    /**
     * Index of the highlighted row; 0 highlights the first row until it is changed.
     */
    public int selectedPosition = 0;

    public AcountAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, IntegtalAccountModel item) {
        holder.setText(R.id.tv_acount_name, item.getUserName());
        // Both branches set both text colors, so a recycled view never keeps the highlight from an
        // earlier row.
        if (selectedPosition == holder.getBindingAdapterPosition()) {
            holder.setTextColor(R.id.tv_acount_name, ContextCompat.getColor(MyApplication.getInstance(), R.color.bottom_tab_text_color));
            holder.setTextColor(R.id.tv_usable_integral, ContextCompat.getColor(MyApplication.getInstance(), R.color.bottom_tab_text_color));
        } else {
            holder.setTextColor(R.id.tv_acount_name, ContextCompat.getColor(MyApplication.getInstance(), R.color.middle_gray));
            holder.setTextColor(R.id.tv_usable_integral, ContextCompat.getColor(MyApplication.getInstance(), R.color.light_gray));
        }
        holder.setText(R.id.tv_usable_integral, "可兑换积分" + item.getAccount());
    }

    /**
     * Only stores the index; rows show the new colors the next time convert binds them.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
