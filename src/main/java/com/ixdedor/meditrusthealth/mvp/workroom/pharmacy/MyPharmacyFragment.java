/*
 * Runs a pharmacy user's home screen: an image banner, a message badge, shortcut tiles and a
 * paged, pull-to-refresh list of orders, all fed by a PharmacyHomePresenter that calls back into
 * the view methods here. On resume it watches network state and, when online and logged in, asks
 * the presenter for pharmacy info, system messages and bind state. showPharmacy stores the user
 * status and passes it to the presenter's showStatusView; the callbacks showUnBind, showPending,
 * showShipping and showFinished set bindStatus to "00", "01", "02" or "03". That status gates
 * openFunction and the empty-view button, and showFinished loads the first order page. Scan
 * results come back through onActivityResult under request code 120.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.pharmacy;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.OrderAdapter;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.base.BaseFragment;
import com.ixdedor.meditrusthealth.manager.DialogManager;
import com.ixdedor.meditrusthealth.manager.HtmlUrlsManager;
import com.ixdedor.meditrusthealth.manager.OrderManager;
import com.ixdedor.meditrusthealth.model.BannerModel;
import com.ixdedor.meditrusthealth.model.MsgInfoModel;
import com.ixdedor.meditrusthealth.model.OrderFootModel;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;
import com.ixdedor.meditrusthealth.model.OrderWriteOffModel;
import com.ixdedor.meditrusthealth.model.PharmacyModel;
import com.ixdedor.meditrusthealth.mvp.drug.house.DrugHouseActivity;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.order.firm.project.FirmProjectActivity;
import com.ixdedor.meditrusthealth.mvp.order.medicine.detail.OrderDetailActivity;
import com.ixdedor.meditrusthealth.mvp.order.medicine.order.OrderActivity;
import com.ixdedor.meditrusthealth.mvp.personal.PersonalFragment;
import com.ixdedor.meditrusthealth.mvp.scan.ScanActivity;
import com.ixdedor.meditrusthealth.mvp.web.WebActivity;
import com.ixdedor.meditrusthealth.mvp.welfare.banner.SuHuibaoActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.benefit.DrugBenefitsActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.bindpm.PharmacyBindActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.message.MyMessageActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.replen.ReplenIntegralActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.verify.ScanVerifyActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.dialog.BottomDialog;
import app.callback.PharmacyInfoCallback;
import app.pharmacy.home.PharmacyHomePresenter;
import app.pharmacy.home.PharmacyHomeView;
import app.util.PermissionUtils;
import app.util.SpUtils;
import app.util.AppUtils;
import app.util.GsonUtils;
import app.util.GlideUtils;
import app.network2.NetworkStateObserver;
import app.order.action.OrderFootRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:我的药房fragment
 */

