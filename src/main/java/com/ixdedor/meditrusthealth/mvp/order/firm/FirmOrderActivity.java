/*
 * Shows a company's orders as tabs, one FirmOrderFragment for each status that OrderFootRegistry
 * returns for the project id in the intent. initView reads the intent extras and decides whether
 * the send-drug and come-store radio buttons and the search bar appear. It also registers the page
 * and search listeners, and initData then builds the pager. A checked radio button sets an order
 * type, which is stored in PreferenceCache and passed to the fragment on the current page. Refresh
 * requests arriving through OrderManager reload that same fragment. Both paths locate the fragment
 * through currentPage, which the page callback keeps up to date.
 */
package com.ixdedor.meditrusthealth.mvp.order.firm;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.OrderManager;
import com.ixdedor.meditrusthealth.mvp.order.search.ep.EpSearchOrderActivity;

import app.adapter.FragmentListAdapter;
import app.callback.RefreshListener;
import app.order.action.OrderFootRegistry;
import app.util.RxUtils;

import common.cache.PreferenceCache;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * @Description: 企业中心订单列表入口选项卡
 */
public class FirmOrderActivity extends BaseActivity implements RefreshListener {

    @BindView(R.id.tl_order)
    public TabLayout tlOrder;
    @BindView(R.id.vp_order)
    public ViewPager2 vpOrder;
    @BindView(R.id.tv_my_audit_order)
    public TextView tvMyAuditOrder;
    @BindView(R.id.ll_my_audit_order)
    public LinearLayout llMyAuditOrder;
    @BindView(R.id.rb_all_order)
    public RadioButton rbAllOrder;
    @BindView(R.id.rb_send_drug)
    public RadioButton rbSendDrug;
    @BindView(R.id.rb_come_store)
    public RadioButton rbComeStore;
    @BindView(R.id.rg_order)
    public RadioGroup rgOrder;
    @BindView(R.id.ll_search_order)
    public LinearLayout llSearchOrder;

    /**
     * Filled once by setupPager in the same order as orderTypes, so index i holds the fragment for
     * orderTypes[i].
     */
    public List<Fragment> fragments = new ArrayList<>();
    public FragmentListAdapter pagerAdapter;
    public TabLayoutMediator tabLayoutMediator;
    public String[] orderTypes;
    /**
     * Last page reported by ViewPager2; onRadioCheck and onRefresh index the adapter's fragment
     * list with it.
     */
    public int currentPage = 0;
    /**
     * Null until a radio button is checked. It stays null for any project id other than the two
     * handled in onRadioCheck.
     */
    public String orderType;
    public String recruitTitle;
    public boolean showSearch = false;

    public String projectId;


    @Override
    public int getContentLayouId() {
        return R.layout.activity_all_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recruitTitle = getIntent().getStringExtra("recruit_title");
        projectId = getIntent().getStringExtra("projectid");
        showSearch = getIntent().getBooleanExtra("show_search", false);
        //设置标题
        setDefaultTitle(recruitTitle);
        llMyAuditOrder.setVisibility(View.GONE);
        // Only these two project ids show the radio group: all-orders is hidden and send-drug is
        // preselected. Every other project hides the whole group.
        if ("EpTaltz".equals(projectId)
                || "anlishen".equals(projectId)) {
            rbAllOrder.setVisibility(View.GONE);
            rbSendDrug.setChecked(true);
        } else {
            rgOrder.setVisibility(View.GONE);
        }
        if (showSearch) {
            llSearchOrder.setVisibility(View.VISIBLE);
        } else {
            llSearchOrder.setVisibility(View.GONE);
        }
        setDispatch(false);
        // Listeners are registered here, while the pager itself is built later in initData.
        registerListeners();
    }

    @Override
    public void initData() {
        setupPager(vpOrder);
    }

