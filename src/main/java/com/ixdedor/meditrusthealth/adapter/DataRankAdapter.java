/*
 * Binds ranking rows with city, new member count, order count and sold amount. The first three
 * positions show a medal image and hide the rank text. Later positions hide the image and show the
 * 1-based rank number.
 */
package com.ixdedor.meditrusthealth.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.DataRankModel;

public class DataRankAdapter extends BaseQuickAdapter<DataRankModel, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, DataRankModel item) {
        // Each branch sets the visibility of both views, so recycled rows switch cleanly between
        // image and number.
        if (helper.getBindingAdapterPosition() == 0) {
            showRankIcon(helper.getView(R.id.iv_rank), helper.getView(R.id.tv_rank));
            helper.setImageResource(R.id.iv_rank, R.drawable.icon_first);
        } else if (helper.getBindingAdapterPosition() == 1) {
            showRankIcon(helper.getView(R.id.iv_rank), helper.getView(R.id.tv_rank));
            helper.setImageResource(R.id.iv_rank, R.drawable.icon_second);
        } else if (helper.getBindingAdapterPosition() == 2) {
            showRankIcon(helper.getView(R.id.iv_rank), helper.getView(R.id.tv_rank));
            helper.setImageResource(R.id.iv_rank, R.drawable.icon_three);
        } else {
            helper.setVisible(R.id.tv_rank, true);
            helper.setGone(R.id.iv_rank, false);
            // The absolute position plus one gives the rank, e.g. position 3 shows "4".
            helper.setText(R.id.tv_rank, String.valueOf(helper.getAbsoluteAdapterPosition() + 1));
        }
        helper.setText(R.id.tv_address, item.getCity());
        helper.setText(R.id.tv_new_member, item.getNewVipNum());
        helper.setText(R.id.tv_order_num, item.getOrderNum());
        helper.setText(R.id.tv_sale_amount, item.getSoldNum());
    }

    public final void showRankIcon(ImageView imageView, TextView textView) {
        imageView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
    }

    /**
     * Protected, so instances come only from subclasses or this package.
     */
    protected DataRankAdapter() {
        super(0);
    }
}
