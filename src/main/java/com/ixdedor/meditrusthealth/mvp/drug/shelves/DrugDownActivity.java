/*
 * Activity screen for taking drugs off the shelf: it pages through a drug list from
 * DrugShelfPresenter, filtered by type tags, price range, search keyword and promotion type, and
 * lets the user check rows and submit them. Every request reads the same shared fields (category,
 * selectedTags, priceMax, priceMin, pageNum, keyword, promotionType). Each filter change resets
 * pageNum to 1 before calling loadDrugList, so showDrugList replaces the rows instead of
 * appending. The presenter answers through the DrugShelfView callbacks (showDrugList,
 * showTypeList, showDownSuccess, showFooter, hideLoading), and the ThreeDropMenu reports tab taps
 * through TabListener.
 */
package com.ixdedor.meditrusthealth.mvp.drug.shelves;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.DrugDownCheckListAdapter;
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
import app.util.DensityUtils;
import app.util.KeyboardUtils;
import app.util.RxUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.jessyan.autosize.AutoSizeCompat;

public class DrugDownActivity extends BaseActivity<DrugShelfPresenter> implements TabListener, DrugShelfView {

    @BindView(R.id.abl_pharmacy_bind)
    public AppBarLayout ablPharmacyBind;
    @BindView(R.id.collapse_toolbar)
    public CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.drawer_content)
    public RelativeLayout drawerContent;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.dpm_menu)
    public ThreeDropMenu mDropDownMenu;
    @BindView(R.id.fl_item)
    public TagFlowLayout flItem;
    @BindView(R.id.ll_drug_edit)
    public LinearLayout llDrugEdit;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.rb_all_drug)
    public RadioButton rbAllDrug;
    @BindView(R.id.rb_member)
    public RadioButton rbMember;
    @BindView(R.id.rb_discount)
    public RadioButton rbDiscount;
    @BindView(R.id.rg_drug)
    public RadioGroup rgDrug;
    @BindView(R.id.rl_bottom_bar)
    public RelativeLayout rlBottomBar;
    @BindView(R.id.tv_confirm_tag)
    public TextView tvConfirmTag;
    @BindView(R.id.tv_reset_tag)
    public TextView tvResetTag;
    @BindView(R.id.scroll_tag)
    public NestedScrollView scrollTag;
    @BindView(R.id.tv_up_drug)
    public TextView tvUpDrug;
    @BindView(R.id.tv_reset)
    public TextView tvReset;
    @BindView(R.id.sv_up_drug)
    public SearchView svDownDrug;

    /**
     * Not bound by ButterKnife; it is found inside the list layout inflated in initData, so it
     * stays null until initData runs.
     */
    public SmartRefreshLayout refreshLayout;
    /**
     * Tab titles from R.array.drug_tabs, paired by index with tabViews when both are passed to the
     * drop-down menu.
     */
    public String[] tabNames;
    /**
     * Index 0 is a placeholder TextView and index 1 is the price list, so the add order in
     * initData must match the order of tabNames.
     */
    public List<View> tabViews = new ArrayList<>();

    //Price list of the drug shelves.
    public String[] priceRanges;
    public ListDropPriceAdapter priceAdapter;
    /**
     * A null bound means no limit on that side; both are kept as the trimmed text taken from the
     * price entry.
     */
    public String priceMin, priceMax;

    //Selected drug type tags.
    public List<String> selectedTags = new ArrayList<>();
    /**
     * Replaced by showTypeList; the indexes in selectedTagPositions point into whichever list was
     * stored last.
     */
    public List<ProtocolModel> typeList = new ArrayList<>();
    /**
     * Updated live by the tag layout, but turned into selectedTags only when the confirm button is
     * pressed.
     */
    public Set<Integer> selectedTagPositions = new HashSet<>();

    //List for the drug item.
    public RecyclerView pharmacyList;
    public DrugDownCheckListAdapter checkListAdapter;
    public List<DrugModel.ResultsBean> drugList = new ArrayList<>();
    /**
     * Fixed value, passed unchanged to every load request.
     */
    public String category = "N";
    public View emptyView;
    /**
     * One-based page counter; showDrugList reads it to decide between replacing and appending, so
     * it must be set before each request.
     */
    public int pageNum = 1;
    public AutoCompleteTextView searchText;
    public LinearLayoutManager layoutManager;
    /**
     * Batch collected by takeDownChecked and removed from drugList again in showDownSuccess.
     */
    public List<DrugModel.ResultsBean> checkedDrugs;
    /**
     * Set once in initDrugList before any rows exist, then compared with the list size in the
     * scroll listener.
     */
    public int lastVisiblePosition = 0;
    /**
     * Allows showFooter to add the footer row once; each radio-button filter change sets it back
     * to true.
     */
    public boolean needFooter = true;
    public DrugModel.ResultsBean footerItem;
    public String keyword;
    /**
     * Null when all drugs are shown; otherwise the promotion code chosen in onRadioCheck.
     */
    public String promotionType;

    /**
     * 滑动监听
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The states 1, 2 and 0 are RecyclerView's dragging, settling and idle states; Glide
            // image requests are paused while the list moves and resumed when it stops.
            switch (newState) {
                // dragging or settling
                case 1:
                case 2:
                    Glide.with(getApplicationContext()).pauseRequests();
                    break;
                // idle
                case 0:
                    // Jumps back to the top when the list now holds fewer rows than the recorded
                    // position.
                    if (drugList.size() < lastVisiblePosition) {
                        recyclerView.scrollToPosition(0);
                    }
                    Glide.with(getApplicationContext()).resumeRequests();
            }
        }
    };


    /**
     * Unchecks every drug in the list.
     **/
    public final void resetCheckedDrugs() {
        for (DrugModel.ResultsBean drug : drugList) {
            drug.setChecked(false);
        }
        // A full refresh is used because any row's checked flag may have changed.
        checkListAdapter.notifyDataSetChanged();
    }

    /**
     * Applies the price range chosen in the drop-down and reloads the first page.
     *
     * @param i item position.
     */
    public final void applyPriceRange(int i) {
        // Index 0 clears both bounds, and the last index means 2000 and above, with no upper
        // bound.
        if (i == 0) {
            priceMax = null;
            priceMin = null;
        } else if (i == priceRanges.length - 1) {
            priceMin = "2000";
            priceMax = null;
        } else {
            // Splits on a hyphen or an opening parenthesis; for example, an entry "50-100" gives
            // priceMin "50" and priceMax "100", and any text after "(" becomes a further piece
            // that is ignored.
            String[] range = priceRanges[i].split("-|\\(");
            priceMin = range[0].trim();
            priceMax = range[1].trim();
        }
        pageNum = 1;
        // The presenter takes the upper bound before the lower one, hence priceMax, priceMin in
        // this order.
        mPresenter.loadDrugList(category, selectedTags, priceMax, priceMin, 1, keyword, promotionType);
    }

    /**
     * major load drug item info.
     */
    public final void loadDrugs() {
        mPresenter.loadDrugList(category, selectedTags, priceMax, priceMin, pageNum, keyword, promotionType);

    }

    /**
     * major make sure the drugs list.
     */
    public final void initDrugList() {
        layoutManager = new LinearLayoutManager(this);
        pharmacyList.setLayoutManager(layoutManager);
        // Starts with no data; showDrugList later hands it drugList through setNewData.
        checkListAdapter = new DrugDownCheckListAdapter(null);
        pharmacyList.setAdapter(checkListAdapter);
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        pharmacyList.addOnScrollListener(scrollListener);
        // Inflated against the list's parent for layout params but not attached; showDrugList
        // installs it on the adapter when a page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) pharmacyList.getParent(), false);
        pharmacyList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_drug_content) {
                    // The position indexes drugList directly, which works because the adapter's
                    // data is that same list.
                    HtmlUrlsManager.getInstance().startDrugDetail(DrugDownActivity.this, drugList.get(position).getCommodityId(), drugList.get(position).getCommodityName());
                }
            }
        });
        // Load more moves to the next page; since pageNum is then above 1, showDrugList appends
        // the results.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            loadDrugs();
        });
        loadDrugs();
        // Only registers the pull-to-refresh listener; the first load is the call just above.
        onRefresh();
    }

    /**
     * initialize all the view listener.
     */
    public final void initListeners() {
        //set up listener to make sure the value can be select.
        flItem.setOnSelectListener(selectPosSet -> {
            // The whole set is replaced on each change, so it always mirrors the current selection
            // in the tag layout.
            selectedTagPositions.clear();
            selectedTagPositions.addAll(selectPosSet);
        });
        //indicate the search menu in toolbar
        llDrugEdit.setOnClickListener(v -> {
            // Swaps the placeholder bar for the SearchView and focuses it, which fires the focus
            // listener below and shows the keyboard.
            llDrugEdit.setVisibility(View.GONE);
            svDownDrug.setVisibility(View.VISIBLE);
            svDownDrug.setFocusable(true);
            svDownDrug.setFocusableInTouchMode(true);
            svDownDrug.requestFocus();
        });
        //indicate where is the focus of keyboard
        svDownDrug.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                KeyboardUtils.hideKeyboard(svDownDrug, this);
            } else {
                KeyboardUtils.showKeyboard(svDownDrug);
            }
        });
        //get the input text
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            Log.e(TAG, "onEditorAction: " + v.getText().toString());
            // A new keyword starts at page 1 and drops the tag and price filters, but keeps
            // category and promotionType.
            if (svDownDrug != null) {
                pageNum = 1;
                keyword = v.getText().toString();
                selectedTags.clear();
                priceMin = null;
                priceMax = null;
                mPresenter.loadDrugList(category, selectedTags, priceMax, priceMin, pageNum, keyword, promotionType);
                KeyboardUtils.hideKeyboard(svDownDrug, this);
                svDownDrug.clearFocus();
            }
            // Returning true consumes the editor action.
            return true;
        });
        svDownDrug.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (TextUtils.isEmpty(query)) {
                    keyword = query;
                    pageNum = 1;
                    mPresenter.loadDrugList(category, selectedTags, null, null, pageNum, keyword, promotionType);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    /**
     * Builds the price range list shown in the drop-down menu.
     */
    public final void initPriceList() {
        // Built in code and appended after the placeholder, so it becomes the content of tab index
        // 1.
        RecyclerView priceList = new RecyclerView(this);
        priceList.setLayoutManager(new LinearLayoutManager(this));
        priceAdapter = new ListDropPriceAdapter(R.layout.item_select_pharmacy, Arrays.asList(priceRanges));
        priceList.setAdapter(priceAdapter);
        priceList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the chosen row and closes the menu before reloading with the new range.
                priceAdapter.setSelectedPosition(position);
                mDropDownMenu.closeMenu();
                applyPriceRange(position);
            }
        });
        tabViews.add(priceList);
    }

    /**
     * Shows the drug types as selectable tags.
     *
     * @param datas list of the item.
     */
    public final void showTypeTags(List<ProtocolModel> datas) {
        // Each tag is a TextView with its width fixed at 71dp, converted to pixels by
        // DensityUtils.
        flItem.setAdapter(new ButtonTagAdapter<ProtocolModel>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, ProtocolModel value) {
                TextView tv = (TextView) LayoutInflater.from(DrugDownActivity.this)
                        .inflate(R.layout.item_flow_text, null);
                tv.setText(value.getValue());
                tv.setWidth(DensityUtils.dp2px(71.0F));
                return tv;

            }
        });
    }

    /**
     * swipe refresh layout.
     */
    public final void onRefresh() {
        // Pull-to-refresh goes back to page 1 with the current filters, so showDrugList replaces
        // the rows.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            loadDrugs();
        });

    }

    /**
     * Collects the checked drugs and asks the presenter to take them off the shelf.
     */
    public final void takeDownChecked() {
        // A fresh list on each call means showDownSuccess removes exactly the batch that was
        // submitted.
        checkedDrugs = new ArrayList<>();
        for (DrugModel.ResultsBean drug : drugList) {
            if (drug.isChecked()) {
                checkedDrugs.add(drug);
            }
        }
        // With nothing checked, only a toast asking the user to pick drugs is shown and no request
        // is made.
        if (!checkedDrugs.isEmpty()) {
            mPresenter.submitDownShelf(checkedDrugs);
        } else {
            showToast("请选择要下架的药品");
        }

    }

    /**
     * initialize the activity.
     *
     * @param savedInstanceState Bundle object that contains saved instance data.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("药品下架");
        // Goes through the getResources override below, which applies the AutoSize density
        // conversion.
        tabNames = getResources().getStringArray(R.array.drug_tabs);
        priceRanges = getResources().getStringArray(R.array.price_list);
        //initialize view of toolbar
        tvUpDrug.setText("下架选中药品");
        //initialize search view
        searchText = svDownDrug.findViewById(R.id.search_src_text);
        searchText.setHintTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.light_gray));
        searchText.setTextColor(androidx.core.content.ContextCompat.getColor(this, android.R.color.background_dark));
        searchText.setTextSize(14.0F);
        initListeners();
        // Checking this button fires onRadioCheck, which clears promotionType and loads page 1.
        rbAllDrug.setChecked(true);
    }

    /**
     * Initialize the data of this Activity with other objects with this object
     */
    @Override
    public void initData() {
        // Placeholder content for tab 0; tapping that tab opens the side drawer instead (see
        // onTabItemClick).
        TextView priceText = new TextView(this);
        tabViews.add(priceText);
        initPriceList();
        // Inflated with no parent and handed to the drop-down menu as its main content view.
        View rv = getLayoutInflater().inflate(R.layout.layout_pharmacy_list, null);
        pharmacyList = rv.findViewById(R.id.rl_pharmacy);
        refreshLayout = rv.findViewById(R.id.srl_pharmacy);
        TextView emptyView = rv.findViewById(R.id.tv_no_pharmacy);
        // Needs pharmacyList and refreshLayout assigned just above, or it would work on null
        // views.
        initDrugList();
        mDropDownMenu.setDropDownMenu(Arrays.asList(tabNames), tabViews, rv);
        mDropDownMenu.setTabOtherText("下架记录");
        mDropDownMenu.setTabClickListenter(this);
        // The result arrives through showTypeList, which fills the tag layout in the drawer.
        mPresenter.loadDrugTypes();
        // A single footer row object, reused whenever showFooter appends it.
        footerItem = new DrugModel.ResultsBean();
    }

    /**
     * @return The UI layout of this Activity
     */
    @Override
    public int getContentLayouId() {
        return R.layout.activity_on_drug;
    }

    /**
     * @return if setting the status bar of this Activity
     */
    @Override
    public boolean getStatusBar() {
        return true;
    }

    /**
     * ButterKnife routes clicks from these four views here.
     */
    @OnClick({R.id.tv_up_drug, R.id.tv_reset, R.id.tv_reset_tag, R.id.tv_confirm_tag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_up_drug:
                takeDownChecked();
                break;
            case R.id.tv_reset:
                resetCheckedDrugs();
                break;
            case R.id.tv_reset_tag:
                // Clears the positions, the values and the tag layout's selection together, then
                // reloads page 1, keeping the price and keyword filters.
                selectedTagPositions.clear();
                selectedTags.clear();
                flItem.clearAllSelect();
                pageNum = 1;
                mPresenter.loadDrugList(category, selectedTags, priceMax, priceMin, pageNum, keyword, promotionType);
                break;
            case R.id.tv_confirm_tag:
                pageNum = 1;
                selectedTags.clear();
                // Converts the selected indexes into type values; the order follows HashSet
                // iteration, not the order of the tags on screen.
                for (int i : selectedTagPositions) {
                    selectedTags.add(typeList.get(i).getValue());
                }
                mPresenter.loadDrugList(category, selectedTags, priceMax, priceMin, pageNum, keyword, promotionType);
                // The drawer is closed after the request has been sent.
                drawerLayout.closeDrawer(drawerContent);
                break;
            default:
                break;
        }
    }

    @OnCheckedChanged({R.id.rb_all_drug, R.id.rb_discount, R.id.rb_member})
    public void onRadioCheck(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rb_all_drug:
                // Each branch acts only when isChecked is true: in a RadioGroup, the button that
                // loses its check also fires with false, and acting on it too would load twice.
                if (isChecked) {
                    promotionType = null;
                    pageNum = 1;
                    needFooter = true;
                    loadDrugs();
                }
                break;
            case R.id.rb_discount:
                if (isChecked) {
                    // The promotion code is sent to the presenter as it stands.
                    promotionType = "6";
                    pageNum = 1;
                    needFooter = true;
                    loadDrugs();
                }
                break;
            case R.id.rb_member:
                if (isChecked) {
                    promotionType = "7";
                    pageNum = 1;
                    needFooter = true;
                    loadDrugs();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        //Nothing to show while loading.
    }

    @Override
    public void hideLoading() {
        // Both animations are ended because this callback does not know whether a refresh or a
        // load-more started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    @Override
    public void showDownSuccess() {
        showToast("您选择的药品成功下架");
        // Removes the batch collected in takeDownChecked; this relies on that method having run
        // for this submission.
        drugList.removeAll(checkedDrugs);
        checkListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUpSuccess(String msg) {
        //not thing for this page
    }

    @Override
    public void showDrugList(List<DrugModel.ResultsBean> drugs) {
        // Only page 1 replaces earlier results, and later pages are appended. An empty result on
        // any page number keeps the rows already loaded, and the empty view shows only when none are.
        if (pageNum == 1) {
            drugList.clear();
        }
        if (drugs.isEmpty()) {
            checkListAdapter.setNewData(drugList);
            checkListAdapter.setEmptyView(emptyView);
            // An empty page turns off load-more, so the user cannot keep asking for later pages; a
            // non-empty page turns it back on.
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
            drugList.addAll(drugs);
            checkListAdapter.setNewData(drugList);
        }

    }

    @Override
    public void showTypeList(List<ProtocolModel> list) {
        // Stores the list so that the confirm button can map the selected tag indexes to their
        // values.
        typeList = list;
        showTypeTags(list);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showFooter() {
        if (needFooter) {
            // Sets the item type the adapter uses to draw the footer row, then appends it as the
            // last row.
            footerItem.setItemType(2);
            drugList.add(drugList.size(), footerItem);
            checkListAdapter.notifyItemInserted(drugList.size() - 1);
            // Stops further footers until a radio-button change sets the flag again.
            needFooter = false;
        }
    }

    /**
     * @param position the position of the tab.
     */
    @Override
    public void onTabItemClick(int position) {
        // Tab 0 opens the drawer of type tags with no mask; for tab 1, the mask follows whether
        // the drop-down is open.
        if (position == 0) {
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

    @Override
    public Resources getResources() {
        // Off the main thread, the AutoSize conversion is scheduled through RxUtils.ioMain()
        // instead of running inline, and the method returns without waiting for it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources())));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        }
        return super.getResources();
    }


    /**
     * major this call back used to open the drug history item.
     */
    @Override
    public void onTabClick() {

        // Opens the history screen, passing an int flag under the key "up_or_down" for
        // HistoryActivity to read.
        Bundle bundle = new Bundle();
        bundle.putInt("up_or_down", 103);
        startActivity(HistoryActivity.class, bundle);
    }

    /**
     * Creates the presenter for this view.
     *
     * @return the abstract presenter.
     */

    @Override
    public DrugShelfPresenter createPresenter() {
        // The presenter receives this activity as its view, for the callbacks above.
        return new DrugShelfPresenter(this);
    }
}
