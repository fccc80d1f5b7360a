/*
 * Shows drugs awaiting audit as an expandable list of groups with child commodities, loaded page
 * by page through the presenter. Each page arrives in showAudit, which appends its groups to
 * auditDrugs, renumbers their ids and files their children in commodityAuditsByGroup under the new
 * id. pageNum decides whether those caches are cleared first. The adapter reports checks and text
 * edits back through checkChild, checkGroup and the stock and price callbacks. These change flags
 * and temporary values on the cached beans and rebuild selectedCommodities, which the confirm and
 * refuse buttons submit.
 */
package com.ixdedor.meditrusthealth.mvp.drug.unaudit;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.UnAuditDrugAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.ManagerAuditDrugModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import drug.audit.AuditDrugPresenter;
import drug.audit.AuditDrugView;
import app.util.RxUtils;
import app.util.AppUtils;

import app.callback.CheckChangeListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.jessyan.autosize.AutoSizeCompat;

public class UnAuditDrugActivity extends BaseActivity<AuditDrugPresenter> implements AuditDrugView,
        CheckChangeListener, UnAuditDrugAdapter.StockPriceListener {


    @BindView(R.id.recycler_un_audit)
    public ExpandableListView recyclerUnAudit;
    @BindView(R.id.tv_refuse)
    public TextView tvRefuse;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.srl_aduit_drug)
    public SmartRefreshLayout srlAuditDrug;
    public List<ManagerAuditDrugModel.ResultsBean> auditDrugs = new ArrayList<>();
    public Map<String, List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean>> commodityAuditsByGroup = new HashMap<>();
    public int pageNum = 1;
    public UnAuditDrugAdapter adapter;
    public Set<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean> selectedCommodities = new HashSet<>();
    @BindView(R.id.iv_empty)
    public ImageView ivEmpty;
    @BindView(R.id.tv_retry)
    public TextView tvRetry;
    @BindView(R.id.ll_empty_view)
    public LinearLayout llEmptyView;

    public List<ManagerAuditDrugModel.ResultsBean> unselectedGroups = new ArrayList<>();
    public Map<String, List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean>> unselectedCommoditiesByGroup = new HashMap<>();
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;

    //设置ExpandableListview的高度
    public static void setListViewHeightBasedOnChildren(ExpandableListView lv) {
        // Adds the measured height of every group view plus 4, and of every child view, then one
        // divider between each pair of groups. measure(0, 0) is an unspecified spec, so each view
        // reports its natural height. Example: two groups of 100 and children of 150 in total,
        // with a divider of 2, give 208 + 150 + 2 = 360.
        ExpandableListAdapter adapter = lv.getExpandableListAdapter();
        int totalHeight = 0;
        // Without an adapter the layout params stay unchanged.
        if (adapter == null) {
            return;
        }
        for (int groupIndex = 0; groupIndex < adapter.getGroupCount(); groupIndex++) {
            View groupView = adapter.getGroupView(groupIndex, true, null, lv);
            groupView.measure(0, 0);
            totalHeight += groupView.getMeasuredHeight() + 4;
            System.out.println("height : group" + groupIndex + "次" + totalHeight);
            for (int childIndex = 0; childIndex < adapter.getChildrenCount(groupIndex); childIndex++) {
                View listItem = adapter.getChildView(groupIndex, childIndex, false, null, lv);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
                System.out.println("height :group:" + groupIndex + " child:" + childIndex + "次" + totalHeight);
            }
        }
        ViewGroup.LayoutParams params = lv.getLayoutParams();
        params.height = totalHeight + (lv.getDividerHeight() * (adapter.getGroupCount() - 1));
        lv.setLayoutParams(params);
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_un_audit_drug;
    }

    @Override
    public void initData() {
        // The adapter starts empty and later receives the cached lists from showAudit. Registering
        // this activity as both listeners routes checks and stock or price edits back here.
        adapter = new UnAuditDrugAdapter(null, null);
        adapter.setCheckListener(this);
        adapter.setStockPriceListener(this);
        recyclerUnAudit.setAdapter(adapter);

        //初始化数据
        mPresenter.loadAuditDrugs(pageNum);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("待审核上架药品");
        llEmptyView.setVisibility(View.GONE);
        tvRetry.setText("暂无药品记录");
        srlAuditDrug.setOnRefreshListener(refreshLayout -> {
            // Resetting pageNum to 1 is what makes showAudit clear the cached groups when the
            // reply arrives.
            pageNum = 1;
            mPresenter.loadAuditDrugs(pageNum);
        });

        srlAuditDrug.setOnLoadMoreListener(refreshLayout -> {
            // pageNum is raised before the request, so showAudit sees a page above 1 and appends
            // instead of clearing.
            ++pageNum;
            mPresenter.loadAuditDrugs(pageNum);
        });

    }

    @Override
    public AuditDrugPresenter createPresenter() {

        return new AuditDrugPresenter(this);
    }

    @OnClick({R.id.tv_confirm, R.id.tv_refuse})
    public void onViewClicked(View view) {
        // Each button sends its own status code to the presenter together with the current
        // selection set. Input mode is switched on afterwards for any clicked view.
        switch (view.getId()) {
            case R.id.tv_refuse:
                mPresenter.submitAudit("02", selectedCommodities);
                break;
            case R.id.tv_confirm:
                mPresenter.submitAudit("00", selectedCommodities);
                break;
            default:
                break;
        }
        adapter.setInputMode(true);
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Both are finished because the same callback follows either a pull refresh or a load
        // more.
        srlAuditDrug.finishLoadMore();
        srlAuditDrug.finishRefresh();

    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showAudit(List<ManagerAuditDrugModel.ResultsBean> drugs,
                          Map<String, List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean>> commodityAuditsByGroup) {

        // Page 1 clears both caches, while later pages append to them.
        if (pageNum == 1) {
            //第一页时清除缓存的组
            auditDrugs.clear();
            this.commodityAuditsByGroup.clear();
        }
        if (!drugs.isEmpty()) {
            // The adapter is given the cached lists themselves. That way the group and child
            // positions it reports index the same lists the check and edit handlers read.
            llEmptyView.setVisibility(View.GONE);
            // Group ids restart at 0 on every page, so each appended group takes the next free id.
            for (ManagerAuditDrugModel.ResultsBean group : drugs) {
                // The children must be read from the incoming map with the server's group id
                // before the next line overwrites it. Example: with three cached groups, the next
                // incoming group is filed under "3" and the one after it under "4".
                List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean> audits = commodityAuditsByGroup.get(group.getGroupId());
                group.setGroupId(String.valueOf(auditDrugs.size()));
                auditDrugs.add(group);
                this.commodityAuditsByGroup.put(group.getGroupId(), audits);
            }
            adapter.updateData(auditDrugs, this.commodityAuditsByGroup);
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                //expandableListView展开
                recyclerUnAudit.expandGroup(i);
            }

        } else {
            // Any empty page shows the empty view, a later page too, while the cached groups stay
            // in the adapter.
            adapter.notifyDataSetChanged();
            llEmptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showAuditSuccess() {
        // Clearing the set and reloading page 1 drops the cached groups, so the submitted items
        // are no longer held here.
        selectedCommodities.clear();
        pageNum = 1;
        mPresenter.loadAuditDrugs(pageNum);
    }

    @Override
    public void onStockAfterTextChanged(Editable s, int groupPosition, int childPosition) {

        try {
            // Positions come from the adapter and index auditDrugs and the bean's own commodity
            // list. A position that no longer exists, for example after a reload shrank the list,
            // is printed and ignored.
            auditDrugs.get(groupPosition).getCommodityAudits().get(childPosition).setTempStockQty(s.toString());

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPriceAfterTextChanged(Editable s, int groupPosition, int childPosition) {
        try {
            // The text goes through AppUtils.formatPriceString before it is stored as the
            // temporary price. Out-of-range positions are handled as for stock.
            auditDrugs.get(groupPosition).getCommodityAudits().get(childPosition).setTempPrice(AppUtils.formatPriceString(s.toString()));


        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isCehcked) {
        // The group is found by list position and its children by its renumbered id, so both
        // caches must stay in step.
        ManagerAuditDrugModel.ResultsBean resultsBean = auditDrugs.get(groupPosition);
        List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean> commodityAudits = commodityAuditsByGroup.get(resultsBean.getGroupId());
        boolean isAllChcked = true;
        for (int i = 0; i < commodityAudits.size(); i++) {
            if (commodityAudits.get(i).isChoosed() != isCehcked) {
                isAllChcked = false;
                break;
            }
        }
        // The group flag takes the new state only if no child in the list differs from it. Any
        // mismatch clears the flag.
        if (isAllChcked) {
            resultsBean.setChoosed(isCehcked);
        } else {
            resultsBean.setChoosed(false);
        }
        adapter.notifyDataSetChanged();
        // After the child flag changes, the whole selection set is rebuilt from the flags rather
        // than patched for this one child.
        commodityAuditsByGroup.get(resultsBean.getGroupId()).get(childPosition).setChoosed(isCehcked);
        syncSelectedCommodities();

    }

    @Override
    public void checkGroup(int groupPosition, boolean isCehcked) {

        if (auditDrugs.isEmpty()) return;
        ManagerAuditDrugModel.ResultsBean resultsBean = auditDrugs.get(groupPosition);
        List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean> commodityAudits = commodityAuditsByGroup.get(resultsBean.getGroupId());
        // Every child of the group takes the new state, then the set is rebuilt as for a single
        // child.
        for (int i = 0; i < commodityAudits.size(); i++) {
            commodityAudits.get(i).setChoosed(isCehcked);
        }
        adapter.notifyDataSetChanged();
        syncSelectedCommodities();
    }

    public final void syncSelectedCommodities() {
        // Checked children are added and unchecked ones removed, so the set follows the flag of
        // every cached child. Membership uses the beans' equals and hashCode, so a child already
        // present is not added twice.
        for (int i = 0; i < auditDrugs.size(); i++) {
            ManagerAuditDrugModel.ResultsBean resultsBean = auditDrugs.get(i);
            List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean> commodityAudits = commodityAuditsByGroup.get(resultsBean.getGroupId());
            for (int j = 0; j < commodityAudits.size(); j++) {
                ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean commodity = commodityAudits.get(j);
                if (commodity.isChoosed()) {
                    selectedCommodities.add(commodity);
                } else {
                    selectedCommodities.remove(commodity);
                }
            }
        }
    }

    @Override
    public Resources getResources() {

        // Off the main thread, the density update is handed over through RxUtils.ioMain()
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    public void refreshData() {
        // Collects the groups not chosen and, per group id, the children not chosen. It then shows
        // these in place of the full lists, or shows only the empty view.
        for (int i = 0; i < auditDrugs.size(); i++) {
            ManagerAuditDrugModel.ResultsBean group = auditDrugs.get(i);
            if (!group.isChoosed()) {
                unselectedGroups.add(group);
            }
            List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean> commodityAudits = commodityAuditsByGroup.get(group.getGroupId());
            List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean> unselectedCommodities = new ArrayList<>();
            for (int j = 0; j < commodityAudits.size(); j++) {
                if (!commodityAudits.get(j).isChoosed()) {
                    unselectedCommodities.add(commodityAudits.get(j));
                }
            }
            if (!unselectedGroups.isEmpty()) {
                unselectedCommoditiesByGroup.put(group.getGroupId(), unselectedCommodities);
            }
        }
        // With every group chosen, the list and the bottom bar are hidden and only the empty view
        // is left.
        if (unselectedGroups.isEmpty()) {
            llEmptyView.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            srlAuditDrug.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
            llEmptyView.setVisibility(View.GONE);
            adapter.updateData(unselectedGroups, unselectedCommoditiesByGroup);
            // The scratch collections are cleared after the adapter update so the next call starts
            // from empty.
            unselectedGroups.clear();
            unselectedCommoditiesByGroup.clear();
        }
    }
}
