/*
 * Lists drugs from paged searches and lets the user narrow them by keyword, price range and
 * category tags. Each filter change resets pageIndex to 1 and calls the presenter's searchDrugs
 * with queryType, the tag values, the price bounds, the page and the keyword. Results are handled
 * in the DrugSearchView methods showDrugList, showErrorMsg and hideLoading, and the tag drawer is
 * filled by showTypeList after loadDrugTypes. The list sits inside a DropDownMenu whose first tab
 * opens the tag drawer and whose second tab holds the price list. When started with drug_type 102,
 * a tapped drug is returned to the caller as the activity result; otherwise its detail page is
 * opened.
 */
package com.ixdedor.meditrusthealth.mvp.drug.add;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.DrugListAdapter;
import com.ixdedor.meditrusthealth.adapter.ListDropPriceAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.manager.HtmlUrlsManager;
import com.ixdedor.meditrusthealth.model.DrugModel;
import com.ixdedor.meditrusthealth.model.ProtocolModel;
import com.ixdedor.meditrusthealth.view.DropDownMenu;
import com.ixdedor.meditrusthealth.view.FlowLayout;
import com.ixdedor.meditrusthealth.view.TagFlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.adapter.ButtonTagAdapter;
import app.callback.TabListener;
import app.drug.search.DrugSearchPresenter;
import app.drug.search.DrugSearchView;
import app.util.DensityUtils;
import app.util.KeyboardUtils;
import app.util.RxUtils;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.jessyan.autosize.AutoSizeCompat;

public class AddDrugActivity extends BaseActivity<DrugSearchPresenter> implements DrugSearchView, TabListener {
    /**
     * Page to request next. It starts at 1, load-more raises it, and showErrorMsg lowers it again
     * after a failed later page.
     */
    public int pageIndex = 1;
    /**
     * Holds all rows loaded so far across pages; item clicks index into it by adapter position.
     */
    public List<DrugModel.ResultsBean> drugs = new ArrayList<>();
    public TextView noDrugText;
    public String[] tabTitles;
    public View emptyView;
    /**
     * The price bounds are kept as strings, and null means no bound. keyword stays null until a
     * search is submitted from the keyboard.
     */
    public String minPrice, maxPrice, keyword;
    public DrugListAdapter adapter;
    public AutoCompleteTextView searchText;
    public RecyclerView pharmacyList;
    public SmartRefreshLayout refreshLayout;
    public LinearLayoutManager layoutManager;
    public List<View> tabViews = new ArrayList<>();
    public String[] priceItems;
    public ListDropPriceAdapter priceAdapter;
    /**
     * The tag values sent to searchDrugs. selectedTags is the array handed to toArray, and it is
     * resized to this list whenever the list is rebuilt from positions.
     */
    public List<String> selectedTagValues = new ArrayList<>();
    public List<ProtocolModel> protocols = new ArrayList<>();
    /**
     * Positions in protocols picked in the tag layout. They are copied on every selection change
     * and turned into values only when confirm is clicked.
     */
    public Set<Integer> selectedPositions = new HashSet<>();
    public String[] selectedTags = new String[]{};
    /**
     * The value 102 selects picker mode, in which a tapped drug is returned as the result instead
     * of opening its detail page.
     */
    public int drugType;
    public int lastVisiblePosition = 0;
    /**
     * Passed unchanged as the first argument of every search.
     */
    public String queryType = "N";

