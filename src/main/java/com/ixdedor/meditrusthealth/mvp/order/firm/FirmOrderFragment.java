/*
 * Shows a paged list of factory orders for one project and order status, fetched through
 * OrderListPresenter and shown in a RecyclerView inside a SmartRefreshLayout. onCreate reads the
 * status and project id from the arguments, and each onResume restarts at page 1 and loads.
 * Pull-to-refresh also restarts at page 1, while load-more advances page and sends the same
 * filters. The presenter answers through showOrderList, which clears the rows only for page 1 and
 * then appends. Clicking a row opens FirmOrderDetailActivity for its order number, and child
 * clicks on a footer go to the handler OrderFootRegistry returns for the project id.
 */
package com.ixdedor.meditrusthealth.mvp.order.firm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.OrderAdapter;
import com.ixdedor.meditrusthealth.base.BaseFragment;
import com.ixdedor.meditrusthealth.model.OrderFootModel;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;
import com.ixdedor.meditrusthealth.mvp.order.firm.detail.FirmOrderDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import common.cache.PreferenceCache;

import app.order.action.OrderFootRegistry;

import order.list.OrderListPresenter;
import order.list.OrderListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 厂家订单。
 */
public class FirmOrderFragment extends BaseFragment<OrderListPresenter> implements OrderListView {

    @BindView(R.id.rl_order)
    public RecyclerView rlOrder;
    @BindView(R.id.srl_order)
    public SmartRefreshLayout srlOrder;
    @BindView(R.id.ll_loading)
    public LinearLayout llLoading;

    /**
     * Built in initView with no data; showOrderList later hands it the orders list.
     */
    public OrderAdapter adapter;
    /**
     * One-based page number. Refresh, onResume, reload and search set it to 1, and load-more
     * increments it. showOrderList reads it to decide whether to clear, so it must be set before
     * the request: after page 1, load-more sets 2 and that batch is appended.
     */
    public int page = 1;
    /**
     * Rows accumulated across pages; the click handlers index into it by adapter position.
     */
    public List<MultiItemEntity> orders = new ArrayList<>();
    /**
     * Inflated against the RecyclerView's parent without attaching, so layout params resolve
     * without adding it to the hierarchy.
     */
    public View emptyView;

    public String orderStatus;
    public String keyword;
    /**
     * Filled from the arguments; null when the fragment was created without newInstance.
     */
    public String projectId;
    /**
     * Order number of the last clicked row; it keeps its old value when a row matches none of the
     * handled types.
     */
    public String orderNo;

    /**
     * Lets the scroll listener skip resuming Glide after onDestroy; initData resets it.
     */
    public boolean isDestroyed = false;

