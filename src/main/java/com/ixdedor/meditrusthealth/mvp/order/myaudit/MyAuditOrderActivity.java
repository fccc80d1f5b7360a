/*
 * Shows the orders the user has audited as a paged list with pull to refresh and load more.
 * initView wires item clicks, footer child clicks, scrolling and the refresh layout. initData sets
 * up the adapter, requests page one and registers refreshData with OrderManager so that other
 * screens can force a reload. OrderAuditPresenter loads pages and reports back through
 * showOrderList, showLoading, hideLoading and showErrorMsg. Page one replaces orderList, later
 * pages append to it, and the adapter is handed that same list.
 */
package com.ixdedor.meditrusthealth.mvp.order.myaudit;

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
import com.ixdedor.meditrusthealth.manager.OrderManager;
import com.ixdedor.meditrusthealth.model.OrderFootModel;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;
import com.ixdedor.meditrusthealth.mvp.order.medicine.detail.OrderDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.callback.RefreshListener;
import app.order.audit.OrderAuditPresenter;
import app.order.audit.OrderAuditView;
import app.order.footer.OrderFootStrategy;
import app.order.action.OrderFootRegistry;
import app.util.RxUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class MyAuditOrderActivity extends BaseActivity<OrderAuditPresenter> implements OrderAuditView{
    /** The listener this screen gives OrderManager, so that onDestroy clears only its own. */
    public RefreshListener refreshListener = this::refreshData;
    @BindView(R.id.rl_order)
    public RecyclerView rlOrder;
    @BindView(R.id.srl_order)
    public SmartRefreshLayout srlOrder;
    @BindView(R.id.ll_loading)
    public LinearLayout llLoading;


    /**
     * This is a one-based page index. refreshData resets it to 1 and load more pre-increments it,
     * so showOrderList can tell a fresh first page from an appended one.
     */
    public int pageNo = 1;
    public OrderAdapter adapter;
    public View emptyView;
    /**
     * Item clicks look entries up here by adapter position.
     */
    public List<MultiItemEntity> orderList = new ArrayList<>();
    public String orderNo;

    @Override
    public int getContentLayouId() {
        return R.layout.fragment_all_order;
    }

    @Override
    public Resources getResources() {
        // AutoSize's global density conversion is applied before resources are returned. Off the
        // main thread, it goes through an observable composed with RxUtils.ioMain instead of
        // running inline. Either way, super.getResources() is the value returned.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(e -> e.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(text -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Image loads through Glide's application-level manager are paused while the list is
            // dragged or settling and resumed once it is idle.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    Glide.with(getApplicationContext()).resumeRequests();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    Glide.with(getApplicationContext()).pauseRequests();
                    break;
            }
        }
    };

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initData() {
        refreshData();
        rlOrder.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new OrderAdapter(null);
        rlOrder.setAdapter(adapter);
        // Once registered, OrderManager can call refreshData from outside this screen, which
        // reloads from page one.
        OrderManager.getInstance().setOnOrderRefreshListener(refreshListener);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("我审核的订单");
        // The view is inflated with the list's parent for layout params but not attached.
        // showOrderList installs it only when page one comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rlOrder.getParent(), false);
        rlOrder.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The order number comes from whichever of the three item types was tapped, and
                // the footer model carries it in its ResultsBean. Any other type leaves orderNo at
                // its previous value.
                MultiItemEntity orderItem = orderList.get(position);
                if(orderItem instanceof OrderMultipleModel.ResultsBean){
                    orderNo =  ((OrderMultipleModel.ResultsBean) orderItem).getOrderNo();
                }else if(orderItem instanceof OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean){
                    orderNo = ((OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean) orderItem).getOrderNo();
                }else if(orderItem instanceof OrderFootModel){
                    orderNo = ((OrderFootModel) orderItem).getResultsBean().getOrderNo();
                }
                Intent intent = new Intent(MyAuditOrderActivity.this, OrderDetailActivity.class);
                intent.putExtra("order_num", orderNo);
                startActivity(intent);
            }
        });
        rlOrder.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are handled as footer buttons. The item at position is cast to
                // OrderFootModel and passed with its order type to the strategy registered under
                // "api".
                if (!orderList.isEmpty()) {
                    OrderFootStrategy strategy = OrderFootRegistry.get("api");
                    strategy.handleClick(
                        MyAuditOrderActivity.this,
                        view,
                        (OrderFootModel) orderList.get(position),
                        ((OrderFootModel) orderList.get(position)).getResultsBean().getOrderType(),
                        "api",
                        false
                    );
                }
            }
        });
        rlOrder.addOnScrollListener(scrollListener);
        srlOrder.setOnRefreshListener(refreshLayout -> refreshData());
        // ++pageNo requests the next page and leaves pageNo at that page, so showOrderList appends
        // rather than clears.
        srlOrder.setOnLoadMoreListener(refreshLayout -> mPresenter.loadAuditOrders(++pageNo));
    }

    @Override
    public OrderAuditPresenter createPresenter() {
        return new OrderAuditPresenter(this);
    }

    @Override
    public void showOrderList(List<MultiItemEntity> datas) {
        // Page one starts from an empty list, so a refresh replaces the orders instead of
        // extending them.
        if(pageNo == 1)
            orderList.clear();
        // An empty first page replaces the adapter data with null and shows emptyView. An empty
        // later page keeps the orders already shown. orderList itself keeps whatever it already holds.
        if (datas.isEmpty()) {
            if (pageNo == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
            // An empty page turns load more off until a later page has data. For example, if page
            // 3 returns nothing, no further page is requested until a refresh brings data.
            srlOrder.setEnableLoadMore(false);
        } else {
            srlOrder.setEnableLoadMore(true);
            orderList.addAll(datas);
            // The adapter receives the same orderList object each time, which keeps its positions
            // matching the lookups in the click listeners.
            adapter.setNewData(orderList);
        }
    }

    public void refreshData() {
        pageNo = 1;
        mPresenter.loadAuditOrders(1);
    }

    @Override
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
        // Both spinners are finished because hideLoading is not told whether a refresh or a load
        // more started the request.
        srlOrder.finishRefresh();
        srlOrder.finishLoadMore();
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void onDestroy() {
        // The screen below may have set its own listener in its onResume, which runs first.
        if (OrderManager.getInstance().getOnOrderRefreshListener() == refreshListener) {
            OrderManager.getInstance().setOnOrderRefreshListener(null);
        }
        super.onDestroy();
    }
}
