/*
 * Shows performance rankings, filtered by scope and period. The scope is chosen by tab: "我的" sets
 * rangeType "1" and "全员" sets "2". The period is chosen from a horizontal row of time tags that
 * sets sortValue, or from a year-month picker that sets date. Every change calls
 * DataPresenter.loadData(rangeType, date, sortValue), and the results come back through
 * showDataList or showMyDataList into PromoteAdapter. initData must run setupTabs, then
 * setupTimeTags, then bindListeners, because the listeners need the tagAdapter that setupTimeTags
 * creates. The tab row is visible only when the "is_managet" config value is "Y".
 */
package com.ixdedor.meditrusthealth.mvp.personal.performance;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.FlowTextAdapter;
import com.ixdedor.meditrusthealth.adapter.PromoteAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.PharmacyListDataModel;
import com.ixdedor.meditrusthealth.model.TimeSelectModel;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import app.pharmacy.data.DataView;
import app.pharmacy.data.DataPresenter;
import app.popup.OverlayPopup;
import app.util.DateUtils;
import app.util.RxUtils;
import app.util.SpUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 业绩管理
 */
public class PerformActivity extends BaseActivity<DataPresenter> implements DataView {

    @BindView(R.id.tl_perform)
    public TabLayout tlPerform;
    @BindView(R.id.recycler_tag)
    public RecyclerView recyclerTag;
    @BindView(R.id.recycler_perform)
    public RecyclerView recyclerPerform;
    @BindView(R.id.tv_promote_name)
    public TextView tvPromoteName;
    @BindView(R.id.tv_promote_order)
    public TextView tvPromoteOrder;
    @BindView(R.id.tv_promote_integral)
    public TextView tvPromoteIntegral;
    @BindView(R.id.tv_promote_rank)
    public TextView tvPromoteRank;
    @BindView(R.id.ll_promote_order)
    public LinearLayout llPromoteOrder;
    @BindView(R.id.pb_loading)
    public ProgressBar pbLoading;

    public PromoteAdapter promoteAdapter;
    public List<TimeSelectModel> timeTags = new ArrayList<>();
    public String rangeType = "1";  //1为我的, 2为全员
    public String sortValue = "1";  //时间标签参数
    /**
     * Null unless a month was picked. It is set from DateUtils.formatYearMonth and cleared
     * whenever a preset tag or a tab is chosen.
     */
    public String date;
    public FlowTextAdapter tagAdapter;
    /**
     * The picker's preselected date. It holds the last picked month and is reset to today on each
     * tab change.
     */
    public Calendar calendar;
    /**
     * Inflated once and reused as the adapter's empty view whenever a result list is empty.
     */
    public View emptyView;

    @Override
    public DataPresenter createPresenter() {
        return new DataPresenter(this);
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_perform;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("业绩管理");
        // Without a stored value, or with anything other than "Y", the tabs are hidden and
        // rangeType stays "1".
        if ("Y".equals(SpUtils.getConfigString("is_managet", null))) {
            tlPerform.setVisibility(View.VISIBLE);
        } else {
            tlPerform.setVisibility(View.GONE);
        }
        calendar = Calendar.getInstance();
        // The parent is passed for layout params only. With attachToRoot false, the view is not
        // added there.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) recyclerPerform.getParent(), false);
    }

    @Override
    public void initData() {
        setupTabs();
        recyclerPerform.setLayoutManager(new LinearLayoutManager(this));
        promoteAdapter = new PromoteAdapter(R.layout.item_perfrom_order);
        recyclerPerform.setAdapter(promoteAdapter);
        setupTimeTags();
        bindListeners();
    }

