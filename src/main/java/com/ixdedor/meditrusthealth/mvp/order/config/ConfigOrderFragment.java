/*
 * Shows a paged, pull-to-refresh list of orders for one project, where each order is split into
 * header, content and footer rows. The fragment asks OrderListPresenter for a page, and the
 * presenter answers through the OrderListView callbacks, which fill or clear the shared entities
 * list that also backs ConfigOrderAdapter. The order status, project id and type status come from
 * the arguments set by newInstance and are read in onCreate, before initView builds the adapter
 * with typeStatus. A row click opens ConfigOrderDetailActivity for that order's number, and an
 * OrderFootModel returned with a result is copied back onto the matching header and footer rows.
 */
package com.ixdedor.meditrusthealth.mvp.order.config;

import android.app.Activity;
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
import com.ixdedor.meditrusthealth.base.BaseFragment;
import com.ixdedor.meditrusthealth.model.OrderFootModel;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;
import com.ixdedor.meditrusthealth.model.ProjectConfigModel;
import com.ixdedor.meditrusthealth.mvp.order.config.adapter.ConfigOrderAdapter;
import com.ixdedor.meditrusthealth.mvp.order.config.detail.ConfigOrderDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import common.cache.PreferenceCache;

import app.util.RxUtils;
import app.util.SpUtils;

import app.orderlist.OrderListPresenter;
import app.orderlist.OrderListView;

import java.util.ArrayList;
import java.util.List;

public class ConfigOrderFragment extends BaseFragment<OrderListPresenter> implements OrderListView {

    public String orderStatus;
    public String projectId;
    public String typeStatus;
    @BindView(R.id.rl_order)
    public RecyclerView rlOrder;
    @BindView(R.id.srl_order)
    public SmartRefreshLayout srlOrder;
    @BindView(R.id.ll_loading)
    public LinearLayout llLoading;
    /**
     * One-based page number for the next request; page 1 means the response replaces entities
     * instead of being appended.
     */
    public int pageIndex = 1;

    public ConfigOrderAdapter orderAdapter;
    public String orderNo;
    /**
     * Rows from every loaded page, in the order the adapter shows them, so an adapter position is
     * also an index into this list.
     */
    public List<MultiItemEntity> entities = new ArrayList<>();
    /**
     * Set in onDestroy so the scroll listener stops resuming Glide requests after destruction.
     */
    public boolean destroyed = false;
    public View emptyView;
    /**
     * Status filter sent with every load; it is set by filterByStatus or by the PreferenceCache
     * observer in onResume.
     */
    public String selectedStatus;
    /**
     * Position of the last clicked row, which updateClickedOrder later uses to find that order's
     * header and footer.
     */
    public int clickedPosition = 0;

    @Override
    public OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    public int getContentLayouId() {
        return R.layout.fragment_all_order;
    }

