/*
 * Shows the paged order list with two drop-down filters, delivery method and order status, plus a
 * search entry and an audit entry. Each order occupies several rows of a multi-type list (a
 * ResultsBean header, HomedeliveryOrderDetailRespBean detail rows and an OrderFootModel footer),
 * held in orders and shown by OrderAdapter. Choosing a filter sets orderType or orderStatusParam,
 * resets pageIndex to 1 and calls loadOrders; the presenter answers through showOrderList and the
 * other view callbacks. Tapping a row opens the detail screen with request code 110, and its
 * result is written back into the rows carrying the same order number. While resumed, the fragment
 * is also OrderManager's refresh listener.
 */
package com.ixdedor.meditrusthealth.mvp.order.medicine.order.special;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.flexbox.FlexboxLayout;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.OrderAdapter;
import com.ixdedor.meditrusthealth.adapter.TimeSelectAdapter;
import com.ixdedor.meditrusthealth.base.BaseFragment;
import com.ixdedor.meditrusthealth.manager.OrderManager;
import com.ixdedor.meditrusthealth.model.OrderFootModel;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;
import com.ixdedor.meditrusthealth.model.TimeSelectModel;
import com.ixdedor.meditrusthealth.mvp.order.medicine.detail.OrderDetailActivity;
import com.ixdedor.meditrusthealth.mvp.order.myaudit.MyAuditOrderActivity;
import com.ixdedor.meditrusthealth.mvp.order.search.SearchOrderActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.order.list.OrderListPresenter;
import app.order.list.OrderListView;
import app.popup.OverlayPopup;
import app.util.RxUtils;

import io.reactivex.Observable;

import app.callback.RefreshListener;
import app.order.footer.OrderActionFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 特殊订单页面
 */
public class SpecialOrderFragment extends BaseFragment<OrderListPresenter> implements OrderListView, RefreshListener {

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

    //订单配送列表
    public OverlayPopup deliveryDialog;
    public TimeSelectAdapter deliveryAdapter;
    /**
     * Options of the delivery drop-down; their selected flags drive the popup list, and the chosen
     * option's value becomes orderType.
     */
    public List<TimeSelectModel> deliveryOptions = new ArrayList<>();
    //订单状态列表
    public OverlayPopup statusDialog;
    public TimeSelectAdapter statusAdapter;
    /**
     * Options of the status drop-down; the chosen option's value becomes orderStatusParam.
     */
    public List<TimeSelectModel> statusOptions = new ArrayList<>();

    public OrderAdapter adapter;
    /**
     * Next page to request; reset to 1 by every filter change, pull-to-refresh and external
     * refresh, and raised before each load-more.
     */
    public int pageIndex = 1;
    /**
     * Delivery filter sent to the presenter and to the detail screen; null until an option other
     * than the first is chosen.
     */
    public String orderType;
    public String orderStatusParam;
    /**
     * Flat rows of all pages since the last page-1 load; the click handlers index it with adapter
     * positions.
     */
    public List<MultiItemEntity> orders = new ArrayList<>();
    public View emptyView;
    public boolean destroyed = false;
    /**
     * Row last tapped, kept so the result of the detail screen can be applied when it returns.
     */
    public int selectedPosition = 0;
    public String selectedOrderNo;
    /**
     * Read from the "select_order" argument in onCreate; when true the status filter starts on the
     * fifth option instead of the first.
     */
    public boolean selectOrderFlag = false;

    public static SpecialOrderFragment newInstance(boolean selectOrder) {
        SpecialOrderFragment fragment = new SpecialOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("select_order", selectOrder);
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
        // Both option lists are built here and initStatusOptions also issues the first page
        // request, so mPresenter and the bound views must already exist when initData runs.
        initDeliveryOptions();
        initStatusOptions();
    }

