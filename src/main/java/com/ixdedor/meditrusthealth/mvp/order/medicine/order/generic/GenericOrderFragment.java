/*
 * Shows a paged order list filtered by a status string that the host passes in through
 * newInstance. The fragment is the view for OrderListPresenter: pull-to-refresh, load-more and
 * reload ask the presenter for a page, and the presenter answers through showOrderList,
 * showNoMore, hideLoading and showErrorMsg. pageIndex is the state shared between requests and
 * answers, because showOrderList checks whether it is 1 to decide between replacing and appending
 * rows. A scroll listener pauses Glide image loading while the list is moving.
 */
package com.ixdedor.meditrusthealth.mvp.order.medicine.order.generic;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.GenericAdapter;
import com.ixdedor.meditrusthealth.base.BaseFragment;
import com.ixdedor.meditrusthealth.model.GenericOrderModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.order.generic.mvp.OrderListPresenter;
import app.order.generic.mvp.OrderListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用订单页面
 */
public class GenericOrderFragment extends BaseFragment<OrderListPresenter> implements OrderListView {
    @BindView(R.id.rl_order)
    public RecyclerView rlOrder;
    @BindView(R.id.srl_order)
    public SmartRefreshLayout srlOrder;
    @BindView(R.id.ll_search_order)
    public LinearLayout llSearchOrder;
    @BindView(R.id.tv_delivery_method)
    public TextView tvDeliveryMethod;
    @BindView(R.id.tv_order_status)
    public TextView tvOrderStatus;
    @BindView(R.id.fbl_order_tab)
    public FlexboxLayout fblOrderTab;
    @BindView(R.id.ll_my_audit_order)
    public LinearLayout llMyAuditOrder;

    public GenericAdapter adapter;
    /**
     * Page to request next; starts at 1, is reset to 1 by refresh and reload, and is raised by one
     * before each load-more request.
     */
    public int pageIndex = 1;
    /**
     * Status filter read back from the "order_status" argument in onCreate and sent with every
     * refresh and load-more.
     */
    public String orderStatus;
    /**
     * Rows of every page loaded since the last page-1 load; handed to the adapter as its data.
     */
    public List<GenericOrderModel> orders = new ArrayList<>();
    public View emptyView;
    /**
     * Set in onDestroy and cleared again in initData; read by the scroll listener before it
     * resumes image requests.
     */
    public boolean destroyed = false;

    /**
     * The status goes into the arguments bundle rather than a field, so onCreate can read it back
     * after the system recreates the fragment.
     */
    public static GenericOrderFragment newInstance(String orderStatus) {
        GenericOrderFragment fragment = new GenericOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_status", orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayouId() {
        return R.layout.fragment_ixdedor_order;
    }

    @Override
    public void initData() {
        destroyed = false;
    }

    @Override
    public void initView(View view) {
        // This list has no tab row or audit entry, so both parts of the shared layout are hidden.
        fblOrderTab.setVisibility(View.GONE);
        llMyAuditOrder.setVisibility(View.GONE);
        rlOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GenericAdapter(R.layout.item_generic_order);
        rlOrder.setAdapter(adapter);
        // Inflated against the list's parent only for its layout parameters (attachToRoot is
        // false); showOrderList hands it to the adapter when there are no rows to show.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rlOrder.getParent(), false);
        initListeners();
    }

    @Override
    public OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    public final void initListeners() {
        rlOrder.addOnScrollListener(scrollListener);
        try {
            srlOrder.setOnRefreshListener(refreshLayout -> {
                // Refresh restarts from page 1 so that showOrderList clears the held rows before
                // adding the new ones.
                pageIndex = 1;
                mPresenter.loadOrders(pageIndex, orderStatus);
            });
            srlOrder.setOnLoadMoreListener(refreshLayout -> {
                // pageIndex is raised before the call, so showOrderList sees a value above 1 and
                // appends; after page 1, the first load-more asks for page 2.
                mPresenter.loadOrders(++pageIndex, orderStatus);
            });
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderStatus = getArguments().getString("order_status");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * The status passed here is used for this request only and is not stored, so later refresh and
     * load-more still send orderStatus; nothing is requested before the presenter exists.
     */
    public void reload(String status) {
        if (mPresenter != null) {
            pageIndex = 1;
            mPresenter.loadOrders(pageIndex, status);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // hideLoading carries no argument saying which kind of load ended, so both the refresh and
        // the load-more indicators are finished.
        srlOrder.finishRefresh();
        srlOrder.finishLoadMore();
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showNoMore() {
        srlOrder.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showOrderList(List<GenericOrderModel> orderList) {
        // Worked example: page 1 with 10 orders leaves 10 rows; a load-more returning 10 more
        // makes 20; a later empty page keeps the 20 rows and only turns load-more off.
        if (pageIndex == 1) {
            orders.clear();
        }
        try {
            // An empty page swaps in the empty view when no orders are held and passes false to L;
            // a non-empty page passes true.
            if (orderList.isEmpty()) {
                if (orders.isEmpty()) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                }
                srlOrder.setEnableLoadMore(false);
                return;
            }
            srlOrder.setEnableLoadMore(true);
            orders.addAll(orderList);
            adapter.setNewData(orders);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面滑动过程中暂停图片加载，停止滑动后恢复
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    //页面已销毁时不再恢复加载
                    if (!destroyed) {
                        Glide.with(getActivity()).resumeRequests();
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    Glide.with(getActivity()).pauseRequests();
                    break;
            }
        }
    };

}