    @Override
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
        srlOrder.finishRefresh();
        srlOrder.finishLoadMore();
    }

    @Override
    public void showErrorMsg(String error) {
        showToast(error);
    }

    @Override
    public void showLabList(String status, List<ProjectConfigModel.StatusLabelsBean> workflowLabels, List<ProjectConfigModel.StatusLabelsBean> serviceLabels) {

    }


    /**
     * Stores the three values under the argument keys that onCreate reads back, so a recreated
     * fragment gets them again.
     */
    public static ConfigOrderFragment newInstance(String orderStatus, String projectId, String typeStatus) {
        ConfigOrderFragment fragment = new ConfigOrderFragment();
        Bundle args = new Bundle();
        args.putString("order_status", orderStatus);
        args.putString("projectid", projectId);
        args.putString("type_status", typeStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Cleared again because the same instance can be set up again after onDestroy set the
        // flag.
        destroyed = false;

        // orderAdapter must already exist here, because initView creates it.
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked position must be a valid index into entities.
            if (position > (entities.size() - 1))
                throw new IndexOutOfBoundsException("超出数组限制");
            clickedPosition = position;
            MultiItemEntity item = entities.get(position);
            // Each of the three row kinds holds the order number in a different place; for a
            // footer row it comes from its nested ResultsBean.
            if (item instanceof OrderMultipleModel.ResultsBean) {
                OrderMultipleModel.ResultsBean bean = (OrderMultipleModel.ResultsBean) item;
                orderNo = bean.getOrderNo();

            } else if (item instanceof OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean) {
                OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean bean = (OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean) item;
                orderNo = bean.getOrderNo();
            } else if (item instanceof OrderFootModel) {
                OrderFootModel item1 = (OrderFootModel) item;
                orderNo = item1.getResultsBean().getOrderNo();
            }
            Intent intent = new Intent(getActivity(), ConfigOrderDetailActivity.class);
            intent.putExtra("order_num", orderNo);
            intent.putExtra("projectid", projectId);
            startActivity(intent);
        });
    }

    @Override
    public void initView(View view) {
        rlOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data, and its callback reloads page 1, so any provider that
        // calls it refreshes the whole list.
        orderAdapter = new ConfigOrderAdapter(null, getActivity(), () -> {
            reloadOrders();
        }, typeStatus);
        rlOrder.setAdapter(orderAdapter);

        // Inflated against the list's parent without attaching it, so showOrderList can hand it to
        // the adapter as the empty view.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rlOrder.getParent(), false);

        rlOrder.addOnScrollListener(scrollListener);
        try {
            srlOrder.setOnRefreshListener(refreshLayout -> {
                pageIndex = 1;
                loadOrders();
            });
            // Pre-increments pageIndex, so loading more after page 1 requests page 2, and
            // showOrderList then appends instead of clearing.
            srlOrder.setOnLoadMoreListener(refreshLayout -> {
                mPresenter.loadOrders(projectId, null, selectedStatus, ++pageIndex,
                        null, orderStatus);
            });
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses Glide image loading while the list is dragged or settling and resumes it once
     * scrolling stops.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                //当屏幕停止滚动，加载图片
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (!destroyed) {
                        Glide.with(getActivity()).resumeRequests();
                    }
                    break;
                //当屏幕向上滚动和向下滚动，禁止加载图片
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    Glide.with(getActivity()).pauseRequests();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderStatus = getArguments().getString("order_status");
            projectId = getArguments().getString("projectid");
            // Assigns typeStatus and saves the same value with SpUtils in one step.
            SpUtils.putConfigString("type_status", typeStatus = getArguments().getString("type_status"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Only null or a String changes selectedStatus; a value of any other type leaves the
            // current filter as it is.
            PreferenceCache.getInstance().observe(this, status -> {
                if (status == null)
                    selectedStatus = null;
                else if (status instanceof String)
                    selectedStatus = status.toString();
            });

            // Every return to the foreground reloads from page 1, dropping rows from later pages.
            pageIndex = 1;
            loadOrders();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showOrderList(List<MultiItemEntity> orders) {
        // Page 1 always starts from an empty list, so refresh, filter and resume never show
        // duplicate rows.
        if (pageIndex == 1) entities.clear();

        try {
            if (orders.isEmpty()) {
                // An empty first page clears the adapter data and shows the empty view. An empty
                // later page keeps the rows already loaded.
                if (pageIndex == 1) {
                    orderAdapter.setNewData(null);
                    orderAdapter.setEmptyView(emptyView);
                }
                // An empty page turns off load-more, because no later page is expected.
                srlOrder.setEnableLoadMore(false);
                return;
            } else {
                srlOrder.setEnableLoadMore(true);
            }
            entities.addAll(orders);

            // The same entities list is handed over again each time, so the adapter and this
            // fragment keep sharing one list.
            orderAdapter.setNewData(entities);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // Only request code 110 with RESULT_OK and non-null data carries an
                    // OrderFootModel under the "order_info" key.
                    case 110:
                        updateClickedOrder((OrderFootModel) data.getSerializableExtra("order_info"));
                        break;
                }
                break;
        }
    }

    /**
     * Finds the header and footer items belonging to the clicked order and syncs them with the returned model.
     */
    public final void updateClickedOrder(OrderFootModel model) {
        if (entities.isEmpty()) return;
        // Treats each order as three consecutive rows: header, content, footer; for example,
        // clicking content at index 4 passes header index 3 and footer index 5.
        if (entities.get(clickedPosition) instanceof OrderMultipleModel.ResultsBean) {
            syncOrderStatus(model, clickedPosition, clickedPosition + 2);
        } else if (entities.get(clickedPosition) instanceof OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean) {
            syncOrderStatus(model, clickedPosition - 1, clickedPosition + 1);
        } else if (entities.get(clickedPosition) instanceof OrderFootModel) {
            syncOrderStatus(model, clickedPosition - 2, clickedPosition);
        }
    }

    /**
     * originIndex must point at a header row and targetIndex at a footer row, or the casts below
     * fail.
     */
    public final void syncOrderStatus(OrderFootModel model, int originIndex, int targetIndex) {
        // Runs the update once, scheduled through RxUtils.ioMain(), and ends by refreshing the
        // adapter.
        io.reactivex.Observable.just(1)
                .compose(RxUtils.ioMain())
                .subscribe(tick -> {
                    for (MultiItemEntity entity : entities) {
                        if (entity instanceof OrderFootModel) {
                            OrderFootModel footModel = (OrderFootModel) entity;
                            // Matches by order number instead of by index, so every footer row
                            // with that number gets the new status.
                            if (footModel.getResultsBean().getOrderNo().equals(((OrderFootModel) entities.get(targetIndex)).getResultsBean().getOrderNo())) {
                                footModel.setStatus(model.getStatus());
                            }
                        } else if (entity instanceof OrderMultipleModel.ResultsBean) {
                            OrderMultipleModel.ResultsBean item = (OrderMultipleModel.ResultsBean) entity;
                            // A matching header gets the status plus the ID card, invoice and
                            // prescription statuses from the returned model's ResultsBean.
                            if (item.getOrderNo().equals(((OrderMultipleModel.ResultsBean) entities.get(originIndex)).getOrderNo())) {
                                item.setStatus(model.getStatus());
                                item.setIdcardStatus(model.getResultsBean().getIdcardStatus());
                                item.setInvoiceStatus(model.getResultsBean().getInvoiceStatus());
                                item.setPrescriptionStatus(model.getResultsBean().getPrescriptionStatus());
                            }
                        }
                    }

                    // Redraws every row, because the loop may have changed any number of rows.
                    orderAdapter.notifyDataSetChanged();
                });
    }

    /**
     * Requests the current pageIndex with the current filter, leaving both as they are.
     */
    public final void loadOrders() {
        mPresenter.loadOrders(projectId, null, selectedStatus, pageIndex,
                null, orderStatus);
    }

    public void reloadOrders() {
        pageIndex = 1;
        loadOrders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * Requests page 1 with the new status directly, and only if the presenter exists.
     */
    public void filterByStatus(String status) {
        pageIndex = 1;
        selectedStatus = status;
        if (mPresenter != null) {
            mPresenter.loadOrders(projectId, null, status, 1, null, orderStatus);
        }
    }

}
