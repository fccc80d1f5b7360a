/*
 * Searches one project's orders by keyword and keeps that project's past queries as tappable tags.
 * initView takes the project id from the launching intent, finds the search field, and sets up the
 * result list, the tag clicks and the refresh listener. initData styles that field and installs
 * the listeners, so searchTextView must already be set when it runs. A keyboard search action
 * calls the presenter's searchOrdersByKeyword, which replies through showOrderList or
 * showErrorMsg. The query text, the project id and the last non-empty result list are fields
 * shared by these callbacks.
 */
package com.ixdedor.meditrusthealth.mvp.order.search.ep;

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
import com.ixdedor.meditrusthealth.mvp.order.firm.detail.FirmOrderDetailActivity;
import com.ixdedor.meditrusthealth.view.FlowLayout;
import com.ixdedor.meditrusthealth.view.TagFlowLayout;

import app.adapter.ButtonTagAdapter;
import app.callback.RefreshListener;
import app.orderhistory.OrderHistoryManager;
import app.order.footer.OrderActionFactory;
import app.order.footer.OrderFootStrategy;
import order.search.OrderSearchPresenter;
import order.search.OrderSearchView;
import app.util.KeyboardUtils;
import app.util.RxUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 订单搜索
 */
public class EpSearchOrderActivity extends BaseActivity<OrderSearchPresenter> implements OrderSearchView {
    /** The listener this screen gives OrderManager, so that onDestroy clears only its own. */
    public RefreshListener refreshListener = this::refreshData;
    @BindView(R.id.sv_order)
    public SearchView svOrder;
    @BindView(R.id.recycler_order_history)
    public RecyclerView recyclerOrderHistory;
    @BindView(R.id.iv_delete_history)
    public ImageView ivDeleteHistory;
    @BindView(R.id.tfl_order_history)
    public TagFlowLayout tflOrderHistory;
    @BindView(R.id.ll_history)
    public LinearLayout llHistory;
    /**
     * Built once in initView and given to the adapter whenever a search returns no orders.
     */
    public View emptyView;
    /**
     * Shown in initView; no click handler is attached to it here.
     */
    public TextView retryView;
    public String projectId; //项目id
    public OrderAdapter adapter;
    public AutoCompleteTextView searchTextView; //SearchView内部的TextView
    /**
     * Replaced by showHistoryTags; a tag click reads it by position, so it must match the list
     * behind the current tag adapter.
     */
    public List<String> historyList = new ArrayList<>();
    /**
     * Keeps the last non-empty result for the click handlers, which index into it by adapter
     * position; an empty result leaves it as it was.
     */
    public List<MultiItemEntity> orderList = new ArrayList<>();
    /**
     * Updated on every text change and null until the first one; used by the search action and by
     * refreshData.
     */
    public String queryText;

    /**
     * Runs AutoSize's global density conversion before returning resources. Off the main thread
     * the conversion is only queued through RxUtils.ioMain, and the method returns at once.
     */
    @Override
    public Resources getResources() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread")).compose(RxUtils.ioMain())
                    .subscribe(o -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_search_order;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }



    @Override
    public void initData() {
        // Opens the "ep_history.db" store before this method's history writes and the read in
        // showHistoryTags.
        OrderHistoryManager.getInstance().initWithDbName(this,"ep_history.db");
        searchTextView.setHintTextColor(ContextCompat.getColor(this, R.color.light_gray));
        searchTextView.setTextColor(ContextCompat.getColor(this, android.R.color.background_dark));
        searchTextView.setTextSize(14);
        //点击软键盘右下角搜索按钮
        searchTextView.setOnEditorActionListener((textView, i, keyEvent) -> {
            // The search action ignores an empty query; otherwise it hides the history panel and
            // shows the results.
            if (svOrder != null && !TextUtils.isEmpty(queryText)) {
                recyclerOrderHistory.setVisibility(View.VISIBLE);
                llHistory.setVisibility(View.GONE);
                mPresenter.searchOrdersByKeyword(queryText, projectId);
                // Stores the query under the project id, so tags stay per project.
                OrderHistoryManager.getInstance().insertEpOrderHistory(queryText, projectId);
                KeyboardUtils.hideKeyboard(svOrder, this);
                svOrder.clearFocus();
            }
            // The editor action is always consumed, whether or not a search ran.
            return true;
        });
        //输入内容变化
        svOrder.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                queryText = query;
                // An emptied field returns to the history panel and rereads the tags, so newly
                // saved queries appear.
                if (TextUtils.isEmpty(query)) {
                    llHistory.setVisibility(View.VISIBLE);
                    recyclerOrderHistory.setVisibility(View.GONE);
                    showHistoryTags();
                } else {
                    // Moves the cursor to the end, e.g. a tag that sets "abc" leaves it at 3.
                    searchTextView.setSelection(query.length());
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {

                // A submit only saves the query; searching starts from the editor action.
                OrderHistoryManager.getInstance().insertEpOrderHistory(query, projectId);

                return false;
            }
        });
        showHistoryTags();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("查找订单");
        // A null "projectid" extra flows into the search, the history calls and the footer
        // strategy lookup.
        projectId = getIntent().getStringExtra("projectid");
        // search_src_text is SearchView's inner text field.
        searchTextView = svOrder.findViewById(R.id.search_src_text);
        // The recycler's parent gives the layout params; the view is not attached, because the
        // adapter places it.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) recyclerOrderHistory.getParent(), false);
        retryView = emptyView.findViewById(R.id.tv_retry);
        retryView.setVisibility(View.VISIBLE);
        recyclerOrderHistory.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderAdapter(null);
        recyclerOrderHistory.setAdapter(adapter);
        // Copies the tapped query into the field. This reaches onQueryTextChange through
        // SearchView's watcher but does not search.
        tflOrderHistory.setOnTagClickListener((view, position, parent) -> {
            searchTextView.setText(historyList.get(position));
            return false;
        });
        //item点击事件
        recyclerOrderHistory.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Home-delivery detail rows open FirmOrderDetailActivity with the order number and
                // project id; other row types do nothing on tap.
                if (orderList.get(position) instanceof OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean) {
                    Intent intent = new Intent(EpSearchOrderActivity.this, FirmOrderDetailActivity.class);
                    intent.putExtra("order_num", ((OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean) orderList.get(position)).getOrderNo());
                    intent.putExtra("projectid", projectId);
                    startActivity(intent);
                }
            }
        });
        recyclerOrderHistory.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 策略模式：按项目取订单底部按钮的处理策略
                OrderFootStrategy footStrategy = OrderActionFactory.OrderFootRegistry.get(projectId);
                // Child clicks are handled by the footer strategy for this project, and the row is
                // cast to OrderFootModel. Clickable child views must therefore appear only on rows
                // of that type.
                footStrategy.handleClick(EpSearchOrderActivity.this,view,
                        ((OrderFootModel) orderList.get(position)),
                        ((OrderFootModel) orderList.get(position)).getResultsBean().getOrderType(),
                        projectId,false);
            }
        });
        // OrderManager can now rerun the current keyword through refreshData.
        OrderManager.getInstance().setOnOrderRefreshListener(refreshListener);
        ivDeleteHistory.setOnClickListener(this::clearHistory);
    }

    @Override
    public OrderSearchPresenter createPresenter() {
        return new OrderSearchPresenter(this);
    }

    @Override
    public void onDestroy() {
        // The screen below may have set its own listener in its onResume, which runs first.
        if (OrderManager.getInstance().getOnOrderRefreshListener() == refreshListener) {
            OrderManager.getInstance().setOnOrderRefreshListener(null);
        }
        super.onDestroy();
    }

    public final void clearHistory(View view) {
        // Removes this project's saved queries and their tag views; historyList is stale until the
        // next showHistoryTags.
        OrderHistoryManager.getInstance().deleteByProjectId(projectId);
        tflOrderHistory.removeAllViews();
    }

    public final void refreshData() {
        // Reruns the last keyword for this project.
        mPresenter.searchOrdersByKeyword(queryText, projectId);
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showOrderList(List<MultiItemEntity> orderList) {
        // An empty result clears the list and shows emptyView; a non-empty one is saved for the
        // click handlers before it is displayed.
        if (orderList.isEmpty()) {
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        } else {
            this.orderList = orderList;
            adapter.setNewData(orderList);
        }
    }

    /**
     * Loading is not indicated here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 显示历史记录tag
     */
    public final void showHistoryTags() {
        // Rereads the saved queries and creates a fresh tag adapter each time.
        historyList = OrderHistoryManager.getInstance().getEpOrderNames(projectId);
        tflOrderHistory.setAdapter(new ButtonTagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // No parent is given, so the root layout params of item_flow_text are dropped.
                TextView view = (TextView) LayoutInflater.from(EpSearchOrderActivity.this).inflate(R.layout.item_flow_text, null);
                view.setText(s);
                view.setBackgroundResource(R.drawable.bg_history_item);
                return view;
            }
        });
    }

}
