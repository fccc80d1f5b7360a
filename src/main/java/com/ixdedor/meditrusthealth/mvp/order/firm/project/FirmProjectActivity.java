/*
 * Shows a list of firm projects loaded through FirmPresenter and opens one of two order screens
 * when a row is tapped. initData sets up the RecyclerView with a divider, a vertical layout and a
 * FirmAdapter, then asks the presenter to load. The presenter answers through showFirm, which
 * either fills the adapter or shows the empty view inflated in initView. A tap reads the row's
 * FirmModel and passes its title, project id and search flag as extras. It opens FirmOrderActivity
 * for a fixed set of project ids and ConfigOrderActivity for every other id. getResources
 * reapplies AutoSize density conversion on every call.
 */
package com.ixdedor.meditrusthealth.mvp.order.firm.project;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.FirmAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.FirmModel;
import com.ixdedor.meditrusthealth.mvp.order.config.ConfigOrderActivity;
import com.ixdedor.meditrusthealth.mvp.order.firm.FirmOrderActivity;
import firm.FirmPresenter;
import firm.FirmView;
import app.util.RxUtils;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class FirmProjectActivity extends BaseActivity<FirmPresenter> implements FirmView {

    @BindView(R.id.rl_firm_order)
    public RecyclerView rlFirmOrder;

    public FirmAdapter adapter;
    public View emptyView;

    @Override
    public Resources getResources() {
        // 非主线程时切到主线程再做屏幕适配
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The emitted string only triggers the subscriber, and its value is never read.
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain()).subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public void initData() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_line));
        rlFirmOrder.addItemDecoration(itemDecoration);

        rlFirmOrder.setLayoutManager(new LinearLayoutManager(this));

        // The adapter has to exist before loadFirms is called, because the presenter's reply
        // arrives in showFirm, which writes to this adapter.
        adapter = new FirmAdapter(R.layout.item_firm);
        rlFirmOrder.setAdapter(adapter);

        mPresenter.loadFirms();

        rlFirmOrder.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                FirmModel firmModel = (FirmModel) adapter.getItem(position);
                // Switching on a null project id throws NullPointerException, so every FirmModel
                // needs one. Any id outside the listed cases, including an unknown one, falls to
                // ConfigOrderActivity. Both branches send the same three extras: recruit_title,
                // projectid and show_search.
                switch (firmModel.getProjectId()) {
                    case "anlishen":
                    case "EpBeigene":
                    case "EpHalaven":
                    case "EpNeupro":
                    case "EpOptune":
                    case "EpTecentriq":
                    case "EpXtandi":
                    case "EpZejula":
                    case "EpTaltz":
                        Intent i = new Intent(FirmProjectActivity.this, FirmOrderActivity.class);
                        i.putExtra("recruit_title", firmModel.getTitle());
                        i.putExtra("projectid", firmModel.getProjectId());
                        i.putExtra("show_search", firmModel.getShowSearch());
                        startActivity(i);
                        break;
                    default:
                        Intent intent = new Intent(FirmProjectActivity.this, ConfigOrderActivity.class);
                        intent.putExtra("recruit_title", firmModel.getTitle());
                        intent.putExtra("projectid", firmModel.getProjectId());
                        intent.putExtra("show_search", firmModel.getShowSearch());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle(getString(R.string.firms_order));
        // Inflated against the RecyclerView's parent to get layout params, but not attached.
        // showFirm hands it to the adapter only when a load returns no items.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rlFirmOrder.getParent(), false);
    }

    @Override
    public FirmPresenter createPresenter() {
        return new FirmPresenter(this);
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_firm_project;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    /**
     * No loading indicator is shown on this screen, so this callback and hideLoading do nothing.
     */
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
    public void showFirm(List<FirmModel> firmModelList) {
        // Expects a non-null list. An empty result clears the adapter's data so the empty view
        // appears. Otherwise the new list replaces whatever was shown.
        if (firmModelList.isEmpty()) {
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        } else {
            adapter.setNewData(firmModelList);
        }
    }
}