    /**
     * 创建实例。
     *
     * @param orderStatus 订单状态
     * @param projectId   项目id
     * @return FirmOrderFragment
     */
    public static FirmOrderFragment newInstance(String orderStatus, String projectId) {
        FirmOrderFragment fragment = new FirmOrderFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones onCreate reads.
        bundle.putString("order_status", orderStatus);
        bundle.putString("projectid", projectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayouId() {
        return R.layout.fragment_all_order;
    }

    @Override
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
        // One callback serves both gestures, so both indicators are finished.
        srlOrder.finishRefresh();
        srlOrder.finishLoadMore();
    }

    @Override
    public void initData() {
        isDestroyed = false;
    }

    @Override
    public void initView(View view) {
        rlOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OrderAdapter(null);
        rlOrder.setAdapter(adapter);
        // The false flag keeps the empty view detached until the adapter shows it.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rlOrder.getParent(), false);
        bindListeners();
    }

    @Override
    public OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    public final void bindListeners() {
        rlOrder.addOnScrollListener(scrollListener);
        try {
            srlOrder.setOnRefreshListener(refreshLayout -> {
                // Back to page 1 so showOrderList replaces the rows instead of appending.
                page = 1;
                loadOrders();
            });

            srlOrder.setOnLoadMoreListener(refreshLayout -> {
                // Increments before the request and reuses the current keyword, status and
                // project.
                page++;
                mPresenter.loadOrderList(projectId, null, keyword, page, null, orderStatus);
            });
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions are checked against orders, the list the adapter was given.
            if (position > orders.size() - 1) throw new IndexOutOfBoundsException("超出数组限制");
            final MultiItemEntity multiItemEntity = orders.get(position);
            // Each of the three row types carries an order number; a footer reaches it through its
            // ResultsBean.
            if (multiItemEntity instanceof OrderMultipleModel.ResultsBean) {
                OrderMultipleModel.ResultsBean resultsBean = (OrderMultipleModel.ResultsBean) multiItemEntity;
                orderNo = resultsBean.getOrderNo();
            } else if (multiItemEntity instanceof OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean) {
                OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean bean =
                        (OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean) multiItemEntity;
                orderNo = bean.getOrderNo();
            } else if (multiItemEntity instanceof OrderFootModel) {
                //订单尾类型
                OrderFootModel foot = (OrderFootModel) multiItemEntity;
                orderNo = foot.getResultsBean().getOrderNo();
            }
            Intent intent = new Intent(getActivity(), FirmOrderDetailActivity.class);
            intent.putExtra("order_num", orderNo);
            intent.putExtra("projectid", projectId);
            startActivity(intent);
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Child clicks are cast as footer rows; the footer handler is picked by projectId and
            // receives the current keyword.
            if (position > orders.size() - 1) throw new IndexOutOfBoundsException("超出数组限制");
            //底部的点击事件
            OrderFootRegistry.get(projectId).handleClick(getActivity(), view,
                    (OrderFootModel) orders.get(position), keyword, projectId, false);
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, orderStatus and projectId stay null and are sent as null filters.
        if (getArguments() != null) {
            orderStatus = getArguments().getString("order_status");
            projectId = getArguments().getString("projectid");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after super so a later idle scroll state does not touch Glide.
        isDestroyed = true;
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Image loads pause while the list is dragged or settling and resume once it is idle.
            switch (newState) {
                //空闲状态
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (!isDestroyed) {
                        Glide.with(getActivity()).resumeRequests();
                    }
                    break;
                //正在拖动或正在惯性滑动
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    Glide.with(getActivity()).pauseRequests();
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        //重新搜索
        try {
            // A null value clears the keyword, a String replaces it, and any other type is
            // ignored.
            PreferenceCache.getInstance().observe(this, obj -> {
                if (obj != null) {
                    if (obj instanceof String) {
                        keyword = obj.toString();
                    }
                } else {
                    keyword = null;
                }
            });
            // Each resume reloads from page 1, replacing the rows loaded before.
            page = 1;
            loadOrders();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOrderList(List<MultiItemEntity> orders) {
        // Only the first page discards earlier rows; later pages append to them.
        if (page == 1) {
            this.orders.clear();
        }

        try {
            // An empty batch sets the adapter data to null and shows emptyView only when no rows
            // have been added; otherwise the rows already shown stay.
            if (orders.isEmpty()) {
                if (this.orders.isEmpty()) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                }
                // An empty batch turns load-more off, so no further pages are requested until a
                // non-empty batch turns it back on. For example, an empty page 3 keeps the rows
                // from pages 1 and 2 and stops paging.
                srlOrder.setEnableLoadMore(false);
            } else {
                srlOrder.setEnableLoadMore(true);
                this.orders.addAll(orders);
                // The same list instance is passed on every call, now holding all pages.
                adapter.setNewData(this.orders);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public final void loadOrders() {
        mPresenter.loadOrderList(projectId, null, keyword, page, null, orderStatus);
    }

    public void reload() {
        // Lets callers restart the list from page 1 with the current filters.
        page = 1;
        this.loadOrders();
    }

    public void search(String keyword) {
        // Before the presenter exists the call does nothing, and the keyword is not stored either.
        if (this.mPresenter != null) {
            page = 1;
            this.keyword = keyword;
            this.mPresenter.loadOrderList(projectId, null, keyword, page, null, orderStatus);
        }
    }
}
