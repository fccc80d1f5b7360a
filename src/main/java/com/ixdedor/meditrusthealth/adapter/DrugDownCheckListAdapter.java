/*
 * Binds drug results into a multi-type list: type 1 rows show drug details, an image, a checkbox
 * and promotion tags, and any other type shows the empty-state layout. The constructor maps each
 * type to its layout, convert fills a row according to the item's type, and setTagAdapter feeds
 * tag strings to the row's TagFlowLayout. Checkbox taps flip the item's own checked flag, so the
 * checked state lives in the data and is restored whenever a recycled row is rebound.
 */
package com.ixdedor.meditrusthealth.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.DrugModel;
import com.ixdedor.meditrusthealth.view.FlowLayout;
import com.ixdedor.meditrusthealth.view.TagFlowLayout;

import app.adapter.ButtonTagAdapter;
import app.util.DensityUtils;
import app.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class DrugDownCheckListAdapter extends BaseMultiItemQuickAdapter<DrugModel.ResultsBean, BaseViewHolder> {

    /**
     * Points at the flow layout of the most recently bound type 1 row; every such bind overwrites
     * it.
     */
    public TagFlowLayout mFlowLayout;
    /**
     * After a checkbox tap, holds that item's new checked state.
     */
    public boolean checkState = false;

    public DrugDownCheckListAdapter(List<DrugModel.ResultsBean> data) {
        super(data);
        // Type 1 uses the detail row layout and type 2 the no-drug layout; the item's getItemType
        // picks between them.
        addItemType(1, R.layout.item_drug_down_list);
        addItemType(2, R.layout.layout_no_drug);
    }

    @Override
    public void convert(BaseViewHolder helper, DrugModel.ResultsBean item) {

        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.tv_drug_name, item.getDrugName());
                helper.setText(R.id.tv_drug_cname, "通用名: " + item.getDrugCommonName());
                helper.setText(R.id.tv_drug_specifice, "规格: " + item.getDrugSpec());
                helper.setText(R.id.tv_drug_manufature, "厂家: " + item.getDrugManufacturer());
                helper.setText(R.id.tv_drug_repertory, "库存: " + item.getCommodityStockQty());
                helper.setText(R.id.tv_drug_price, "￥" + item.getCommodityPrice());
                ImageView order_avtor = helper.getView(R.id.iv_drug_list_avator);
                GlideUtils.loadOrderImage(order_avtor.getContext(), item.getDrugImageUrl(), order_avtor, DensityUtils.dpToPx(64.0F), DensityUtils.dpToPx(64.0F));
                // The checkbox is set from the item on every bind, so a recycled row never keeps
                // another item's tick.
                if (item.isChecked()) {
                    helper.setChecked(R.id.cb_drug, true);
                } else {
                    helper.setChecked(R.id.cb_drug, false);
                }
                // Taps on the content area go to the adapter's child-click listener, while the
                // checkbox gets its own listener below.
                helper.addOnClickListener(R.id.ll_drug_content);
                helper.getView(R.id.cb_drug).setOnClickListener(view -> {

                    checkState = item.isChecked();

                    // The assignment stores the negated state in checkState and then branches on
                    // it, so a tap turns false into true and true into false on both the item and
                    // the view.
                    if (checkState = !item.isChecked()) {
                        item.setChecked(true);
                        helper.setChecked(R.id.cb_drug, true);
                    } else {
                        item.setChecked(false);
                        helper.setChecked(R.id.cb_drug, false);
                    }
                });
                mFlowLayout = helper.getView(R.id.tfl_drug_tag);
                // a recycled layout tagged with itself still holds old tags
                if (mFlowLayout.getTag() instanceof TagFlowLayout) {
                    mFlowLayout.removeAllViews();
                }
                if (item != null) {
                    List<String> templstTag = new ArrayList<>();
                    // A null id list returns after any old tags were cleared, leaving the row
                    // without tags.
                    if (item.getProductIds() == null) {
                        return;
                    }
                    // Ids map in list order: 7 and 6 each add one label and other ids add none, so
                    // [6, 3, 7] gives the 特药福利 label followed by the 药康付会员 label.
                    for (int i = 0; i < item.getProductIds().size(); i++) {
                        if (7 == item.getProductIds().get(i)) {
                            templstTag.add("药康付会员");
                        } else if (6 == item.getProductIds().get(i)) {
                            templstTag.add("特药福利");
                        }

                    }
                    if (templstTag.isEmpty()) return;
                    setTagAdapter(mFlowLayout, templstTag);

                    // Marks the layout as holding tags so its next bind clears them first; this is
                    // skipped whenever no label was produced.
                    mFlowLayout.setTag(mFlowLayout);
                }
                break;
            default:
                // The empty-state button is routed to the child-click listener.
                helper.addOnClickListener(R.id.tv_no_drug);
                break;
        }


    }


    /**
     * Each tag is inflated from item_drug_tag, whose root must be a TextView for the cast to hold,
     * and shows the string at its position.
     */
    public final void setTagAdapter(TagFlowLayout tagLayout, List<String> datas) {
        tagLayout.setAdapter(new ButtonTagAdapter<String>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, String drugName) {
                TextView tvTag = (TextView) LayoutInflater
                        .from(tagLayout.getContext()).inflate(R.layout.item_drug_tag, null);
                tvTag.setText(drugName);
                return tvTag;
            }
        });
    }
}
