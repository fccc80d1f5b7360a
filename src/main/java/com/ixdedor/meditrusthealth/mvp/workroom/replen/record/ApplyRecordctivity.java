/*
 * Shows a list of AfterIntegralRecord entries in a RecyclerView, filled through
 * IntegralRecordPresenter. initData creates the layout manager and adapter before asking the
 * presenter to load. As a result, showResult, the presenter's callback, always finds an adapter to
 * fill. Errors reach the user as toasts through showErrorMsg. getResources applies AutoSize
 * density conversion on every resource lookup.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.replen.record;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.AfterRecordAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.AfterIntegralRecord;

import app.integral2.IntegralRecordPresenter;
import app.integral2.IntegralRecordView;
import app.util.RxUtils;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class ApplyRecordctivity extends BaseActivity<IntegralRecordPresenter> implements IntegralRecordView {


    @BindView(R.id.recycler_record)
    public RecyclerView recyclerRecord;

    public AfterRecordAdapter recordAdapter;

    // AutoSize density adaptation has to run on the main thread
    @Override
    public Resources getResources() {
        // Off the main thread the conversion is handed to RxUtils.applySchedulers and runs later,
        // so this call returns super.getResources() without waiting for it; on the main thread it
        // runs before returning.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread")).compose(RxUtils.applySchedulers())
                    .subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("申请记录");


    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_apply_recordctivity;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initData() {
        recyclerRecord.setLayoutManager(new LinearLayoutManager(this));
        // The adapter has to exist before loadIntegralRecords is called, because showResult writes
        // straight into recordAdapter.
        recordAdapter = new AfterRecordAdapter(R.layout.item_after_record);
        recyclerRecord.setAdapter(recordAdapter);

        mPresenter.loadIntegralRecords();
    }

    @Override
    public IntegralRecordPresenter createPresenter() {
        return new IntegralRecordPresenter(this);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * Loading callbacks are left empty, so no progress indicator is shown while records load.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showResult(List<AfterIntegralRecord> result) {
        // setNewData replaces the adapter's whole data set rather than appending, so each load
        // shows only the latest result.
        recordAdapter.setNewData(result);
    }
}
