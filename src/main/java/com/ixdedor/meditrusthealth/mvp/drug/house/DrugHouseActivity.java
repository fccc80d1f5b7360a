/*
 * Shows a paged, filterable list of shelved drugs and lets the user edit one drug's stock and
 * price. The search box, a price drop-down, and type and project tags in a side drawer all write
 * to shared filter fields. Every loadDrugList call to DrugStockPresenter reads those fields. Each
 * new filter resets pageIndex to 1, and load-more increments it. The presenter answers through the
 * DrugStockView callbacks: showDrugList merges pages into drugList, showTypeList supplies the type
 * tags, and showAuditNum toggles the pending-audit banner.
 */
package com.ixdedor.meditrusthealth.mvp.drug.house;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.DrugListAdapter;
import com.ixdedor.meditrusthealth.adapter.ListDropPriceAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.manager.HtmlUrlsManager;
import com.ixdedor.meditrusthealth.model.DrugModel;
import com.ixdedor.meditrusthealth.model.ProtocolModel;
import com.ixdedor.meditrusthealth.mvp.drug.shelves.DrugDownActivity;
import com.ixdedor.meditrusthealth.mvp.drug.shelves.DrugUpActivity;
import com.ixdedor.meditrusthealth.mvp.drug.unaudit.UnAuditDrugActivity;
import com.ixdedor.meditrusthealth.view.DropDownMenu;
import com.ixdedor.meditrusthealth.view.FlowLayout;
import com.ixdedor.meditrusthealth.view.TagFlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.adapter.ButtonTagAdapter;
import app.callback.TabListener;
import app.dialog.BottomDialog;
import h.i.a.l.a.drugstock.DrugStockPresenter;
import h.i.a.l.a.drugstock.DrugStockView;
import app.util.PasswordUtil;
import app.util.RxUtils;
import app.util.SpUtils;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.GlideUtils;
import app.util.KeyboardUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 已上架药品
 */
public class DrugHouseActivity extends BaseActivity<DrugStockPresenter> implements DrugStockView, TabListener {

