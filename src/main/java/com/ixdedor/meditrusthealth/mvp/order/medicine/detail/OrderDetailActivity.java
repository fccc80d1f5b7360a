/*
 * Shows one medicine order and lets staff adjust its drug lines before acting on it. refreshData
 * asks the presenter to load the order by orderNum, and showOrderDetail, the view callback, passes
 * the result to fillOrder, which fills the header, patient, price, status and footer views and
 * keeps the data in resultsBean, drugDetailList, orderFoot and precriptionBean. The drug edit
 * dialog writes a new quantity and price into drugDetailList, and calculatePrice then recomputes
 * the totals on screen. Footer clicks go to the "api" handler from OrderFootRegistry and set
 * modified, so back or toolbar navigation returns orderFoot as the result. fillOrder registers
 * refreshListener with OrderManager, and onDestroy clears it only if it is still this screen's.
 */
package com.ixdedor.meditrusthealth.mvp.order.medicine.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.OrderDetailAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.bean.PrecriptionBean;
import com.ixdedor.meditrusthealth.manager.HtmlUrlsManager;
import com.ixdedor.meditrusthealth.manager.OrderManager;
import com.ixdedor.meditrusthealth.model.OrderFootModel;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;
import com.ixdedor.meditrusthealth.mvp.order.invoice.list.InvoiceListActivity;
import com.ixdedor.meditrusthealth.mvp.order.invoice.watermask.UploadFilesActivity;
import com.ixdedor.meditrusthealth.mvp.order.prescription.UploadPreActivity;

