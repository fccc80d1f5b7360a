/*
 * Shows a paged list of point (integral) records with filters by month or custom date range and by
 * add or deduct type, and lets the user act on failed redemptions. Every filter change goes
 * through refreshList, which resets pageIndex to 1 and sends all filter fields (singleDate,
 * startDate/endDate, integralType, addIntegralType, deduceType, queryType) to
 * HistoryPresenter.loadHistory. Load-more sends the same fields with the next page. The presenter
 * answers through the HistoryView callbacks, and showIntegralList uses pageIndex to decide whether
 * to replace or append. initData must build timeSelectAdapter in initUserTabs before initListeners
 * attaches its item listener.
 */
package com.ixdedor.meditrusthealth.mvp.withdrawal.history;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.dialog.BottomDialog;
import integral.history.HistoryPresenter;
import integral.history.HistoryView;
import app.util.DateUtils;
import app.util.PermissionUtils;
import app.util.RxUtils;
import app.util.SpUtils;
import app.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.contrarywind.view.WheelView;
import com.google.android.material.tabs.TabLayout;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.IntegralHistoryAdapter;
import com.ixdedor.meditrusthealth.adapter.TimeSelectAdapter;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.IntegralHistoryModel;
import com.ixdedor.meditrusthealth.model.TimeSelectModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * Acts as the presenter's view: results arrive through showIntegralList, showNoMore, showAddList,
 * showDeduceList, showResult and showErrorMsg, and each one updates the list, the refresh layout
 * or the filter data.
 */
public class IntegralHistoryActivity extends BaseActivity<HistoryPresenter> implements HistoryView {

    @BindView(R.id.srl_integral)
    public SmartRefreshLayout srlIntegral;
    @BindView(R.id.recycler_integral)
    public RecyclerView recyclerIntegral;
    @BindView(R.id.tl_integral_history)
    public TabLayout tlIntegralHistory;
    @BindView(R.id.tv_all_date)
    public TextView tvAllDate;
    @BindView(R.id.ll_all_date)
    public LinearLayout llAllDate;
    @BindView(R.id.ll_all_integral)
    public LinearLayout llAllIntegral;
    @BindView(R.id.tv_all_integral)
    public TextView tvAllIntegral;

    /**
     * Displays integralRecords; built in initData before the first request so the presenter's
     * reply has an adapter to fill.
     */
    public IntegralHistoryAdapter integralAdapter;
    /**
     * Set only by the type dialog: integralType "1" pairs with addIntegralType and "2" pairs with
     * deduceType, and the other of the pair is set to null. All three stay null until an item is
     * picked, so the first load is unfiltered by type.
     */
    public String addIntegralType;
    public String deduceType;
    public String integralType;
    /**
     * Starts at 1. showIntegralList reads it after the reply, so it must be set before each
     * loadHistory call.
     */
    public int pageIndex = 1;
    /**
     * Holds the records of all loaded pages in order. The same list object is handed to the
     * adapter, and showRedeemFailDialog indexes into it by row position.
     */
    public List<IntegralHistoryModel.ResultsBean> integralRecords = new ArrayList<>();
    /**
     * Shown by the adapter only when the first page comes back empty.
     */
    public View emptyView;
    /**
     * Built on first use in showCallDialog and reused afterwards.
     */
    public BottomDialog callDialog = null;
    /**
     * Rebuilt on every showDatePicker. startTime and endTime are the edit fields from the picker's
     * custom layout and are reassigned with each build.
     */
    public TimePickerView datePicker;
    public EditText startTime;
    public EditText endTime;

    /**
     * Decide which edit field receives live wheel changes. The start field is checked first, so it
     * wins when both flags are true.
     */
    public boolean editTimeSelectStart = true;
    public boolean editTimeSelectEnd = false;

    /**
     * Replaced as whole lists by showAddList/showDeduceList. Each model carries its own selected
     * flag, which drives the checked state in the dialog.
     */
    public List<TimeSelectModel> addStrings = new ArrayList<>();
    public List<TimeSelectModel> deduceStrings = new ArrayList<>();
    /**
     * One adapter serves both type lists. The dialog tabs swap its data between addStrings and
     * deduceStrings.
     */
    public TimeSelectAdapter timeSelectAdapter;
    public BottomDialog integralDialog;
    @BindView(R.id.rl_filter)
    public LinearLayout rlFilter;

