/*
 * Binds drug results into a single-layout list with an optional alter button and optional
 * promotion tags. The layout and whether tags show are fixed by the constructor, while
 * setAlterVisible switches the alter button for rows bound after the call. Tag strings go through
 * setTagAdapter into each row's TagFlowLayout, and the layout tags itself once filled, so a
 * recycled row clears its old labels before being filled again.
 */
package com.ixdedor.meditrusthealth.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class DrugListAdapter extends BaseQuickAdapter<DrugModel.ResultsBean, BaseViewHolder> {
    /**
     * Read on every bind; changing it does not refresh rows already on screen, since
     * setAlterVisible does not notify the adapter.
     */
    public boolean alterVisible = false;
    public boolean showTags;
    public TagFlowLayout mFlowLayout;

    public DrugListAdapter(boolean showTags,int layoutResId) {
        super(layoutResId);
        this.showTags=showTags;
    }


    @Override
    public void convert(BaseViewHolder helper, DrugModel.ResultsBean item) {
        // Both branches set visibility so a recycled row follows the current flag.
        if (alterVisible) {
            helper.setVisible(R.id.tv_drug_alter, true);
        } else {
            helper.setVisible(R.id.tv_drug_alter, false);
        }
        helper.setText(R.id.tv_drug_name, item.getDrugName());
        helper.setText(R.id.tv_drug_cname, "通用名:  " + item.getDrugCommonName());
        helper.setText(R.id.tv_drug_specifice, "规格: " + item.getDrugSpec());
        helper.setText(R.id.tv_drug_manufature, "厂家: " + item.getDrugManufacturer());
        helper.setText(R.id.tv_drug_price, "￥" + item.getCommodityPrice());
        helper.setText(R.id.tv_drug_repertory, "库存: " + item.getCommodityStockQty());
        ImageView order_avtor = helper.getView(R.id.iv_drug_list_avator);
        GlideUtils.loadOrderImage(order_avtor.getContext(), item.getDrugImageUrl(), order_avtor, DensityUtils.dpToPx(64.0F), DensityUtils.dpToPx(64.0F));
        // Alter button taps reach the adapter's child-click listener.
        helper.addOnClickListener(R.id.tv_drug_alter);
        mFlowLayout=helper.getView(R.id.tfl_drug_tag);
        // a recycled layout tagged with itself still holds old tags
        if (mFlowLayout.getTag() instanceof TagFlowLayout) {
            mFlowLayout.removeAllViews();
        }
        // With showTags false no labels are built, though a tagged recycled layout has already
        // been cleared above.
        if(item!=null&&showTags){
            if(item.getProductIds().isEmpty())return;
            List<String> templstTag = new ArrayList<>();
            // Id 7 and id 6 each add one label in list order and other ids are ignored, so [7, 7]
            // gives two identical labels.
            for (int i=0;i<item.getProductIds().size();i++){
                if (7==item.getProductIds().get(i)){
                    templstTag.add("药康付会员");
                }else if(6==item.getProductIds().get(i)){
                    templstTag.add("特药福利");
                }

            }
            if(templstTag.isEmpty())return;
           setTagAdapter(mFlowLayout, templstTag);

            // Self-tagging marks the layout as filled for the clearing check at its next bind.
            mFlowLayout.setTag(mFlowLayout);
        }
    }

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
    /**
     * Takes effect as each row is next bound.
     */
    public void setAlterVisible(boolean visiblel) {
        this.alterVisible = visiblel;
    }
}
