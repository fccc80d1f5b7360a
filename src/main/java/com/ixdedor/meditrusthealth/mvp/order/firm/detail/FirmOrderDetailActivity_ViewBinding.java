/*
 * Connects the firm order detail activity to its layout. The constructor finds each view under the
 * given root by resource id, stores it in the activity's fields, and attaches filtered click
 * listeners to six of them; unbind undoes all of this. The recipe, bill-info and delete-invoice
 * images reach the activity's onImage, and the order-deal, order-confirm and invoice-type texts
 * reach onViewClicked. The binding keeps the activity and the six clickable views so unbind can
 * clear them, and unbind may be called only once.
 */
package com.ixdedor.meditrusthealth.mvp.order.firm.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class FirmOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the binding has already been unbound.
   */
  public FirmOrderDetailActivity activity;

  /**
   * These six views get click listeners in the constructor and are kept only so unbind can remove
   * those listeners again.
   */
  public View recipeView;
  public View billInfoView;
  public View orderDealView;
  public View orderConfirmView;
  public View invoiceTypeView;
  public View deleteInvoiceView;

  /**
   * Each Utils lookup throws when the id is missing under source or the view has the wrong type,
   * and the quoted text names the field and method in that failure. If a lookup throws partway,
   * the fields and listeners set before it stay on the activity and no binding object is returned.
   */
  public FirmOrderDetailActivity_ViewBinding(FirmOrderDetailActivity target, View source) {
    this.activity = target;

    target.ivOrderType = Utils.findRequiredViewAsType(source, R.id.iv_order_type, "field 'ivOrderType'", ImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivOrderLocation = Utils.findRequiredViewAsType(source, R.id.iv_order_location, "field 'ivOrderLocation'", ImageView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderUser = Utils.findRequiredViewAsType(source, R.id.tv_order_user, "field 'tvOrderUser'", TextView.class);
    target.tvOrderLocation = Utils.findRequiredViewAsType(source, R.id.tv_order_location, "field 'tvOrderLocation'", TextView.class);
    target.rlOrderDetail = Utils.findRequiredViewAsType(source, R.id.rl_order_detail, "field 'rlOrderDetail'", RecyclerView.class);
    // The local view is reused for each clickable view: it is found untyped, cast for the
    // activity's field, stored for unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_recipe, "field 'ivRecipe' and method 'onImage'");
    target.ivRecipe = Utils.castView(view, R.id.iv_recipe, "field 'ivRecipe'", ImageView.class);
    recipeView = view;
    // Each listener receives this binding and the target activity, but keeps only the activity.
    view.setOnClickListener(new RecipeImageClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.iv_bill_info, "field 'ivBillInfo' and method 'onImage'");
    target.ivBillInfo = Utils.castView(view, R.id.iv_bill_info, "field 'ivBillInfo'", ImageView.class);
    billInfoView = view;
    // Both this listener and the recipe one end up in target.onImage, which receives the clicked
    // view as its argument.
    view.setOnClickListener(new BillInfoImageClickListener(this,target));
    target.tvOrderUserVip = Utils.findRequiredViewAsType(source, R.id.tv_order_user_vip, "field 'tvOrderUserVip'", TextView.class);
    target.tvOrderUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_user_phone, "field 'tvOrderUserPhone'", TextView.class);
    target.tvOrderUserName = Utils.findRequiredViewAsType(source, R.id.tv_order_user_name, "field 'tvOrderUserName'", TextView.class);
    target.tvOrderUserSex = Utils.findRequiredViewAsType(source, R.id.tv_order_user_sex, "field 'tvOrderUserSex'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_desc, "field 'tvOrderDesc'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_deal, "field 'tvOrderDeal' and method 'onViewClicked'");
    target.tvOrderDeal = Utils.castView(view, R.id.tv_order_deal, "field 'tvOrderDeal'", TextView.class);
    orderDealView = view;
    // Order-deal, order-confirm and invoice-type clicks all reach target.onViewClicked with the
    // clicked view.
    view.setOnClickListener(new OrderDealClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_order_confirm, "field 'tvOrderConfirm' and method 'onViewClicked'");
    target.tvOrderConfirm = Utils.castView(view, R.id.tv_order_confirm, "field 'tvOrderConfirm'", TextView.class);
    orderConfirmView = view;
    view.setOnClickListener(new OrderConfirmClickListener(this,target));
    target.llOrderBottom = Utils.findRequiredViewAsType(source, R.id.ll_order_bottom, "field 'llOrderBottom'", LinearLayout.class);
    target.tvOrderInvoice = Utils.findRequiredViewAsType(source, R.id.tv_order_invoice, "field 'tvOrderInvoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invoice_type, "field 'tvInvoiceType' and method 'onViewClicked'");
    target.tvInvoiceType = Utils.castView(view, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    invoiceTypeView = view;
    view.setOnClickListener(new InvoiceTypeClickListener(this,target));
    target.tvDrugPerson = Utils.findRequiredViewAsType(source, R.id.tv_drug_person, "field 'tvDrugPerson'", TextView.class);
    target.tvAlter = Utils.findRequiredViewAsType(source, R.id.tv_alter, "field 'tvAlter'", TextView.class);
    target.llCopy = Utils.findRequiredViewAsType(source, R.id.ll_copy, "field 'llCopy'", LinearLayout.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    // include is stored as a plain View with no type check.
    target.include = Utils.findRequiredView(source, R.id.include, "field 'include'");
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.llInvoiveInfo = Utils.findRequiredViewAsType(source, R.id.ll_invoice_info, "field 'llInvoiveInfo'", LinearLayout.class);
    target.rlInvoiceList = Utils.findRequiredViewAsType(source, R.id.rl_invoice_list, "field 'rlInvoiceList'", RecyclerView.class);
    target.llPayMoney = Utils.findRequiredViewAsType(source, R.id.ll_pay_money, "field 'llPayMoney'", LinearLayout.class);
    target.tvDrugPrice = Utils.findRequiredViewAsType(source, R.id.tv_drug_price, "field 'tvDrugPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvOrderReducePrice = Utils.findRequiredViewAsType(source, R.id.tv_order_reduce_price, "field 'tvOrderReducePrice'", TextView.class);
    target.tvInvoicePrice = Utils.findRequiredViewAsType(source, R.id.tv_invoice_price, "field 'tvInvoicePrice'", TextView.class);
    target.llRealPrice = Utils.findRequiredViewAsType(source, R.id.ll_real_price, "field 'llRealPrice'", LinearLayout.class);
    target.rlDiscount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
    target.llInvoiceReason = Utils.findRequiredViewAsType(source, R.id.ll_invoice_reason, "field 'llInvoiceReason'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_invoice, "field 'ivDeleteInvoice' and method 'onImage'");
    target.ivDeleteInvoice = Utils.castView(view, R.id.iv_delete_invoice, "field 'ivDeleteInvoice'", ImageView.class);
    deleteInvoiceView = view;
    // The delete-invoice icon is routed to onImage, like the two images above, and not to
    // onViewClicked.
    view.setOnClickListener(new DeleteInvoiceClickListener(this,target));
    target.tvInvoiceReason = Utils.findRequiredViewAsType(source, R.id.tv_invoice_reason, "field 'tvInvoiceReason'", TextView.class);
  }

  @Override
  public void unbind() {
    FirmOrderDetailActivity target = activity;
    // A second call finds activity already null and fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this before the other fields is what makes a repeated unbind fail at the check
    // above.
    activity = null;

    target.ivOrderType = null;
    target.tvOrderStatus = null;
    target.ivOrderLocation = null;
    target.tvOrderType = null;
    target.tvOrderUser = null;
    target.tvOrderLocation = null;
    target.rlOrderDetail = null;
    target.ivRecipe = null;
    target.ivBillInfo = null;
    target.tvOrderUserVip = null;
    target.tvOrderUserPhone = null;
    target.tvOrderUserName = null;
    target.tvOrderUserSex = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvTitle = null;
    target.toolBar = null;
    target.tvOrderDesc = null;
    target.tvTotalPrice = null;
    target.tvOrderDeal = null;
    target.tvOrderConfirm = null;
    target.llOrderBottom = null;
    target.tvOrderInvoice = null;
    target.tvInvoiceType = null;
    target.tvDrugPerson = null;
    target.tvAlter = null;
    target.llCopy = null;
    target.tvCopy = null;
    target.include = null;
    target.llUserInfo = null;
    target.llInvoiveInfo = null;
    target.rlInvoiceList = null;
    target.llPayMoney = null;
    target.tvDrugPrice = null;
    target.tvDiscountPrice = null;
    target.tvOrderReducePrice = null;
    target.tvInvoicePrice = null;
    target.llRealPrice = null;
    target.rlDiscount = null;
    target.llInvoiceReason = null;
    target.ivDeleteInvoice = null;
    target.tvInvoiceReason = null;

    // Each listener holds the activity, so removing the listeners keeps views that outlive the
    // activity from still reaching it through them.
    recipeView.setOnClickListener(null);
    recipeView = null;
    billInfoView.setOnClickListener(null);
    billInfoView = null;
    orderDealView.setOnClickListener(null);
    orderDealView = null;
    orderConfirmView.setOnClickListener(null);
    orderConfirmView = null;
    invoiceTypeView.setOnClickListener(null);
    invoiceTypeView = null;
    deleteInvoiceView.setOnClickListener(null);
    deleteInvoiceView = null;
  }
}
