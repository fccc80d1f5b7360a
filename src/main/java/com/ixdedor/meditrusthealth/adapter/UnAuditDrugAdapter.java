/*
 * Drives an expandable list of audit groups and their drug rows: groups come from a list, and each
 * group's children are looked up in a map by the group's id. Rows are recycled through view
 * holders kept as view tags, and each bind refills text, image and checkbox state from the model.
 * Fresh listeners that capture the current positions are attached on every bind. Checkbox taps
 * write the choice into the model and then report it to CheckChangeListener, while stock and price
 * edits go to StockPriceListener.
 */
package com.ixdedor.meditrusthealth.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.ManagerAuditDrugModel;

import app.callback.CheckChangeListener;
import app.util.DensityUtils;
import app.util.GlideUtils;

import java.util.List;
import java.util.Map;

public class UnAuditDrugAdapter extends BaseExpandableListAdapter {
    public List<ManagerAuditDrugModel.ResultsBean> groups;
    /**
     * Child lists keyed by group id as a String. A group with no entry counts as having no
     * children.
     */
    public Map<String, List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean>> childrenByGroup;
    /**
     * Called on every checkbox tap without a null check, so it must be set through
     * setCheckListener before rows can be tapped.
     */
    public CheckChangeListener checkListener;
    /**
     * Optional: the text watchers skip the call when this is null.
     */
    public StockPriceListener stockPriceListener;

    /**
     * Read only in getChildView, so a change shows only on rows bound after it.
     */
    public boolean inputMode = false;

    public UnAuditDrugAdapter(List<ManagerAuditDrugModel.ResultsBean> groups, Map<String, List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean>> childrenByGroup) {
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The key is built with String.valueOf, so the group id is turned into the same text form
        // that the map keys use.
        String groupId = String.valueOf(groups.get(groupPosition).getGroupId());
        if (childrenByGroup.get(groupId) == null) {
            return 0;
        }
        return childrenByGroup.get(groupId).size();
    }

    @Override
    public ManagerAuditDrugModel.ResultsBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean getChild(int groupPosition, int childPosition) {
        List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean> children = childrenByGroup.get(groups.get(groupPosition).getGroupId());
        // No null check here, so this relies on childPosition being below getChildrenCount for the
        // same group.
        return children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list does not try to keep
        // items tied to ids across updateData.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    /**
     * Stores the passed list and map themselves. notifyDataSetChanged then makes the list rebind
     * visible rows through getGroupView and getChildView.
     */
    public void updateData(List<ManagerAuditDrugModel.ResultsBean> groups, Map<String, List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean>> childrenByGroup) {
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
        notifyDataSetChanged();
    }

    public void setCheckListener(CheckChangeListener listener) {
        this.checkListener = listener;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder as a tag. Only a new row is inflated and
        // bound.
        ChildViewHolder childHolder = null;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_drug_up_list, null);
            childHolder = new ChildViewHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }

        ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean childNode = getChild(groupPosition, childPosition);

