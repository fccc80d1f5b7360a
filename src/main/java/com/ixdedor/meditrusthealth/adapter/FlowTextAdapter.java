/*
 * Renders time options as text items whose background and text color follow each model's selected
 * flag.
 */
package com.ixdedor.meditrusthealth.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.TimeSelectModel;

import java.util.List;

public class FlowTextAdapter extends BaseQuickAdapter<TimeSelectModel, BaseViewHolder> {
    public FlowTextAdapter(int layoutResId, List<TimeSelectModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TimeSelectModel item) {
        helper.setText(R.id.tv_item, item.getText());
        // Both branches set background and color, so a recycled item never keeps the other state's
        // style; selected items get white text, others middle gray.
        if (item.isSelected()) {
            helper.setBackgroundRes(R.id.tv_item, R.drawable.bg_time_flow_selected);
            helper.setTextColor(R.id.tv_item, ContextCompat.getColor(mContext, android.R.color.white));
        } else {
            helper.setBackgroundRes(R.id.tv_item, R.drawable.bg_time_flow_unselect);
            helper.setTextColor(R.id.tv_item, ContextCompat.getColor(mContext, R.color.middle_gray));
        }
    }
}
