/*
 * Binds drug benefit rows with name, manufacturer and spec. The listing button is colored by
 * listing state and its taps go to the child-click listener.
 */
package com.ixdedor.meditrusthealth.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.DrugBenefitModel;

public class DrugBenefitAdapter extends BaseQuickAdapter<DrugBenefitModel, BaseViewHolder> {
    public DrugBenefitAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, DrugBenefitModel item) {
        holder.setText(R.id.tv_drug_name, item.getCommodityName());
        holder.setText(R.id.tv_drug_manufature, item.getDrugManufacturer());
        holder.setText(R.id.tv_drug_spec, item.getDrugSpec());
        // Only "Y" gets the highlight color; "N", null or any other value gets light gray.
        if ("Y".equals(item.getUpDown())) {//Y上架中 N未上架
            holder.setTextColor(R.id.tv_up_drug, ContextCompat.getColor(mContext, R.color.bottom_tab_text_color));
        } else {
            holder.setTextColor(R.id.tv_up_drug, ContextCompat.getColor(mContext, R.color.light_gray));
        }
        // Registered on every bind; the listener decides what a tap on the button does.
        holder.addOnClickListener(R.id.tv_up_drug);
    }
}
