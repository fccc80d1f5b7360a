/*
 * Order search screen: with an empty query it shows saved search words as tags, and on the
 * keyboard search action it loads page 1 of matching orders and saves the word. keyword, set on
 * every query change, feeds the search action, load-more and refreshData alike. pageIndex tells
 * showOrderList whether to restart orderList or append to it. orderList backs the adapter and is
 * read by index in the click handlers. initData uses searchText, which initView looks up, so
 * initView must run first. refreshListener is registered with OrderManager in initListeners so
 * that other screens can trigger a reload of page 1.
 */
package com.ixdedor.meditrusthealth.mvp.order.search;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.ixdedor.meditrusthealth.view.FlowLayout;
import com.ixdedor.meditrusthealth.view.TagFlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.adapter.ButtonTagAdapter;
import app.callback.RefreshListener;
import order.list2.OrderListPresenter;
import order.list2.OrderListView;
import app.orderhistory.OrderHistoryManager;
import app.util.KeyboardUtils;
import app.util.RxUtils;
import app.order.footer.OrderFootStrategy;
import app.order.footer.OrderActionFactory;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class SearchOrderActivity extends BaseActivity<OrderListPresenter> implements OrderListView {
    /** The listener this screen gives OrderManager, so that onDestroy clears only its own. */
    public RefreshListener refreshListener = this::refreshData;
    @BindView(R.id.sv_order)
    public SearchView svOrder;
    @BindView(R.id.srl_order_history)
    public SmartRefreshLayout srlOrderHistory;
    @BindView(R.id.tfl_order_history)
    public TagFlowLayout tflOrderHistory;
    @BindView(R.id.recycler_order_history)
    public RecyclerView recyclerOrderHistory;
    @BindView(R.id.ll_history)
    public LinearLayout llHistory;
    @BindView(R.id.iv_delete_history)
    public ImageView ivDeleteHistory;
    /**
     * Replaced by each loadHistoryTags call; tag clicks read it by position.
     */
    public List<String> historyList = new ArrayList<>();
    public List<MultiItemEntity> orderList = new ArrayList<>();
    public OrderAdapter orderAdapter;
    public TextView retryView;
    public View emptyView;
    /**
     * 1-based page number; load-more increments it, and a new search or refresh resets it to 1.
     */
    public int pageIndex = 1;
    /**
     * Holds the latest query text, which may be empty or null before any typing.
     */
    public String keyword;
    /**
     * The SearchView's inner text field, used for styling, the search action and moving the
     * cursor.
     */
    public AutoCompleteTextView searchText;

    @Override
    public Resources getResources() {
        // AutoSize density conversion is done on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread")).compose(RxUtils.applySchedulers())
                    .subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public void initData() {
        OrderHistoryManager.getInstance().init(this);
        searchText.setHintTextColor(ContextCompat.getColor(this, R.color.light_gray));
        searchText.setTextColor(ContextCompat.getColor(this, android.R.color.background_dark));
        searchText.setTextSize(14);
        // A search runs only for a non-empty keyword; the handler returns true either way, so it
        // always consumes the editor action.
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            if (svOrder != null && !TextUtils.isEmpty(keyword)) {
                recyclerOrderHistory.setVisibility(View.VISIBLE);
                llHistory.setVisibility(View.GONE);
                // Resetting to page 1 makes showOrderList clear earlier results before adding the
                // new ones.
                pageIndex = 1;
                mPresenter.loadOrderPage(pageIndex, keyword);
                OrderHistoryManager.getInstance().insertOrderHistory(keyword);
                KeyboardUtils.hideKeyboard(svOrder, SearchOrderActivity.this);
                svOrder.clearFocus();
            }
            return true;
        });
        svOrder.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Clearing the query switches back to the history panel and re-reads the tags, so
                // words saved by earlier searches appear.
                keyword = query;
                if (TextUtils.isEmpty(query)) {
                    llHistory.setVisibility(View.VISIBLE);
                    recyclerOrderHistory.setVisibility(View.GONE);
                    loadHistoryTags();
                } else {
                    // Moves the cursor to the end of the text, for example after a history tag
                    // fills the field.
                    searchText.setSelection(query.length());
                }
                // Returning false leaves SearchView's own handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                OrderHistoryManager.getInstance().insertOrderHistory(newText);
                return false;
            }
        });
        loadHistoryTags();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("查找订单");
        searchText = svOrder.findViewById(R.id.search_src_text);
        // The parent supplies layout params, but the view is not attached; it is kept for
        // showOrderList to use as the adapter's empty view.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) recyclerOrderHistory.getParent(), false);
        retryView = emptyView.findViewById(R.id.tv_retry);
        retryView.setVisibility(View.VISIBLE);
        recyclerOrderHistory.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; showOrderList supplies orderList later.
        orderAdapter = new OrderAdapter(null);
        recyclerOrderHistory.setAdapter(orderAdapter);
        // Pull-to-refresh is off, so the layout is used only for load-more paging.
        srlOrderHistory.setEnableRefresh(false);
        initListeners();
    }

    @Override
    public OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_search_order;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    public final void loadHistoryTags() {
        historyList = OrderHistoryManager.getInstance().getOrderNames();
        tflOrderHistory.setAdapter(new ButtonTagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag view is inflated without a parent and styled here, one per saved word.
                TextView tv = (TextView) LayoutInflater.from(SearchOrderActivity.this).inflate(R.layout.item_flow_text, null);
                tv.setText(s);
                tv.setBackgroundResource(R.drawable.bg_history_item);
                return tv;
            }
        });
    }

    public final void initListeners() {
        tflOrderHistory.setOnTagClickListener((view, position, parent) -> {
            // Setting the text fires SearchView's query-change callback, so keyword updates; the
            // search itself still needs the editor action.
            searchText.setText(historyList.get(position));
            return false;
        });
        recyclerOrderHistory.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only home-delivery detail rows open the detail screen; taps on other entity
                // types do nothing.
                if (orderList.get(position) instanceof OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean) {
                    Intent intent = new Intent(SearchOrderActivity.this, OrderDetailActivity.class);
                    intent.putExtra("order_num", ((OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean) orderList.get(position)).getOrderNo());
                    intent.putExtra("order_type", ((OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean) orderList.get(position)).getOrderType());
                    startActivity(intent);
                }
            }
        });
        recyclerOrderHistory.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are handled by the "api" footer strategy, and the row is cast to
                // OrderFootModel, so child taps are expected only on footer rows.
                OrderFootStrategy orderFootStrategy = OrderActionFactory.OrderFootRegistry.get("api");
                orderFootStrategy.handleClick(SearchOrderActivity.this, view, (OrderFootModel) orderList.get(position), ((OrderFootModel) orderList.get(position)).getResultsBean().getOrderType(), "api", false);
            }
        });
        OrderManager.getInstance().setOnOrderRefreshListener(refreshListener);
        ivDeleteHistory.setOnClickListener(this::onClearHistoryClick);

        // The page number goes up before the request: after page 1, the next load asks for page 2
        // with the current keyword.
        srlOrderHistory.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            mPresenter.loadOrderPage(pageIndex, keyword);
        });
    }

    /**
     * 清空搜索记录
     */
    public final void onClearHistoryClick(View v) {
        // historyList keeps its old entries until the next loadHistoryTags.
        OrderHistoryManager.getInstance().clearOrderHistory();
        tflOrderHistory.removeAllViews();
    }

    /**
     * Called through refreshListener; reloading page 1 makes showOrderList rebuild the list from
     * scratch.
     */
    public final void refreshData() {
        this.pageIndex = 1;
        mPresenter.loadOrderPage(this.pageIndex, keyword);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Ends the load-more animation whenever the presenter reports that loading stopped.
        srlOrderHistory.finishLoadMore();
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showOrderList(List<MultiItemEntity> data) {
        // the first page starts a new result list
        if (pageIndex == 1) {
            // Clearing the list before the empty check lets an empty first page show the empty
            // view.
            orderList.clear();
        }
        // An empty result turns off load-more; with nothing loaded it also shows the empty view
        // with its retry text.
        if (data.isEmpty()) {
            srlOrderHistory.setEnableLoadMore(false);
            if (orderList.isEmpty()) {
                orderAdapter.setNewData(null);
                orderAdapter.setEmptyView(emptyView);
                orderAdapter.setEnableLoadMore(false);
            }
        } else {
            srlOrderHistory.setEnableLoadMore(true);
            // Example: page 1 with 10 rows shows 10; page 2 with 5 more shows 15; an empty page 3
            // then turns off load-more and keeps the 15 rows.
            orderList.addAll(data);
            orderAdapter.setNewData(orderList);
        }
    }

    @Override
    public void showNoMore() {
        // Marks the footer as having no more data, which ends further load-more requests.
        srlOrderHistory.finishLoadMoreWithNoMoreData();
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
