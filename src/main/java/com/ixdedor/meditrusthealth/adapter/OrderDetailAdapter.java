/*
 * Lists the drugs of one order with name, spec, maker, price, quantity and a thumbnail, and can
 * show an alter button on every row. A single pending edit is kept on the adapter:
 * updateQuantityAndPrice stores a position with new price and quantity strings and redraws that
 * row, and convert swaps them in only for the row at that position. setAlterVisible only stores
 * the flag, so rows show the change when they next bind.
 */
package com.ixdedor.meditrusthealth.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;

import app.util.DensityUtils;
import app.util.GlideUtils;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean, BaseViewHolder> {
    public Context context;
    public boolean alterVisible = false;
    /**
     * Once set, quantity and price replace the own values of the row at position when it binds.
     */
    public String quantity;
    public String price;
    /**
     * -1 matches no row, so no override applies until updateQuantityAndPrice is called; a later
     * call replaces the earlier edit, and the earlier row shows its own values again when it
     * rebinds.
     */
    public int position = -1;

    public OrderDetailAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean item) {
        helper.setText(R.id.tv_drug_name, item.getDrugName());
        helper.setGone(R.id.tv_drug_cname, false);
        helper.setText(R.id.tv_drug_specifice, "规格: " + item.getDrugSpec());
        helper.setText(R.id.tv_drug_manufature, "厂家: " + item.getDrugManufacturer());
        // Compares the adapter position, which includes header views, so the stored position must
        // be in the same terms.
        boolean edited = helper.getAdapterPosition() == position;
        // Price and quantity fall back independently: an empty price keeps the item's own price
        // even when quantity is overridden.
        if (!edited || TextUtils.isEmpty(price)) {
            helper.setText(R.id.tv_drug_repertory, "￥" + String.format("%.2f", item.getPrice()));
        } else {
            // Double.parseDouble throws NumberFormatException on non-numeric text; a valid value
            // such as "12.5" shows as ￥12.50.
            helper.setText(R.id.tv_drug_repertory, "￥" + String.format("%.2f", Double.parseDouble(price)));
        }
        if (!edited || TextUtils.isEmpty(quantity)) {
            helper.setText(R.id.tv_drug_price, "x" + item.getQuantity());
        } else {
            helper.setText(R.id.tv_drug_price, "x" + quantity);
        }

        GlideUtils.loadOrderImage(context, item.getDrugSmallImageUrl(), (ImageView) helper.getView(R.id.iv_drug_list_avator), DensityUtils.dp(64.0F), DensityUtils.dp(64.0F));

        // 点击监听
        helper.addOnClickListener(R.id.tv_drug_alter);
        // Applied on every bind, so a change made by setAlterVisible appears as each row next
        // binds.
        if (alterVisible) {
            helper.setVisible(R.id.tv_drug_alter, true);
        } else {
            helper.setVisible(R.id.tv_drug_alter, false);
        }
    }

    // 更新某个项的数量和价格
    public void updateQuantityAndPrice(int position, String quantity, String price) {
        // Stored on the adapter, not the item, for the given position, which redraws now.
        this.quantity = quantity;
        this.price = price;
        this.position = position;
        notifyItemChanged(position); // 通知当前位置的项发生变化
    }

    public void setAlterVisible(boolean visible) {
        this.alterVisible = visible;
    }
}
