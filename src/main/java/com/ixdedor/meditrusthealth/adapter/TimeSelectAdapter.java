/*
 * Shows selectable options; the item whose isSelected is true gets a check icon and highlighted
 * text, and the rest hide the icon and use gray. Selection state lives in the models, so callers
 * update the items and refresh the list.
 */
package com.ixdedor.meditrusthealth.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.TimeSelectModel;

public class TimeSelectAdapter extends BaseQuickAdapter<TimeSelectModel, BaseViewHolder> {
    public TimeSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, TimeSelectModel item) {
        helper.setText(R.id.tv_select_pharmacy, item.getText());
        if (item.isSelected()) {
            helper.setVisible(R.id.iv_selected, true);
            // mContext is the base adapter's context field.
            helper.setTextColor(R.id.tv_select_pharmacy, ContextCompat.getColor(mContext, R.color.bottom_tab_text_color));
        } else {
            // Both branches set icon visibility and color so a recycled row does not keep the
            // highlight.
            helper.setGone(R.id.iv_selected, false);
            helper.setTextColor(R.id.tv_select_pharmacy, ContextCompat.getColor(mContext, R.color.middle_gray));
        }
    }
}