    public final void registerListeners() {
        vpOrder.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Without this update, the radio and refresh handlers would act on the first page
                // no matter which tab is shown.
                currentPage = position;
            }
        });
        // The search screen receives the project id under the same key this activity reads from
        // its own intent.
        llSearchOrder.setOnClickListener(this::openSearch);
    }

    /**
     * 送药和到店的取得是项目id，不是医院id
     */
    @OnCheckedChanged({R.id.rb_send_drug, R.id.rb_come_store})
    public void onRadioCheck(CompoundButton buttonView, boolean isChecked) {
        // Example: for project anlishen, checking come-store sets orderType to 30, and checking
        // send-drug sets 10 for either project. An unchecked event leaves orderType unchanged, so
        // it only re-stores and re-sends the current value.
        switch (buttonView.getId()) {
            case R.id.rb_come_store:
                if (isChecked) {
                    if ("EpTaltz".equals(projectId)) {
                        orderType = "20";
                    } else if ("anlishen".equals(projectId)) {
                        orderType = "30";
                    }
                }
                break;
            case R.id.rb_send_drug:
                if (isChecked) {
                    orderType = "10";
                }
                break;
        }
        // Stored even when the pager is not yet built, so the chosen type is kept in the cache
        // before any page exists.
        PreferenceCache.getInstance().setOrderType(orderType);
        // Returns early while setupPager has not built the adapter, for example when the registry
        // has no entry for the project.
        if (pagerAdapter == null || pagerAdapter.getFragments().get(currentPage) == null) {
            return;
        }
        ((FirmOrderFragment) pagerAdapter.getFragments().get(currentPage)).search(orderType);
    }

    @Override
    public void onRefresh() {
        // Called through OrderManager after onResume registers this activity. It reloads only the
        // visible page's fragment.
        if (pagerAdapter != null) {
            ((FirmOrderFragment) pagerAdapter.getFragments().get(currentPage)).reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is redone on every resume, so whichever activity resumed last receives
        // refresh requests.
        OrderManager.getInstance().setOnOrderRefreshListener(this);
    }

    public final void setupPager(ViewPager2 pager) {
        // With no registry entry for the project id, no pages are created and pagerAdapter stays
        // null; the radio and refresh handlers check for that.
        if (OrderFootRegistry.get(projectId) == null) {
            return;
        }
        orderTypes = OrderFootRegistry.get(projectId).getActionStatuses(null);
        // The offscreen limit equals the page count, so ViewPager2 keeps every page alive and
        // switching tabs does not recreate fragments.
        pager.setOffscreenPageLimit(orderTypes.length);
        for (int i = 0; i < orderTypes.length; i++) {
            FirmOrderFragment fragment = FirmOrderFragment.newInstance(orderTypes[i], projectId);
            fragments.add(fragment);
        }
        // Clears any order type stored earlier before the new fragments are attached to the pager.
        PreferenceCache.getInstance().setOrderType(null);
        pagerAdapter = new FragmentListAdapter(this, fragments);
        pager.setAdapter(pagerAdapter);
        // Titles are read by position, so loadTabs must list them in the same order as
        // getActionStatuses.
        tabLayoutMediator = new TabLayoutMediator(tlOrder, pager, (tab, position) -> {
            // The title is read by position, so loadTabs must give as many entries as
            // getActionStatuses, in the same order; otherwise get throws or tabs are mislabelled.
            tab.setText(OrderFootRegistry.get(projectId).loadTabs(null).get(position));
        });
        tabLayoutMediator.attach();
    }

    public final void openSearch(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("projectid", projectId);
        startActivity(EpSearchOrderActivity.class, bundle);
    }

    @Override
    public BasePresenterImpl createPresenter() {
        return null;
    }

    @Override
    public void showErrorMsg(String message) {
        showToast(message);
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Resources getResources() {
        // Off the main thread, the density conversion runs in an Rx subscription composed with
        // RxUtils.ioMain rather than inline, and the emitted string serves only as a trigger. The
        // method then returns super.getResources() without waiting for that conversion.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> {
                emitter.onNext("I want do in main thread");
            }).compose(RxUtils.ioMain())
                    .subscribe(s ->
                            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
                    );
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }

        return super.getResources();
    }

    @Override
    public void onDestroy() {
        // The listener is cleared only if it still points here, so another activity that
        // registered in its own onResume keeps its registration.
        if (OrderManager.getInstance().getOnOrderRefreshListener() == this) {
            OrderManager.getInstance().setOnOrderRefreshListener(null);
        }
        super.onDestroy();
    }
}