        if (childNode != null) {
            childHolder.tvDrugName.setText(childNode.getDrugCommodityInfo().getDrugName());
            childHolder.tvDrugCname.setText("通用名: " + childNode.getDrugCommodityInfo().getDrugCommonName());
            childHolder.tvDrugSpecifice.setText("规格: " + childNode.getDrugCommodityInfo().getDrugSpec());
            childHolder.tvDrugManufature.setText("厂家: " + childNode.getDrugCommodityInfo().getDrugManufacturer());
            // These plain hints are replaced below with unit hints when input mode is on.
            childHolder.etDrugRepertory.setHint(childNode.getTempStockQty());
            childHolder.etDrugPrice.setHint(childNode.getTempPrice());
            // The listener is set again on each bind so that a recycled row reports the positions
            // of the item it now shows. The model is updated before the callback, so the listener
            // already sees the new choice.
            childHolder.cbDrug.setOnClickListener(view -> {
                CheckBox checkBox = (CheckBox) view;
                childNode.setChoosed(checkBox.isChecked());
                checkListener.checkChild(groupPosition,childPosition,checkBox.isChecked());
            });
            // setChecked does not trigger the click listener, so restoring the model state here
            // never calls checkListener.
            childHolder.cbDrug.setChecked(childNode.isChoosed());
            GlideUtils.loadOrderImage(childHolder.ivDrugAvator.getContext(), childNode.getDrugCommodityInfo().getDrugImageUrl(), childHolder.ivDrugAvator, DensityUtils.dpToPx(64.0F), DensityUtils.dpToPx(64.0F));

            EditText etDrugRepertory = childHolder.etDrugRepertory;
            EditText etDrugPrice = childHolder.etDrugPrice;
            // A recycled row still holds watchers that captured the previous item's positions.
            // Removing them stops the setText calls below, and later typing, from reporting to the
            // wrong item.
            etDrugRepertory.removeTextChangedListener(childHolder.stockWatcher);
            etDrugPrice.removeTextChangedListener(childHolder.priceWatcher);
            // In input mode the fields are cleared while no watcher is on them, so the item's
            // values stay as they are.
            if (inputMode) {
                childHolder.etDrugRepertory.setText(null);
                childHolder.etDrugPrice.setText(null);
            }
            // The watcher is kept in the holder so that the next bind of this row can find it and
            // remove it. Only afterTextChanged does work; it passes the whole current text with
            // the positions captured at bind time.
            etDrugRepertory.addTextChangedListener(childHolder.stockWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (stockPriceListener != null) {
                        stockPriceListener.onStockAfterTextChanged(editable, groupPosition, childPosition);
                    }
                }
            });
            // Same as the stock watcher, but it reports through onPriceAfterTextChanged.
            etDrugPrice.addTextChangedListener(childHolder.priceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (stockPriceListener != null) {
                        stockPriceListener.onPriceAfterTextChanged(editable, groupPosition, childPosition);
                    }
                }
            });
            // In input mode the hints show the current values with units
            if (inputMode) {
                // For example, a temp stock of 12 and a temp price of 3.5 give the hints "12件" and
                // "3.5元". These hints overwrite the plain ones set earlier in this bind.
                childHolder.etDrugRepertory.setHint(childNode.getTempStockQty() + "件");
                childHolder.etDrugPrice.setHint(childNode.getTempPrice() + "元");
            }
        }
        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder = null;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_un_audit_pm, null);
            groupHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        ManagerAuditDrugModel.ResultsBean groupNode = getGroup(groupPosition);
        // Rebound on each call so a recycled header reports its current group position. The model
        // flag is written before checkGroup runs.
        groupHolder.cbGroupDrug.setOnClickListener(view -> {
            CheckBox checkBox = (CheckBox) view;
            groupNode.setChoosed(checkBox.isChecked());
            checkListener.checkGroup(groupPosition,checkBox.isChecked());
        });
        // Restores the group's stored choice. This does not fire the click listener above.
        groupHolder.cbGroupDrug.setChecked(groupNode.isChoosed());
        groupHolder.tvAuditTime.setText(groupNode.getDateTime());
        // Shows the user name wrapped in fixed text.
        groupHolder.tvPharmacist.setText("来自" + groupNode.getUserName() + "药师");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected as list items. Interaction happens only through their
        // checkbox and edit fields.
        return false;
    }

    /**
     * Filled by ButterKnife.bind through GroupViewHolder_ViewBinding. It is built once per
     * inflated header and reused as the view tag.
     */
    public static class GroupViewHolder {
        @BindView(R.id.cb_group_drug)
        public CheckBox cbGroupDrug;
        @BindView(R.id.tv_pharmacist)
        public TextView tvPharmacist;
        @BindView(R.id.tv_audit_time)
        public TextView tvAuditTime;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Filled by ButterKnife.bind through ChildViewHolder_ViewBinding. It is built once per
     * inflated row and then reused from the view tag.
     */
    public static class ChildViewHolder {
        @BindView(R.id.cb_drug)
        public CheckBox cbDrug;
        @BindView(R.id.iv_drug_avator)
        public ImageView ivDrugAvator;
        @BindView(R.id.tv_drug_name)
        public TextView tvDrugName;
        @BindView(R.id.tv_drug_cname)
        public TextView tvDrugCname;
        @BindView(R.id.tv_drug_specifice)
        public TextView tvDrugSpecifice;
        @BindView(R.id.tv_drug_manufature)
        public TextView tvDrugManufature;
        @BindView(R.id.et_drug_repertory)
        public EditText etDrugRepertory;
        @BindView(R.id.et_drug_price)
        public EditText etDrugPrice;
        @BindView(R.id.ll_drug_content)
        public LinearLayout llDrugContent;
        /**
         * The watchers currently attached to the two edit fields. They stay null until the row's
         * first bind.
         */
        public TextWatcher stockWatcher;
        public TextWatcher priceWatcher;

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setStockPriceListener(StockPriceListener stockPriceListener) {
        this.stockPriceListener = stockPriceListener;
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their old state until
     * they are rebound.
     */
    public void setInputMode(boolean inputMode) {
        this.inputMode = inputMode;
    }

    /**
     * Receives each edit to a row's stock or price field. The Editable holds the field's full
     * current text, and the positions are the ones the row was last bound with.
     */
    public interface StockPriceListener {
        void onStockAfterTextChanged(Editable editable, int groupPosition, int childPosition);

        void onPriceAfterTextChanged(Editable editable, int groupPosition, int childPosition);

    }
}
