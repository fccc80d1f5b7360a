/*
 * Shows the list of pending orders. initView reads the un_deal_type extra and inflates the empty
 * view, and initData connects the RecyclerView to an OrderAdapter. Every onResume then asks
 * OrderListPresenter for page pageIndex of that type. The presenter answers through the
 * OrderListView callbacks, where showOrderList replaces both orderList and the adapter data. The
 * item listeners read orderList by position, so it must stay in step with what the adapter shows.
 * Tapping a row opens OrderDetailActivity with its order number, while taps on child views go to
 * the footer action handler registered under "api".
 */
package com.ixdedor.meditrusthealth.mvp.order.undeal;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.OrderAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.OrderFootModel;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;
import com.ixdedor.meditrusthealth.mvp.order.medicine.detail.OrderDetailActivity;

import app.order.action.OrderFootRegistry;
import order.OrderListPresenter;
import order.OrderListView;
import app.util.RxUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 待处理订单
 */

public class UnDealActivity extends BaseActivity<OrderListPresenter> implements OrderListView {

    @BindView(R.id.rl_no_deal_order)
    public RecyclerView rlNoDealOrder;
    @BindView(R.id.ll_loading)
    public LinearLayout llLoading;

    /**
     * Created with no data; rows only arrive through showOrderList.
     */
    public OrderAdapter orderAdapter;
    /**
     * Order number of the last tapped row, written by the row click listener and by setOrderNo.
     */
    public String orderNo;
    /**
     * Starts empty and is the list the click listeners index into; a non-empty result replaces it
     * by reference.
     */
    public List<MultiItemEntity> orderList = new ArrayList<>();
    /**
     * Nothing in this class changes it, so every reload asks for page 1.
     */
    public int pageIndex = 1;
    public View emptyView;
    /**
     * Taken from the launching intent; null when the extra is absent, and passed to the presenter
     * as is.
     */
    public String unDealType;

    /**
     * Glide loading is paused while the list drags or settles, so images are only fetched once
     * scrolling stops.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE://滚动停止时相当于onResume
                    Glide.with(getApplicationContext()).resumeRequests();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING://手指拖动时
                case RecyclerView.SCROLL_STATE_SETTLING://手指抬起时状态相当于onStop
                    Glide.with(getApplicationContext()).pauseRequests();
                    break;
            }
        }
    };

    @Override
    public void initData() {
        rlNoDealOrder.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new OrderAdapter(null);
        rlNoDealOrder.setAdapter(orderAdapter);
        rlNoDealOrder.addOnScrollListener(scrollListener);
        bindItemListeners();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("待处理订单");
        // Inflated against the RecyclerView's parent for its layout params but not attached, so it
        // can be handed to setEmptyView later.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view,
                (ViewGroup) rlNoDealOrder.getParent(), false);
        unDealType = getIntent().getStringExtra("un_deal_type");
    }

    @Override
    public OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    public final void bindItemListeners() {
        rlNoDealOrder.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is cast to OrderFootModel, and the handler for key "api" receives
                // the activity, the tapped view, the row, its order type, the same key and false.
                OrderFootRegistry.get("api")
                        .handleClick(UnDealActivity.this,
                                view,
                                (OrderFootModel) orderList.get(position),
                                ((OrderFootModel) orderList.get(position)).getResultsBean().getOrderType(),
                                "api",
                                false);
            }
        });
        rlNoDealOrder.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter,
                                          View view,
                                          int position) {
                // The order number comes from whichever of the three row types was tapped; for any
                // other type orderNo keeps its previous value.
                MultiItemEntity entity = orderList.get(position);
                if (entity instanceof OrderMultipleModel.ResultsBean) {
                    orderNo = ((OrderMultipleModel.ResultsBean) entity).getOrderNo();
                } else if (entity instanceof OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean) {
                    orderNo = ((OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean) entity).getOrderNo();
                } else if (entity instanceof OrderFootModel) {
                    orderNo = ((OrderFootModel) entity).getResultsBean().getOrderNo();
                }
                Intent intent = new Intent(UnDealActivity.this, OrderDetailActivity.class);
                // The detail screen reads the number under "order_num".
                intent.putExtra("order_num", orderNo);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_un_deal;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public Resources getResources() {
        // On every call the AutoSize density conversion is applied to the resources. Off the main
        // thread it is handed to an Observable composed with RxUtils.ioMain(), so this method
        // returns before the conversion runs.
        if (Looper.myLooper() != Looper.getMainLooper())       //判断是否在主线程
        {
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(object -> AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources())));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        }
        return super.getResources();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first start and the return from the detail
        // screen, so changes made there show up.
        mPresenter.loadOrders(pageIndex,unDealType);
    }

    @Override
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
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
    public void showOrderList(List<MultiItemEntity> data) {
        // An empty result clears the adapter and shows the empty view but leaves orderList as it
        // was. A non-empty one makes orderList and the adapter share the same list instance.
        if (data.isEmpty()) {
            orderAdapter.setNewData(null);
            orderAdapter.setEmptyView(emptyView);
        } else {
            this.orderList = data;
            orderAdapter.setNewData(data);
        }
    }

    /**
     * Static accessors for other code; setOrderNo returns the value it was given.
     */
    public static List getOrderList(UnDealActivity activity) {
        return activity.orderList;
    }

    public static String getOrderNo3(UnDealActivity activity) {
        return activity.orderNo;
    }

    public static String setOrderNo(UnDealActivity activity, String orderNo) {
        activity.orderNo = orderNo;
        return orderNo;
    }
}