    public final void bindListeners() {
        // Tapping the last tag clears sortValue and opens the picker. Its data loads only when a
        // month is confirmed. Any other tag clears date and loads with that tag's value; for
        // example, index 2 gives sortValue "3".
        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectTimeTag(timeTags, position);
            if (position == timeTags.size() - 1) {
                sortValue = null;
                showDatePicker();
            } else {
                date = null;
                sortValue = timeTags.get(position).getValue();
                mPresenter.loadData(rangeType, date, sortValue);
            }
        });
        llPromoteOrder.setOnClickListener(this::showTipsPopup);
        // This runs after the listeners are attached. If tab 0 is already selected, TabLayout
        // reports a reselection, which the empty onTabReselected ignores.
        tlPerform.getTabAt(0).select();
    }

    public final void setupTabs() {
        TabLayout.Tab my = tlPerform.newTab();
        my.setText("我的");
        tlPerform.addTab(my);
        TabLayout.Tab all = tlPerform.newTab();
        all.setText("全员");
        tlPerform.addTab(all);
        // The listener is added after both tabs, so adding the tabs triggers no load.
        tlPerform.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is "我的" (rangeType "1", recruit titles) and position 1 is "全员"
                // (rangeType "2", pharmacist titles). Both reset to the first tag, sortValue "1",
                // no date and today's calendar.
                int position = tab.getPosition();
                date = null;
                if (position == 0) {
                    rangeType = "1";
                    sortValue = "1";
                    selectFirstTag();
                    calendar.set(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDayOfMonth());
                    showRecruitTitles();
                } else {
                    rangeType = "2";
                    sortValue = "1";
                    selectFirstTag();
                    calendar.set(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDayOfMonth());
                    showPharmacistTitles();
                }
                mPresenter.loadData(rangeType, date, sortValue);
            }
        });
    }

    public final void setupTimeTags() {
        String[] times = getResources().getStringArray(R.array.time_tag);
        // Values are 1-based strings ("1", "2", …), so the first tag's value equals the default
        // sortValue "1".
        for (int i = 0; i < times.length; i++) {
            TimeSelectModel model = new TimeSelectModel();
            model.setText(times[i]);
            model.setValue(String.valueOf(i + 1));
            model.setSelected(false);
            timeTags.add(model);
        }
        // The first tag is marked selected to match the initial sortValue.
        timeTags.get(0).setSelected(true);
        tagAdapter = new FlowTextAdapter(R.layout.item_perform_tag, timeTags);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerTag.setLayoutManager(manager);
        recyclerTag.setAdapter(tagAdapter);
        // This is the first data load, with rangeType "1", a null date and sortValue "1".
        mPresenter.loadData(rangeType, date, sortValue);
    }

    /**
     * 选中时间段
     */
    public final void selectTimeTag(List<TimeSelectModel> list, int position) {
        // Afterwards exactly one entry is selected. A position outside the list leaves none
        // selected.
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(position).setSelected(true);
            } else {
                list.get(i).setSelected(false);
            }
        }
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * 选中第一个时间段
     */
    public final void selectFirstTag(){
        for (int i = 0; i < timeTags.size(); i++) {
            if (i == 0) {
                timeTags.get(i).setSelected(true);
            } else {
                timeTags.get(i).setSelected(false);
            }
        }
        tagAdapter.notifyDataSetChanged();
    }

    public final void showDatePicker() {
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        startCal.set(2017, 1, 1);
        endCal.set(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDayOfMonth());
        // The chosen month is kept in calendar so the picker reopens on it. sortValue is already
        // null here, so the load is filtered by date alone.
        TimePickerBuilder builder = new TimePickerBuilder(this, (date, v) -> {
            calendar.setTime(date);
            this.date = DateUtils.formatYearMonth(date);
            mPresenter.loadData(rangeType, this.date, sortValue);
        });
        // Only the year and month columns are shown, so the picked value identifies a month.
        builder.setType(new boolean[]{true, true, false, false, false, false});
        builder.setContentTextSize(20);
        builder.setTitleSize(16);
        builder.setSubmitText(getResources().getString(R.string.set_complete));
        builder.setTitleText(getResources().getString(R.string.date_title));
        builder.setSubmitColor(ContextCompat.getColor(this, R.color.bottom_tab_text_color));
        builder.setCancelColor(ContextCompat.getColor(this, R.color.bottom_tab_text_color));
        builder.setTitleBgColor(ContextCompat.getColor(this, android.R.color.white));
        builder.isDialog(false);
        // Months after today cannot be picked.
        builder.setRangDate(startCal, endCal);
        builder.setDate(calendar);
        builder.setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
        builder.build().show();
    }

    /**
     * 显示提示窗
     */
    public final void showTipsPopup(View view) {
        OverlayPopup.Builder builder = new OverlayPopup.Builder(this);
        builder.setLayoutId(R.layout.dialog_tips);
        builder.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setAnimationStyle(R.style.CustomDialog);
        PopupWindow popupWindow = builder.build();
        View contentView = popupWindow.getContentView();
        // Passing 0 for both specs measures unconstrained (UNSPECIFIED), which gives the popup's
        // natural size before it is shown.
        contentView.measure(0, 0);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The popup is centred on the anchor with its bottom edge at the anchor's top. For
        // example, an anchor at (100, 500) with width 200, and a popup of 120×80, gives x = 100 +
        // 100 − 60 = 140 and y = 500 − 80 = 420.
        popupWindow.showAtLocation(view, 0, location[0] + (view.getWidth() / 2) - (width / 2), location[1] - height);
    }

    /**
     * Headings for the "我的" tab. They differ from the "全员" headings only in the first column.
     */
    public final void showRecruitTitles() {
        tvPromoteName.setText("招募活动");
        tvPromoteOrder.setText("订单数量");
        tvPromoteIntegral.setText("获得积分");
        tvPromoteRank.setText("本店排名");
    }

    public final void showPharmacistTitles() {
        tvPromoteName.setText("药师姓名");
        tvPromoteOrder.setText("订单数量");
        tvPromoteIntegral.setText("获得积分");
        tvPromoteRank.setText("本店排名");
    }

    @Override
    public void showDataList(List<PharmacyListDataModel> rankingDetails) {
        // An empty result sets the shared empty view and clears the rows. A non-empty one replaces
        // the rows entirely.
        if (rankingDetails.isEmpty()) {
            promoteAdapter.setEmptyView(emptyView);
            promoteAdapter.setNewData(null);
        } else {
            promoteAdapter.setNewData(rankingDetails);
        }
    }

    @Override
    public void showMyDataList(List<PharmacyListDataModel> myrankingDetails) {
        // Handled the same way as showDataList, so both result paths render into the one adapter.
        if (myrankingDetails.isEmpty()) {
            promoteAdapter.setEmptyView(emptyView);
            promoteAdapter.setNewData(null);
        } else {
            promoteAdapter.setNewData(myrankingDetails);
        }
    }

    @Override
    public void showLoading() {
        // The presenter toggles this progress bar around each request.
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public Resources getResources() {
        // The density conversion is reapplied on every lookup. Off the main thread it is only
        // scheduled, and the resources are returned without waiting.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // 非主线程时切换到主线程再适配屏幕密度
            Observable.create(observableEmitter ->
                    observableEmitter.onNext("I want do in main thread")).compose(RxUtils.ioMain()).
                    subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal(PerformActivity.super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(PerformActivity.super.getResources());
        }
        return super.getResources();
    }
}
