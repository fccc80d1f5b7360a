/*
 * Shows one firm order's details on an Android screen and lets the user copy its number and
 * address, open its drug entries and view its prescription and invoice images. initView reads the
 * order number and project id from the intent and sets up the drug list, and initData then picks
 * single-image or grid display for invoices by project. Each onResume asks the presenter for the
 * order and its invoice info; the presenter answers through the show* callbacks, and
 * showOrderDetail hands the order to bindOrder. bindOrder fills the views, builds the footer
 * model, requests the prescription, lets OrderFootRegistry set up the footer for this project and
 * registers refreshListener with OrderManager, which onDestroy unregisters only if it is still the
 * current listener.
 */
package com.ixdedor.meditrusthealth.mvp.order.firm.detail;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.ImageAdapter;
import com.ixdedor.meditrusthealth.adapter.OrderDetailAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.manager.HtmlUrlsManager;
import com.ixdedor.meditrusthealth.manager.OrderManager;
import com.ixdedor.meditrusthealth.model.HalavenPrescriptionModel;
import com.ixdedor.meditrusthealth.model.OrderFootModel;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;
import com.ixdedor.meditrusthealth.model.UploadIdCardModel;

import app.callback.RefreshListener;
import app.order.action.OrderFootRegistry;
import app.util.DensityUtils;
import app.util.GlideUtils;
import app.util.ImageUtils;
import app.util.ImageWatcherHelper;
import app.util.PermissionUtils;
import app.util.PhotoPicker;
import app.util.RxUtils;
import io.reactivex.Observable;
import order.detail.OrderDetailPresenter;
import order.detail.OrderDetailView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class FirmOrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailView {
    /** The listener this screen gives OrderManager, so that onDestroy clears only its own. */
    public RefreshListener refreshListener = this::refreshData;


    @BindView(R.id.include)
    public View include;
    @BindView(R.id.tv_order_location)
    public TextView tvOrderLocation;
    @BindView(R.id.iv_order_location)
    public ImageView ivOrderLocation;
    @BindView(R.id.tv_order_num)
    public TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    public TextView tvOrderTime;
    @BindView(R.id.tv_order_deal)
    public TextView tvOrderDeal;
    @BindView(R.id.tv_order_desc)
    public TextView tvOrderDesc;
    @BindView(R.id.tv_order_status)
    public TextView tvOrderStatus;
    @BindView(R.id.iv_recipe)
    public ImageView ivRecipe;
    @BindView(R.id.tv_total_price)
    public TextView tvTotalPrice;
    @BindView(R.id.iv_order_type)
    public ImageView ivOrderType;
    @BindView(R.id.tv_copy)
    public TextView tvCopy;
    @BindView(R.id.tv_alter)
    public TextView tvAlter;
    @BindView(R.id.tv_invoice_type)
    public TextView tvInvoiceType;
    @BindView(R.id.iv_bill_info)
    public ImageView ivBillInfo;
    @BindView(R.id.tv_invoice_price)
    public TextView tvInvoicePrice;
    @BindView(R.id.tv_drug_price)
    public TextView tvDrugPrice;
    @BindView(R.id.tv_order_type)
    public TextView tvOrderType;
    @BindView(R.id.tv_order_user)
    public TextView tvOrderUser;
    @BindView(R.id.rl_order_detail)
    public RecyclerView rlOrderDetail;
    @BindView(R.id.rl_invoice_list)
    public RecyclerView rlInvoiceList;
    @BindView(R.id.ll_real_price)
    public LinearLayout llRealPrice;
    @BindView(R.id.ll_copy)
    public LinearLayout llCopy;
    @BindView(R.id.tv_order_confirm)
    public TextView tvOrderConfirm;
    @BindView(R.id.ll_order_bottom)
    public LinearLayout llOrderBottom;
    @BindView(R.id.tv_drug_person)
    public TextView tvDrugPerson;
    @BindView(R.id.ll_user_info)
    public LinearLayout llUserInfo;
    @BindView(R.id.tv_order_user_vip)
    public TextView tvOrderUserVip;
    @BindView(R.id.tv_order_user_phone)
    public TextView tvOrderUserPhone;
    @BindView(R.id.tv_order_user_name)
    public TextView tvOrderUserName;
    @BindView(R.id.tv_order_user_sex)
    public TextView tvOrderUserSex;
    @BindView(R.id.tv_order_invoice)
    public TextView tvOrderInvoice;
    @BindView(R.id.ll_pay_money)
    public LinearLayout llPayMoney;
    @BindView(R.id.tv_order_reduce_price)
    public TextView tvOrderReducePrice;
    @BindView(R.id.tv_discount_price)
    public TextView tvDiscountPrice;
    @BindView(R.id.rl_discount)
    public RelativeLayout rlDiscount;
    @BindView(R.id.iv_delete_invoice)
    public ImageView ivDeleteInvoice;
    @BindView(R.id.tv_invoice_reason)
    public TextView tvInvoiceReason;
    @BindView(R.id.ll_invoice_reason)
    public LinearLayout llInvoiceReason;
    @BindView(R.id.ll_invoice_info)
    public LinearLayout llInvoiveInfo;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tool_bar)
    public Toolbar toolBar;


    /**
     * Adapter for the drug list, given fresh data by showOrderDetail on each load.
     */
    public OrderDetailAdapter orderDetailAdapter;
    /**
     * Null until the first bindOrder; replaced with a new model on every bind and passed as is to
     * the footer click handler.
     */
    public OrderFootModel orderFoot;
    /**
     * Kept equal to the drug adapter's data so a clicked row position indexes the same entry here.
     */
    public List<OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean> orderDetailList = new ArrayList<>();
    /**
     * Viewer sources for the prescription and invoice thumbnails; each is cleared at the start of
     * its show* callback and holds at most one URI per load.
     */
    public List<Uri> prescriptionUris=new ArrayList<>();
    public List<Uri> invoiceUris=new ArrayList<>();
    /**
     * orderNum comes from the intent and drives every load request; orderNo is taken from the
     * loaded order and is what the copy button and the prescription request use.
     */
    public String orderNum;
    public String projectId;
    public String orderNo;
    public String copyAddressText;
    public ImageAdapter imageAdapter;
    /**
     * The same list object is handed to imageAdapter, so showUrlList clears and refills it in
     * place rather than replacing it.
     */
    public List<Uri> imageUris=new ArrayList<>();

    @Override
    public Resources getResources() {
        // Off the main looper the density adjustment is sent through an Rx chain composed with
        // RxUtils.ioMain and runs when its one item arrives, while the resources are returned at
        // once, possibly before that; on the main looper it runs inline.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(o -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public void initData() {
        // Reads projectId, which initView sets from the intent; if it were still null the equals
        // check is false and the single invoice image is shown. showUrlList later overrides this
        // choice based on how many invoice URLs arrive.
        if ("EpZejula".equals(projectId)){
            ivBillInfo.setVisibility(View.GONE);
            rlInvoiceList.setVisibility(View.VISIBLE);
        }else{
            ivBillInfo.setVisibility(View.VISIBLE);
            rlInvoiceList.setVisibility(View.GONE);
        }

        // Three-column grid for the multi-image invoice case.
        rlInvoiceList.setLayoutManager(new GridLayoutManager(this,3));
        imageAdapter = new ImageAdapter(R.layout.item_img_list);
        rlInvoiceList.setAdapter(imageAdapter);
        // The tapped position indexes imageUris, the list shared with the adapter, so the viewer
        // opens on the image that was tapped.
        rlInvoiceList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ImageWatcherHelper.getInstance().showImagesAt(FirmOrderDetailActivity.this, imageUris, position);
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setOtherRequest("订单详情", ContextCompat.getColor(this, R.color.bottom_tab_text_color), ContextCompat.getColor(this, android.R.color.white));

        // Both extras are used unchecked by later loads; projectId also selects the footer handler
        // and the payment text.
        orderNum = getIntent().getStringExtra("order_num");
        projectId = getIntent().getStringExtra("projectid");
        // Sections this firm-order screen never shows are hidden here once; bindOrder still fills
        // some of their text views.
        include.setVisibility(View.GONE);
        llUserInfo.setVisibility(View.GONE);
        tvOrderInvoice.setVisibility(View.GONE);
        tvAlter.setVisibility(View.GONE);
        tvDrugPerson.setVisibility(View.GONE);
        llPayMoney.setVisibility(View.GONE);
        rlDiscount.setVisibility(View.GONE);

        rlOrderDetail.setLayoutManager(new LinearLayoutManager(this));
        orderDetailAdapter = new OrderDetailAdapter(this, R.layout.item_drug_list);
        rlOrderDetail.setAdapter(orderDetailAdapter);
        // Opens the drug detail page for the row's commodity id and name, read from
        // orderDetailList.
        rlOrderDetail.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                HtmlUrlsManager.getInstance().startDrugDetail(FirmOrderDetailActivity.this, orderDetailList.get(position).getCommodityId(), orderDetailList.get(position).getCommodityName());
            }
        });
        tvCopy.setOnClickListener(this::copyOrderNo);
        llCopy.setOnLongClickListener(this::copyAddressOnLongClick);
    }

    /**
     * Copies the receiver, phone and address string built by bindOrder; it returns false, so the
     * long click is not reported as consumed.
     */
    public final boolean copyAddressOnLongClick(View v) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, copyAddressText));
        if (cmb.hasPrimaryClip()) {
            ClipData data = cmb.getPrimaryClip();
            ClipData.Item item = data.getItemAt(0);
            item.getText();
        }
        showToast("复制成功");
        return false;
    }

    /**
     * Copies orderNo, which stays null until an order has been bound.
     */
    public final void copyOrderNo(View v) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, orderNo));
        if (cmb.hasPrimaryClip()) {
            ClipData data = cmb.getPrimaryClip();
            ClipData.Item item = data.getItemAt(0);
            item.getText();
        }
        showToast("复制成功");
    }


    @Override
    public OrderDetailPresenter createPresenter() {
        // The presenter is given this activity as its view and reports results through the show*
        // callbacks below.
        return new OrderDetailPresenter(this);
    }

    @OnClick({R.id.iv_bill_info, R.id.iv_delete_invoice, R.id.iv_recipe})
    public void onImage(View view) {


        switch (view.getId()) {
            // Tapping delete only hides the remark row; the next bindOrder shows it again if the
            // order still has a remark.
            case R.id.iv_delete_invoice:
                llInvoiceReason.setVisibility(View.GONE);
                break;
            case R.id.iv_recipe:
                try {
                    // Nothing opens until showPrescripInfo or a granted storage permission in
                    // showBase64Image has added a URI.
                    if (prescriptionUris.isEmpty()){
                        return;
                    }
                    ImageWatcherHelper.getInstance().showImages(FirmOrderDetailActivity.this, prescriptionUris);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_bill_info:
                try {
                    // Likewise waits for showInvoiceInfo or showBase64Image to supply an invoice
                    // URI.
                    if (invoiceUris.isEmpty()){
                        return;
                    }
                    ImageWatcherHelper.getInstance().showImages(FirmOrderDetailActivity.this, invoiceUris);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                break;
        }


    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the order and its invoice every time the screen returns to the foreground, so
        // changes made on other screens show up here.
        refreshData();
        mPresenter.loadInvoiceInfo(orderNum, projectId);

    }

    @OnClick({R.id.tv_order_deal, R.id.tv_order_confirm, R.id.tv_invoice_type})
    public void onViewClicked(View view) {
        // All three footer buttons are routed to the handler registered for this project, along
        // with the current orderFoot, which is null if no order has been bound yet.
        OrderFootRegistry.get(projectId).handleClick(this, view, orderFoot, null, projectId, false);
    }

    public final void refreshData() {
            // Also run through refreshListener when OrderManager asks for a refresh.
            mPresenter.loadOrderDetail(orderNum, projectId);
    }

    public final void bindOrder(OrderMultipleModel.ResultsBean bean) {
        orderNo = bean.getOrderNo();
        // Comma-joined without spaces for the long-press copy; for example receiver "A", mobile
        // "1" and address "X" give "A,1,X".
        copyAddressText =  bean.getReceiver()+","+bean.getReceiverMobile()+","+bean.getFullAddress();
        orderDetailAdapter.setAlterVisible(false);
        tvOrderUser.setText(bean.getReceiver()+"  "+ bean.getReceiverMobile());
        tvOrderLocation.setText( bean.getFullAddress());
        if (bean.getUser() != null) {
            tvOrderUserVip.setText("购药人: " + bean.getUser().getUserName());
            tvOrderUserPhone.setText("手机号: " + bean.getUser().getPhoneNo());
            tvOrderUserName.setText("身份证: " + bean.getUser().getIdNum());
            // Only "m" and "f" set the sex text; any other value leaves whatever text the view
            // already had, which on a repeat bind is the previous order's value.
            if (TextUtils.equals("m", bean.getUser().getSex())) {
                tvOrderUserSex.setText("性别: 男");
                }
            if (TextUtils.equals("f", bean.getUser().getSex())){
                tvOrderUserSex.setText("性别: 女");
            }


        }else{
            // Without a user object the labels stay but with empty values, so text from an earlier
            // bind does not linger.
            tvOrderUserVip.setText("购药人: ");
            tvOrderUserPhone.setText("手机号: ");
            tvOrderUserName.setText("身份证: ");
            tvOrderUserSex.setText("性别: ");
        }

        tvOrderNum.setText("订单编号: " + bean.getOrderNo());
        tvOrderTime.setText("下单时间: " + bean.getCreateTime());
        // Amounts are shown to two decimals, so 12.5 becomes "￥12.50"; the invoice and drug prices
        // both show the total amount.
        tvOrderReducePrice.setText("￥" + String.format("%.2f", bean.getCouponAmount()));
        tvInvoicePrice.setText("￥" + String.format("%.2f", bean.getTotalAmount()));
        tvDrugPrice.setText("￥" + String.format("%.2f", bean.getTotalAmount()));
        llRealPrice.setVisibility(View.VISIBLE);
        tvTotalPrice.setText("￥" + String.format("%.2f", bean.getActualAmount()));

        // The prescription is requested again on every bind and arrives in showPrescripInfo.
        mPresenter.loadPrescription(bean.getOrderNo(), projectId);

        orderFoot = new OrderFootModel();
        orderFoot.setStatus(bean.getStatus());
        orderFoot.setActualAmount(bean.getActualAmount());
        orderFoot.setResultsBean(bean);
        orderFoot.setHomedeliveryOrderDetailResp(bean.getHomedeliveryOrderDetailResp());

        // Status and order type decide the footer text, visibility and status label through the
        // project's registered handler.
        OrderFootRegistry.get(projectId).updateFooter(bean.getStatus(), bean.getOrderType(), tvOrderStatus, tvOrderDeal, tvOrderConfirm, llOrderBottom, tvInvoiceType, projectId);

        // Registered on every bind, replacing any listener set earlier; onDestroy clears it only
        // while it is still this one.
        OrderManager.getInstance().setOnOrderRefreshListener(refreshListener);

        setOrderTypeIcon(bean.getStatus());

        // projectId must not be null here, since a switch on a null String throws
        // NullPointerException; projects not listed leave the payment text unchanged.
        switch (projectId) {
            case "EpHalaven":
                tvOrderDesc.setText("付款方式: POS机收款");
                break;
            case "EpXtandi":
            case "EpZejula":
                // These two projects decide the payment label by order type: "30" gives the
                // instalment label and "20" the POS label; other types leave the text unchanged.
                if ("30".equals(bean.getOrderType())) {
                    tvOrderDesc.setText("付款方式: 金融分期");
                } else if ("20".equals(bean.getOrderType())) {
                    tvOrderDesc.setText("付款方式: POS机收款");
                }
                break;
            case "EpBeigene":
                tvOrderDesc.setText("付款方式: POS机收款");
                break;
            case "EpTaltz":
                tvOrderDesc.setText("付款方式: POS机收款");
                break;
            case "anlishen":
                tvOrderDesc.setText("付款方式: POS机收款");
                break;
            case "EpTecentriq":
                tvOrderDesc.setText("付款方式: 金融分期");
                break;
            case "EpOptune":
                tvOrderDesc.setText("付款方式: 金融分期");
                break;
            case "EpNeupro":
                tvOrderDesc.setText("付款方式: 在线支付");
                break;
        }

        // The remark row is shown only for a non-empty remark, which also undoes an earlier tap on
        // the delete icon.
        if (TextUtils.isEmpty(bean.getRemark())){
            llInvoiceReason.setVisibility(View.GONE);
        }else{
            llInvoiceReason.setVisibility(View.VISIBLE);
            tvInvoiceReason.setText(bean.getRemark());
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showInvoiceInfo(List<UploadIdCardModel> data) {
        // Clearing first keeps repeated loads from onResume from stacking old URIs.
        invoiceUris.clear();
        if (data.isEmpty()) {
            llInvoiveInfo.setVisibility(View.GONE);
            return;
        }

        llInvoiveInfo.setVisibility(View.VISIBLE);
        // Only the first entry is shown: a public URL is loaded directly, otherwise the private
        // Base64 data is decoded and handled by showBase64Image with type 2.
        UploadIdCardModel idCardModel = data.get(0);
        if (TextUtils.isEmpty(idCardModel.getPublicFileURL())){
            showBase64Image(idCardModel.getPrivateFileBase64(),ivBillInfo,2);
        }else{
            GlideUtils.loadUrl(this, idCardModel.getPublicFileURL(), ivBillInfo, R.drawable.icon_welfare_default, DensityUtils.dp2px(64.0F), DensityUtils.dp2px(64.0F));
            invoiceUris.add(Uri.parse(idCardModel.getPublicFileURL()));
        }

    }

    @Override
    public void showOrderDetail(OrderMultipleModel.ResultsBean data) {
        // A null result is ignored and the screen keeps showing the previous data; bindOrder runs
        // before the list is refilled.
        if (data != null) {
            bindOrder(data);
            orderDetailList.clear();
            // orderDetailList is refilled from the same response list given to the adapter so
            // click positions line up.
            orderDetailList.addAll(data.getHomedeliveryOrderDetailResp());
            orderDetailAdapter.setNewData(data.getHomedeliveryOrderDetailResp());
        }

    }

    @Override
    public void showPrescripInfo(HalavenPrescriptionModel data) {
        prescriptionUris.clear();
            // Same pattern as the invoice: a public URL is loaded directly, otherwise the Base64
            // data goes through showBase64Image with type 1; data itself must not be null.
            if (TextUtils.isEmpty(data.getPublicFileURL())){
                showBase64Image(data.getPrivateFileBase64(),ivRecipe,1);
            }else{
                GlideUtils.loadUrl(this, data.getPublicFileURL(), ivRecipe, R.drawable.icon_welfare_default, DensityUtils.dp2px(64.0F), DensityUtils.dp2px(64.0F));
                prescriptionUris.add(Uri.parse(data.getPublicFileURL()));
            }
    }

    @Override
    public void showUrlList(ArrayList<Uri> data) {
        // More than one URL switches to the grid; for example 3 URLs show the grid, while 1 or 0
        // show the single image view instead.
        if (data.size()>1) {
            ivBillInfo.setVisibility(View.GONE);
            rlInvoiceList.setVisibility(View.VISIBLE);
        }else{
            ivBillInfo.setVisibility(View.VISIBLE);
            rlInvoiceList.setVisibility(View.GONE);
        }

        imageUris.clear();
        imageUris.addAll(data);
        imageAdapter.setNewData(imageUris);
    }

    //根据订单状态设置显示头部的icon
    public final void setOrderTypeIcon(String status){
        // Statuses "10", "30", "40" and "50" each pick an icon; any other value keeps the previous
        // icon, and a null status throws NullPointerException in the switch.
        switch (status) {
            case "10":
                ivOrderType.setImageResource(R.drawable.icon_unadit);
                break;
            case "50":
                ivOrderType.setImageResource(R.drawable.icon_success);
                break;
            case "30":
                ivOrderType.setImageResource(R.drawable.icon_unpay);
                break;
            case "40":
                ivOrderType.setImageResource(R.drawable.icon_delivery);
                break;
        }
    }

    // type 1 adds the image to the prescription list, any other value to the invoice list
    public final void showBase64Image(String str,ImageView imageView,int type){
        // The Base64 data is written to a file whose path ImageUtils returns, and that file is
        // wrapped as a Uri for display and viewing.
        File file = new File(ImageUtils.saveBase64Image(str));
        Uri uri = PhotoPicker.getInstance().getUri(file);
        // The thumbnail is shown at once, whatever the permission result below.
        GlideUtils.loadUri(this, uri, imageView, R.drawable.icon_welfare_default, DensityUtils.dp2px(64.0F), DensityUtils.dp2px(64.0F));

        // The URI is added to the viewer list only once storage permission is granted; if it is
        // denied a permission dialog is shown and the list stays without it, so tapping the
        // thumbnail may open nothing.
        PermissionUtils.requestPermissionsForResult(this, permission -> {
            if (permission.granted){
                if (type==1){
                    prescriptionUris.add(uri);
                }else {
                    invoiceUris.add(uri);
                }
            }else{
                PermissionUtils.showPermissionDialog(FirmOrderDetailActivity.this, permission.permission);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_firm_order_detail;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void hideLoading() {
    }


    @Override
    public void onBackPressed() {
        // When an image viewer exists it gets the back press first; the activity closes only if
        // the viewer does not handle it.
        if (ImageWatcherHelper.getInstance().getWatcher()==null){
            super.onBackPressed();
        }else {
            if (!ImageWatcherHelper.getInstance().getWatcher().handleBackPressed()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The screen below may have set its own listener in its onResume, which runs first.
        if (OrderManager.getInstance().getOnOrderRefreshListener() == refreshListener) {
            OrderManager.getInstance().setOnOrderRefreshListener(null);
        }
        super.onDestroy();
    }
}
