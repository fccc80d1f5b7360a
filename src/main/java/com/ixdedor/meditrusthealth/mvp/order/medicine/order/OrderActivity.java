/*
 * Shows the medicine orders as three tabbed pages in a ViewPager2: a SpecialOrderFragment first,
 * then two GenericOrderFragments built from the second and third status titles from
 * OrderFootRegistry. setupViewPager builds the pages, links the TabLayout to the pager and
 * registers a page callback that reloads a generic page whenever it is selected. Swiping is turned
 * off, so pages change only through the tabs.
 */
package com.ixdedor.meditrusthealth.mvp.order.medicine.order;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.mvp.order.medicine.order.generic.GenericOrderFragment;
import com.ixdedor.meditrusthealth.mvp.order.medicine.order.special.SpecialOrderFragment;

import com.google.android.material.tabs.TabLayoutMediator;
import app.util.RxUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

import app.adapter.FragmentListAdapter;
import app.order.action.OrderFootRegistry;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.tl_order)
    public TabLayout tlOrder;
    @BindView(R.id.vp_order)
    public ViewPager2 vpOrder;
    public FragmentListAdapter pagerAdapter;

    public SpecialOrderFragment specialOrderFragment;
    public GenericOrderFragment genericOrderFragment;
    public GenericOrderFragment secondGenericOrderFragment;
    public String[] tabTitles;
    public TabLayoutMediator tabLayoutMediator;

    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initData() {
        // setupViewPager reads vpOrder and tlOrder, so the views must be bound before initData
        // runs.
        setupViewPager(vpOrder);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle(getString(R.string.medicine_order));
    }

    @Override
    public BasePresenterImpl createPresenter() {
        // This screen supplies no presenter.
        return null;
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_ixdedor_order;
    }


    public final void setupViewPager(ViewPager2 viewPager) {
        // Only the special-order page receives this flag, which defaults to false when the intent
        // has no "select_order" extra.
        boolean selectOrder = getIntent().getBooleanExtra("select_order", false);
        // Indexes 1 and 2 are read below, so the registry must return at least three titles, or
        // this throws ArrayIndexOutOfBoundsException.
        tabTitles = OrderFootRegistry.get("api").getActionStatuses(null);
        // With three titles the limit covers every page, so each fragment is kept once it has been
        // created instead of being recreated on a tab switch.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.setUserInputEnabled(false);
        specialOrderFragment = SpecialOrderFragment.newInstance(selectOrder);
        // The order of this list fixes each page's position: special at 0 and generic at 1 and 2,
        // which onPageSelected relies on.
        fragments.add(specialOrderFragment);
        genericOrderFragment = GenericOrderFragment.newInstance(tabTitles[1]);
        fragments.add(genericOrderFragment);
        secondGenericOrderFragment = GenericOrderFragment.newInstance(tabTitles[2]);
        fragments.add(secondGenericOrderFragment);
        pagerAdapter = new FragmentListAdapter(this, fragments);
        viewPager.setAdapter(pagerAdapter);
        // Tab labels come from loadTabs, fetched again for each tab, not from tabTitles.
        // The two lists must share order, or a tab's label will not match its fragment's title.
        tabLayoutMediator = new TabLayoutMediator(tlOrder, viewPager, (tab, position) -> {
            tab.setText(OrderFootRegistry.get("api").loadTabs(null).get(position));
        });
        // attach builds the tabs from the pager's adapter, so it must come after setAdapter.
        tabLayoutMediator.attach();
        initPageChangeListener();
    }

    public final void initPageChangeListener() {
        vpOrder.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.i(TAG, "onPageSelected: " + position);
                // Selecting page 1 or 2 reloads that generic page with its title even when it is
                // already loaded, so returning to a tab refreshes it. Page 0 is never reloaded
                // here.
                if (genericOrderFragment != null) {
                    if (position == 1) {
                        genericOrderFragment.reload(tabTitles[1]);
                    }
                }

                if (secondGenericOrderFragment != null) {
                    if (position == 2) {
                        secondGenericOrderFragment.reload(tabTitles[2]);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Resources getResources() {
        // Off the main thread, the density conversion is passed to RxUtils.toMainThread and the
        // resources are returned at once. On the main thread the conversion runs first.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread")).compose(RxUtils.toMainThread())
                    .subscribe(msg -> {
                        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
                    });

        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }
}
