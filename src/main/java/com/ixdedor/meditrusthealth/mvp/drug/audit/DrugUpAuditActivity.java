/*
 * Shows drug shelf and price-change audit records as an expandable list of groups with their audit
 * rows, paged through a pull-to-refresh layout. Refresh reloads page 1 and load-more asks
 * AuditPresenter for the next page. The presenter answers through showAudit, which merges the page
 * into the held groups and map, or through showErrorMsg. hideLoading then stops both animations.
 * pageIndex is shared by these callbacks and decides whether a response replaces or extends what
 * is held.
 */
package com.ixdedor.meditrusthealth.mvp.drug.audit;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.DrugUpAuditAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.ManagerAuditDrugModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.drug.audit.AuditPresenter;
import app.drug.audit.AuditView;
import app.util.RxUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSizeCompat;

public class DrugUpAuditActivity extends BaseActivity<AuditPresenter> implements AuditView {

    @BindView(R.id.recycler_drug_up_audit)
    public ExpandableListView recyclerDrugUpAudit;
    @BindView(R.id.srl_drug_up_audit)
    public SmartRefreshLayout srlDrugUpAudit;
    @BindView(R.id.iv_empty)
    public ImageView ivEmpty;
    @BindView(R.id.tv_retry)
    public TextView tvRetry;
    @BindView(R.id.ll_empty_view)
    public LinearLayout llEmptyView;
    public List<ManagerAuditDrugModel.ResultsBean> results = new ArrayList<>();
    /**
     * Audit rows per group, keyed by the rewritten group ids so every key matches an entry in
     * results.
     */
    public Map<String, List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean>> auditsByGroup = new HashMap<>();
    /**
     * 1-based page last requested: reset by refresh, raised before load-more, lowered again on
     * error.
     */
    public int pageIndex = 1;
    public DrugUpAuditAdapter adapter;

    @Override
    public int getContentLayouId() {
        return R.layout.activity_drug_up_audit;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initData() {
        adapter = new DrugUpAuditAdapter(null, null);

        recyclerDrugUpAudit.setAdapter(adapter);

        mPresenter.loadAuditPage(pageIndex);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("药品上架改价审核");
        llEmptyView.setVisibility(View.GONE);
        tvRetry.setText("暂无药品记录");
        srlDrugUpAudit.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            mPresenter.loadAuditPage(pageIndex);
        });
        srlDrugUpAudit.setOnLoadMoreListener(refreshLayout -> mPresenter.loadAuditPage(++pageIndex));

        // Returning true consumes every group click, so groups expanded in showAudit cannot be
        // collapsed by tapping.
        recyclerDrugUpAudit.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
    }

    @Override
    public AuditPresenter createPresenter() {
        return new AuditPresenter(this);
    }

    @Override
    public void showAudit(List<ManagerAuditDrugModel.ResultsBean> results, Map<String, List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean>> auditsByGroup) {
        // A first-page response replaces everything held, whether it came from the initial load or
        // a refresh.
        if (pageIndex == 1) {
            this.results.clear();
            this.auditsByGroup.clear();
        }

        // On an empty response the empty view is shown when no rows are held, and the adapter
        // keeps whatever it last held.
        if (results.isEmpty()) {
            if (this.results.isEmpty()) {
                llEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            llEmptyView.setVisibility(View.GONE);
            // Group ids restart at 0 on every page, so each appended group takes the next free id.
            for (ManagerAuditDrugModel.ResultsBean group : results) {
                // The rows must be fetched under the incoming id before it is overwritten.
                // Example: with 3 groups held (ids "0" to "2"), a new group arriving as "0" gets
                // its rows from the incoming map under "0", is renamed "3" and is stored under
                // "3".
                List<ManagerAuditDrugModel.ResultsBean.CommodityAuditsBean> audits = auditsByGroup.get(group.getGroupId());
                group.setGroupId(String.valueOf(this.results.size()));
                this.results.add(group);
                this.auditsByGroup.put(group.getGroupId(), audits);
            }
            // The adapter receives the whole accumulated list and map, and then every group is
            // expanded again, including ones already shown.
            adapter.setData(this.results, this.auditsByGroup);
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                recyclerDrugUpAudit.expandGroup(i);
            }
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // Undoes load-more's increment so the failed page is asked for again: a failed request for
        // page 3 leaves pageIndex at 2, and the next load-more asks for 3 again; page 1 stays 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        showToast(msg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        srlDrugUpAudit.finishRefresh();
        srlDrugUpAudit.finishLoadMore();
    }

    @Override
    public Resources getResources() {
        // AutoSize's global density conversion is applied before resources are handed out; off the
        // main thread it goes through an Rx chain composed with RxUtils.ioMain(), and the
        // resources are returned without waiting for it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))

                    .compose(RxUtils.ioMain())
                    .subscribe(object -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }
}