    @Override
    public void initView(View view) {
        rlOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; showOrderList later supplies the rows or the empty view.
        adapter = new OrderAdapter(null);
        rlOrder.setAdapter(adapter);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rlOrder.getParent(), false);
        initListeners();
    }

    @Override
    public OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    public final void initDeliveryOptions() {
        // Texts and values are paired by index, so both arrays must keep the same length; choosing
        // the first option sets orderType back to null.
        String[] optionTexts = {"全部配送", "送药到家", "到店自取"};
        String[] optionValues = {null, "10", "30"};
        for (int i = 0; i < optionTexts.length; i++) {
            TimeSelectModel option = new TimeSelectModel();
            option.setText(optionTexts[i]);
            option.setValue(optionValues[i]);
            if (i == 0) {
                option.setSelected(true);
            } else {
                option.setSelected(false);
            }
            deliveryOptions.add(option);
        }

        deliveryAdapter = new TimeSelectAdapter(R.layout.item_select_pharmacy);
        // Marks only the tapped option as selected, copies its value into orderType and its text
        // onto the filter label, then closes the popup and reloads from page 1 with the new
        // filter.
        deliveryAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < deliveryOptions.size(); i++) {
                if (i == position) {
                    deliveryOptions.get(position).setSelected(true);
                    orderType = deliveryOptions.get(position).getValue();
                    tvDeliveryMethod.setText(deliveryOptions.get(position).getText());
                } else {
                    deliveryOptions.get(i).setSelected(false);
                }
            }
            deliveryAdapter.notifyDataSetChanged();
            deliveryDialog.dismiss();
            pageIndex = 1;
            loadOrders();
        });
    }

    public final void initListeners() {
        rlOrder.addOnScrollListener(scrollListener);
        try {
            srlOrder.setOnRefreshListener(refreshLayout -> {
                pageIndex = 1;
                loadOrders();
            });
            srlOrder.setOnLoadMoreListener(refreshLayout -> {
                // Calls the presenter with ++pageIndex instead of going through loadOrders, so the
                // filters stay the same but the page is the next one; after page 1 this asks for
                // page 2.
                mPresenter.loadOrderList(null, orderType, ++pageIndex, null, orderStatusParam);
            });
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Positions beyond the held rows are rejected before any indexing.
            if (position > orders.size() - 1) {
                throw new IndexOutOfBoundsException("超出数组限制");
            }
            // Any row of an order resolves to that order's number: headers and detail rows carry
            // it directly, footers through their ResultsBean; a row of another type leaves the
            // previous selectedOrderNo in place.
            selectedPosition = position;
            MultiItemEntity model = orders.get(position);
            if (model instanceof OrderMultipleModel.ResultsBean) {
                OrderMultipleModel.ResultsBean order = (OrderMultipleModel.ResultsBean) model;
                selectedOrderNo = order.getOrderNo();
            } else if (model instanceof OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean) {
                OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean order = (OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean) model;
                selectedOrderNo = order.getOrderNo();
            } else if (model instanceof OrderFootModel) {
                OrderFootModel order = (OrderFootModel) model;
                selectedOrderNo = order.getResultsBean().getOrderNo();
            }
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("order_num", selectedOrderNo);
            intent.putExtra("order_type", orderType);
            // Request code 110 is the one onActivityResult checks before applying the returned
            // order.
            startActivityForResult(intent, 110);
        });

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (position > orders.size() - 1) {
                throw new IndexOutOfBoundsException("超出数组限制");
            }
            // The clicked row is cast to OrderFootModel, so child click views must only exist on
            // footer rows; the "api" key picks the action handler and is passed on to it as well.
            OrderActionFactory.createFooAction("api").handleClick(getActivity(), view, (OrderFootModel) orders.get(position), orderType, "api", false);
        });

        llMyAuditOrder.setOnClickListener(view -> {
            onAuditOrderClick(view);
        });
    }

    public final void initStatusOptions() {
        // Texts come from the order_tab_list resource and values from the array below, matched by
        // index; the resource may hold at most five entries, and must hold five when
        // selectOrderFlag is set because of get(4).
        String[] optionTexts = getResources().getStringArray(R.array.order_tab_list);
        String[] optionValues = {null, "02", "09", "04,13", "*"};
        for (int i = 0; i < optionTexts.length; i++) {
            TimeSelectModel option = new TimeSelectModel();
            option.setText(optionTexts[i]);
            option.setValue(optionValues[i]);
            if (i == 0) {
                option.setSelected(true);
            } else {
                option.setSelected(false);
            }
            statusOptions.add(option);
        }

        statusAdapter = new TimeSelectAdapter(R.layout.item_select_pharmacy);
        // With the flag set, the fifth option, value "*", is marked selected, shown on the label
        // and used as the status filter before the first load.
        if (selectOrderFlag) {
            statusOptions.get(4).setSelected(true);
            tvOrderStatus.setText(statusOptions.get(4).getText());
            orderStatusParam = statusOptions.get(4).getValue();
            statusAdapter.notifyDataSetChanged();
        }
        // First page request of the fragment, made with whatever status filter the lines above
        // settled on.
        loadOrders();
        // Same selection routine as the delivery list, writing orderStatusParam and the status
        // label instead.
        statusAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < statusOptions.size(); i++) {
                if (i == position) {
                    statusOptions.get(position).setSelected(true);
                    orderStatusParam = statusOptions.get(position).getValue();
                    tvOrderStatus.setText(statusOptions.get(position).getText());
                } else {
                    statusOptions.get(i).setSelected(false);
                }
            }
            statusAdapter.notifyDataSetChanged();
            statusDialog.dismiss();
            pageIndex = 1;
            loadOrders();
        });
    }

    public final void loadOrders() {
        // Single request path for the current page with both filters; the two null arguments are
        // passed unchanged by every call in this class.
        mPresenter.loadOrderList(null, orderType, pageIndex, null, orderStatusParam);
    }

    //弹出订单配送方式
    public final void showDeliveryDialog() {
        //使用OverlayPopup实现悬浮框。
        OverlayPopup.Builder builder = new OverlayPopup.Builder(getActivity());
        //创建对应的视图
        builder.setLayoutId(R.layout.dialog_recycler);
        //视图创建后设置列表内容
        builder.setOnBindListener((contentView, layoutResId) -> {
            // The list is filled when the popup's view is bound, reusing the one deliveryAdapter
            // and option list so selected flags persist between openings.
            RecyclerView recycler = contentView.findViewById(R.id.recycler_view);
            recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            recycler.setAdapter(deliveryAdapter);
            deliveryAdapter.setNewData(deliveryOptions);
        });
        //设置显示大小
        builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景透明度
        builder.setDimAmount(0.2f);
        //设置覆盖在哪一个View上
        builder.setOverlayContainer(rlOrder);
        //设置动画
        builder.setAnimationStyle(R.style.CustomDialog);
        //构建Popup
        deliveryDialog = builder.build();

        //判断是否正在显示。如果有，则关闭，否则展示
        if (deliveryDialog.isShowing()) {
            deliveryDialog.dismiss();
        } else {
            // Shown below the filter row with an x offset of -16; dimming, size and overlay target
            // are set on the builder above.
            deliveryDialog.showAsDropDown(fblOrderTab, -16, 0);
        }
    }

    //弹出订单状态
    public final void showStatusDialog() {
        //使用OverlayPopup实现悬浮框。
        OverlayPopup.Builder builder = new OverlayPopup.Builder(getActivity());
        //创建对应的视图
        builder.setLayoutId(R.layout.dialog_recycler);
        //视图创建后设置列表内容
        builder.setOnBindListener((contentView, layoutResId) -> {
            // Same binding as the delivery popup, using the status adapter and options.
            RecyclerView recycler = contentView.findViewById(R.id.recycler_view);
            recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            recycler.setAdapter(statusAdapter);
            statusAdapter.setNewData(statusOptions);
        });
        //设置显示大小
        builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景透明度
        builder.setDimAmount(0.2f);
        //设置覆盖在哪一个View上
        builder.setOverlayContainer(rlOrder);
        //设置动画
        builder.setAnimationStyle(R.style.CustomDialog);
        //构建Popup
        statusDialog = builder.build();

        //判断是否正在显示。如果有，则关闭，否则展示
        if (statusDialog.isShowing()) {
            statusDialog.dismiss();
        } else {
            statusDialog.showAsDropDown(fblOrderTab, -16, 0);
        }
    }

    @OnClick({R.id.ll_search_order, R.id.tv_delivery_method, R.id.tv_order_status})
    public void onViewClick(View view) {
        // Search opens its own screen; each filter label opens its own popup.
        switch (view.getId()) {
            case R.id.ll_search_order:
                startActivity(SearchOrderActivity.class);
                break;
            case R.id.tv_delivery_method:
                showDeliveryDialog();
                break;
            case R.id.tv_order_status:
                showStatusDialog();
                break;
        }
    }

    //跳转我的审方
    public final void onAuditOrderClick(View view) {
        startActivity(MyAuditOrderActivity.class);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // hideLoading carries no argument saying which load ended, so both the refresh and
        // load-more indicators are finished.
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
    public void showOrderList(List<MultiItemEntity> orderList) {
        // Page 1 replaces the held rows and later pages append; if each order had 3 rows, page 1
        // with 4 orders gives 12 rows, page 2 with 4 more gives 24, and an empty page after that
        // keeps 24 and turns load-more off.
        if (pageIndex == 1) {
            orders.clear();
        }
        try {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectOrderFlag = getArguments().getBoolean("select_order");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen closed without setting a result delivers null data, which is ignored.
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 110) {
            // The extra must hold a serialized OrderFootModel with a non-null ResultsBean, since
            // updateOrderStatus reads the order number from it.
            onOrderStatusChanged((OrderFootModel) data.getSerializableExtra("order_info"));
        }
    }

    //改变已点击的订单状态
    public final void onOrderStatusChanged(OrderFootModel newOrderFootModel) {
        // A list reloaded to fewer rows meanwhile no longer holds the clicked position.
        if (selectedPosition >= orders.size()) {
            return;
        }
        // The positions only pick the branch; updateOrderStatus matches the rows by order number.
        if (orders.get(selectedPosition) instanceof OrderMultipleModel.ResultsBean) {
            updateOrderStatus(newOrderFootModel, selectedPosition, selectedPosition + 2);
        } else if (orders.get(selectedPosition) instanceof OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean) {
            updateOrderStatus(newOrderFootModel, selectedPosition - 1, selectedPosition + 1);
        } else if (orders.get(selectedPosition) instanceof OrderFootModel) {
            updateOrderStatus(newOrderFootModel, selectedPosition - 2, selectedPosition);
        }
    }

    /**
     * Matches rows by the returned order's number, not position, so every header and footer
     * carrying that number is updated.
     */
    public final void updateOrderStatus(OrderFootModel newOrderFootModel, int headPos, int footPos) {
        Observable.just(1)
                .compose(RxUtils.ioMain())
                .subscribe(integer -> {
                    // Scans every row; matching headers get four status fields copied from the
                    // result, matching footers only the overall status, and detail rows are left
                    // untouched.
                    for (MultiItemEntity model : orders) {
                        if (model instanceof OrderMultipleModel.ResultsBean) {
                            //修改头布局
                            OrderMultipleModel.ResultsBean resultsBean = (OrderMultipleModel.ResultsBean) model;
                            if (resultsBean.getOrderNo().equals(newOrderFootModel.getResultsBean().getOrderNo())) {
                                resultsBean.setStatus(newOrderFootModel.getStatus());
                                resultsBean.setIdcardStatus(newOrderFootModel.getResultsBean().getIdcardStatus());
                                resultsBean.setInvoiceStatus(newOrderFootModel.getResultsBean().getInvoiceStatus());
                                resultsBean.setPrescriptionStatus(newOrderFootModel.getResultsBean().getPrescriptionStatus());
                            }
                        } else if (model instanceof OrderFootModel) {
                            //修改底部布局的状态
                            OrderFootModel currentFootModel = (OrderFootModel) model;
                            if (currentFootModel.getResultsBean().getOrderNo().equals(newOrderFootModel.getResultsBean().getOrderNo())) {
                                currentFootModel.setStatus(newOrderFootModel.getStatus());
                            }
                        }
                    }
                    // One full adapter refresh after the scan redraws every row that changed.
                    adapter.notifyDataSetChanged();
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment on every resume, so it is the listener again after another
        // screen has set its own.
        OrderManager.getInstance().setOnOrderRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // External refresh restarts at page 1 with the current filters.
        pageIndex = 1;
        loadOrders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // The listener is cleared only if it is still this fragment, so one set by another screen
        // in the meantime is kept.
        if (OrderManager.getInstance().getOnOrderRefreshListener() == this) {
            OrderManager.getInstance().setOnOrderRefreshListener(null);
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
                    // Both moving states pause requests, so loading stays paused until the list
                    // reaches IDLE again.
                    Glide.with(getActivity()).pauseRequests();
                    break;
            }
        }
    };

}
