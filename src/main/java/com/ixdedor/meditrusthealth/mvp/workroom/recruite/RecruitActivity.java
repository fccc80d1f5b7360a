/*
 * Shows a list of recruitment activities under two radio tabs and opens a detail screen for the
 * tapped entry. Checking a tab records its type code and asks the presenter for that list, and the
 * presenter answers through showResult or showErrorMsg. showResult keeps the recruits field in
 * step with the adapter's data. The item click listener reads the tapped entry from recruits to
 * fill the detail screen's extras. initData must have created the adapter before any result
 * arrives, because showResult uses it directly.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.recruite;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.RecruitAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.RecruitModel;
import com.ixdedor.meditrusthealth.mvp.workroom.recruite.detail.RecruitDetailActivity;

import app.recruit2.RecruitListPresenter;
import app.recruit2.RecruitListView;
import app.util.RxUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * description : 查看招募活动
 */
public class RecruitActivity extends BaseActivity<RecruitListPresenter> implements RecruitListView {
    @BindView(R.id.rb_hot_drug)
    public RadioButton rbHotDrug;
    @BindView(R.id.rb_all_drug)
    public RadioButton rbAllDrug;
    @BindView(R.id.rg_drug)
    public RadioGroup rgDrug;
    @BindView(R.id.rl_welfare)
    public RecyclerView rlWelfare;

    public RecruitAdapter adapter;
    /**
     * Copy of the rows currently shown. The click listener indexes it by adapter position, so it
     * is cleared and refilled together with the adapter data.
     */
    public List<RecruitModel> recruits = new ArrayList<>();
    /**
     * Type code of the checked tab. It is set in onRadioCheck, forwarded to the detail screen as
     * recruit_type, and stays null until a tab has been checked.
     */
    public String recruitType;
    /**
     * The adapter shows this when a load returns no rows. It is inflated against the list's parent
     * so its layout params match, without being attached.
     */
    public View emptyView;

    /**
     * Applies the AutoSize density; off the main thread the conversion is handed to the main thread.
     */
    @Override
    public Resources getResources() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The conversion is only scheduled here, not awaited, so a caller on a background
            // thread gets the resources back before the density change runs on the main thread.
            Observable.create(emitter -> emitter.onNext("I want do in main thread")).compose(RxUtils.toMainThread())
                    .subscribe(message -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public RecruitListPresenter createPresenter() {
        return new RecruitListPresenter(this);
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_recruit;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("患者招募");

        // If this changes the checked state, the listener attached by the binding calls
        // onRadioCheck, which sets type 01 and loads the first list.
        rbHotDrug.setChecked(true);
        rbHotDrug.setText(getString(R.string.drug_recruit));
        rbAllDrug.setText(getString(R.string.stamps_recruit));

        //初始化空布局
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rlWelfare.getParent(), false);

        rlWelfare.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no rows nothing opens. Otherwise the row at the clicked position supplies
                // its id, turned into a string, and its title.
                if (!recruits.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("recruit_id", String.valueOf(recruits.get(position).getId()));
                    bundle.putString("recruit_type", recruitType);
                    bundle.putString("web_title", recruits.get(position).getTitle());
                    startActivity(RecruitDetailActivity.class, bundle);
                }

            }
        });
    }

    @OnCheckedChanged({R.id.rb_hot_drug, R.id.rb_all_drug})
    public void onRadioCheck(CompoundButton button, boolean isCheck) {
        // A radio switch fires twice: once for the button losing its check and once for the button
        // gaining it. Only the call with isCheck true loads, so switching from the first tab to
        // the second makes a single request for 03.
        switch (button.getId()) {
            case R.id.rb_hot_drug:
                if (isCheck) {
                    recruitType = "01";
                    mPresenter.loadRecruitList("01");
                }
                break;
            case R.id.rb_all_drug:
                if (isCheck) {
                    recruitType = "03";
                    mPresenter.loadRecruitList("03");
                }
                break;
        }
    }

    @Override
    public void initData() {
        // Puts a vertical divider drawn with the divider_line drawable between rows.
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable verticalDrawable = ContextCompat.getDrawable(this, R.drawable.divider_line);
        divider.setDrawable(verticalDrawable);
        rlWelfare.addItemDecoration(divider);

        rlWelfare.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecruitAdapter(R.layout.item_recruit, true);
        rlWelfare.setAdapter(adapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showResult(List<RecruitModel> result) {
        // recruits is cleared first, so an empty result leaves it empty and item clicks then do
        // nothing.
        recruits.clear();
        if (result.isEmpty()) {
            // Clearing the adapter data before setting the empty view makes the empty view show in
            // place of the previous rows.
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        } else {
            recruits.addAll(result);
            adapter.setNewData(result);
        }
    }
}
