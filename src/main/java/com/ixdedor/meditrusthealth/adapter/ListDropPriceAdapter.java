/*
 * Shows a list of strings, colouring the row at selectedPosition as selected and the others gray;
 * setSelectedPosition moves the highlight and redraws every row.
 */
package com.ixdedor.meditrusthealth.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;

import java.util.List;

public class ListDropPriceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted before any choice; -1 skips the colour step,
     * leaving whatever colour the recycled view had.
     */
    public int selectedPosition = 0; // 记录当前选中的 Item 位置

    public ListDropPriceAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_select_pharmacy, item);
        // 根据选中状态设置颜色
        if (selectedPosition != -1) {
            // 将选中状态应用到当前 Item
            if (selectedPosition == helper.getBindingAdapterPosition()) {
                helper.setTextColor(R.id.tv_select_pharmacy, ContextCompat.getColor(MyApplication.getInstance(), R.color.bottom_tab_text_color));
            } else {
                helper.setTextColor(R.id.tv_select_pharmacy, ContextCompat.getColor(MyApplication.getInstance(), R.color.text_gray));
            }
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Every row is redrawn because both the old and the new selected rows need recolouring.
        notifyDataSetChanged(); // 更新视图
    }
}
