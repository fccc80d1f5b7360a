/*
 * Shows a paged, checkable list of drugs and sends the checked ones to
 * DrugShelfPresenter.submitUpShelf. The filters are a keyword search, a tag drawer, a price
 * drop-down and a discount-type radio group. They live in fields, and each change resets pageIndex
 * to 1 and calls loadCheckableDrugList with the current values. The presenter answers through the
 * DrugShelfView callbacks: showTypeList fills the tag drawer, showDrugList replaces or extends
 * drugList, and showUpSuccess removes the submitted rows. initView must run before initData,
 * because the list setup reads the intent extras, the search text field and the price array that
 * initView stores.
 */
package com.ixdedor.meditrusthealth.mvp.drug.shelves;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.DrugCheckListAdapter;
import com.ixdedor.meditrusthealth.adapter.ListDropPriceAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.manager.HtmlUrlsManager;
import com.ixdedor.meditrusthealth.model.DrugModel;
import com.ixdedor.meditrusthealth.model.ProtocolModel;
import com.ixdedor.meditrusthealth.mvp.drug.history.HistoryActivity;
import com.ixdedor.meditrusthealth.view.FlowLayout;
import com.ixdedor.meditrusthealth.view.TagFlowLayout;
import com.ixdedor.meditrusthealth.view.ThreeDropMenu;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.adapter.ButtonTagAdapter;
import app.callback.TabListener;
import h.i.a.l.a.drugshelf.DrugShelfPresenter;
import h.i.a.l.a.drugshelf.DrugShelfView;
import app.util.RxUtils;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.KeyboardUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.jessyan.autosize.AutoSizeCompat;

public class DrugUpActivity extends BaseActivity<DrugShelfPresenter> implements TabListener, DrugShelfView, DrugCheckListAdapter.OnEditChangeListener {

