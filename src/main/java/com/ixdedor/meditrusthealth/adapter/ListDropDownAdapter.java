/*
 * Shows each ProvinceModel in the dropdown as its label text in tv_select_pharmacy, with no
 * selection state or click wiring of its own.
 */
package com.ixdedor.meditrusthealth.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.ProvinceModel;

public class ListDropDownAdapter extends BaseQuickAdapter<ProvinceModel, BaseViewHolder> {
    public ListDropDownAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, ProvinceModel item) {
        helper.setText(R.id.tv_select_pharmacy,item.getLabel());
    }
}