    @BindView(R.id.sv_drug)
    public SearchView svDrug;
    @BindView(R.id.dpm_menu)
    public DropDownMenu mDropDownMenu;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.drawer_content)
    public RelativeLayout drawerContent;
    @BindView(R.id.fl_item)
    public TagFlowLayout flItem;
    @BindView(R.id.scroll_tag)
    public NestedScrollView scrollTag;
    @BindView(R.id.tv_confirm_tag)
    public TextView tvConfirmTag;
    @BindView(R.id.tv_reset_tag)
    public TextView tvResetTag;
    @BindView(R.id.fl_project)
    public TagFlowLayout flProject;
    @BindView(R.id.rl_bottom_bar)
    public RelativeLayout rlBottomBar;
    @BindView(R.id.rl_audit_drug)
    public RelativeLayout rlAuditDrug;
    @BindView(R.id.tv_audit_num)
    public TextView tvAuditNum;

    /**
     * Options of the price drop-down; filterByPrice treats index 0 as no price filter, the last
     * index as 2000 and up, and parses the rest.
     */
    public String[] priceArray;
    /**
     * Drop-down tab titles, paired by position with pageViews; onTabItemClick handles positions 0,
     * 1 and 2.
     */
    public String[] tabTitles;

    public View emptyView;
    public RecyclerView recyclerView;
    /**
     * Points at the stock field of the most recently bound alter dialog and is read back when that
     * dialog's confirm is clicked.
     */
    public EditText repertoryEdit;
    public EditText priceEdit;
    /**
     * Last confirmed values; newPrice is replaced by its formatted form before it is sent.
     */
    public String newStock;
    public String newPrice;
    public SmartRefreshLayout refreshLayout;
    public LinearLayoutManager layoutManager;
    public LinearLayout putAwayLayout;
    public LinearLayout soldOutLayout;

    /**
     * One content view per tab, filled in initView as placeholder, price list, placeholder, so tab
     * 1 opens the price list.
     */
    public List<View> pageViews = new ArrayList<>();
    public DrugListAdapter drugListAdapter;
    public ListDropPriceAdapter priceAdapter;
    /**
     * Set only by the search box; stays null until the first search and survives the price, type
     * and project filter changes.
     */
    public String keyword;
    /**
     * One-based page number; reset to 1 on any new query or refresh, incremented only by
     * load-more.
     */
    public int pageIndex = 1;
    /**
     * Values of the selected type tags, rebuilt from selectedItemIndexes on every tag selection
     * and sent as the type filter.
     */
    public List<String> selectedTypes = new ArrayList<>();
    //项目类型
    public List<String> projectTypes = new ArrayList<>();
    public ButtonTagAdapter<ProtocolModel> itemFlowAdapter;
    public ButtonTagAdapter<String> projectFlowAdapter;
    /**
     * Replaced wholesale by showTypeList; the entries of selectedItemIndexes are positions into
     * this list.
     */
    public List<ProtocolModel> protocolTypes = new ArrayList<>();
    /**
     * Pages merged so far; it backs the adapter, and the row click looks drugs up here by
     * position.
     */
    public List<DrugModel.ResultsBean> drugList = new ArrayList<>();
    /**
     * A null bound means no limit on that side of the price range.
     */
    public String priceTo;
    public String priceFrom;
    /**
     * Positions of the selected type tags, kept so the drawer can restore them when it is
     * reopened.
     */
    public Set<Integer> selectedItemIndexes = new HashSet<>();
    /**
     * Positions of the selected project tags in projectTypes, sent as the project filter.
     */
    public Set<Integer> selectedProjectIds = new HashSet<>();

    @Override
    public int getContentLayouId() {
        return R.layout.activity_pm_ware_house;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public Resources getResources() {
        // Off the main thread, the AutoSize density conversion is sent through RxUtils.ioMain and
        // not waited for, so the resources return at once. On the main thread the conversion runs
        // before returning.
        if (Looper.myLooper() != Looper.getMainLooper()) {// 由其他线程调用
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    emitter.onNext("I want do in main thread");
                }
            }).compose(RxUtils.ioMain()).subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal(DrugHouseActivity.super.getResources()));
        } else {// 主线程调用
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("已上架药品");
        // The inner text field of the SearchView is fetched by id so initData can style it and
        // catch the keyboard action.
        searchEditText = (AutoCompleteTextView) svDrug.findViewById(R.id.search_src_text);
        priceArray = getResources().getStringArray(R.array.price_list);
        tabTitles = getResources().getStringArray(R.array.all_drug_tabs);
        projectTypes = Arrays.asList(getResources().getStringArray(R.array.project_types));
        // Read under the key exactly as spelled; showAuditNum shows the audit banner only when
        // this equals "Y".
        isManager = SpUtils.getString("is_managet", null);
        // Placeholder for tab 0. initPriceMenu must run between this add and the next one so that
        // the price list lands at position 1.
        pageViews.add(new TextView(this));

        initPriceMenu();
        pageViews.add(new TextView(this));

        // Inflated with no parent because the drop-down menu takes it as its content view below
        // the tabs.
        final View listView = getLayoutInflater().inflate(R.layout.layout_pharmacy_list, null);
        recyclerView = listView.findViewById(R.id.rl_pharmacy);
        refreshLayout = listView.findViewById(R.id.srl_pharmacy);
        LinearLayout shelvesLayout = listView.findViewById(R.id.ll_shelve);
        putAwayLayout = listView.findViewById(R.id.ll_put_away);
        soldOutLayout = listView.findViewById(R.id.ll_sold_out);
        // Reveals the bar holding the put-away and sold-out entries that bindListeners wires to
        // onShelfClick.
        shelvesLayout.setVisibility(View.VISIBLE);

        initRecyclerView();

        mDropDownMenu.setDropDownMenu(Arrays.asList(tabTitles), pageViews, listView, false);
        mDropDownMenu.setTabClickListenter(this);

        // Uses the recycler's parent only for layout params without attaching; showDrugList
        // installs it as the empty view.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) recyclerView.getParent(), false);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty);
        imageView.setImageResource(R.drawable.icon_drug_defult);

        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 with the current filters and refreshes the audit count.
        pageIndex = 1;
        mPresenter.loadAuditNum();
        mPresenter.loadDrugList(status, selectedTypes, priceTo, priceFrom, pageIndex, null, keyword, selectedProjectIds);
    }

    @Override
    public void hideLoading() {
        // Both are finished because a load may come from either the pull-to-refresh or the
        // load-more gesture.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void initData() {
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.light_gray));
        searchEditText.setTextColor(ContextCompat.getColor(this, android.R.color.background_dark));
        searchEditText.setTextSize(14.0F);
        // A keyboard action starts a fresh keyword search: every type, project and price filter is
        // cleared and page 1 is loaded with explicit null prices.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (null != svDrug) {
                pageIndex = 1;
                keyword = v.getText().toString();
                selectedTypes.clear();
                selectedItemIndexes.clear();
                selectedProjectIds.clear();
                flProject.clearAllSelect();
                priceFrom = null;
                priceTo = null;
                mPresenter.loadDrugList(status, selectedTypes, null, null, pageIndex, null, keyword, selectedProjectIds);
                KeyboardUtils.hideKeyboard(svDrug, this);//隐藏键盘
                svDrug.clearFocus();
            }
            return true;
        });
        svDrug.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Only an empty submit reloads here, clearing the keyword while keeping the tag
                // filters; returning false leaves SearchView its default handling.
                if (TextUtils.isEmpty(query)) {
                    keyword = query;//keyword是全局变量，需要改变值
                    pageIndex = 1;
                    mPresenter.loadDrugList(status, selectedTypes, null, null, pageIndex, null, keyword, selectedProjectIds);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });
        // The result arrives in showTypeList, which builds the type tags.
        mPresenter.loadDrugTypes();
        mDropDownMenu.setHiddenView();
    }

    public AutoCompleteTextView searchEditText;

    /**
     * Opens the up-shelf or down-shelf screen for the two entries in the shelves bar; other views
     * are ignored.
     */
    public final void onShelfClick(View view) {
        switch (view.getId()) {
            case R.id.ll_put_away:
                startActivity(DrugUpActivity.class, new Bundle());
                break;
            case R.id.ll_sold_out:
                startActivity(DrugDownActivity.class, new Bundle());
                break;
            default:
                break;
        }
    }

    /**
     * Turns a drop-down index into price bounds and reloads page 1. A middle entry such as
     * "50-100" splits into priceFrom "50" and priceTo "100".
     */
    public final void filterByPrice(int index) {
        if (index == 0) {
            priceTo = null;
            priceFrom = null;
        } else if (index == priceArray.length - 1) {
            priceFrom = "2000";
            priceTo = null;
        } else {
            String price = priceArray[index];
            // Splits on a hyphen or an opening parenthesis, so text after "(" is dropped; the
            // entry needs at least two parts.
            String[] prices = price.split("-|\\(");
            priceFrom = prices[0].trim();
            priceTo = prices[1].trim();
        }
        pageIndex = 1;
        mPresenter.loadDrugList(status, selectedTypes, priceTo, priceFrom, pageIndex, null, keyword, selectedProjectIds);
    }

    /**
     * Sent unchanged as the first argument of every loadDrugList call.
     */
    public String status = "N";

    public final void initRecyclerView() {
        // The divider comes from the app drawable, and the adapter is built with the alter action
        // visible.
        layoutManager = new LinearLayoutManager(this);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);//添加分割线
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_line));
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(layoutManager);

        drugListAdapter = new DrugListAdapter(true, R.layout.item_drug_list);
        drugListAdapter.setAlterVisible(true);
        recyclerView.setAdapter(drugListAdapter);
        // Captured once here, before any items exist; the scroll listener compares drugList's size
        // against it.
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
    }

    @Override
    public void showDrugList(List<DrugModel.ResultsBean> resultsBeans) {
        // Page 1 replaces the list and later pages append, so the order of pageIndex updates and
        // responses decides the result.
        if (pageIndex == 1) {
            drugList.clear();
        }
        if (resultsBeans.isEmpty()) {
            // An empty page keeps what is loaded. Only if nothing is loaded does the adapter get
            // null, so the empty view shows, and load-more is switched off.
            drugListAdapter.setNewData(drugList.isEmpty() ? null : drugList);
            drugListAdapter.setEmptyView(emptyView);
            refreshLayout.setEnableLoadMore(false);
        } else {
            // A non-empty page turns load-more back on, in case an earlier empty page disabled it.
            refreshLayout.setEnableLoadMore(true);
            drugList.addAll(resultsBeans);
            drugListAdapter.setNewData(drugList);
            drugListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTypeList(List<ProtocolModel> patternsBeans) {
        // Stored first, because the tag selection listener maps indexes through protocolTypes.
        protocolTypes = patternsBeans;
        initItemFlow(patternsBeans);
    }

    @Override
    public void showAlterSuccess(String msg) {
        showToast(msg);
    }

    public void showUpSuccess() {
    }

    @Override
    public void showAuditNum(int num) {
        // The banner shows only for a manager with a non-zero count; every other case hides it.
        if (TextUtils.equals("Y", isManager)) {
            if (num == 0) {
                rlAuditDrug.setVisibility(View.GONE);
            } else {
                rlAuditDrug.setVisibility(View.VISIBLE);
                tvAuditNum.setText(String.valueOf(num));
            }
        } else {
            rlAuditDrug.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    /**
     * Shows a bottom dialog prefilled with the drug's details. Confirm checks, in order: stock
     * present, price present, price accepted by PasswordUtil.isPrice, stock not "0", price not
     * zero. Only then does it send the formatted price and close.
     */
    public final void showAlterDialog(final DrugModel.ResultsBean bean) {
        BottomDialog.DialogBuilder builder = new BottomDialog.DialogBuilder(getSupportFragmentManager());
        builder.setLayoutRes(R.layout.dialog_alter_drug);
        builder.setScreenWidthAspect(this, 0.8f);
        builder.setTag("alter_drug");
        builder.setOnBindViewListener((holder) -> {
            // The dialog fields are stored in activity fields so the click listener below can read
            // what the user typed.
            repertoryEdit = (EditText) holder.getView(R.id.et_drug_repertory);
            priceEdit = (EditText) holder.getView(R.id.et_drug_price);
            holder.setText(R.id.tv_drug_name, bean.getDrugName());
            holder.setText(R.id.tv_drug_cname, "通用名: " + bean.getDrugCommonName());
            holder.setText(R.id.tv_drug_specifice, "规格: " + bean.getDrugSpec());
            holder.setText(R.id.tv_drug_manufature, "厂家: " + bean.getDrugManufacturer());
            repertoryEdit.setText(String.valueOf(bean.getCommodityStockQty()));
            priceEdit.setText(String.valueOf(bean.getCommodityPrice()));
            GlideUtils.loadOrderImage(DrugHouseActivity.this, bean.getDrugImageUrl(), (ImageView) holder.getView(R.id.iv_drug_avator), DensityUtils.dp2px(64.0F), DensityUtils.dp2px(64.0F));
        });
        // Only these two views get click callbacks in the view click listener.
        builder.addOnClickListener(R.id.tv_cancel, R.id.tv_confirm);
        builder.setOnViewClickListener((holder, view, dialog) -> {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    dialog.dismiss();
                    break;
                case R.id.tv_confirm:
                    newStock = repertoryEdit.getText().toString().trim();
                    newPrice = priceEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(newStock)) {
                        showToast("请输入库存");
                        return;
                    }
                    if (TextUtils.isEmpty(newPrice)) {
                        showToast("请输入价格");
                        return;
                    } else if (!PasswordUtil.isPrice(newPrice)) {
                        showToast("您输入的价格有误，请重新输入");
                        return;
                    }
                    double price = Double.parseDouble(newPrice);
                    // Only the exact text "0" is caught here; the price was already
                    // format-checked, so parseDouble above gets a checked string.
                    if ("0".equals(newStock)) {
                        showToast("上架药品库存不能为空");
                    } else if (price == 0) {
                        showToast("您输入的价格有误，请重新输入");
                    } else {
                        // The formatted price is written back into the field before the update is
                        // sent.
                        newPrice = AppUtils.formatPriceString(newPrice);
                        priceEdit.setText(newPrice);
                        mPresenter.updateStockAndPrice(bean.getCommodityId(), newStock, newPrice);
                        dialog.dismiss();
                    }
                    break;
            }
        });
        // Toggles the soft keyboard when the dialog closes by any path.
        builder.setOnDismissListener((dlg) -> {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(2, 0);
        });
        builder.create().show();
    }

    @Override
    public void onTabClick() {

    }

    @Override
    public void onTabItemClick(int position) {
        // Remembered so the drawer's reset button knows which tag group to clear.
        currentTab = position;
        switch (position) {
            case 0:
                flItem.setVisibility(View.VISIBLE);
                flProject.setVisibility(View.GONE);
                // The adapter is rebuilt from the latest types before setSelectedList, so the
                // saved positions apply to the current tags.
                initItemFlow(protocolTypes);
                drawerLayout.openDrawer(drawerContent);
                itemFlowAdapter.setSelectedList(selectedItemIndexes);
                mDropDownMenu.setMaskView(false);
                break;
            case 1:
                // The price tab only adjusts the mask; the price list itself handles selection
                // through initPriceMenu.
                if (mDropDownMenu.isShowing()) {
                    mDropDownMenu.setMaskView(true);
                } else {
                    mDropDownMenu.setMaskView(false);
                }
                break;
            case 2:
                flItem.setVisibility(View.GONE);
                flProject.setVisibility(View.VISIBLE);
                initProjectFlow();
                drawerLayout.openDrawer(drawerContent);
                projectFlowAdapter.setSelectedList(selectedProjectIds);
                mDropDownMenu.setMaskView(false);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new adapter on each call, with every tag a 71dp-wide text view showing the
     * ProtocolModel value.
     */
    public final void initItemFlow(List<ProtocolModel> list) {
        itemFlowAdapter = new ButtonTagAdapter<ProtocolModel>(list) {
            @Override
            public View getView(FlowLayout parent, int position, ProtocolModel patternsBean) {
                TextView tv = (TextView) LayoutInflater.from(DrugHouseActivity.this).inflate(R.layout.item_flow_text, null);
                tv.setText(patternsBean.getValue());
                tv.setWidth(DensityUtils.dp2px(71.0F));
                return tv;
            }
        };
        flItem.setAdapter(itemFlowAdapter);
    }

    /**
     * Same tag layout as the type tags, but filled from the fixed projectTypes resource array.
     */
    public final void initProjectFlow() {
        projectFlowAdapter = new ButtonTagAdapter<String>(projectTypes) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(DrugHouseActivity.this).inflate(R.layout.item_flow_text, null);
                tv.setText(s);
                tv.setWidth(DensityUtils.dp2px(71.0F));
                return tv;
            }
        };
        flProject.setAdapter(projectFlowAdapter);
    }

    @Override
    public DrugStockPresenter createPresenter() {
        return new DrugStockPresenter(this);
    }

    /**
     * Starts at 0, so a reset before any tab click clears the type tags.
     */
    public int currentTab = 0;

    @OnClick({R.id.rl_audit_drug, R.id.tv_confirm_tag, R.id.tv_reset_tag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_audit_drug:
                startActivity(UnAuditDrugActivity.class);
                break;
            case R.id.tv_confirm_tag:
                pageIndex = 1;
                // Confirm applies the drawer selections from page 1 with the current price bounds.
                mPresenter.loadDrugList(status, selectedTypes, priceTo, priceFrom, pageIndex, null, keyword, selectedProjectIds);
                drawerLayout.closeDrawer(drawerContent);
                break;
            case R.id.tv_reset_tag:
                // The drawer opens only from tab 0 or tab 2, so any other value here means the
                // project tags. Reset reloads at once, while confirm waits for the button.
                if (currentTab == 0) {
                    selectedItemIndexes.clear();
                    selectedTypes.clear();
                    itemFlowAdapter.setSelectedList(selectedItemIndexes);
                } else {
                    selectedProjectIds.clear();
                    projectFlowAdapter.setSelectedList(selectedProjectIds);
                }
                pageIndex = 1;
                mPresenter.loadDrugList(status, selectedTypes, priceTo, priceFrom, pageIndex, null, keyword, selectedProjectIds);
                break;
            default:
                break;
        }
    }

    public int lastVisiblePosition = 0;
    public String isManager;

    public final void bindListeners() {
        putAwayLayout.setOnClickListener(this::onShelfClick);
        soldOutLayout.setOnClickListener(this::onShelfClick);
        // Each selection replaces the saved positions and re-maps them to values. A position
        // beyond protocolTypes would throw here.
        flItem.setOnSelectListener(s -> {
            selectedItemIndexes.clear();
            selectedItemIndexes.addAll(s);
            selectedTypes.clear();
            for (Integer index : selectedItemIndexes) {
                selectedTypes.add(protocolTypes.get(index).getValue());
            }
        });
        flProject.setOnSelectListener(s -> {
            selectedProjectIds.clear();
            selectedProjectIds.addAll(s);
        });
        recyclerView.addOnScrollListener(scrollListener);
        // Refresh restarts at page 1, and load-more asks for the next page with the same filters.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            mPresenter.loadDrugList(status, selectedTypes, priceTo, priceFrom, pageIndex, null, keyword, selectedProjectIds);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            mPresenter.loadDrugList(status, selectedTypes, priceTo, priceFrom, pageIndex, null, keyword, selectedProjectIds);
        });
        // A click on a row's child views opens the alter dialog for the drug the adapter holds at
        // that position.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DrugModel.ResultsBean bean = (DrugModel.ResultsBean) adapter.getItem(position);
                showAlterDialog(bean);
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A plain row click opens the drug detail page with the id and name taken from
                // drugList at the clicked position.
                HtmlUrlsManager.getInstance().startDrugDetail(DrugHouseActivity.this,
                        drugList.get(position).getCommodityId(), drugList.get(position).getCommodityName());
            }
        });
        // Keeps the keyboard in step with the search box focus, so clearFocus after a search also
        // hides it.
        svDrug.setOnQueryTextFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                KeyboardUtils.hideKeyboard(svDrug, this);//隐藏键盘
            } else {
                KeyboardUtils.showKeyboard(svDrug);
            }
        });
    }

    /**
     * Pauses Glide image loads while dragging or settling and resumes them when idle. When idle
     * with fewer loaded drugs than lastVisiblePosition, it jumps to the top.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE: // 空闲状态
                    if (drugList.size() < lastVisiblePosition) {
                        recyclerView.scrollToPosition(0);
                    }
                    Glide.with(getApplicationContext()).resumeRequests();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING: // 拖动状态
                case RecyclerView.SCROLL_STATE_SETTLING: // 触摸后滚动
                    Glide.with(getApplicationContext()).pauseRequests();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the tab-1 content: a list of priceArray entries. A tap marks the entry as selected,
     * closes the menu and applies the price filter for that position.
     */
    public final void initPriceMenu() {
        RecyclerView priceList = new RecyclerView(this);
        priceList.setLayoutManager(new LinearLayoutManager(this));
        priceAdapter = new ListDropPriceAdapter(R.layout.item_select_pharmacy, Arrays.asList(priceArray));
        priceList.setAdapter(priceAdapter);
        priceList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                priceAdapter.setSelectedPosition(position);
                mDropDownMenu.closeMenu();
                filterByPrice(position);
            }
        });
        pageViews.add(priceList);
    }
}
