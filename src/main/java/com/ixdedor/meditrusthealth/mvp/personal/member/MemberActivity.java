/*
 * Member statistics screen that reloads its list whenever the user picks a time tag or a month.
 * initView prepares the calendar and the empty view. initData sets up the member list, requests
 * the first load with no date and tag "1", then builds the tag row and its click handler.
 * selectedDate and selectedTimeTag together form the filter sent to
 * MemberStatisticsPresenter.loadMemberStatistics: a preset tag clears the date, and the last tag
 * clears the tag and opens a month picker whose choice sets the date. Results come back through
 * showMemberList.
 */
package com.ixdedor.meditrusthealth.mvp.personal.member;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.FlowTextAdapter;
import com.ixdedor.meditrusthealth.adapter.MemberApdater;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.MemberStatisticsModel;
import com.ixdedor.meditrusthealth.model.TimeSelectModel;

import app.pharmacy.member.MemberStatisticsPresenter;
import app.pharmacy.member.MemberStatisticsView;
import app.util.RxUtils;
import app.util.DateUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class MemberActivity extends BaseActivity<MemberStatisticsPresenter> implements MemberStatisticsView {

    @BindView(R.id.recycler_member)
    public RecyclerView recyclerMember;

    @BindView(R.id.pb_loading)
    public ProgressBar pbLoading;

    @BindView(R.id.recycler_tag)
    public RecyclerView recyclerTag;

    public MemberApdater memberAdapter;
    public FlowTextAdapter tagAdapter;
    /**
     * Starts as "1", the value initTimeTags gives the first tag, which is also the tag it marks
     * selected.
     */
    public String selectedTimeTag = "1";
    //选中的日期
    public String selectedDate;
    //当前时间
    public Calendar calendar;
    /**
     * Shown by showMemberList when a load returns nothing; it is built in initView.
     */
    public View emptyView;
    public List<TimeSelectModel> timeTags = new ArrayList<>();

    @Override
    public Resources getResources() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> {
                emitter.onNext("I want do in main thread");
            }).compose(RxUtils.ioMain())
                    .subscribe(o -> AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources())));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        }
        return super.getResources();

    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_member;
    }

    @Override
    public void initData() {
        recyclerMember.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new MemberApdater(R.layout.item_promote_order);
        recyclerMember.setAdapter(memberAdapter);

        mPresenter.loadMemberStatistics(selectedDate, selectedTimeTag);
        initTimeTags();
        // Must follow initTimeTags, which creates the tagAdapter this call attaches to.
        setTagClickListener();
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("会员管理");
        calendar = Calendar.getInstance();
        // Inflated with the list's parent only for its layout parameters and not attached;
        // showMemberList hands it to the adapter.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) recyclerMember.getParent(), false);
        ((TextView) emptyView.findViewById(R.id.tv_desc)).setText("暂无会员到期~");
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public MemberStatisticsPresenter createPresenter() {
        return new MemberStatisticsPresenter(this);
    }

    public final void setTagClickListener() {
        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            updateTagSelection(timeTags, position);
            //是选择时间
            if (position == timeTags.size() - 1) {
                selectedTimeTag = null;
                showDatePicker();
            } else {
                // A preset tag drops any month chosen earlier, so the two filters are never sent
                // together.
                selectedDate = null;
                selectedTimeTag = timeTags.get(position).getValue();
                mPresenter.loadMemberStatistics(selectedDate, selectedTimeTag);
            }
        });
    }

    /**
     * 初始化时间筛选
     */
    public final void initTimeTags() {
        // Example: an array of four labels yields the values "1" to "4", and the fourth becomes
        // the month-picker entry because of its position.
        String[] tag = getResources().getStringArray(R.array.time_tag);
        for (int i = 0; i < tag.length; i++) {
            TimeSelectModel model = new TimeSelectModel();
            model.setText(tag[i]);
            model.setValue(String.valueOf(i + 1));
            model.setSelected(false);
            timeTags.add(model);
        }

        // Assumes the array is non-empty; an empty one makes get(0) throw.
        timeTags.get(0).setSelected(true);
        tagAdapter = new FlowTextAdapter(R.layout.item_perform_tag, timeTags);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerTag.setLayoutManager(layoutManager);
        recyclerTag.setAdapter(tagAdapter);

    }

    /**
     * Single selection: only the tag at that index is marked, and an index outside the list leaves
     * every tag unselected. The whole row is then redrawn.
     */
    public final void updateTagSelection(List<TimeSelectModel> timeTags, int tag) {
        for (int i = 0; i < timeTags.size(); i++) {
            if (i == tag) {
                timeTags.get(tag).setSelected(true);
            } else {
                timeTags.get(i).setSelected(false);
            }
        }
        tagAdapter.notifyDataSetChanged();
    }

    public final void showDatePicker() {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        start.set(2017, 1, 1);
        end.set(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDayOfMonth());
        TimePickerBuilder timePickerView = new TimePickerBuilder(this, (date, v) -> {
            // Stored so that the next time the picker opens, setDate(calendar) starts it at this
            // month.
            calendar.setTime(date);
            // selectedTimeTag was already set to null when the last tag was tapped, so this load
            // filters by month alone.
            String currentMonth = DateUtils.formatYearMonth(date);
            selectedDate = currentMonth;
            mPresenter.loadMemberStatistics(selectedDate, selectedTimeTag);
        });
        // Only the first two columns, year and month, are enabled, so the picker returns a month.
        timePickerView.setType(new boolean[]{true, true, false, false, false, false});
        timePickerView.setContentTextSize(20);
        timePickerView.setTitleSize(16);
        timePickerView.setSubmitText(getResources().getString(R.string.set_complete));
        timePickerView.setTitleText(getResources().getString(R.string.date_title));
        timePickerView.setSubmitColor(ContextCompat.getColor(this, R.color.bottom_tab_text_color));
        timePickerView.setCancelColor(ContextCompat.getColor(this, R.color.bottom_tab_text_color));
        timePickerView.setTitleBgColor(ContextCompat.getColor(this, android.R.color.white));
        timePickerView.isDialog(false);
        timePickerView.setRangDate(start, end);
        timePickerView.setDate(calendar);
        // The picker attaches to the activity's content view instead of showing as a dialog.
        timePickerView.setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
        timePickerView.build().show();
    }

    @Override
    public void showMemberList(List<MemberStatisticsModel> statisticsModel) {
        // The list must be non-null. An empty result clears the adapter's data and shows emptyView
        // in place of stale rows.
        if (statisticsModel.isEmpty()) {
            memberAdapter.setNewData(null);
            memberAdapter.setEmptyView(emptyView);
        } else {
            memberAdapter.setNewData(statisticsModel);
        }
    }
}
