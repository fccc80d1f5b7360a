/*
 * Binds account rows with name, total points and exchangeable points, and registers the withdrawal
 * button so taps reach the adapter's child-click listener.
 */
package com.ixdedor.meditrusthealth.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.IntegtalAccountModel;

public class AssistantIntegralAdapter extends BaseQuickAdapter<IntegtalAccountModel, BaseViewHolder> {
    public AssistantIntegralAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, IntegtalAccountModel item) {
        holder.setText(R.id.tv_account_name, item.getUserName());
        // Label and value are joined with a space, e.g. a sum of 120 reads "总积分 120".
        holder.setText(R.id.tv_total_integral, "总积分 " + item.getSum());
        holder.setText(R.id.tv_usable_integral, "可兑换积分 " + item.getAccount());
        holder.addOnClickListener(R.id.tv_with_drawal);
    }
}