import app.callback.RefreshListener;
import app.dialog.BottomDialog;
import app.order.action.OrderFootRegistry;
import app.order.detail2.OrderDetailPresenter;
import app.order.detail2.OrderDetailView;
import app.popup.OverlayPopup;
import app.util.DensityUtils;
import app.util.GlideUtils;
import app.util.RxUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailView {


    @BindView(R.id.tv_order_type)
    public TextView tvOrderType;
    @BindView(R.id.tv_order_user)
    public TextView tvOrderUser;
    @BindView(R.id.tv_order_location)
    public TextView tvOrderLocation;
    @BindView(R.id.tv_order_status)
    public TextView tvOrderStatus;
    @BindView(R.id.tv_order_desc)
    public TextView tvOrderDesc;
    @BindView(R.id.tv_user_copy)
    public TextView tvUserCopy;
    @BindView(R.id.tv_order_user_name)
    public TextView tvOrderUserName;
    @BindView(R.id.tv_order_user_sex)
    public TextView tvOrderUserSex;
    @BindView(R.id.tv_order_user_phone)
    public TextView tvOrderUserPhone;
    @BindView(R.id.tv_phone_copy)
    public TextView tvPhoneCopy;
    @BindView(R.id.tv_order_num)
    public TextView tvOrderNum;
    @BindView(R.id.tv_copy)
    public TextView tvCopy;

    @BindView(R.id.rl_discount)
    public RelativeLayout rlDiscount;
    @BindView(R.id.tv_order_user_vip)
    public TextView tvOrderUserVip;
    @BindView(R.id.tv_drug_person)
    public TextView tvDrugPerson;
    @BindView(R.id.tv_order_time)
    public TextView tvOrderTime;
    @BindView(R.id.rl_order_detail)
    public RecyclerView rlOrderDetail;
    @BindView(R.id.tv_drug_price)
    public TextView tvDrugPrice;
    @BindView(R.id.tv_discount_price)
    public TextView tvDiscountPrice;
    @BindView(R.id.tv_order_reduce_price)
    public TextView tvOrderReducePrice;
    @BindView(R.id.tv_kfd_discount_price)
    public TextView tvKfdDiscount;
    @BindView(R.id.tv_pdd_discount_price)
    public TextView tvPddDiscountPrice;
    @BindView(R.id.tv_invoice_price)
    public TextView tvInvoicePrice;
    @BindView(R.id.tv_total_price)
    public TextView tvTotalPrice;
    @BindView(R.id.tv_real_pay_money)
    public TextView tvRealPayMoney;
    @BindView(R.id.tv_order_invoice)
    public TextView tvOrderInvoice;
    @BindView(R.id.tv_order_deal)
    public TextView tvOrderDeal;
    @BindView(R.id.tv_order_confirm)
    public TextView tvOrderConfirm;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.tv_invoice_status)
    public TextView tvInvoiceStatus;
    @BindView(R.id.tv_prescripe_status)
    public TextView tvPrescripeStatus;
    @BindView(R.id.ll_invoice_status)
    public LinearLayout llInvoiceStauts;
    @BindView(R.id.ll_pre_status)
    public LinearLayout llPreStatus;


    /**
     * orderNum comes from the "order_num" extra and is the key every reload uses. orderType starts
     * from the "order_type" extra and is replaced by the loaded order's type in fillOrder.
     * copyText is the "receiver,mobile,address" line that the copy popup puts on the clipboard.
     * phoneNo stays null while no order with a PBM user has loaded.
     */
    public String phoneNo, copyText, patientName, orderNum, orderType;

    public OrderDetailAdapter detailAdapter;
    public BottomDialog failReasonDialog;
    public BottomDialog alterDrugDialog;
    public OverlayPopup copyDialog;
    /**
     * Holds the same row objects as the loaded response, refilled on each load. The item click
     * listener reads rows from it by adapter position, and the edit dialog writes price and
     * quantity into its entries, which calculatePrice then sums.
     */
    public List<OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean> drugDetailList = new ArrayList<>();

    /**
     * The last total worked out by calculatePrice. It stays 0 until a drug edit is confirmed.
     */
    public double actualAmount;
    /**
     * The working quantity of the edit dialog. The bind callback sets it from the row, the plus
     * and minus buttons change it, and confirm saves it to the row.
     */
    public int drugQuantity;
    public EditText drugNumInput, drugPriceInput;
    /**
     * Set by any footer click. It decides whether leaving the screen returns orderFoot with
     * RESULT_OK.
     */
    public boolean modified = false;
    /**
     * The row the cached edit dialog was built for. -1 means no dialog has been built yet.
     */
    public int alterDrugPosition = -1;
    /** The listener this screen gives OrderManager, so that onDestroy clears only its own. */
    public RefreshListener refreshListener = this::refreshData;
    /**
     * Built from the loaded order in fillOrder and handed to the prescription upload screen. It is
     * null before the first load.
     */
    public PrecriptionBean precriptionBean;
    public String orderNo;
    /**
     * Rebuilt on every load. calculatePrice subtracts its discount amounts, and footer clicks and
     * the activity result carry it.
     */
    public OrderFootModel orderFoot;
    @BindView(R.id.ll_order_bottom)
    public LinearLayout llOrderBottom;
    @BindView(R.id.ll_order_type)
    public LinearLayout llOrderType;
    @BindView(R.id.ll_user_info)
    public LinearLayout llUserInfo;

    @BindView(R.id.ll_real_price)
    public LinearLayout llRealPrice;
    @BindView(R.id.ll_pay_money)
    public LinearLayout llPayMoney;
    @BindView(R.id.ll_order_user_info)
    public LinearLayout llOrderUserInfo;
    @BindView(R.id.ll_copy)
    public LinearLayout llCopy;
    @BindView(R.id.ll_idcard_status)
    public LinearLayout llIdcardStatus;
    @BindView(R.id.tv_idcard_audit)
    public TextView tvIdCardAudit;
    @BindView(R.id.tv_invoice_money)
    public TextView tvInvoiceMoney;
    @BindView(R.id.ll_invoice_reason)
    public LinearLayout llInvoiceReason;
    @BindView(R.id.iv_delete_invoice)
    public ImageView ivDeleteInvoice;
    @BindView(R.id.tv_invoice_reason)
    public TextView tvInvoiceReason;
    @BindView(R.id.tv_prescripe_fail_reason)
    public TextView tvPrescripeFailReason;
    @BindView(R.id.tv_invoice_fail_reason)
    public TextView tvInvoiceFailReason;
    @BindView(R.id.tv_look_reason)
    public TextView tvLookReason;
    @BindView(R.id.tv_revise_pre)
    public TextView tvRevisePre;
    @BindView(R.id.iv_order_type)
    public ImageView ivOrderType;

    @BindView(R.id.iv_order_location)
    public ImageView ivOrderLocation;
    @BindView(R.id.tv_invoice_type)
    public TextView tvInvoiceType;

    /**
     * The order from the last load, or null before one arrives. openInvoice and the fail reason
     * dialog check it for null before use.
     */
    public OrderMultipleModel.ResultsBean resultsBean;


    /**
     * Every resource lookup first applies AutoSize's global density conversion, so sizes match the
     * adapted screen density.
     */
    @Override
    public Resources getResources() {
        // AutoSize density conversion has to run on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The emitted string only triggers the chain, and the subscriber ignores its value.
            // Off the main thread the conversion goes through an Rx chain composed with
            // RxUtils.ioMain and is not run directly, and this method does not wait for it before
            // returning.
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(o -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();

    }

    /**
     * Sets up the drug list with item_drug_list rows. detailAdapter must exist before the first
     * showOrderDetail, because fillOrder calls setAlterVisible on it.
     */
    @Override
    public void initData() {
        rlOrderDetail.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new OrderDetailAdapter(this, R.layout.item_drug_list);
        rlOrderDetail.setAdapter(detailAdapter);
    }

    /**
     * Does nothing, so the presenter's loading calls show no indicator on this screen.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {


    }


    /**
     * Replaces the base toolbar with this layout's own toolbar and wires up the list and copy
     * gestures.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        hideToolbar();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Works like onBackPressed: the result is set only after a footer action, and the screen
        // closes either way.
        mToolbar.setNavigationOnClickListener(view -> {
            if (modified) {
                Intent intent = new Intent();
                intent.putExtra("order_info", orderFoot);
                setResult(RESULT_OK, intent);
            }
            finish();

        });
        // refreshData loads by this value. If the extra is missing, orderNum stays null and is
        // passed to the presenter as null.
        orderNum = getIntent().getStringExtra("order_num");
        orderType = getIntent().getStringExtra("order_type");
        tvDrugPerson.setVisibility(View.GONE);
        llPayMoney.setVisibility(View.GONE);
        // A click on a child view of a row opens the quantity and price dialog for that row.
        rlOrderDetail.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                openDrugDialog(OrderDetailActivity.this, position);
            }
        });
        // A click on a row opens the drug detail page, using the commodity id and name of the
        // drugDetailList entry at the same position.
        rlOrderDetail.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                HtmlUrlsManager.getInstance().startDrugDetail(OrderDetailActivity.this, ((OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean) getDrugDetails(OrderDetailActivity.this).get(position)).getCommodityId(), ((OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean) getDrugDetails(OrderDetailActivity.this).get(position)).getCommodityName());
            }
        });
        // A long press on the receiver block shows the floating copy popup above llUserInfo.
        llCopy.setOnLongClickListener(this::onCopyLongClick);

    }

    /**
     * Static helper that lets the anonymous listeners above reach the instance method.
     */
    public static void openDrugDialog(OrderDetailActivity detailActivity, int i) {
        detailActivity.showAlterDrugDialog(i);
    }

    /**
     * Returns the raw list, so callers cast each element back to the row bean.
     */
    public static List getDrugDetails(OrderDetailActivity detailActivity) {
        return detailActivity.drugDetailList;
    }

    /**
     * The dialog is built on the first call and kept in alterDrugDialog. Later calls for the same
     * row only show it again; a different row rebuilds it.
     */
    public final void showAlterDrugDialog(int position) {

        if (alterDrugDialog == null || alterDrugPosition != position) {
            alterDrugPosition = position;
            BottomDialog.DialogBuilder builder = new BottomDialog.DialogBuilder(getSupportFragmentManager());
            builder.setLayoutRes(R.layout.dialog_alter_drug_num);
            builder.setScreenWidthAspect(this, 0.8f);
            builder.setTag("alter_drug");
            // The bind callback copies the row's stored quantity into drugQuantity, so each time
            // the dialog is bound it starts from the saved value. The price hint shows the row's
            // total amount followed by 元, and the cursor is moved to the end of the quantity text.
            builder.setOnBindViewListener(holder -> {
                drugQuantity = drugDetailList.get(position).getQuantity();
                drugNumInput = holder.getView(R.id.et_drug_num);
                drugPriceInput = holder.getView(R.id.et_drug_price);
                drugPriceInput.setHint(drugDetailList.get(position).getTotalAmount() + "元");
                holder.setText(R.id.tv_drug_name, drugDetailList.get(position).getDrugName());
                holder.setText(R.id.tv_drug_cname, "通用名: " + drugDetailList.get(position).getDrugCommonName());
                holder.setText(R.id.tv_drug_specifice, "规格: " + drugDetailList.get(position).getDrugSpec());
                holder.setText(R.id.tv_drug_manufature, "厂家: " + drugDetailList.get(position).getDrugManufacturer());
                holder.setText(R.id.et_drug_num, String.valueOf(drugQuantity));
                drugNumInput.setSelection(drugNumInput.getText().length());
                GlideUtils.loadOrderImage(this, drugDetailList.get(position).getDrugImageUrl(), holder.getView(R.id.iv_drug_avator), DensityUtils.dp2px(64.0F), DensityUtils.dp2px(64.0F));
            });
            // Only these four views reach the click listener below.
            builder.addOnClickListener(R.id.tv_cancel, R.id.tv_confirm, R.id.iv_add, R.id.iv_reduce);
            builder.setOnViewClickListener((holder, view, dialog) -> {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        dialog.dismiss();
                        break;
                    // An empty quantity box keeps drugQuantity as the plus and minus buttons last
                    // left it. For example, the row holds 2, + is pressed once (3), the box is
                    // cleared, and confirm saves 3.
                    case R.id.tv_confirm:
                        String drugNum = drugNumInput.getText().toString().trim();
                        if (!TextUtils.isEmpty(drugNum))
                            drugQuantity = Integer.parseInt(drugNum);
                        String drugPrice = drugPriceInput.getText().toString().trim();
                        // A lone point is no price, so it keeps the stored price like an empty box.
                        if (".".equals(drugPrice))
                            drugPrice = "";
                        // The adapter receives the price text even when it is empty. The row's
                        // stored price changes only for a non-empty value, so an empty box keeps
                        // the old price in the total.
                        detailAdapter.updateQuantityAndPrice(position, String.valueOf(drugQuantity), drugPrice);
                        if (!TextUtils.isEmpty(drugPrice))
                            drugDetailList.get(position).setPrice(Double.parseDouble(drugPrice));
                        // calculatePrice needs the row's new quantity and price already stored,
                        // because it sums from drugDetailList.
                        drugDetailList.get(position).setQuantity(drugQuantity);
                        calculatePrice(position);
                        dialog.dismiss();
                        break;
                    // Plus has no upper bound and works from drugQuantity, not from the box text.
                    // If the row holds 2 and the user types 5 and then presses +, the box shows 3.
                    case R.id.iv_add:
                        drugNumInput.setText(String.valueOf(++drugQuantity));
                        break;
                    case R.id.iv_reduce:
                        // Minus stops at 1, so the buttons never go below one item. Only text
                        // typed into the box can give 0.
                        if (drugQuantity > 1)
                            drugNumInput.setText(String.valueOf(--drugQuantity));
                        break;
                }
            });
            alterDrugDialog = builder.create();

        }
        alterDrugDialog.show();


    }

    /**
     * Built once and cached in failReasonDialog. Later calls only show it again.
     */
    public final void showFailReasonDialog() {

        if (failReasonDialog == null) {
            BottomDialog.DialogBuilder builder = new BottomDialog.DialogBuilder(getSupportFragmentManager());
            builder.setLayoutRes(R.layout.dialog_fail_reason);
            builder.setScreenWidthAspect(this, 0.8f);
            builder.setScreenHeightAspect(this, 0.5f);
            builder.addOnClickListener(R.id.tv_confirm);
            // The callback reads this.resultsBean when it runs, not when the dialog is built. It
            // returns early if no order has loaded yet.
            builder.setOnBindViewListener(holder -> {
                if (this.resultsBean == null) {
                    return;
                }
                // Each reason section depends on whether its audit text is empty, and a non-empty
                // text is shown as the reason.
                if (TextUtils.isEmpty(this.resultsBean.getInvoiceAudit())) {
                    holder.setGone(R.id.ll_invoice_reason, false);
                } else {
                    holder.setVisible(R.id.ll_invoice_reason, true);
                    holder.setText(R.id.tv_invoice_fail_reason, this.resultsBean.getInvoiceAudit());
                }
                if (TextUtils.isEmpty(this.resultsBean.getPrescriptionAudit())) {
                    holder.setGone(R.id.ll_pre_reason, false);
                } else {
                    holder.setVisible(R.id.ll_pre_reason, true);
                    holder.setText(R.id.tv_pre_fail_reason, this.resultsBean.getPrescriptionAudit());
                }
            });
            // Only tv_confirm is registered, so this dismiss is the confirm button's action.
            builder.setOnViewClickListener((holder, view, dialog) -> dialog.dismiss());
            failReasonDialog = builder.create();

        }
        failReasonDialog.show();


    }

    /**
     * A new popup is built on every long press and stored in copyDialog, so the copy click handler
     * dismisses the one currently shown.
     */
    public final void showCopyDialog() {
        OverlayPopup.Builder builder = new OverlayPopup.Builder(this);
        builder.setLayoutId(R.layout.dialog_copy);
        builder.setOnBindListener((view, i) -> {
            view.findViewById(R.id.tv_dialog_copy).setOnClickListener(view2 -> {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, copyText);
                cmb.setPrimaryClip(clipData);
                // The clip is read back, but the text is dropped. The toast is shown whatever the
                // read-back gives.
                if (cmb.hasPrimaryClip()) {
                    ClipData mClipData = cmb.getPrimaryClip();
                    ClipData.Item item = mClipData.getItemAt(0);
                    item.getText();
                }
                copyDialog.dismiss();
                showToast("复制成功");
            });
        });
        builder.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setAnimationStyle(R.style.CustomDialog);
        copyDialog = builder.build();
        View view = copyDialog.getContentView();
        // The popup is measured before it is shown, so its width and height are known when placing
        // it.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        int[] location = new int[2];
        llUserInfo.getLocationOnScreen(location);
        // Centers the popup horizontally over llUserInfo, with its bottom edge at llUserInfo's
        // top. Example: x 40, width 600, popup 200×80, top y 500 gives position (240, 420).
        copyDialog.showAtLocation(llUserInfo, Gravity.NO_GRAVITY, location[0] + llUserInfo.getWidth() / 2 - width / 2, location[1] - height);
    }

    /*显示发票*/
    public final void openInvoice() {
        // Nothing opens before an order has loaded or while its invoice status is empty.
        if (resultsBean == null || TextUtils.isEmpty(resultsBean.getInvoiceStatus()))
            return;
        // Status "01" opens the file upload screen. Every other status opens the invoice list,
        // which also gets the status and, under the "pre_fail_reason" key, the patient name.
        if ("01".equals(resultsBean.getInvoiceStatus())) {
            Intent intent = new Intent(this, UploadFilesActivity.class);
            intent.putExtra("order_num", orderNum);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, InvoiceListActivity.class);
            intent.putExtra("order_num", orderNum);
            intent.putExtra("invoice_status", resultsBean.getInvoiceStatus());
            intent.putExtra("pre_fail_reason", resultsBean.getPatientName());
            startActivity(intent);
        }
    }

    /*显示处方单*/
    public final void openPrescriptionUpload() {
        // precriptionBean comes from the last fillOrder and is null if no order has loaded yet.
        Intent intent = new Intent(this, UploadPreActivity.class);
        intent.putExtra("pre_fail_reason", precriptionBean);
        startActivity(intent);
    }

    /**
     * Sums price × quantity over all rows and subtracts the loaded order's discount, coupon, KFD
     * and PDD amounts. Example: rows 10×2 and 5.5×1 make 25.50, and discounts 2, 3, 0 and 0.5
     * leave 20.00. orderFoot is never null here, because drugDetailList only gets rows after
     * fillOrder has built it.
     */
    public final void calculatePrice(int position) {
        double totalPrice = 0;
        for (OrderMultipleModel.ResultsBean.HomedeliveryOrderDetailRespBean orderDetailRespBeans : drugDetailList) {
            totalPrice += orderDetailRespBeans.getPrice() * orderDetailRespBeans.getQuantity();
        }
        tvInvoicePrice.setText("￥" + String.format("%.2f", totalPrice));
        tvDrugPrice.setText("￥" + String.format("%.2f", totalPrice));
        actualAmount = totalPrice
                - orderFoot.getResultsBean().getDiscountAmount()
                - orderFoot.getResultsBean().getCouponAmount()
                - orderFoot.getResultsBean().getKfdAmount()
                - orderFoot.getResultsBean().getPddAmount();
        // The total uses the "￥:" prefix, while bindOrderInfo writes "￥" without the colon.
        tvTotalPrice.setText("￥:" + String.format("%.2f", actualAmount));
        // The new total is stored only on the edited row. The other rows keep whatever actual
        // amount they held.
        drugDetailList.get(position).setActualAmount(actualAmount);
        Log.e(TAG, "calculatePrice: " + actualAmount);
    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    public final boolean onCopyLongClick(View view) {
        showCopyDialog();
        return false;
    }

    /**
     * Used by the three copy buttons. text may be null when the order has no PBM user, and the
     * toast appears even then.
     */
    public final void copyToClipboard(String text) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, text);
        cmb.setPrimaryClip(clipData);
        if (cmb.hasPrimaryClip()) {
            ClipData mClipData = cmb.getPrimaryClip();
            ClipData.Item item = mClipData.getItemAt(0);
            item.getText();
        }

        showToast("复制成功");
    }


    /**
     * The result is set before super.onBackPressed finishes the activity, so the caller receives
     * orderFoot.
     */
    @Override
    public void onBackPressed() {
        if (modified) {
            Intent intent = new Intent();
            intent.putExtra("order_info", orderFoot);
            setResult(RESULT_OK, intent);

        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The screen below may have set its own listener in its onResume, which runs first.
        if (OrderManager.getInstance().getOnOrderRefreshListener() == refreshListener) {
            OrderManager.getInstance().setOnOrderRefreshListener(null);
        }
        super.onDestroy();
    }

    @Override
    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter(this);
    }

    /**
     * Reloads each time the screen comes back, for example after the invoice or prescription
     * screens. The reload replaces drugDetailList and throws away unsaved dialog edits.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    public final void refreshData() {
        mPresenter.loadOrderDetail(orderNum);
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    /**
     * A null result is ignored and the old data stays on screen. fillOrder runs before the list is
     * refilled, so setAlterVisible is set before the adapter receives the new rows.
     */
    @Override
    public void showOrderDetail(OrderMultipleModel.ResultsBean data) {
        if (data != null) {
            fillOrder(data);
            drugDetailList.clear();
            drugDetailList.addAll(data.getHomedeliveryOrderDetailResp());
            detailAdapter.setNewData(data.getHomedeliveryOrderDetailResp());
        }
    }

    /**
     * Takes in one loaded order. The views, the copy and upload payloads, orderFoot and the
     * refresh registration all come from this order.
     */
    public final void fillOrder(OrderMultipleModel.ResultsBean resultsBean) {
        this.resultsBean = resultsBean;
        orderNo = resultsBean.getOrderNo();
        copyText = resultsBean.getReceiver() + "," + resultsBean.getReceiverMobile() + "," + resultsBean.getFullAddress();
        // Status "02" turns on the adapter's alter controls, and any other status turns them off.
        // setOrderTypeIcon shows icon_unadit for the same code.
        if ("02".equals(resultsBean.getStatus())) {
            detailAdapter.setAlterVisible(true);

        } else {
            detailAdapter.setAlterVisible(false);
        }
        // orderType is overwritten before bindOrderInfo reads it, so the intent's value only
        // counts until the first load.
        orderType = resultsBean.getOrderType();
        bindOrderInfo(resultsBean);

        // A new OrderFootModel on each load, so the footer actions and the activity result carry
        // the latest status, amount and rows.
        orderFoot = new OrderFootModel();
        orderFoot.setStatus(resultsBean.getStatus());
        orderFoot.setActualAmount(resultsBean.getActualAmount());
        orderFoot.setResultsBean(resultsBean);
        orderFoot.setHomedeliveryOrderDetailResp(resultsBean.getHomedeliveryOrderDetailResp());
        //发票
        OrderManager.getInstance().manageInvoiceInfo(resultsBean.getStatus(), resultsBean.getInvoiceStatus(), resultsBean.getPrescriptionStatus(), tvOrderInvoice, null);
        //下面的状态
        OrderFootRegistry.get("api").updateFooter(resultsBean.getStatus(), resultsBean.getOrderType(), tvOrderStatus, tvOrderDeal, tvOrderConfirm, llOrderBottom, tvInvoiceType,"api");
        OrderManager.getInstance().invoiceStatus(tvInvoiceStatus, resultsBean.getInvoiceStatus());
        OrderManager.getInstance().preStatus(tvPrescripeStatus, resultsBean.getPrescriptionStatus());
        precriptionBean = new PrecriptionBean(String.valueOf(resultsBean.getPrescriptionId()),
                resultsBean.getOrderNo(),
                resultsBean.getPrescriptionAudit(),
                resultsBean.getPatientName(),
                resultsBean.getPrescriptionStatus(),
                resultsBean.getRemark5(),
                resultsBean.getStatus());
        OrderManager.getInstance().reasonVisible(resultsBean.getInvoiceStatus(), resultsBean.getPrescriptionStatus(), resultsBean.getIdcardStatus(), resultsBean.getInvoiceAudit(), resultsBean.getPrescriptionAudit(), resultsBean.getIdcardAudit(), llInvoiceReason, tvInvoiceReason, tvInvoiceFailReason, tvPrescripeFailReason);
        OrderManager.getInstance().reasonFailStatus(resultsBean.getInvoiceStatus(), resultsBean.getPrescriptionStatus(), resultsBean.getInvoiceAudit(), resultsBean.getPrescriptionAudit(), tvInvoiceFailReason, tvPrescripeFailReason);

        //身份证验证结果
        if (TextUtils.isEmpty(resultsBean.getIdcardAudit())) {
            llIdcardStatus.setVisibility(View.GONE);
        } else if ("*".equals(resultsBean.getIdcardAudit())) {
            llIdcardStatus.setVisibility(View.VISIBLE);
            tvIdCardAudit.setText("审核成功");
        } else {
            llIdcardStatus.setVisibility(View.VISIBLE);
            tvIdCardAudit.setText(resultsBean.getIdcardAudit());
        }
        //更新订单
        OrderManager.getInstance().setOnOrderRefreshListener(refreshListener);


        //订单显示的类型传入
        setOrderTypeIcon(resultsBean.getStatus());


        //更多信息
        if (TextUtils.isEmpty(resultsBean.getPayTypeName())) {
            tvOrderDesc.setVisibility(View.GONE);
        } else {
            tvOrderDesc.setVisibility(View.VISIBLE);
            tvOrderDesc.setText("付款方式: " + resultsBean.getPayTypeName());
        }

    }

    /**
     * statusCode must not be null, because a switch on a null String throws NullPointerException.
     * Codes not listed leave the previous icon in place.
     */
    public final void setOrderTypeIcon(String statusCode) {
        switch (statusCode) {
            case "02":
                ivOrderType.setImageResource(R.drawable.icon_unadit);
                break;
            case "04": //待发货
            case "13":
                ivOrderType.setImageResource(R.drawable.icon_undelivery);
                break;
            case "07": //待收货
            case "14":
                ivOrderType.setImageResource(R.drawable.icon_delivery);
                break;
            case "08":
                ivOrderType.setImageResource(R.drawable.icon_success);
                break;
            case "09":
                ivOrderType.setImageResource(R.drawable.icon_unpay);
                break;
            case "11":
                ivOrderType.setImageResource(R.drawable.icon_have_refuse);
                break;
        }

    }

    /**
     * Every click on these three views is passed to the "api" footer handler with the current
     * orderFoot and orderType, and the false flag is passed on unchanged.
     */
    @OnClick({R.id.tv_order_deal, R.id.tv_order_confirm, R.id.tv_invoice_type})
    public void onViewClicked(View view) {
        OrderFootRegistry.get("api").handleClick(this, view, orderFoot, orderType,"api",false);
        // Set whatever the handler did, so leaving afterwards always returns orderFoot.
        modified = true;
    }

    /**
     * Fills the header and price views from the server values. calculatePrice later rewrites the
     * drug, invoice and total price texts after a local edit.
     */
    public final void bindOrderInfo(OrderMultipleModel.ResultsBean resultsBean) {


        // Order type "10" shows the delivery type, receiver and address. Any other type shows 到店自取
        // and hides the type and location views.
        if ("10".equals(orderType)) {
            tvOrderType.setVisibility(View.VISIBLE);
            tvOrderLocation.setVisibility(View.VISIBLE);
            tvOrderType.setText("送药到家");
            tvOrderUser.setText(resultsBean.getReceiver() + "  " + resultsBean.getReceiverMobile());

            tvOrderLocation.setText(resultsBean.getFullAddress());
        } else {
            tvOrderUser.setText("到店自取");
            tvOrderType.setVisibility(View.GONE);
            tvOrderLocation.setVisibility(View.GONE);
        }
        patientName = resultsBean.getPatientName();
        // Without a PBM user, phoneNo and the phone text keep their previous values.
        if (resultsBean.getPbmUser() != null) {
            phoneNo = resultsBean.getPbmUser().getPhoneNo();
            tvOrderUserPhone.setText("手机号: " + resultsBean.getPbmUser().getPhoneNo());

        }
        //用药人
        if (TextUtils.isEmpty(resultsBean.getPatientName())) {
            llOrderUserInfo.setVisibility(View.GONE);
        } else {
            llOrderUserInfo.setVisibility(View.VISIBLE);
            tvOrderUserName.setText(resultsBean.getPatientName());
            tvOrderUserSex.setText(resultsBean.getPatientSex());
            tvOrderUserVip.setText("用药人: " + resultsBean.getPatientName());
        }
        tvOrderNum.setText("订单编号: " + resultsBean.getOrderNo());
        tvOrderTime.setText("下单时间: " + resultsBean.getCreateTime());
        tvDrugPrice.setText("￥" + String.format("%.2f", resultsBean.getTotalAmount()));
        tvDiscountPrice.setText("￥" + String.format("%.2f", resultsBean.getDiscountAmount()));
        tvOrderReducePrice.setText("￥" + String.format("%.2f", resultsBean.getCouponAmount()));
        tvInvoicePrice.setText("￥" + String.format("%.2f", resultsBean.getTotalAmount()));
        llRealPrice.setVisibility(View.VISIBLE);
        tvTotalPrice.setText("￥" + String.format("%.2f", resultsBean.getActualAmount()));
        tvKfdDiscount.setText("￥" + String.format("%.2f", resultsBean.getKfdAmount()));
        tvPddDiscountPrice.setText("￥" + String.format("%.2f", resultsBean.getPddAmount()));
        // The raw sex value shown above is replaced only for "m" and "f". Any other value is left
        // as the server sent it.
        if (TextUtils.equals("m", resultsBean.getPatientSex())) {
            tvOrderUserSex.setText("男");
        }
        if (TextUtils.equals("f", resultsBean.getPatientSex())) {
            tvOrderUserSex.setText("女");
        }

    }

    /**
     * Routes the status and reason views. The delete icon only hides the invoice reason row until
     * the next load sets it again.
     */
    @OnClick({R.id.iv_delete_invoice, R.id.tv_invoice_status, R.id.tv_prescripe_status, R.id.tv_look_reason})
    public void onImage(View view) {
        switch (view.getId()) {
            case R.id.tv_prescripe_status:
                openPrescriptionUpload();
                break;
            case R.id.tv_invoice_status:
                openInvoice();
                break;
            case R.id.iv_delete_invoice:
                llInvoiceReason.setVisibility(View.GONE);
                break;
            case R.id.tv_look_reason:
                showFailReasonDialog();
                break;


        }

    }

    /**
     * Each copy button copies one stored field: the order number, the account phone or the patient
     * name.
     */
    @OnClick({R.id.tv_copy, R.id.tv_phone_copy, R.id.tv_user_copy})
    public void onCopyInfo(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                copyToClipboard(orderNo);
                break;
            case R.id.tv_phone_copy:
                copyToClipboard(phoneNo);
                break;
            case R.id.tv_user_copy:
                copyToClipboard(patientName);
                break;
        }
    }

    /**
     * The layout has to contain every id bound with BindView and OnClick above.
     */
    @Override
    public int getContentLayouId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }
}
