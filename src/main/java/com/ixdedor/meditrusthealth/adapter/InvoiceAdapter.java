/*
 * Shows one drug line of an order per row: its name, discounted price, quantity prefixed with x,
 * and a 64dp thumbnail loaded from the drug's image URL.
 */
package com.ixdedor.meditrusthealth.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;

import app.util.DensityUtils;
import app.util.GlideUtils;

public class InvoiceAdapter extends BaseQuickAdapter<OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean, BaseViewHolder> {
    public InvoiceAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean item) {
        helper.setText(R.id.tv_order_drug_name, item.getDrugName());
        // %.2f rounds to two decimals in the default locale, e.g. 12.5 becomes 12.50, while a
        // locale using a decimal comma renders 12,50.
        helper.setText(R.id.tv_order_drug_price, "折扣价: ￥" + String.format("%.2f", item.getCommodityPrice()));
        helper.setText(R.id.tv_order_drug_num, "x" + item.getQuantity());
        ImageView imageView = helper.getView(R.id.iv_order_avtor);
        GlideUtils.loadOrderImage(imageView.getContext(), item.getDrugImageUrl(), imageView, DensityUtils.dp(64.0F), DensityUtils.dp(64.0F));
    }
}
