/*
 * Lists the drugs put on or taken off the shelf in one chosen month, paged through a
 * pull-to-refresh RecyclerView, with a running count above the list. initView reads the up_or_down
 * extra to pick the title, button text and drugType. initData sets up the list and asks
 * DrugListPresenter for page 1 of the current month. Refresh, load-more and a month picked in
 * showTimePicker all call loadDrugs with pageIndex, drugType and selectedDate. The presenter
 * answers through showDrugList or showErrorMsg and then hideLoading. pageIndex, selectedDate and
 * drugs are shared by these callbacks and must stay in step with what the adapter shows.
 */
package com.ixdedor.meditrusthealth.mvp.drug.history;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.DrugListAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.manager.HtmlUrlsManager;
import com.ixdedor.meditrusthealth.model.DrugModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.drug.list.DrugListView;
import app.drug.list.DrugListPresenter;
import app.util.RxUtils;
import app.util.DateUtils;
import app.util.DensityUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class HistoryActivity extends BaseActivity<DrugListPresenter> implements DrugListView {

    @BindView(R.id.tv_up_drug)
    public TextView tvUpDrug;
    @BindView(R.id.tv_up_time)
    public TextView tvUpTime;
    @BindView(R.id.tv_up_count)
    public TextView tvUpCount;
    @BindView(R.id.rl_up_history)
    public RecyclerView rlUpHistory;
    @BindView(R.id.srl_up_history)
    public SmartRefreshLayout srlUpHistory;
    public TimePickerView timePicker;
    /**
     * Intent extra: 102 selects the on-shelf title, button text and count wording with drugType
     * "1"; any other value, including the default 0, selects the off-shelf ones with "2".
     */
    public int upOrDown = 0;
    public DrugListAdapter drugAdapter;
    /**
     * 1-based page last requested: reset by refresh or a newly picked month, raised before
     * load-more, lowered again on error.
     */
    public int pageIndex = 1;
    /**
     * Month filter sent with every request, formatted by DateUtils.formatYearMonth; it starts as
     * the current month.
     */
    public String selectedDate;
    public String drugType;
    public View emptyView;
    /**
     * Rows handed to the adapter, accumulated across pages; the item click handler indexes into it
     * by adapter position.
     */
    public List<DrugModel.ResultsBean> drugs = new ArrayList<>();

    @Override
    public int getContentLayouId() {
        return R.layout.activity_up_history;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initData() {
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_line));

        rlUpHistory.addItemDecoration(divider);
        rlUpHistory.setLayoutManager(new LinearLayoutManager(this));
        drugAdapter = new DrugListAdapter(false, R.layout.item_drug_list);
        drugAdapter.setAlterVisible(false);
        rlUpHistory.setAdapter(drugAdapter);

        // The first request covers the current month, the same month initView puts on the label.
        selectedDate = DateUtils.formatYearMonth(new Date(System.currentTimeMillis()));
        mPresenter.loadDrugs(pageIndex, drugType, selectedDate);

        srlUpHistory.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            mPresenter.loadDrugs(pageIndex, drugType, selectedDate);
        });
        srlUpHistory.setOnLoadMoreListener(refreshLayout -> mPresenter.loadDrugs(++pageIndex, drugType, selectedDate));

        //设置条目点击监听
        rlUpHistory.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes drugs directly, which works because drugs is the same list
                // given to the adapter in showDrugList.
                HtmlUrlsManager.getInstance().startDrugDetail(HistoryActivity.this, drugs.get(position).getCommodityId(), drugs.get(position).getCommodityName());
            }
        });

        // Inflated once, using the list's parent only for layout params without attaching, and
        // installed by showDrugList when nothing is loaded.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rlUpHistory.getParent(), false);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty);
        imageView.setImageResource(R.drawable.icon_drug_defult);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        upOrDown = getIntent().getIntExtra("up_or_down", 0);
        if (upOrDown == 102) {
            setDefaultTitle("上架记录");
            tvUpDrug.setText(getResources().getString(R.string.continue_up_drug));
            drugType = "1";
        } else {
            setDefaultTitle("下架记录");
            tvUpDrug.setText(getResources().getString(R.string.continue_down_drug));
            drugType = "2";
        }
        tvUpTime.setText(DateUtils.getCurrentYearMonth());
    }

    @Override
    public DrugListPresenter createPresenter() {
        return new DrugListPresenter(this);
    }

    @OnClick({R.id.tv_up_drug, R.id.tv_up_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_up_drug:
                // The continue button only closes this screen.
                finish();
                break;
            case R.id.tv_up_time:
                // The label's arrow points up while the picker is open; the dismiss listener set
                // in showTimePicker turns it back down.
                showTimePicker();
                tvUpTime.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.icon_arrow_up), null);
                tvUpTime.setCompoundDrawablePadding(DensityUtils.dp2px(8.0F));
                break;
        }
    }

    /**
     * Builds a fresh year-and-month picker on each call, limited to the span from one year before
     * today up to today and opened on today. Picking a month updates the label, resets to page 1
     * and reloads that month, so the next response replaces the list.
     */
    public final void showTimePicker() {

        Calendar currentDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //设置时间范围
        startDate.set(DateUtils.getYear() - 1, DateUtils.getMonth(), DateUtils.getDayOfMonth());
        endDate.set(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDayOfMonth());

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            tvUpTime.setText(DateUtils.formatYearMonthDot(date));
            pageIndex = 1;
            selectedDate = DateUtils.formatYearMonth(date);
            mPresenter.loadDrugs(pageIndex, drugType, selectedDate);
        });

        //年月日时分秒的显示与否
        timePickerBuilder.setType(new boolean[]{true, true, false, false, false, false});
        timePickerBuilder.setContentTextSize(18);
        timePickerBuilder.setTitleSize(18);
        timePickerBuilder.setSubmitText(getResources().getString(R.string.set_complete));
        timePickerBuilder.setTitleText(getResources().getString(R.string.date_title));
        timePickerBuilder.setSubmitColor(ContextCompat.getColor(this, R.color.bottom_tab_text_color));
        timePickerBuilder.setCancelColor(ContextCompat.getColor(this, R.color.bottom_tab_text_color));
        timePickerBuilder.setTitleBgColor(ContextCompat.getColor(this, android.R.color.white));
        timePickerBuilder.isDialog(false);
        timePickerBuilder.setRangDate(startDate, endDate);
        timePickerBuilder.setDate(currentDate);

        timePicker = timePickerBuilder.build();
        timePicker.show();
        timePicker.setOnDismissListener(v -> {
            tvUpTime.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.icon_arrow_down), null);
            tvUpTime.setCompoundDrawablePadding(DensityUtils.dp2px(8.0F));
        });
    }

    @Override
    public void showDrugList(List<DrugModel.ResultsBean> results) {
        // The count covers the accumulated drugs plus this response.
        int total = (pageIndex == 1 ? 0 : this.drugs.size()) + results.size();
        if (upOrDown == 102) {
            StringBuffer sb = new StringBuffer("共上架").append(total).append("款药品,");
            tvUpCount.setText(sb.toString());
        } else {
            StringBuffer sb = new StringBuffer("共下架").append(total).append("款药品,");
            tvUpCount.setText(sb.toString());
        }

        if (pageIndex == 1) {
            this.drugs.clear();
        }

        // An empty response shows the empty view only when no rows are loaded.
        if (results.isEmpty() && this.drugs.isEmpty()) {
            drugAdapter.setEmptyView(emptyView);
            // Null data clears the rows, so the adapter falls back to the empty view set just
            // above.
            drugAdapter.setNewData(null);
        } else {
            // A later page that comes back empty appends nothing and reposts the same list.
            this.drugs.addAll(results);
            drugAdapter.setNewData(this.drugs);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // Undoes load-more's increment so the failed page is requested again next time; page 1
        // stays at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        showToast(msg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Both animations are finished because the same callback serves refresh and load-more.
        srlUpHistory.finishRefresh();
        srlUpHistory.finishLoadMore();
    }

    @Override
    public Resources getResources() {
        // AutoSize's density conversion runs before the resources are returned; off the main
        // thread it is passed through RxUtils.ioMain() and not awaited.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))

                    .compose(RxUtils.ioMain())
                    .subscribe(object -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }
}
