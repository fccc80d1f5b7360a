/*
 * Shows each pharmacy result as a row with its name and address. The caller supplies the layout
 * id, and that layout has to contain both tv_pharmacy_name and tv_pharmacy_address.
 */
package com.ixdedor.meditrusthealth.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.PharmacyListModel;

public class PharmacyInfoAdapter extends BaseQuickAdapter<PharmacyListModel.ResultsBean, BaseViewHolder> {

    public PharmacyInfoAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void convert(BaseViewHolder helper, PharmacyListModel.ResultsBean item) {
        helper.setText(R.id.tv_pharmacy_name, item.getPharmacyName());
        helper.setText(R.id.tv_pharmacy_address, item.getPharmacyAddress());
    }
}