public class MyPharmacyFragment extends BaseFragment<PharmacyHomePresenter> implements PharmacyHomeView, BGABanner.Adapter<ImageView, String>,
        BGABanner.Delegate {
    @BindView(R.id.vp_banner)
    public BGABanner vpBanner;
    @BindView(R.id.ll_msg_content)
    public LinearLayout llMsgContent;
    @BindView(R.id.rl_audit_order)
    public RecyclerView rlAuditOrder;
    @BindView(R.id.srl_aduit_order)
    public SmartRefreshLayout srlAuditOrder;
    @BindView(R.id.iv_more_menu)
    public ImageView ivMoreMenu;
    @BindView(R.id.tv_audit_order)
    public TextView tvAuditOrder;
    @BindView(R.id.ll_all_order)
    public RelativeLayout llAllOrder;
    @BindView(R.id.ll_generic_order)
    public RelativeLayout llGenericOrder;
    @BindView(R.id.ll_firm_order)
    public RelativeLayout llFirmOrder;
    @BindView(R.id.ll_pharmacy_warehouse)
    public LinearLayout llPharmacyWarehouse;
    @BindView(R.id.ll_replen_integral)
    public LinearLayout llSweepCode;
    @BindView(R.id.tv_msg_count)
    public TextView tvMsgCount;
    @BindView(R.id.abl_order)
    public AppBarLayout ablOrder;

    /**
     * Set in onAttach by casting the host context, so attaching this fragment to any other
     * activity type throws ClassCastException there.
     */
    public MainActivity mainActivity;

    public static MyPharmacyFragment newInstance() {
        return new MyPharmacyFragment();
    }

    public OrderAdapter orderAdapter;
    public TextView bindButton;
    public TextView tipsText;
    public ImageView noOrderImage;

    /**
     * 1-based page index; refreshOrders resets it to 1 and load-more increments it before
     * requesting, and showOrderList reads it to decide whether to clear the accumulated rows.
     */
    public int pageNo = 1;
    public String orderNo;

    /**
     * Null until showPharmacy or a status callback sets it; while null or empty, openFunction and
     * onBindClick do nothing.
     */
    public String bindStatus;
    /**
     * One empty-state view shared by showNoOrder, showUnBind, showPending, showShipping and the
     * logged-out branch; each rewrites the tip text and button before installing it on the
     * adapter.
     */
    public View emptyView;
    /**
     * Rows accumulated across pages; the item and child click handlers index it by adapter
     * position, so it must stay the same list the adapter was given in showOrderList.
     */
    public List<MultiItemEntity> orderList = new ArrayList<>();
    // 审核失败通知
    public boolean refusedNotify = false;
    /**
     * Banner models appended by showBanners; onBannerItemClick picks one by the clicked position,
     * so entry i is expected to match image i set through showBannerUrls.
     */
    public List<BannerModel> banners = new ArrayList<>();
    public PharmacyModel pharmacy;
    /**
     * Receives pharmacy info in showPharmacy; onAttach points it at the host activity and
     * setPharmacyInfoCallback can replace it.
     */
    public PharmacyInfoCallback pharmacyInfoView;
    /**
     * Built on the first showCallDialog call and reused on later calls.
     */
    public BottomDialog callDialog = null;
    /**
     * Cleared in initData and set in onDestroy; the scroll listener checks it before resuming
     * Glide requests.
     */
    public boolean destroyed = false;

    @Override
    public void initView(View view) {
        // Inflated against the list's parent for layout params but not attached, because the
        // adapter adds it as its empty view.
        emptyView = getLayoutInflater().inflate(R.layout.layout_unbind_pharmacy, (ViewGroup) rlAuditOrder.getParent(), false);
        bindButton = emptyView.findViewById(R.id.tv_bind_pharmacy);
        tipsText = emptyView.findViewById(R.id.tv_tips);
        noOrderImage = emptyView.findViewById(R.id.iv_no_order);
        bindButton.setOnClickListener(this::onBindClick);
        // Pauses image loading while the list moves and resumes it when scrolling stops.
        rlAuditOrder.addOnScrollListener(scrollListener);
        srlAuditOrder.setNestedScrollingEnabled(true);
    }

    @Override
    public void initData() {
        destroyed = false;
        // initListener is called last because it registers listeners on orderAdapter, which is
        // only created here.
        rlAuditOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlAuditOrder.setHasFixedSize(true);
        orderAdapter = new OrderAdapter(null);
        rlAuditOrder.setAdapter(orderAdapter);
        mPresenter.loadBanners();

        // The fragment serves as banner adapter, so fillBannerItem loads each image URL given to
        // showBannerUrls.
        vpBanner.setAdapter(this);
        vpBanner.setDelegate(this);
        vpBanner.setIndicatorTopBottomMarginDp(0);
        initListener();
    }

    /**
     * Used both for an empty first page and when the network is down; hides the bind button and
     * switches to the no-order image.
     */
    public final void showNoOrder() {
        tipsText.setText("暂无患者下单");
        bindButton.setVisibility(View.GONE);
        noOrderImage.setImageResource(R.drawable.icon_no_order);
        orderAdapter.setEmptyView(emptyView);
    }

    public void setPharmacyInfoCallback(PharmacyInfoCallback infoCallback) {
        pharmacyInfoView = infoCallback;
    }

    @Override
    public PharmacyHomePresenter createPresenter() {
        return new PharmacyHomePresenter(this);
    }

    @Override
    public int getContentLayouId() {
        return R.layout.fragment_my_pharmacy;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Both are finished because either a pull-to-refresh or a load-more gesture may have
        // started the request that just ended.
        srlAuditOrder.finishRefresh();
        srlAuditOrder.finishLoadMore();
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showBindState(boolean showGeneric) {
        if (showGeneric) {
            // 显示普药订单
            llGenericOrder.setVisibility(View.VISIBLE);
        } else {
            // 隐藏普药订单
            llGenericOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBannerUrls(List<String> bannerList) {
        // Only image URLs are passed; the null second argument supplies no tip texts.
        vpBanner.setData(bannerList, null);
    }

    @Override
    public void showBanners(List<BannerModel> homeBanner) {
        banners.addAll(homeBanner);
    }

    /**
     * The menu code is ignored, so every selection opens the scanner in verify mode; request code
     * 120 is what onActivityResult matches.
     */
    @Override
    public void onMenuSelect(int code) {
        // 扫码核销
        Intent intent = new Intent(getActivity(), ScanActivity.class);
        intent.putExtra("code_type", "qrcode");
        intent.putExtra("invoice_info", false);
        intent.putExtra("scan_verify", true);
        startActivityForResult(intent, 120);
    }

    @Override
    public void showPharmacy(PharmacyModel pharmacyModel) {
        pharmacy = pharmacyModel;
        if (null != pharmacyInfoView) {
            pharmacyInfoView.setPharmacyInfo(pharmacyModel);
        }
        PersonalFragment.updateAuthVisibility(pharmacyModel.getIdNum());
        // Only a non-empty status is stored in config under "unbind_pharmacy", together with the
        // pharmacy id as a string, and then handed to the presenter to choose the status view.
        if (pharmacy != null && !TextUtils.isEmpty(pharmacy.getUserStatus())) {
            bindStatus = pharmacy.getUserStatus();
            // 00-未绑定 01-待审核 02-审核拒绝 03-正常使用
            SpUtils.putConfigString("unbind_pharmacy", pharmacy.getUserStatus());
            SpUtils.putConfigString("pharmacy_id", String.valueOf(pharmacy.getPharmacyId()));
            mPresenter.showStatusView(pharmacy.getUserStatus());
        }
    }

    @Override
    public void onBannerItemClick(BGABanner bgaBanner, View view, Object o, int i) {
        // Three routes: the fixed drug-benefit list address, a fixed desc2 label, or a generic web
        // page carrying the whole banner model.
        if (!banners.isEmpty() && !TextUtils.isEmpty(banners.get(i).getRedirectUrl())) {
            Bundle bundle = new Bundle();
            // This route passes the URL, title and desc1 as strings, with desc1 under
            // "YSD_BANNER_HOME".
            if ("https://pharmacy.example/#/pages/iOSAndAndroid/drugBenefitList".equals(banners.get(i).getRedirectUrl())) {
                bundle.putString("banner_info", banners.get(i).getRedirectUrl());
                bundle.putString("web_title", banners.get(i).getTitle());
                bundle.putString("YSD_BANNER_HOME", banners.get(i).getDesc1());
                startActivity(DrugBenefitsActivity.class, bundle);
            } else if (TextUtils.equals(banners.get(i).getDesc2(), "苏惠保")) {
                startActivity(SuHuibaoActivity.class);
            } else {
                // The generic route serializes the whole model and stores the integer 115 under
                // the same key that the first route fills with a string.
                bundle.putSerializable("banner_info", banners.get(i));
                bundle.putInt("YSD_BANNER_HOME", 115);
                startActivity(WebActivity.class, bundle);
            }
        }
    }

    public final void initListener() {
        // Rows come in three shapes: a plain result, a home-delivery detail or a footer; each is
        // reduced to its order number before opening the detail screen with an empty order type.
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 订单列表
            if (!orderList.isEmpty()) {
                MultiItemEntity multiItemEntity = orderList.get(position);
                if (multiItemEntity instanceof OrderMultipleModel.ResultsBean) {
                    orderNo = ((OrderMultipleModel.ResultsBean) multiItemEntity).getOrderNo();
                } else if (multiItemEntity instanceof OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean) {
                    orderNo = ((OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean) multiItemEntity).getOrderNo();
                } else if (multiItemEntity instanceof OrderFootModel) {
                    orderNo = ((OrderFootModel) multiItemEntity).getResultsBean().getOrderNo();
                }
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("order_num", orderNo);
                intent.putExtra("order_type", "");
                startActivity(intent);
            }
        });

        // Treats the row whose child view was clicked as an OrderFootModel and hands it, with its
        // order type, to the handler registered under "api".
        rlAuditOrder.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!orderList.isEmpty()) {
                    OrderFootRegistry.get("api")
                            .handleClick(getActivity(), view, (OrderFootModel) orderList.get(position),
                                    ((OrderFootModel) orderList.get(position)).getResultsBean().getOrderType(), "api", false);
                }
            }
        });
        srlAuditOrder.setOnRefreshListener(refreshLayout -> refreshOrders());
        srlAuditOrder.setOnLoadMoreListener(refreshLayout -> {
            // Page is incremented before the request; the same "02" filter as refreshOrders keeps
            // later pages consistent with page 1.
            pageNo++;
            mPresenter.loadOrderList(null, null, pageNo, null, "02");
        });
    }

    @Override
    public void showFinished() {
        // 审核通过
        bindStatus = "03";
        // Status "03" means the list can be shown, so the first page is loaded fresh.
        refreshOrders();
    }

    @Override
    public void showShipping() {
        // 审核未通过
        bindStatus = "02";
        // Clears rows so only the refused message and the call-service button show.
        orderAdapter.setNewData(null);
        tipsText.setText(getString(R.string.bind_pharmacy_refused));
        bindButton.setText(getString(R.string.call_server));
        bindButton.setVisibility(View.VISIBLE);
        orderAdapter.setEmptyView(emptyView);
        // refusedNotify is set only by openFunction when status was "01", so this dialog appears
        // once after a tile tap found the pending review had turned into a refusal.
        if (refusedNotify) {
            refusedNotify = false;
            DialogManager.showBindPMDialog(getActivity(), getString(R.string.refused_tips));
        }
    }

    @Override
    public void showPending() {
        // 待审核
        bindStatus = "01";
        orderAdapter.setNewData(null);
        tipsText.setText(getString(R.string.bind_pharmacy_audit));
        bindButton.setText(getString(R.string.call_server));
        bindButton.setVisibility(View.VISIBLE);
        orderAdapter.setEmptyView(emptyView);
        // Toasts on every call, including each resume while the review is pending.
        showToast("正在审核...请耐心等待");
    }

    @Override
    public void fillBannerItem(BGABanner bgaBanner, ImageView imageView, String s, int i) {
        GlideUtils.loadBanner(getContext(), s, imageView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered here and re-registered in onResume, so order refreshes and network changes
        // reach the fragment only while it is resumed.
        OrderManager.getInstance().setOnOrderRefreshListener(null);
        NetworkStateObserver.getInstance().networkState.removeObservers(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        OrderManager.getInstance().setOnOrderRefreshListener(this::refreshOrders);
        // Observed with the fragment as lifecycle owner; the logged-in check runs on each
        // delivered state, not once.
        NetworkStateObserver.getInstance().networkState.observe(this, netState -> {
            if (netState) {
                // 网络正常，获取订单信息
                if (!AppUtils.checkToken()) {
                    // Logged out: no bind button, only a login prompt in the empty view.
                    bindButton.setVisibility(View.GONE);
                    tipsText.setText("您尚未登录，请登录后查看");
                    orderAdapter.setEmptyView(emptyView);
                } else {
                    // Logged in: pharmacy info drives the status view, system messages the badge,
                    // and bind state the generic-order tile.
                    mPresenter.loadPharmacyInfo();
                    mPresenter.loadSystemMsg();
                    mPresenter.loadBindState();
                }
            } else {
                showNoOrder();
            }
        });
    }

    /**
     * Also registered as the OrderManager refresh listener in onResume, so external order changes
     * reload page 1.
     */
    public final void refreshOrders() {
        pageNo = 1;
        mPresenter.loadOrderList(null, null, 1, null, "02");
    }

    @OnClick({R.id.iv_more_menu, R.id.ll_msg_content, R.id.ll_all_order,
            R.id.ll_generic_order, R.id.ll_firm_order, R.id.ll_pharmacy_warehouse, R.id.ll_replen_integral, R.id.ll_patient_service})
    public void onViewClicked(View view) {
        // Tiles that open native screens go through openFunction and its bind-status gate; the web
        // tiles and messages check only the login token.
        switch (view.getId()) {
            case R.id.ll_msg_content:
                if (AppUtils.checkToken()) {
                    startActivity(new Intent(getActivity(), MyMessageActivity.class));
                }
                break;
            case R.id.iv_more_menu:
                showMoreMenu(view);
                break;
            case R.id.ll_all_order:
                // 全部订单
                openFunction(OrderActivity.class, "upload_order");
                break;
            case R.id.ll_generic_order:
                // 普药订单
                if (AppUtils.checkToken()) {
                    HtmlUrlsManager.getInstance().startWeb(getActivity(),
                            "https://pharmacy.example/#/pages/genericDrugOrders/index",
                            getString(R.string.generic_order));
                }
                break;
            case R.id.ll_firm_order:
                // 厂家订单
                openFunction(FirmProjectActivity.class, null);
                break;
            case R.id.ll_pharmacy_warehouse:
                // 我的仓库
                openFunction(DrugHouseActivity.class, null);
                break;
            case R.id.ll_replen_integral:
                // 补货
                openFunction(ReplenIntegralActivity.class, null);
                break;
            case R.id.ll_patient_service:
                // 患者服务
                if (AppUtils.checkToken()) {
                    HtmlUrlsManager.getInstance().startWeb(getActivity(),
                            "https://pharmacy.example/#/pages/questionnaire/questionnaireList",
                            getString(R.string.patient_service));
                }
                break;
            default:
                break;
        }
    }

    public final void showMoreMenu(View view) {
        mPresenter.showTopMenu(getActivity(), view);
    }

    //已登录时按绑定状态处理：状态正常则跳转到功能界面，否则弹窗提示
    public final void openFunction(Class tClass, String code_type) {
        // Example: with status "01", tapping a tile sets refusedNotify and reloads pharmacy info;
        // if the status has since become "02", showShipping shows the refused dialog once.
        if (AppUtils.checkToken() && !TextUtils.isEmpty(bindStatus)) {
            switch (bindStatus) {
                case "00":
                    DialogManager.showBindPMDialog(getActivity(), getString(R.string.unbind_pharmacy));
                    break;
                case "01":
                    refusedNotify = true;
                    mPresenter.loadPharmacyInfo();
                    break;
                case "02":
                    DialogManager.showBindPMDialog(getActivity(), getString(R.string.refused_tips));
                    break;
                case "03":
                    // Only status "03" opens a screen; code_type picks among the scanner, the
                    // target with an upload flag, or the plain target.
                    if (TextUtils.equals(code_type, "qrcode")) {
                        // 跳转到扫码界面
                        Intent qrIntent = new Intent(getActivity(), ScanActivity.class);
                        qrIntent.putExtra("code_type", "qrcode");
                        qrIntent.putExtra("invoice_info", false);
                        startActivity(qrIntent);
                    } else if (TextUtils.equals(code_type, "upload_order")) {
                        // 携带上传订单参数跳转
                        Bundle bundle = new Bundle();
                        // A null value is stored, so only the key is carried to the target screen.
                        bundle.putString("upload_order", null);
                        startActivity(tClass, bundle);
                    } else {
                        startActivity(tClass);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showOrderList(List<MultiItemEntity> orderList) {
        // Example: page 1 with 10 rows gives 10 rows; a later page with 0 rows keeps the 10 and
        // turns off load-more; an empty page 1 shows the no-order view instead.
        if (pageNo == 1) {
            this.orderList.clear();
        }
        if (orderList.isEmpty()) {
            if (pageNo == 1) {
                orderAdapter.setNewData(null);
                // 处理空视图
                showNoOrder();
            }
            srlAuditOrder.setEnableLoadMore(false);
        } else {
            // The parameter shadows the field, so this.orderList is the accumulated list and
            // orderList is the page just received.
            this.orderList.addAll(orderList);
            orderAdapter.setNewData(this.orderList);
            srlAuditOrder.setEnableLoadMore(true);
        }
    }

    @Override
    public void showMsg(MsgInfoModel model) {
        // A zero count hides the badge; any other count is shown as its number.
        if (model.getQuantity() == 0) {
            tvMsgCount.setVisibility(View.GONE);
        } else {
            tvMsgCount.setVisibility(View.VISIBLE);
            tvMsgCount.setText(String.valueOf(model.getQuantity()));
        }
    }

    public final void onBindClick(View view) {
        // 绑定药房 通知客服 00-未绑定 01-待审核 02-审核拒绝 03-正常使用
        if (!TextUtils.isEmpty(bindStatus)) {
            switch (bindStatus) {
                case "04":
                case "01":
                case "02":
                    // 通知客服
                    showCallDialog(view);
                    break;
                case "00":
                    // 绑定药房
                    startActivity(PharmacyBindActivity.class);
                    break;
            }
        }
    }

    //通知客服
    public final void showCallDialog(View view) {
        // Sized to 80% of the width and 20% of the height; the confirm button dismisses and then
        // dials.
        if (callDialog == null) {
            BottomDialog.DialogBuilder dialogBuilder = new BottomDialog.DialogBuilder(getChildFragmentManager());
            dialogBuilder.setLayoutRes(R.layout.dialog_call_layout);
            dialogBuilder.setTag("call_phone");
            dialogBuilder.setHeightScale(getActivity(), 0.2f);
            dialogBuilder.setWidthScale(getActivity(), 0.8f);
            dialogBuilder.addClickViews(R.id.tv_cancel, R.id.tv_confirm);
            dialogBuilder.setOnViewClickListener((helper, v, fragment) -> {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        fragment.dismiss();
                        break;
                    case R.id.tv_confirm:
                        // 拨打客服电话
                        fragment.dismiss();
                        callPhone("400-555-0100");
                        break;
                    default:
                        break;
                }
            });
            callDialog = dialogBuilder.create();
            callDialog.show();
        } else {
            callDialog.show();
        }
    }

    public final void callPhone(String phone) {
        // ACTION_CALL dials without user confirmation and needs the CALL_PHONE runtime permission,
        // so the call starts only after it is granted; a denial shows the permission dialog.
        PermissionUtils.requestPermissionsForResult(getActivity(), getsPermissionResultCallback -> {
            if (getsPermissionResultCallback.granted) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                // Flag set so the dialer starts in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                PermissionUtils.showPermissionDialog(getActivity(), getsPermissionResultCallback.permission);
            }
        }, Manifest.permission.CALL_PHONE);
    }

    @Override
    public void showNoMore() {
        // Ends the load-more spinner and marks the footer as having no more data.
        srlAuditOrder.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showUnBind() {
        // Setting "00" makes the bind button open PharmacyBindActivity through onBindClick.
        bindStatus = "00";
        orderAdapter.setNewData(null);
        tipsText.setText(getString(R.string.unbind_pharmacy));
        bindButton.setText(getString(R.string.binding_pharmacy));
        bindButton.setVisibility(View.VISIBLE);
        orderAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        StringBuilder urlBuilder = new StringBuilder();
        // A cancelled scan can return no Intent, so nothing is done without data.
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 120) {
            //扫码返回
            String result = data.getStringExtra("scan_verify").trim();
            Log.i(TAG, "onActivityResult: " + result);
            // JSON格式的核销码
            if (result.contains("{")) {
                if (!TextUtils.isEmpty(result)) {
                    OrderWriteOffModel verifyCodeModel = GsonUtils.fromJson(result, OrderWriteOffModel.class);
                    if (verifyCodeModel != null) {
                        if ("kfk".equals(verifyCodeModel.getType())) {
                            showWriteOffDialog(verifyCodeModel);
                        } else if ("medicine".equals(verifyCodeModel.getType())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("coupon_code", verifyCodeModel.getData());
                            startActivity(ScanVerifyActivity.class, bundle);
                        }
                    }
                }
            } else {//自定义协议码或普通码
                // For the app's own scheme, the text after the prefix is appended to the check
                // page plus the stored token; e.g. a suffix "?id=7" yields the check page followed
                // by "?id=7&token=" and the token.
                if (result.startsWith("pharmacyapp://web/checkQr")) {
                    urlBuilder.append("https://pharmacy.example/#/pages/qr/check");
                    urlBuilder.append(result.substring("pharmacyapp://web/checkQr".length()));
                    urlBuilder.append("&token=");
                    urlBuilder.append(SpUtils.getConfigString("app_token", null));
                } else {
                    urlBuilder.append("https://pharmacy.example/#/pages/qr/check");
                    // Any other text is percent-encoded as the code parameter; e.g. "AB 1" becomes
                    // "?code=AB%201".
                    urlBuilder.append("?code=");
                    urlBuilder.append(Uri.encode(result));
                }
                HtmlUrlsManager.getInstance().startWeb(getActivity(), urlBuilder.toString());
            }
        }
    }

    //核销确认弹窗
    public final void showWriteOffDialog(OrderWriteOffModel verifyCodeModel) {
        // Unlike callDialog, a new dialog is built for each scan, so each shows its own commodity
        // name and code.
        BottomDialog.DialogBuilder dialogBuilder = new BottomDialog.DialogBuilder(getChildFragmentManager());
        dialogBuilder.setLayoutRes(R.layout.dialog_with_title);
        // Sized from the application context to 80% of the width and 30% of the height.
        dialogBuilder.setWidthScale(MyApplication.getInstance(), 0.8f);
        dialogBuilder.setHeightScale(MyApplication.getInstance(), 0.3f);
        dialogBuilder.addClickViews(R.id.tv_confirm, R.id.tv_cancel);
        dialogBuilder.setTag("with_drawal_unusal");
        dialogBuilder.setOnBindViewListener(h -> {
            h.setText(R.id.tv_title, "核销确认");
            // Falls back to the generic prompt when the commodity name is empty.
            h.setText(R.id.tv_content, !TextUtils.isEmpty(verifyCodeModel.getCommodityName()) ?
                    verifyCodeModel.getCommodityName() + "药品下单，是否核销?" : "药品下单，是否核销?");
        });
        dialogBuilder.setOnViewClickListener((helper, v, fragment) -> {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    // 取消
                    fragment.dismiss();
                    break;
                case R.id.tv_confirm:
                    // 确认核销
                    mPresenter.writeOff(verifyCodeModel.getData());
                    fragment.dismiss();
                    break;
                default:
                    break;
            }
        });
        BottomDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
        // The host activity is the default receiver for pharmacy info until
        // setPharmacyInfoCallback replaces it.
        pharmacyInfoView = mainActivity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * 滑动时暂停图片加载，停止滑动后恢复
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Dragging and settling pause Glide requests; idle resumes them unless the fragment
            // has been destroyed.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (!destroyed) {
                        Glide.with(getActivity()).resumeRequests();
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    Glide.with(getActivity()).pauseRequests();
                    break;
                default:
                    break;
            }
        }
    };

}
