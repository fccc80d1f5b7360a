/*
 * Feeds an expandable list of drug audit records: each group is a ResultsBean shown by its date
 * and time, and its children are commodity audits held in childrenByGroup under the group's id in
 * string form. Counts and items are found through the groups list and then the map, row views are
 * reused through holders kept in each view's tag, and setData swaps both collections and refreshes
 * the list. Ids are positions and are declared unstable, so the list does not track rows across
 * data changes.
 */
package com.ixdedor.meditrusthealth.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.model.ManagerAuditDrugModel;

import app.util.DensityUtils;
import app.util.GlideUtils;

import java.util.List;
import java.util.Map;

public class DrugUpAuditAdapter extends BaseExpandableListAdapter {


    public List<ManagerAuditDrugModel.ResultsBean> groups;
    /**
     * Keyed by the group id as a string; a group with no entry has zero children.
     */
    public Map<String, List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean>> childrenByGroup;


    public DrugUpAuditAdapter( List<ManagerAuditDrugModel.ResultsBean> groups ,
                               Map<String, List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean>> children) {
        this.groups = groups;
        this.childrenByGroup = children;
    }


    @Override
    public int getGroupCount() {
        // A null group list reads as an empty list instead of throwing.
        if (groups == null)
            return 0;
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The key is the group id converted to a string, so group id 12 looks up the entry "12".
        final String groupId = String.valueOf(groups.get(groupPosition).getGroupId());

        if (childrenByGroup.get(groupId) == null)
            return 0;

        return childrenByGroup.get(groupId).size();
    }

    @Override
    public ManagerAuditDrugModel.ResultsBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean getChild(int groupPosition, int childPosition) {
        // Finds the child list through the group's id, then indexes it by child position.
        return childrenByGroup.get(groups.get(groupPosition).getGroupId()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they repeat across groups and shift when data moves;
        // hasStableIds returns false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Both collections are replaced before the refresh, so counts and lookups read one matching
     * set.
     */
    public void setData(List<ManagerAuditDrugModel.ResultsBean> group,
                        Map<String, List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean>> children) {

        this.groups = group;
        this.childrenByGroup = children;

        this.notifyDataSetChanged();
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;

        // A new row inflates the group layout and keeps its holder in the view tag; a recycled row
        // reads the holder back instead of finding its views again.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_drug_up_audit, null);
            holder = new GroupViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        ManagerAuditDrugModel.ResultsBean groupBean = getGroup(groupPosition);
        holder.tvAuditTime.setText(groupBean.getDateTime());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            // Child rows are reused the same way, with their holder stored in the view tag.
            convertView = View.inflate(parent.getContext(),R.layout.item_drug_audit_content,null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean childBean = getChild(groupPosition, childPosition);
        if (childBean != null) {
            // Name, common name, spec, maker and image come from the nested drug commodity info,
            // while stock and price come from the audit record itself, stock showing as 库存：N件.
            holder.tvDrugName.setText(childBean.getDrugCommodityInfo().getDrugName());
            holder.tvDrugCname.setText("通用名: " + childBean.getDrugCommodityInfo().getDrugCommonName());
            holder.tvDrugSpecifice.setText("规格: " + childBean.getDrugCommodityInfo().getDrugSpec());
            holder.tvDrugManufature.setText("厂家: " + childBean.getDrugCommodityInfo().getDrugManufacturer());
            holder.tvDrugRepertory.setText("库存：" + childBean.getStockQty() + "件");
            holder.tvDrugPrice.setText("￥" + childBean.getPrice());
            // The image is requested at 64 dp square, converted to pixels.
            GlideUtils.loadOrderImage(holder.ivDrugAvator.getContext(), childBean.getDrugCommodityInfo().getDrugImageUrl(), holder.ivDrugAvator, DensityUtils.dpToPx(64.0F), DensityUtils.dpToPx(64.0F));

            switch (childBean.getStatus()) {
                case "00":
                    //药品审核 00审核通过01未审核02审核不通过
                    holder.tvAuditStatus.setText("已审核");
                    break;
                case "01":
                    holder.tvAuditStatus.setText("待审核");
                    break;
                case "02":
                    holder.tvAuditStatus.setText("已拒绝");
                    break;
            }
        }
        return convertView;
    }



    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report themselves as not selectable.
        return false;
    }





    /**
     * Holds the child row's views; the constructor fills the annotated fields from the given row
     * view through ButterKnife.
     */
    public static class ChildViewHolder {
        @BindView(R.id.iv_drug_list_avator)
        public ImageView ivDrugAvator;
        @BindView(R.id.tv_drug_name)
        public TextView tvDrugName;
        @BindView(R.id.tv_drug_cname)
        public TextView tvDrugCname;
        @BindView(R.id.tv_drug_specifice)
        public TextView tvDrugSpecifice;
        @BindView(R.id.tv_drug_manufature)
        public TextView tvDrugManufature;
        @BindView(R.id.tv_drug_repertory)
        public TextView tvDrugRepertory;
        @BindView(R.id.tv_drug_price)
        public TextView tvDrugPrice;
        @BindView(R.id.tv_audit_status)
        public TextView tvAuditStatus;

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the group row's audit-time view, filled by ButterKnife in the constructor.
     */
    public static class GroupViewHolder {
        @BindView(R.id.tv_audit_time)
        public TextView tvAuditTime;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
