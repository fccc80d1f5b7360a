/*
 * Shows each drug code string in a row and registers the delete icon so taps reach the adapter's
 * child-click listener.
 */
package com.ixdedor.meditrusthealth.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;

public class DrugCodeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DrugCodeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_drug_code, item);
        holder.addOnClickListener(R.id.iv_delete);
    }
}