    /**
     * 查询日期
     */
    public String singleDate;
    /**
     * Range bounds for the custom-date mode. The picker's confirm callback keeps them and
     * singleDate mutually exclusive.
     */
    public String endDate;
    public String startDate;
    /**
     * "2" requests the user's own records and "1" requests all staff records. Row clicks are
     * refused while it is "1".
     */
    public String queryType = "2";
    public String manageFlag;
    /**
     * 日期选择方式
     */
    public int dateSelect = 0;
    /**
     * 积分选择标准
     */
    public int integralSelect = 0;

    @Override
    public int getContentLayouId() {
        return R.layout.activity_integral_history;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public HistoryPresenter createPresenter() {
        return new HistoryPresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("积分记录");
        // Passing the recycler's parent with attach false gives the empty view that parent's
        // layout params without adding it to the hierarchy. The adapter places it later.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) recyclerIntegral.getParent(), false);

        // With a null default, a missing flag and any value other than "Y" both hide the own/all
        // tab bar. In that case queryType stays "2".
        manageFlag = SpUtils.getConfigString("is_managet", null);
        if ("Y".equals(manageFlag)) {
            tlIntegralHistory.setVisibility(View.VISIBLE);
        } else {
            tlIntegralHistory.setVisibility(View.GONE);
        }
    }

    public final void initUserTabs() {
        // Created here rather than in showIntegralDialog because initListeners, which runs right
        // after this method in initData, attaches its item click listener to it.
        timeSelectAdapter = new TimeSelectAdapter(R.layout.item_select_pharmacy);

        TabLayout.Tab ownTab = tlIntegralHistory.newTab();
        ownTab.setText("本人积分");
        // The tabs are added before the listener is attached. The TabLayout's automatic selection
        // of the first added tab therefore fires no callback, and the page is not loaded twice.
        tlIntegralHistory.addTab(ownTab);
        TabLayout.Tab allTab = tlIntegralHistory.newTab();
        allTab.setText("全员积分");
        tlIntegralHistory.addTab(allTab);
        // 监听选项卡切换
        tlIntegralHistory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 (own) maps to "2" and position 1 (all) maps to "1". The reload starts
                // again at page 1 with the other filters unchanged.
                if (tab.getPosition() == 0) {
                    queryType = "2";
                } else {
                    queryType = "1";
                }
                refreshList();
            }
        });
    }

    @Override
    public void initData() {
        // 初始化列表
        integralAdapter = new IntegralHistoryAdapter(R.layout.item_integral_history);
        recyclerIntegral.setLayoutManager(new LinearLayoutManager(this));
        recyclerIntegral.setAdapter(integralAdapter);
        // 初始化数据
        refreshList();
        // The add and deduct type lists arrive later through showAddList and showDeduceList.
        mPresenter.loadIntegralTypes();
        // 初始化标签页
        initUserTabs();
        // 绑定监听
        initListeners();
    }

    public final void initListeners() {
        // 刷新
        srlIntegral.setOnRefreshListener(refreshLayout -> refreshList());
        // 加载更多
        srlIntegral.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request so that showIntegralList sees, for example, 2 and
            // appends instead of replacing.
            pageIndex++;
            mPresenter.loadHistory(
                    pageIndex, singleDate,
                    startDate, endDate,
                    integralType, addIntegralType,
                    deduceType, queryType);
        });

        // Example: integralSelect 0 and position 2 marks addStrings[2], clears every flag in
        // deduceStrings, and sets integralType "1" and addIntegralType to that item's value with
        // deduceType null. It then reloads from page 1 and closes the dialog.
        timeSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 增加积分
            if (integralSelect == 0) {
                selectItem(addStrings, position);
                clearSelection(deduceStrings);
                integralType = "1";
                addIntegralType = addStrings.get(position).getValue();
                deduceType = null;
                // 减少积分
            } else {
                selectItem(deduceStrings, position);
                clearSelection(addStrings);
                integralType = "2";
                deduceType = deduceStrings.get(position).getValue();
                addIntegralType = null;
            }
            refreshList();
            integralDialog.dismiss();
        });

        // 重新兑换
        recyclerIntegral.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                IntegralHistoryModel.ResultsBean bean
                        = (IntegralHistoryModel.ResultsBean) adapter.getData().get(position);
                if (TextUtils.equals("1", queryType)) {
                    ToastUtils.showToastAtBottom(IntegralHistoryActivity.this, "抱歉，店员积分记录仅限本人操作！");
                } else {
                    showRedeemFailDialog(position, bean.getIfFreeze());
                }
            }
        });
    }

    // 刷新
    public final void refreshList() {
        // Any filter or tab change restarts paging, so showIntegralList clears the old records
        // before adding the reply.
        pageIndex = 1;
        mPresenter.loadHistory(pageIndex, singleDate, startDate, endDate, integralType, addIntegralType,
                deduceType, queryType);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Finishes both the pull-to-refresh and the load-more animations, because one callback
        // serves both kinds of request.
        srlIntegral.finishRefresh();
        srlIntegral.finishLoadMore();
    }

    /**
     * 初始化日期筛选选项卡
     *
     * @param tableLayout tableLayout
     */
    public final void initDateModeTabs(TabLayout tableLayout, WheelView wheelView, LinearLayout llEditDate) {
        //添加选项卡
        TabLayout.Tab tab = tableLayout.newTab();
        tab.setText("月份选择");
        // Tab 0 is month mode and tab 1 is custom range. Tab 0 becomes selected on its own when
        // added, but the listener is attached afterwards, so showDatePicker sets dateSelect to 0
        // itself.
        tableLayout.addTab(tab);

        tab = tableLayout.newTab();
        tab.setText("自定义");
        tableLayout.addTab(tab);

        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The picker's confirm callback clears the other kind of date filter, so only
                // one kind reaches the request. Nothing reloads here; the list reloads only from
                // the picker's confirm callback.
                if (tab.getPosition() == 0) {
                    wheelView.setVisibility(View.GONE);
                    llEditDate.setVisibility(View.GONE);
                } else {
                    // Custom mode shows the wheel and the two date fields that the wheel writes
                    // into.
                    wheelView.setVisibility(View.VISIBLE);
                    llEditDate.setVisibility(View.VISIBLE);
                }
                // Read by the confirm callback in showDatePicker to choose between month and range
                // handling.
                dateSelect = tab.getPosition();
            }
        });
    }

    public final void initIntegralTypeTabs(TabLayout tabLayout) {
        // The listener is attached before the tabs are added, so addTab(tab, true) fires
        // onTabSelected for position 0. That shows addStrings and sets integralSelect to 0 each
        // time this method runs.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    // Switching this tab only swaps the shown list. It does not reload, and it
                    // leaves integralType/addIntegralType/deduceType as they were until an item
                    // is picked.
                    timeSelectAdapter.setNewData(addStrings);
                } else {
                    timeSelectAdapter.setNewData(deduceStrings);
                }
                integralSelect = tab.getPosition();
            }
        });

        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText("增加积分");
        tabLayout.addTab(tab, true);
        tab = tabLayout.newTab();
        tab.setText("减扣积分");
        tabLayout.addTab(tab);
    }

    @OnClick({R.id.ll_all_date, R.id.ll_all_integral})
    public void onViewClicked(View view) {
        // Both filter bars open their own dialog: the date bar opens the picker and the type bar
        // opens the bottom dialog.
        switch (view.getId()) {
            case R.id.ll_all_date:
                showDatePicker();
                break;
            case R.id.ll_all_integral:
                showIntegralDialog();
                break;
        }
    }

    public final void showDatePicker() {
        // A freshly built picker starts on the month tab, so dateSelect is reset here to match it.
        dateSelect = 0;

        // 设置选择器范围 2017.02.01 - 当前日期
        Calendar selectedDate = Calendar.getInstance();
        // The range runs from a fixed lower bound up to the current moment, which is also the
        // initial selection.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2017, 1, 1);

        // Runs when the confirm button calls returnData. Month mode stores a year-month and clears
        // the range. Custom mode validates both fields and stores a day-bounded range. A
        // successful choice triggers a page-1 reload.
        TimePickerBuilder datePickerBuilder = new TimePickerBuilder(IntegralHistoryActivity.this, (date, v) -> {
            if (dateSelect == 0) {
                if (date != null) {
                    singleDate = DateUtils.formatYearMonth(date);
                    tvAllDate.setText(singleDate);
                    tvAllDate.setTextColor(ContextCompat.getColor(IntegralHistoryActivity.this,
                            R.color.bottom_tab_text_color));
                    endDate = null;
                    this.startDate = null;
                    refreshList();
                }
                // In month mode the picker closes even when no date was delivered. In custom mode
                // it stays open until validation passes.
                datePicker.dismiss();
            } else {
                if (!TextUtils.isEmpty(startTime.getText().toString())
                        && !TextUtils.isEmpty(endTime.getText().toString())) {
                    long startTime = DateUtils.parseTimeMillis(this.startTime.getText().toString(),
                            DateUtils.PATTERN_SLASH_DATE);
                    long endTime = DateUtils.parseTimeMillis(this.endTime.getText().toString(),
                            DateUtils.PATTERN_SLASH_DATE);
                    // Equal dates pass the check. Picking the same day in both fields gives a
                    // range from the start of that day to its end.
                    if (endTime >= startTime) {
                        this.startDate = DateUtils.formatDateStartOfDay(new Date(startTime));
                        this.endDate = DateUtils.formatDateEndOfDay(new Date(endTime));
                        tvAllDate.setText(this.startTime.getText().toString() + "-" + this.endTime.getText().toString());
                        tvAllDate.setTextColor(ContextCompat.getColor(IntegralHistoryActivity.this,
                                R.color.bottom_tab_text_color));

                        singleDate = null;
                        // Returns to month mode after a range is applied.
                        dateSelect = 0;
                        refreshList();
                        datePicker.dismiss();
                    } else {
                        showToast("结束时间应该大于开始时间");
                    }
                } else {
                    showToast("请选择开始或结束日期");
                }
            }
        });
        datePickerBuilder.setDate(selectedDate);
        datePickerBuilder.setRangDate(startDate, selectedDate);
        // Wires the custom layout each time it is built, which is why startTime and endTime point
        // at new fields after every showDatePicker.
        datePickerBuilder.setLayoutRes(R.layout.dialog_custom_date, v -> {
            TextView cancel = v.findViewById(R.id.tv_cancel_date);
            TabLayout tlTab = v.findViewById(R.id.tl_tab_date);
            WheelView day = v.findViewById(R.id.day);
            Button btnConfirm = v.findViewById(R.id.btn_confirm);
            LinearLayout llEditDate = v.findViewById(R.id.ll_edit_date);
            startTime = v.findViewById(R.id.et_start_date);
            endTime = v.findViewById(R.id.et_end_date);
            // TYPE_NULL keeps the soft keyboard from opening, so the fields are filled only by the
            // wheel through the time-change listener below.
            startTime.setInputType(InputType.TYPE_NULL);
            endTime.setInputType(InputType.TYPE_NULL);

            cancel.setOnClickListener(v1 -> datePicker.dismiss());
            // returnData hands the current wheel date to the confirm callback above, so validation
            // happens there.
            btnConfirm.setOnClickListener(v12 -> datePicker.returnData());
            // Focusing a field makes it the target of wheel changes. Losing focus sets the other
            // field's flag, and when both flags end up true the start field still takes
            // precedence.
            startTime.setOnFocusChangeListener((tv, hasFocus) -> {
                if (hasFocus) {
                    editTimeSelectStart = true;
                    editTimeSelectEnd = false;
                } else {
                    editTimeSelectEnd = true;
                }
            });
            endTime.setOnFocusChangeListener((tv, hasFocus) -> {
                if (hasFocus) {
                    editTimeSelectEnd = true;
                    editTimeSelectStart = false;
                } else {
                    editTimeSelectStart = true;
                }
            });

            // 初始化选项卡
            initDateModeTabs(tlTab, day, llEditDate);
        });
        datePickerBuilder.setType(new boolean[]{true, true, false, false, false, false});// 仅显示年、月
        datePickerBuilder.setContentTextSize(16);
        datePickerBuilder.setContentTextSize(20);
        datePickerBuilder.setLineSpacingMultiplier(2.0F);
        datePickerBuilder.setTitleBgColor(ContextCompat.getColor(this, android.R.color.white));
        datePickerBuilder.isDialog(false);
        datePickerBuilder.setItemVisibleCount(5);
        // With isDialog(false) the picker is attached inside the activity's content view.
        datePickerBuilder.setDecorView((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content));
        // Fires on every wheel movement and copies the date in slash format into the flagged
        // field. These are the strings the confirm callback parses with the matching pattern.
        datePickerBuilder.setTimeSelectChangeListener(date -> {
            if (editTimeSelectStart) {
                startTime.setText(DateUtils.formatSlashDate(date));
            } else if (editTimeSelectEnd) {
                endTime.setText(DateUtils.formatSlashDate(date));
            }
        });
        datePicker = datePickerBuilder.build();
        datePicker.show();
    }

    public final void showIntegralDialog() {
        // The dialog is built once, so its selected tab and the adapter's selection flags carry
        // over between openings.
        if (integralDialog == null) {
            BottomDialog.DialogBuilder builder = new BottomDialog.DialogBuilder(getSupportFragmentManager());
            builder.setLayoutRes(R.layout.dialog_integral);
            builder.addOnClickListener(R.id.tv_cancel_integral);
            builder.setOnBindViewListener(holder -> {
                RecyclerView recyclerView = holder.getView(R.id.recycler_integral_type);
                TabLayout tabLayout = holder.getView(R.id.tl_tab_integral);

                // Adding the tabs runs the listener for tab 0, so the add list is shown first.
                initIntegralTypeTabs(tabLayout);

                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(timeSelectAdapter);
                timeSelectAdapter.setNewData(addStrings);
            });
            // Only the cancel view is registered for clicks, and it just closes the dialog. Item
            // picks close it through the adapter listener in initListeners.
            builder.setOnViewClickListener((holder, view, dialog) -> {
                dialog.dismiss();
            });
            builder.setScreenWidthAspect(this, 1.0F);
            builder.setGravity(Gravity.BOTTOM);
            integralDialog = builder.create();
        }
        integralDialog.show();
    }

    /**
     * Marks only the item at position as selected and copies its text into the type filter bar. If
     * position is outside the list, every item is unselected and the bar is left unchanged.
     */
    public final void selectItem(List<TimeSelectModel> list, int position) {
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(position).setSelected(true);
                tvAllIntegral.setText(list.get(position).getText());
                tvAllIntegral.setTextColor(ContextCompat.getColor(this, R.color.bottom_tab_text_color));
            } else {
                list.get(i).setSelected(false);
            }
        }
        timeSelectAdapter.notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, because the cleared list is not the one being shown when this
     * runs.
     */
    public final void clearSelection(List<TimeSelectModel> list) {
        for (TimeSelectModel model : list) {
            model.setSelected(false);
        }
    }

    public final void showCallDialog() {
        // Built on first use with a fixed height and width share of the screen, then reused on
        // later calls.
        if (callDialog == null) {
            BottomDialog.DialogBuilder mDialogBuilder = new BottomDialog.DialogBuilder(getSupportFragmentManager());
            mDialogBuilder.setLayoutRes(R.layout.dialog_call_layout);
            mDialogBuilder.setTag("call_phone");
            mDialogBuilder.setScreenHeightAspect(this, 0.2f);
            mDialogBuilder.setScreenWidthAspect(this, 0.8f);
            mDialogBuilder.addOnClickListener(R.id.tv_cancel, R.id.tv_confirm);
            mDialogBuilder.setOnViewClickListener((holder, view, dialog) -> {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.tv_confirm:
                        // The dialog is dismissed before the permission request that callPhone
                        // starts.
                        dialog.dismiss();
                        callPhone("400-000-0000");
                        break;
                }
            });
            callDialog = mDialogBuilder.create();
            callDialog.show();
        } else {
            callDialog.show();
        }
    }

    /**
     * pos is used as an index into integralRecords. ifFreeze "1" turns the confirm button into
     * unfreeze, which calls unfreezeIntegral. Any other value re-redeems through withdrawIntegral.
     */
    public final void showRedeemFailDialog(int pos, String ifFreeze) {
        // A new dialog is built on every row click, because the failure reason and button label
        // depend on pos and ifFreeze.
        BottomDialog.DialogBuilder dialogBuilder = new BottomDialog.DialogBuilder(getSupportFragmentManager());
        dialogBuilder.setLayoutRes(R.layout.dialog_again_with_drawal);
        dialogBuilder.setScreenWidthAspect(MyApplication.getInstance(), 0.8f);
        dialogBuilder.setScreenHeightAspect(MyApplication.getInstance(), 0.4f);
        dialogBuilder.addOnClickListener(R.id.tv_confirm, R.id.tv_cancel, R.id.tv_call_server);
        dialogBuilder.setTag("with_drawal_unusal");
        dialogBuilder.setOnBindViewListener(holder -> {
            // The failure reason comes from the record at pos in integralRecords, the list that
            // also backs the adapter.
            holder.setText(R.id.tv_fail_reason, "兑换失败原因: " + integralRecords.get(pos).getRemark2());
            if ("1".equals(ifFreeze)) {
                holder.setText(R.id.tv_confirm, "解冻积分");
            } else {
                holder.setText(R.id.tv_confirm, "再次兑换");
            }
        });
        dialogBuilder.setOnViewClickListener((holder, view, dialog) -> {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    dialog.dismiss();
                    break;
                case R.id.tv_confirm: // 解冻积分或再次兑换
                    // The presenter is called only when records are loaded, and the dialog closes
                    // whether or not a request was sent.
                    if (!integralRecords.isEmpty()) {
                        if ("1".equals(ifFreeze)) {
                            // Unfreezing needs the order number and the amount, while re-redeeming
                            // also sends the record's user id.
                            mPresenter.unfreezeIntegral(integralRecords.get(pos).getOrderNo(), integralRecords.get(pos).getIntegral());
                        } else {
                            mPresenter.withdrawIntegral(integralRecords.get(pos).getUserId()
                                    , integralRecords.get(pos).getIntegral(),
                                    integralRecords.get(pos).getOrderNo());
                        }
                    }
                    dialog.dismiss();
                    break;
                case R.id.tv_call_server:
                    dialog.dismiss();
                    showCallDialog();
                    break;
            }
        });
        dialogBuilder.create().show();
    }

    @Override
    public void showResult(String msg) {
        // Presenter results and presenter errors are both shown as plain toasts.
        showToast(msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showIntegralList(List<IntegralHistoryModel.ResultsBean> records) {
        // Page 1 replaces the records and later pages append to them. An empty first page shows
        // the empty view.
        if (pageIndex == 1) {
            integralRecords.clear();
        }
        // Example: an empty page 1 clears the adapter, shows the empty view and disables
        // load-more. An empty page 3 keeps the rows already shown and only disables load-more.
        if (records.isEmpty()) {
            if (pageIndex == 1) {
                integralAdapter.setNewData(null);
                integralAdapter.setEmptyView(emptyView);
            }
            srlIntegral.setEnableLoadMore(false);
        } else {
            srlIntegral.setEnableLoadMore(true);
            integralRecords.addAll(records);
            // Reuses the same accumulated list object for every page, so the adapter and
            // integralRecords always hold the same rows.
            integralAdapter.setNewData(integralRecords);
        }
    }

    @Override
    public void showNoMore() {
        // Sets the footer to the no-more-data state.
        srlIntegral.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showAddList(List<TimeSelectModel> addList) {
        // Replaces the list reference. The type dialog's adapter receives the new list the next
        // time it is bound or its tabs are switched, and item clicks already read from the new
        // list.
        addStrings = addList;
    }

    @Override
    public void showDeduceList(List<TimeSelectModel> deduceList) {
        deduceStrings = deduceList;
    }

    @SuppressLint("MissingPermission")
    public final void callPhone(String phone) {

        // Requests the CALL_PHONE permission at runtime. If granted, it dials through an
        // ACTION_CALL intent with a tel: URI. If denied, it shows a dialog naming the denied
        // permission.
        PermissionUtils.requestPermissionsForResult(IntegralHistoryActivity.this,
                permission -> {
                    if (permission.granted) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        PermissionUtils.showPermissionDialog(IntegralHistoryActivity.this, permission.name);
                    }
                }, Manifest.permission.CALL_PHONE);
    }

    @Override
    public Resources getResources() {
        // Off the main thread, the density conversion is moved into an Rx subscriber scheduled by
        // RxUtils.ioMain, and the emitted value is ignored. On the main thread it converts right
        // away. Both paths return super.getResources().
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter ->
                            emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(o ->
                            AutoSizeCompat.autoConvertDensityOfGlobal(IntegralHistoryActivity.super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }
}