    @BindView(R.id.dpm_menu)
    public ThreeDropMenu mDropDownMenu;
    @BindView(R.id.tv_up_drug)
    public TextView tvUpDrug;
    @BindView(R.id.rg_drug)
    public RadioGroup rgDrug;
    @BindView(R.id.rb_all_drug)
    public RadioButton rbAllDrug;
    @BindView(R.id.rb_discount)
    public RadioButton rbDiscount;
    @BindView(R.id.rb_member)
    public RadioButton rbMember;
    @BindView(R.id.collapse_toolbar)
    public CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.abl_pharmacy_bind)
    public AppBarLayout ablPharmacyBind;
    @BindView(R.id.tv_confirm_tag)
    public TextView tvConfirmTag;
    @BindView(R.id.tv_reset_tag)
    public TextView tvResetTag;
    @BindView(R.id.fl_item)
    public TagFlowLayout flItem;
    @BindView(R.id.scroll_tag)
    public NestedScrollView scrollTag;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.drawer_content)
    public RelativeLayout drawerContent;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.sv_up_drug)
    public SearchView svUpDrug;
    @BindView(R.id.tv_reset)
    public TextView tvReset;
    @BindView(R.id.rl_bottom_bar)
    public RelativeLayout rlBottomBar;
    @BindView(R.id.ll_drug_edit)
    public LinearLayout llDrugEdit;
    /**
     * Tab titles from R.array.drug_tabs, paired by index with tabViews, which initData fills with
     * the tag placeholder first and the price list second.
     */
    public String[] tabs;
    public List<View> tabViews = new ArrayList<>();
    public View emptyView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public DrugCheckListAdapter drugAdapter;
    public ListDropPriceAdapter priceAdapter;
    public LinearLayoutManager layoutManager;
    public String[] priceRanges;
    //选中标签名称
    public List<String> selectedTags = new ArrayList<>();
    //标签类型
    public List<ProtocolModel> protocolTypes = new ArrayList<>();
    public List<DrugModel.ResultsBean> drugList = new ArrayList<>();
    /**
     * Rebuilt by uploadCheckedDrugs on every submit and read back by showUpSuccess, so it is null
     * until the first submit.
     */
    public List<DrugModel.ResultsBean> checkedDrugs;
    //标签索引
    public Set<Integer> selectedTagIndexes = new HashSet<>();
    /**
     * Passed unchanged to every load request; nothing in this class changes it.
     */
    public String statusFlag = "Y";
    /**
     * One-based page number: filter changes and pull-to-refresh reset it to 1, load-more
     * increments it, and showDrugList reads it to choose between replacing and appending.
     */
    public int pageIndex = 1;
    public String drugInfo;
    public boolean fromDrugPath = false;
    /**
     * Comes from the drug_id extra with a default of 0, and is set back to 0 whenever a search
     * leaves drug-path mode.
     */
    public long drugId;
    public String keyword;
    public String discountType;
    /**
     * Price bounds as strings, with null meaning no bound; only applyPriceFilter and the search
     * editor action change them.
     */
    public String minPrice, maxPrice;
    public AutoCompleteTextView searchEditText;

    @Override
    public int getContentLayouId() {
        return R.layout.activity_on_drug;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public DrugShelfPresenter createPresenter() {
        return new DrugShelfPresenter(this);
    }

    @Override
    public void initData() {
        // placeholder for the tag tab, which opens the drawer instead of a drop-down
        TextView tagTabView = new TextView(this);
        tabViews.add(tagTabView);
        // The price tab is added second, so it sits at index 1, which is the index onTabItemClick
        // treats as the price menu.
        createPriceTab();
        // The inflated list becomes the menu's content below the tabs; recyclerView and
        // refreshLayout must be set before bindTabsAndList uses them.
        View view = getLayoutInflater().inflate(R.layout.layout_pharmacy_list, null);
        recyclerView = view.findViewById(R.id.rl_pharmacy);
        refreshLayout = view.findViewById(R.id.srl_pharmacy);
        bindTabsAndList();

        mDropDownMenu.setDropDownMenu(Arrays.asList(tabs), tabViews, view);
        mDropDownMenu.setTabOtherText("上架记录");
        mDropDownMenu.setTabClickListenter(this);

        // Tag types arrive asynchronously through showTypeList, which builds the drawer's tags.
        mPresenter.loadDrugTypes();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("药品上架");
        tabs = getResources().getStringArray(R.array.drug_tabs);
        priceRanges = getResources().getStringArray(R.array.price_list);
        // With the drug_path extra, the screen opens in search mode, prefilled with drug_info and
        // narrowed to drug_id.
        drugInfo = getIntent().getStringExtra("drug_info");
        drugId = getIntent().getLongExtra("drug_id", 0);
        fromDrugPath = getIntent().getBooleanExtra("drug_path", false);
        // Reaches into the SearchView's internal text field by its search_src_text id, both to
        // style it and to catch editor actions in bindListeners.
        searchEditText = (AutoCompleteTextView) svUpDrug.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.light_gray));
        searchEditText.setTextColor(androidx.core.content.ContextCompat.getColor(this, android.R.color.background_dark));
        searchEditText.setTextSize(14);

        bindListeners();
    }

    public final void bindTabsAndList() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data; showDrugList supplies every page through setNewData.
        drugAdapter = new DrugCheckListAdapter(null);
        drugAdapter.setListener(this);
        recyclerView.setAdapter(drugAdapter);
        // Read before any rows are loaded, and not updated anywhere else here, so the scroll
        // listener compares against this first value.
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        recyclerView.addOnScrollListener(scrollListener);
        // Inflated against the list's parent only for layout params and not attached; the adapter
        // shows it when page 1 comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_drug_empty_view, (ViewGroup) recyclerView.getParent(), false);
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.icon_drug_defult);
        ((TextView) emptyView.findViewById(R.id.tv_no_drug)).setOnClickListener(this::onAddDrugClick);
        // Child clicks are routed by view id. The row body opens the detail page for drugList at
        // the clicked position, so drugList and the adapter data must stay in the same order.
        drugAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            int id = view.getId();
            if (id == R.id.ll_drug_content) {
                HtmlUrlsManager.getInstance().startDrugDetail(this, drugList.get(i).getCommodityId(), drugList.get(i).getCommodityName());
            } else if (id == R.id.tv_no_drug) {
                HtmlUrlsManager.getInstance().startWeb(this, "https://pharmacy-portal.example/#/pages/drugLibrary/addDrug", getString(R.string.add_drug));
            }
        });
        // Entry from the drug path loads with null price bounds and the prefilled keyword.
        // Otherwise a normal load uses all current filters on page 1.
        if (fromDrugPath) {
            showSearchView();
            searchEditText.setText(drugInfo);
            keyword = drugInfo;
            mPresenter.loadCheckableDrugList(statusFlag, selectedTags, null, null, pageIndex, fromDrugPath, keyword, discountType, drugId);
        } else {
            pageIndex = 1;
            loadDrugs();
        }
        // Refresh and load-more listeners are registered only after the first load request has
        // been sent.
        onRefresh();
    }

    public final void bindListeners() {

        // Only tag indexes are stored here; they are turned into tag names when the drawer's
        // confirm button is clicked.
        flItem.setOnSelectListener(selectPosSet -> {
            selectedTagIndexes.clear();
            selectedTagIndexes.addAll(selectPosSet);
        });
        llDrugEdit.setOnClickListener(view -> showSearchView());
        svUpDrug.setOnQueryTextFocusChangeListener((View v, boolean hasFocus) -> {
            if (!(hasFocus)) {
                KeyboardUtils.hideKeyboard(svUpDrug, this);
            } else {
                KeyboardUtils.showKeyboard(svUpDrug);
            }
        });
        // The keyboard search action starts a fresh search on page 1. It drops the tag and price
        // filters but keeps discountType, and an empty text leaves drug-path mode.
        // selectedTagIndexes and the drawer selection are left untouched, so the next confirm
        // reapplies those tags.
        searchEditText.setOnEditorActionListener((TextView searchView, int actionId, KeyEvent event) -> {
            Log.e(TAG, "onEditorAction: " + searchView.getText().toString());
            if (svUpDrug != null) {
                pageIndex = 1;
                keyword = searchView.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    fromDrugPath = false;
                    drugId = 0;
                }
                selectedTags.clear();
                minPrice = null;
                maxPrice = null;
                mPresenter.loadCheckableDrugList(statusFlag, selectedTags, null, null, pageIndex, fromDrugPath, keyword, discountType, drugId);
                KeyboardUtils.hideKeyboard(svUpDrug, this);
                svUpDrug.clearFocus();
            }
            return true;
        });
        svUpDrug.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Only an empty submission reloads here, by clearing the keyword and leaving
                // drug-path mode; a non-empty query just returns true without loading.
                if (TextUtils.isEmpty(query)) {
                    keyword = query;
                    pageIndex = 1;
                    fromDrugPath = false;
                    drugId = 0;
                    mPresenter.loadCheckableDrugList(statusFlag, selectedTags, null, null, pageIndex, fromDrugPath, keyword, discountType, drugId);
                }

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Both animations are ended because the same callback follows a refresh and a load-more
        // alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public Resources getResources() {
        // getResources can be called off the main thread. In that case the density conversion is
        // scheduled through RxUtils.ioMain, and this call returns the resources without waiting
        // for it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Not on the main thread: convert the density there
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    /**
     * 价格页
     */
    public final void createPriceTab() {
        RecyclerView pharmacyRecyclerView = new RecyclerView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        pharmacyRecyclerView.setLayoutManager(linearLayoutManager);
        priceAdapter = new ListDropPriceAdapter(R.layout.item_select_pharmacy, Arrays.asList(priceRanges));
        pharmacyRecyclerView.setAdapter(priceAdapter);
        pharmacyRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selected row is marked before the menu closes, then the list reloads with
                // the new bounds.
                priceAdapter.setSelectedPosition(position);
                mDropDownMenu.closeMenu();
                applyPriceFilter(position);
            }
        });
        tabViews.add(pharmacyRecyclerView);
    }

    /**
     * Position 0 clears both bounds, the last entry means 2000 and up with no maximum, and any
     * other entry is split on '-' or '('. For example, an entry "50-100" gives minPrice "50" and
     * maxPrice "100". Middle entries must contain a separator so the split yields two parts.
     */
    public final void applyPriceFilter(int position) {
        if (position == 0) {
            maxPrice = null;
            minPrice = null;
        } else {
            if (position == priceRanges.length - 1) {
                minPrice = "2000";
                maxPrice = null;
            } else {
                String s = priceRanges[position];
                String[] split = s.split("-|\\(");
                minPrice = split[0].trim();
                maxPrice = split[1].trim();
            }
        }
        pageIndex = 1;
        // Tags, keyword and discount type are kept; only the price bounds and the page change.
        mPresenter.loadCheckableDrugList(statusFlag, selectedTags, maxPrice, minPrice, pageIndex, fromDrugPath, keyword, discountType, drugId);
    }

    /**
     * 设置所有标签
     */
    public final void setupTypeTags(List<ProtocolModel> protocolModelList) {
        flItem.setAdapter(new ButtonTagAdapter<ProtocolModel>(protocolModelList) {
            @Override
            public View getView(FlowLayout parent, int position, ProtocolModel model) {
                // Each tag shows its ProtocolModel value at a fixed width of 71dp.
                TextView tv = (TextView) LayoutInflater.from(DrugUpActivity.this).inflate(R.layout.item_flow_text, null);
                tv.setText(model.getValue());
                tv.setWidth(DensityUtils.dp2px(71f));
                return tv;
            }
        });
    }

    /**
     * 点击重置
     */
    public final void resetChecked() {
        // Clears the check mark on every row in drugList and redraws the whole list.
        for (DrugModel.ResultsBean checked : drugList) {
            checked.setChecked(false);
        }
        drugAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideKeyboard(svUpDrug, this);
    }

    @Override
    public void onPriceAfterTextChanged(Editable s, int p) {
        // p is an adapter position into drugList. The formatted price is only stored on the bean
        // as a temporary value until a submit.
        DrugModel.ResultsBean drug = drugList.get(p);
        drug.setTempPrice(AppUtils.formatPriceString(s.toString()));
    }

    @Override
    public void onRespAfterTextChanged(Editable s, int p) {
        DrugModel.ResultsBean drug = drugList.get(p);
        // The typed text is stored raw on the bean at position p, with no formatting.
        drug.setTempResp(s.toString());
    }

    @Override
    public void onTabClick() {
        Bundle bundle = new Bundle();
        // HistoryActivity receives the extra up_or_down; this screen always passes 102.
        bundle.putInt("up_or_down", 102);
        startActivity(HistoryActivity.class, bundle);
    }

    @Override
    public void onTabItemClick(int position) {
        // Tab 0 opens the tag drawer with no mask. Tab 1 shows the mask only while the price menu
        // is showing after the click.
        if (position == 0) {
            //标签选择
            drawerLayout.openDrawer(drawerContent);
            mDropDownMenu.setMaskView(false);
        } else {
            if (position == 1) {
                if (mDropDownMenu.isShowing()) {
                    mDropDownMenu.setMaskView(true);
                } else {
                    mDropDownMenu.setMaskView(false);
                }
            }
        }
    }

    @Override
    public void showTypeList(List<ProtocolModel> types) {
        // Kept so confirm can map drawer indexes back to values: index i in selectedTagIndexes
        // means protocolTypes.get(i).
        protocolTypes = types;
        setupTypeTags(types);
    }

    /**
     * Page 1 replaces the accumulated list and later pages append to it. An empty first page shows
     * the empty view instead.
     */
    @Override
    public void showDrugList(List<DrugModel.ResultsBean> drugList) {
        //下拉刷新加载
        if (pageIndex == 1) {
            this.drugList.clear();
        }
        // Example: page 1 returns 20 rows and the list holds 20. Page 2 then returns none, so the
        // list stays at 20, load-more is turned off and the empty view is not shown.
        if (drugList.isEmpty()) {
            if (this.drugList.isEmpty()) {
                drugAdapter.setNewData(null);
                drugAdapter.setEmptyView(emptyView);
            }
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
            this.drugList.addAll(drugList);
            drugAdapter.setNewData(this.drugList);
        }
    }

    @Override
    public void showUpSuccess(String msg) {
        showToast(msg);
        // A single checked drug that is the first row is removed with an item animation. Every
        // other case removes the rows by equals and redraws the whole list. This depends on
        // checkedDrugs from the submit that produced this success.
        if (checkedDrugs.size() == 1 && checkedDrugs.get(0).equals(drugList.get(0))) {
            drugList.remove(0);
            drugAdapter.notifyItemRemoved(0);
            drugAdapter.notifyItemRangeChanged(0, drugList.size());
        } else {
            drugList.removeAll(checkedDrugs);
            drugAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showDownSuccess() {

    }

    @OnClick({R.id.tv_up_drug, R.id.tv_reset, R.id.tv_confirm_tag, R.id.tv_reset_tag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_tag:
                // Confirm rebuilds selectedTags from the chosen indexes and keeps the current
                // price bounds and keyword.
                pageIndex = 1;
                //清空之前所有选中
                selectedTags.clear();
                for (int index : selectedTagIndexes) {
                    selectedTags.add(protocolTypes.get(index).getValue());
                }
                mPresenter.loadCheckableDrugList(statusFlag, selectedTags, maxPrice, minPrice, pageIndex, fromDrugPath, keyword, discountType, drugId);
                drawerLayout.closeDrawer(drawerContent);
                break;
            case R.id.tv_reset_tag:
                selectedTagIndexes.clear();
                selectedTags.clear();

                flItem.clearAllSelect();
                // Clears the tags but keeps the current price bounds and keyword, starting over on page 1.
                pageIndex = 1;
                mPresenter.loadCheckableDrugList(statusFlag, selectedTags, maxPrice, minPrice, pageIndex, fromDrugPath, keyword, discountType, drugId);
                break;
            case R.id.tv_up_drug://检查不为空并处理
                // Collects the checked rows and submits them; the list only changes once
                // showUpSuccess reports back.
                uploadCheckedDrugs();
                break;
            case R.id.tv_reset:
                resetChecked();
                break;
            default:
                break;
        }
    }

    @Override
    public void showFooter() {
        // Appends at most one footer row until a radio filter change sets footerPending back to
        // true.
        if (footerPending) {
            // The footer is a bare bean whose only content is item type 2.
            DrugModel.ResultsBean model = new DrugModel.ResultsBean();
            model.setItemType(2);
            drugList.add(drugList.size(), model);//最后一个添加
            drugAdapter.notifyItemInserted(drugList.size() - 1);//通知加载
            footerPending = false;
        }
    }

    public final void uploadCheckedDrugs() {
        // A new list is built on each submit, so earlier selections do not carry over.
        checkedDrugs = new ArrayList<>();
        for (DrugModel.ResultsBean sku : drugList) {
            if (sku.isChecked()) {
                checkedDrugs.add(sku);
            }
        }
        // With nothing checked, a toast is shown and no request is sent.
        if (checkedDrugs.isEmpty()) {
            showToast("请选择要上架的药品");
        } else {
            mPresenter.submitUpShelf(checkedDrugs);
        }
    }

    // pauses image loading while the list scrolls and resumes it when idle
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    // When the list has fewer rows than the position captured at setup, an idle
                    // scroll jumps back to the top.
                    if (drugList.size() < lastVisiblePosition) {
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

    public final void showSearchView() {
        // Swaps the placeholder bar for the SearchView and requests focus on it, so the focus
        // listener in bindListeners can show the keyboard.
        llDrugEdit.setVisibility(View.GONE);

        svUpDrug.setVisibility(View.VISIBLE);
        svUpDrug.setFocusable(true);
        svUpDrug.setFocusableInTouchMode(true);
        svUpDrug.requestFocus();
    }

    public final void onRefresh() {
        // Pull-down restarts at page 1, while load-more fetches the next page. Both reuse every
        // current filter, so showDrugList replaces on a refresh and appends on load-more.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageIndex = 1;
            mPresenter.loadCheckableDrugList(statusFlag, selectedTags, maxPrice, minPrice, pageIndex, fromDrugPath, keyword, discountType, drugId);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            pageIndex++;
            mPresenter.loadCheckableDrugList(statusFlag, selectedTags, maxPrice, minPrice, pageIndex, fromDrugPath, keyword, discountType, drugId);
        });
    }

    @OnCheckedChanged({R.id.rb_all_drug, R.id.rb_discount, R.id.rb_member})
    public void onRadioCheck(CompoundButton buttonView, boolean isChecked) {
        // Each button sets discountType (null means all), restarts at page 1 and re-arms the
        // footer. Events for the button being unchecked are ignored, so a switch triggers only one
        // load.
        switch (buttonView.getId()) {
            case R.id.rb_all_drug:
                if (isChecked) {
                    discountType = null;
                    pageIndex = 1;
                    footerPending = true;
                    loadDrugs();
                }
                break;

            case R.id.rb_discount:
                if (isChecked) {
                    discountType = "6";
                    pageIndex = 1;
                    footerPending = true;
                    loadDrugs();
                }
                break;
            case R.id.rb_member:
                if (isChecked) {
                    discountType = "7";
                    pageIndex = 1;
                    footerPending = true;
                    loadDrugs();
                }
                break;
        }
    }

    public final void loadDrugs() {
        // Sends the current tags, price bounds, keyword, discount type and drug-path values with
        // the current pageIndex, which callers set first.
        mPresenter.loadCheckableDrugList(statusFlag, selectedTags, maxPrice, minPrice, pageIndex, fromDrugPath, keyword, discountType, drugId);
    }

    public int lastVisiblePosition = 0;
    /**
     * Starts true, so the first showFooter call adds a footer row without a radio change.
     */
    public boolean footerPending = true;

    public final void onAddDrugClick(View v) {
        // Opens the add-drug web page from the empty view, using the application context.
        HtmlUrlsManager.getInstance().startWeb(getApplicationContext(), "https://pharmacy-portal.example/#/pages/drugLibrary/addDrug", getString(R.string.add_drug));
    }
}
