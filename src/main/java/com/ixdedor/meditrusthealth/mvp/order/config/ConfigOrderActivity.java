/*
 * Shows a project's orders as ViewPager2 pages, one ConfigOrderFragment per label, with two tab
 * rows. tlOrder mirrors the pages through a TabLayoutMediator, while tlTabOrder holds status
 * labels that filter the current page. initView reads the intent extras and initData asks the
 * presenter to load labels. The showLabList callback then builds the status tabs and the pages.
 * The selected status value is written to PreferenceCache and passed to the fragment at
 * currentPosition, which a page-change callback keeps in step with the pager; the search bar opens
 * CommonSearchOrderActivity for the same project.
 */
package com.ixdedor.meditrusthealth.mvp.order.config;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.ProjectConfigModel;
import com.ixdedor.meditrusthealth.mvp.order.search.common.CommonSearchOrderActivity;

import app.adapter.FragmentListAdapter;
import app.orderlist.OrderListPresenter;
import app.orderlist.OrderListView;
import app.util.RxUtils;

import common.cache.PreferenceCache;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class ConfigOrderActivity extends BaseActivity<OrderListPresenter> implements OrderListView {

    @BindView(R.id.tl_order)
    public TabLayout tlOrder;

    @BindView(R.id.tl_tab_order)
    public TabLayout tlTabOrder;

    @BindView(R.id.vp_order)
    public ViewPager2 vpOrder;

    @BindView(R.id.ll_search_order)
    public LinearLayout llSearchOrder;

    /**
     * Filled by setupPager, which appends to this list and to the two label lists below without
     * clearing them.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public FragmentListAdapter pagerAdapter;

    public List<String> labelValues = new ArrayList<>();
    public List<String> labelNames = new ArrayList<>();
    public TabLayoutMediator tabLayoutMediator;
    public String projectId;
    public String recruitTitle;


    public String statusValue;
    /**
     * Updated only by the page-change callback. It indexes pagerAdapter's fragments when a status
     * tab is chosen, and its start value of 0 is the pager's first page.
     */
    public int currentPosition = 0 /**记录当前的tab角标*/ ;
    public boolean showSearch = false;
    /**
     * Set by updateTabs. Tab positions in tlTabOrder index into it, since setupTabs adds one tab
     * per element in the same order.
     */
    public List<ProjectConfigModel.StatusLabelsBean> statusLabels;

    @Override
    public Resources getResources() {
        // Off the main thread, the density conversion is run through an Rx stream
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread")).compose(RxUtils.applySchedulers())
                    .subscribe(value -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_config_order;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        projectId = getIntent().getStringExtra("projectid");
        recruitTitle = getIntent().getStringExtra("recruit_title");
        // Without this extra the search bar is hidden.
        showSearch = getIntent().getBooleanExtra("show_search",false);
        setDefaultTitle(recruitTitle);
        if(showSearch){
            llSearchOrder.setVisibility(View.VISIBLE);
        }else{
            llSearchOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        mPresenter.loadLabels(projectId);
        initListeners();
    }

    @Override
    public OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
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
    public void showOrderList(List<MultiItemEntity> labelList) {

    }

    @Override
    public void showLabList(String projectId, List<ProjectConfigModel.StatusLabelsBean> labelList,List<ProjectConfigModel.StatusLabelsBean> showlabList) {
        // Status tabs are set up even when there are no pages; the pager is built only for a
        // non-empty showlabList.
        updateTabs(labelList);
        if(!showlabList.isEmpty()){
            setupPager(vpOrder,showlabList,projectId);
        }

    }

    public final View createTabView(List<ProjectConfigModel.StatusLabelsBean> list, int position) {
        // Inflated with a null parent, so the layout attributes on the root of item_order_tab are
        // not applied.
        View tab = LayoutInflater.from(this).inflate(R.layout.item_order_tab, null);
        TextView textView = tab.findViewById(R.id.tv_order_tab);
        textView.setText(list.get(position).getLabelName());
        return tab;
    }

    public final void setupTabs(List<ProjectConfigModel.StatusLabelsBean> list) {
        if (list.isEmpty()) return;
        for (int i = 0; i < list.size(); i++) {
            // getTabAt(i) finds the tab just added only if tlTabOrder held no tabs before this
            // loop.
            tlTabOrder.addTab(tlTabOrder.newTab());
            tlTabOrder.getTabAt(i).setCustomView(createTabView(list,i));
        }
        // The listener is added after the tabs, and TabLayout selects the first tab added without
        // this listener seeing it, which is why updateTabs caches the first label value itself.
        tlTabOrder.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                statusValue = statusLabels.get(tab.getPosition()).getLabelValue();
                PreferenceCache.getInstance().setLabelValue(statusValue);
                // pagerAdapter stays null until setupPager runs, so a status chosen before then
                // only updates the cache.
                if(pagerAdapter!=null&&pagerAdapter.getFragments().get(currentPosition)!=null){
                    ((ConfigOrderFragment)pagerAdapter.getFragments().get(currentPosition)).filterByStatus(statusValue);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    public final void initListeners() {
        vpOrder.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
            }
        });
        llSearchOrder.setOnClickListener(this::openSearch);
    }
    public final void setupPager(ViewPager2 vpOrder, List<ProjectConfigModel.StatusLabelsBean> labelList, String projectId) {
        if (labelList.isEmpty()) return;
        for (ProjectConfigModel.StatusLabelsBean item : labelList) {
            labelValues.add(item.getLabelValue());
            labelNames.add(item.getLabelName());
        }
        // The limit equals the page count, so every page is kept once created; for example, 4
        // labels give a limit of 4.
        vpOrder.setOffscreenPageLimit(labelValues.size());
        for (int i = 0; i < labelValues.size(); i++) {
            // Each fragment gets its label value, the projectId read from the intent, and the
            // projectId passed in from showLabList.
            ConfigOrderFragment fragment = ConfigOrderFragment.newInstance(labelValues.get(i),this.projectId,projectId);
            fragments.add(fragment);
        }
        pagerAdapter = new FragmentListAdapter(ConfigOrderActivity.this, fragments);
        vpOrder.setAdapter(pagerAdapter);

        // attach creates one tlOrder tab per adapter item and names it from labelNames at the same
        // position.
        tabLayoutMediator = new TabLayoutMediator(tlOrder, vpOrder, (tab, position) -> {
            tab.setText(labelNames.get(position));
        });
        tabLayoutMediator.attach();
    }

    public final void openSearch(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("projectid", projectId);
        startActivity(CommonSearchOrderActivity.class,bundle);
    }

    public final void updateTabs(List<ProjectConfigModel.StatusLabelsBean> labelList){
        this.statusLabels = labelList;
        if(statusLabels.isEmpty()){
            tlTabOrder.setVisibility(View.GONE);
            // The cache is a shared instance, so the value is reset to keep a label value from an
            // earlier screen from remaining.
            PreferenceCache.getInstance().setLabelValue(null);

        }else{
            // Stores the first label's value, matching the tab that TabLayout selects by default.
            PreferenceCache.getInstance().setLabelValue(labelList.get(0).getLabelValue());
            tlTabOrder.setVisibility(View.VISIBLE);
            setupTabs(labelList);
        }
    }
}
