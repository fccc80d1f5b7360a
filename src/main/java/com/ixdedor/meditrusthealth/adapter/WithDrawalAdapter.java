/*
 * Shows ProtocolModel items in rows of the layout id passed in, writing each item's value into the
 * tv_with_drawal_rule text view whenever BaseQuickAdapter binds a row.
 */
package com.ixdedor.meditrusthealth.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.ProtocolModel;

public class WithDrawalAdapter extends BaseQuickAdapter<ProtocolModel, BaseViewHolder> {

    public WithDrawalAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, ProtocolModel protocolModel) {
        holder.setText(R.id.tv_with_drawal_rule, protocolModel.getValue());
    }
}
