/*
 * Binds a ranked list of records showing user name, order count and points, with a rank column.
 * The rank comes from the row position: the first three rows get medal icons, and later rows show
 * position plus one as text. A row flagged as the user's own shows "-" instead. An empty name is
 * shown as "-" and empty points as "0".
 */
package com.ixdedor.meditrusthealth.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.PharmacyListDataModel;

public class PromoteAdapter extends BaseQuickAdapter<PharmacyListDataModel, BaseViewHolder> {
    public PromoteAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, PharmacyListDataModel item) {
        helper.setText(R.id.tv_type, TextUtils.isEmpty(item.getUserName()) ? "-" : item.getUserName());
        helper.setText(R.id.tv_order_num, item.getOrderNum());
        helper.setText(R.id.tv_get_integral, TextUtils.isEmpty(item.getIntegral()) ? "0" : item.getIntegral());
        // setGone takes a visibility flag here: false hides the view, true shows it. The user's
        // own entry shows "-" whatever its position.
        if (item.isMine()) {
            helper.setVisible(R.id.tv_integral_rank, true);
            helper.setGone(R.id.iv_integral_rank, false);
            helper.setText(R.id.tv_integral_rank, "-");
        } else {
            helper.setGone(R.id.tv_integral_rank, false);
            helper.setVisible(R.id.iv_integral_rank, true);
            // The rank is taken from adapter position, so the caller must supply items already
            // sorted; for example, position 4 shows "5".
            switch (helper.getBindingAdapterPosition()) {
                case 0:
                    helper.setImageResource(R.id.iv_integral_rank, R.drawable.icon_first);
                    break;
                case 1:
                    helper.setImageResource(R.id.iv_integral_rank, R.drawable.icon_second);
                    break;
                case 2:
                    helper.setImageResource(R.id.iv_integral_rank, R.drawable.icon_three);
                    break;
                default:
                    // Text is shown and the icon hidden again because a recycled holder may last
                    // have been a medal row.
                    helper.setVisible(R.id.tv_integral_rank, true);
                    helper.setGone(R.id.iv_integral_rank, false);
                    helper.setText(R.id.tv_integral_rank, String.valueOf(helper.getBindingAdapterPosition() + 1));
                    break;
            }
        }
    }
}