    @BindView(R.id.tv_confirm_tag)
    public TextView tvConfirmTag;
    @BindView(R.id.tv_reset_tag)
    public TextView tvResetTag;
    @BindView(R.id.rl_bottom_bar)
    public RelativeLayout rlBottomBar;
    @BindView(R.id.fl_item)
    public TagFlowLayout flItem;
    @BindView(R.id.scroll_tag)
    public NestedScrollView scrollTag;
    @BindView(R.id.drawer_content)
    public RelativeLayout drawerContent;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.dpm_menu)
    public DropDownMenu mDropDownMenu;
    @BindView(R.id.sv_add_drug)
    public SearchView svAddDrug;
    @BindView(R.id.abl_pharmacy_bind)
    public AppBarLayout ablPharmacyBind;
    @BindView(R.id.collapse_toolbar)
    public CollapsingToolbarLayout collapseToolbar;

    /**
     * Pauses Glide image loads while the list is dragged or settling and resumes them once it
     * stops, so rows that scroll past quickly do not start image requests.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (drugs.size() < lastVisiblePosition) {
                        recyclerView.scrollToPosition(0);
                    }
                    Glide.with(getApplicationContext()).resumeRequests();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    Glide.with(getApplicationContext()).pauseRequests();
                    break;
            }
        }
    };

    @Override
    public int getContentLayouId() {
        return R.layout.activity_add_drug;
    }

    @Override
    public DrugSearchPresenter createPresenter() {
        return new DrugSearchPresenter(this);
    }

    @Override
    public void onTabClick() {

    }

    /**
     * Applies AutoSize's global density conversion every time resources are requested, so sizes
     * follow the AutoSize setup wherever this activity reads them.
     */
    @Override
    public Resources getResources() {
        // 非主线程时经Rx调度后再设置AutoSize密度
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread, the conversion is not called directly but runs in the
            // subscriber of a one-item stream composed with RxUtils.ioMain. The method returns
            // super.getResources() on both branches.
            Observable.create(emitter -> emitter.onNext("I want do in main thread")).compose(RxUtils.ioMain())
                    .subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources())));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is missing, which takes the non-picker title and click
        // behaviour.
        drugType = getIntent().getIntExtra("drug_type", 0);
        if (drugType == 102) {
            setDefaultTitle("添加药品");
        } else {
            setDefaultTitle("药房药品");
        }
        // The SearchView's inner text field is styled directly here and gets its keyboard action
        // listener in initData.
        searchText = svAddDrug.findViewById(R.id.search_src_text);
        searchText.setHintTextColor(ContextCompat.getColor(this, R.color.light_gray));
        searchText.setTextColor(ContextCompat.getColor(this, android.R.color.background_dark));
        searchText.setTextSize(14);

        priceItems = getResources().getStringArray(R.array.price_list);
        tabTitles = getResources().getStringArray(R.array.drug_tabs);
        // DropDownMenu takes one view per tab. This empty view fills the first slot, because that
        // tab opens the drawer (see onTabItemClick), and setupPriceMenu adds the price list as the
        // second.
        TextView placeholderTab = new TextView(this);
        tabViews.add(placeholderTab);
        setupPriceMenu();

        // Inflated without a parent because DropDownMenu receives it as its content view.
        View pharmacyListLayout = getLayoutInflater().inflate(R.layout.layout_add_pharmacy_list, null);
        pharmacyList = pharmacyListLayout.findViewById(R.id.rl_pharmacy);
        refreshLayout = pharmacyListLayout.findViewById(R.id.srl_pharmacy);
        noDrugText = pharmacyListLayout.findViewById(R.id.tv_no_drug);
        noDrugText.setOnClickListener(this::onNoDrugClick);
        noDrugText.setText("没有找到药品");

        // initList needs pharmacyList and refreshLayout from the layout inflated just above.
        initList();

        mDropDownMenu.setDropDownMenu(Arrays.asList(tabTitles), tabViews, pharmacyListLayout, false);
        mDropDownMenu.setTabClickListenter(this);

        // The flow layout's selection is mirrored into selectedPositions on every change; tag
        // values are built from it only on confirm.
        flItem.setOnSelectListener(selectPosSet -> {
            selectedPositions.clear();
            selectedPositions.addAll(selectPosSet);
        });

        pharmacyList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (drugType == 102) {
                    Intent intent = new Intent();
                    // The row is cast to Serializable so it can travel in the result intent.
                    intent.putExtra("drug_info", (Serializable) drugs.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    HtmlUrlsManager.getInstance().startDrugDetail(AddDrugActivity.this, drugs.get(position).getCommodityId(), drugs.get(position).getCommodityName());
                }
            }
        });

        // Inflated against the list's parent for layout params but not attached. showDrugList sets
        // it on the adapter when nothing is found.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) pharmacyList.getParent(), false);
        ImageView emptyIcon = emptyView.findViewById(R.id.iv_empty);
        emptyIcon.setImageResource(R.drawable.icon_drug_defult);

        //默认隐藏
        mDropDownMenu.setHiddenView();
    }

    /**
     * Sets up the list and wires pull-to-refresh and load-more to page-based searches that reuse
     * the active filters.
     */
    public final void initList() {
        layoutManager = new LinearLayoutManager(this);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(AddDrugActivity.this, R.drawable.divider_line));
        pharmacyList.addItemDecoration(itemDecoration);
        pharmacyList.setLayoutManager(layoutManager);
        adapter = new DrugListAdapter(false, R.layout.item_drug_list);
        adapter.setAlterVisible(false);
        pharmacyList.setAdapter(adapter);

        // Read once here, before any data is loaded; the scroll listener compares against this
        // stored value.
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        pharmacyList.addOnScrollListener(scrollListener);

        // 下拉刷新监听
        refreshLayout.setOnRefreshListener(layout -> {
            // Restart at page 1; showDrugList drops the old rows when page 1 arrives.
            pageIndex = 1;
            mPresenter.searchDrugs(queryType, selectedTagValues.toArray(selectedTags), maxPrice, minPrice, pageIndex, null, keyword);
        });
        // 上拉加载监听
        refreshLayout.setOnLoadMoreListener(layout -> {
            // The page is raised before the request. If the request fails, showErrorMsg steps it
            // back, so the next load-more asks for the same page: page 3 fails, pageIndex returns
            // to 2, and the next pull asks for 3 again.
            pageIndex += 1;
            mPresenter.searchDrugs(queryType, selectedTagValues.toArray(selectedTags), maxPrice, minPrice, pageIndex, null, keyword);
        });
    }

    /**
     * Builds the price dropdown as the second tab view. Picking a row marks it selected, closes
     * the menu and searches again with the bounds filterByPrice derives from the row position.
     */
    public final void setupPriceMenu() {
        RecyclerView priceList = new RecyclerView(this);
        priceList.setLayoutManager(new LinearLayoutManager(this));
        priceAdapter = new ListDropPriceAdapter(R.layout.item_select_pharmacy, Arrays.asList(priceItems));
        priceList.setAdapter(priceAdapter);
        priceList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                priceAdapter.setSelectedPosition(position);
                mDropDownMenu.closeMenu();
                filterByPrice(position);
            }
        });

        tabViews.add(priceList);
    }

    /**
     * Handles the drawer's reset and confirm buttons. Clicks reach it through the listeners set in
     * AddDrugActivity_ViewBinding, which drop clicks that come too soon after the previous one.
     */
    @OnClick({R.id.tv_reset_tag, R.id.tv_confirm_tag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset_tag:
                // Clears the tag selection in all three places: positions, values and the flow
                // layout view. Then it searches with the current price bounds.
                resetPaging();
                selectedPositions.clear();
                selectedTagValues.clear();
                flItem.clearAllSelect();
                selectedTags = new String[0];
                mPresenter.searchDrugs(queryType, selectedTagValues.toArray(selectedTags), maxPrice, minPrice, pageIndex, null, keyword);
                break;
            case R.id.tv_confirm_tag:
                // Confirm rebuilds the values from the chosen positions, mapping each through
                // protocols, so protocols must hold the list the tag layout shows.
                resetPaging();
                selectedTagValues.clear();
                for (int position : selectedPositions) {
                    selectedTagValues.add(protocols.get(position).getValue());
                }
                // The array matches the list size, so toArray fills it instead of allocating a new
                // one.
                selectedTags = new String[selectedTagValues.size()];
                mPresenter.searchDrugs(queryType, selectedTagValues.toArray(selectedTags), maxPrice, minPrice, pageIndex, null, keyword);
                //点击确定后关闭
                drawerLayout.closeDrawer(drawerContent);
                break;
        }
    }

    @Override
    public void initData() {
        // First load: page 1 with no tags, no price bounds and a null keyword.
        mPresenter.searchDrugs(queryType, selectedTagValues.toArray(selectedTags), maxPrice, minPrice, pageIndex, null, keyword);
        // The keyboard search action starts a new search from the typed text and drops the tag
        // values and price bounds. It returns true to consume the action.
        searchText.setOnEditorActionListener((textView, keyCode, keyEvent) -> {
            Log.e(TAG, "onEditorAction: " + textView.getText().toString());
            if (null != svAddDrug) {
                resetPaging();
                keyword = textView.getText().toString();
                selectedTagValues.clear();
                selectedTags = new String[0];
                minPrice = null;
                maxPrice = null;
                mPresenter.searchDrugs(queryType, selectedTagValues.toArray(selectedTags), maxPrice, minPrice, pageIndex, null, keyword);
                //关闭软键盘
                KeyboardUtils.hideKeyboard(svAddDrug, this);
                svAddDrug.clearFocus();
            }
            return true;
        });
        // A submitted query searches here only when the text is empty. In that case it clears the
        // keyword and sends null price bounds for that one request, leaving minPrice and maxPrice
        // as they were. Returning false lets the SearchView run its own submit handling.
        svAddDrug.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                if (TextUtils.isEmpty(text)) {
                    keyword = text;
                    resetPaging();
                    mPresenter.searchDrugs(queryType, selectedTagValues.toArray(selectedTags), null, null, pageIndex, null, keyword);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                return false;
            }
        });
        // Loads the tag categories; the reply arrives in showTypeList.
        mPresenter.loadDrugTypes();
    }

    /**
     * Maps a price row to bounds. The first row clears both bounds, the last row means 2000 and
     * up, and any other row is split on '-' or '(' into min and max. For example, a row "100 -
     * 200" gives minPrice "100" and maxPrice "200". Middle rows need a '-' so that prices[1]
     * exists.
     */
    public final void filterByPrice(int position) {
        if (position == 0) {
            maxPrice = null;
            minPrice = null;
        } else if (position == priceItems.length - 1) {
            minPrice = "2000";
            maxPrice = null;
        } else {
            String[] prices = priceItems[position].split("-|\\(");
            minPrice = prices[0].trim();
            maxPrice = prices[1].trim();
        }
        resetPaging();
        // maxPrice comes before minPrice here, as in every other searchDrugs call.
        mPresenter.searchDrugs(queryType, selectedTagValues.toArray(selectedTags), maxPrice, minPrice, pageIndex, null, keyword);
    }

    /**
     * Called before each filter change, so the next result replaces the list instead of being
     * appended to it.
     */
    public final void resetPaging() {
        pageIndex = 1;
    }

    public final void onNoDrugClick(View view) {
        HtmlUrlsManager.getInstance().startWeb(getApplicationContext(), "https://pharmacy.example/#/pages/drugLibrary/addDrug", getString(R.string.add_drug));
    }

    @Override
    public void showLoading() {

    }

    /**
     * Ends both the refresh and the load-more indicators, since either one may have started the
     * request.
     */
    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showDrugList(List<DrugModel.ResultsBean> drugList) {
        // Page 1 replaces the rows loaded before. An empty page with nothing loaded clears the
        // adapter and shows emptyView. A non-empty page is appended to drugs, and the whole list
        // is set again.
        if (pageIndex == 1) {
            drugs.clear();
        }
        // An empty page also turns load-more off, so paging stops. For example, with 20 rows
        // loaded, an empty page 2 keeps the 20 rows and disables further loads.
        if (drugList.isEmpty()) {
            if (drugs.isEmpty()) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
            drugs.addAll(drugList);
            adapter.setNewData(drugs);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // Undoes the page step of a failed load-more; page 1 stays at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        showToast(msg);
    }

    @Override
    public void showTypeList(List<ProtocolModel> protocals) {
        // protocols is replaced before the adapter is set, because confirm maps the selected
        // positions through it.
        protocols = protocals;
        ButtonTagAdapter tagAdapter = new ButtonTagAdapter<ProtocolModel>(protocols) {
            @Override
            public View getView(FlowLayout parent, int position, ProtocolModel protocolModel) {
                TextView textView = (TextView) LayoutInflater.from(AddDrugActivity.this).inflate(R.layout.item_flow_text, null);
                textView.setText(protocolModel.getValue());
                // Each tag is fixed at 71 dp wide.
                textView.setWidth(DensityUtils.dp2px(71.0F));
                return textView;
            }
        };
        flItem.setAdapter(tagAdapter);
    }

    /**
     * Tab 0 opens the tag drawer without a mask. Tab 1 is the price dropdown, and its mask follows
     * whether the menu is showing.
     */
    @Override
    public void onTabItemClick(int position) {
        if (position == 0) {//第一个items也就是筛选
            drawerLayout.openDrawer(drawerContent);
            mDropDownMenu.setMaskView(false);
        } else if (position == 1) {
            if (mDropDownMenu.isShowing()) {
                mDropDownMenu.setMaskView(true);
            } else {
                mDropDownMenu.setMaskView(false);
            }
        }
    }
}
