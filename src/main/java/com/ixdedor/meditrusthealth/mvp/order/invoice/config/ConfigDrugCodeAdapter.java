/*
 * Renders each DrugCodeModel as a row showing its code. It also registers the row's iv_delete view
 * for child clicks, which the upload screen turns into delete requests.
 */
package com.ixdedor.meditrusthealth.mvp.order.invoice.config;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.DrugCodeModel;

public class ConfigDrugCodeAdapter extends BaseQuickAdapter<DrugCodeModel, BaseViewHolder> {

    public ConfigDrugCodeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, DrugCodeModel drugCodeModel) {
        helper.setText(R.id.tv_drug_code, drugCodeModel.getCode());
        helper.addOnClickListener(R.id.iv_delete);
    }
}
