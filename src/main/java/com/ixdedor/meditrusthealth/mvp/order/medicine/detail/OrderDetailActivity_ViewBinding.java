/*
 * Binds the order detail layout to OrderDetailActivity. The constructor looks up each view under
 * source, stores it in the activity's fields, and gives each of ten clickable controls its own
 * listener object. unbind reverses this. Clickable views are also kept in this binding's fields,
 * because unbind must still detach their listeners after the activity fields are nulled. The
 * listeners route to three activity methods: onImage for four controls, onCopyInfo for three, and
 * onViewClicked for three. The constructor runs once per bound layout, and unbind may be called
 * only once.
 */
package com.ixdedor.meditrusthealth.mvp.order.medicine.detail;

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

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the views; it becomes null in unbind, and that is how a repeated unbind
     * is detected.
     */
    public OrderDetailActivity target;

    /**
     * Each of the ten View fields holds a control that got a listener, paired with one listener
     * class. They exist only so unbind can remove those listeners.
     */
    public View deleteInvoiceView;

    public View prescripeStatusView;

    public View invoiceStatusView;

    public View copyView;

    public View invoiceTypeView;

    public View orderDealView;

    public View orderConfirmView;

    public View lookReasonView;

    public View phoneCopyView;

    public View userCopyView;

    /**
     * Every lookup here is required. A layout missing one of these ids, or holding a view of
     * another type, fails in this constructor with an exception that includes the description
     * string, so the failure does not surface later as a null field.
     */
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable control: the view is looked up once, cast
        // into the activity field, saved in this binding, and given its listener, in that order.
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.tvInvoiceReason = Utils.findRequiredViewAsType(source, R.id.tv_invoice_reason, "field 'tvInvoiceReason'", TextView.class);
        // The description names both the field and the handler method, so a lookup error points at
        // both places that depend on this id.
        view = Utils.findRequiredView(source, R.id.iv_delete_invoice, "field 'ivDeleteInvoice' and method 'onImage'");
        target.ivDeleteInvoice = Utils.castView(view, R.id.iv_delete_invoice, "field 'ivDeleteInvoice'", ImageView.class);
        deleteInvoiceView = view;
        // Each listener keeps the activity. Its ButterKnife base class debounces before doClick
        // runs, and the listener then applies the ClickFilter window on top of that.
        view.setOnClickListener(new DeleteInvoiceClickListener(this, target));
        target.llInvoiceReason = Utils.findRequiredViewAsType(source, R.id.ll_invoice_reason, "field 'llInvoiceReason'", LinearLayout.class);
        target.ivOrderType = Utils.findRequiredViewAsType(source, R.id.iv_order_type, "field 'ivOrderType'", ImageView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.llOrderType = Utils.findRequiredViewAsType(source, R.id.ll_order_type, "field 'llOrderType'", LinearLayout.class);
        target.tvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_desc, "field 'tvOrderDesc'", TextView.class);
        target.tvOrderInvoice = Utils.findRequiredViewAsType(source, R.id.tv_order_invoice, "field 'tvOrderInvoice'", TextView.class);
        target.ivOrderLocation = Utils.findRequiredViewAsType(source, R.id.iv_order_location, "field 'ivOrderLocation'", ImageView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        target.tvOrderUser = Utils.findRequiredViewAsType(source, R.id.tv_order_user, "field 'tvOrderUser'", TextView.class);
        target.tvOrderLocation = Utils.findRequiredViewAsType(source, R.id.tv_order_location, "field 'tvOrderLocation'", TextView.class);
        target.llCopy = Utils.findRequiredViewAsType(source, R.id.ll_copy, "field 'llCopy'", LinearLayout.class);
        target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
        // Cast to RecyclerView; a view of any other type under this id fails the binding.
        target.rlOrderDetail = Utils.findRequiredViewAsType(source, R.id.rl_order_detail, "field 'rlOrderDetail'", RecyclerView.class);
        target.tvDrugPrice = Utils.findRequiredViewAsType(source, R.id.tv_drug_price, "field 'tvDrugPrice'", TextView.class);
        target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
        target.rlDiscount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
        target.tvOrderReducePrice = Utils.findRequiredViewAsType(source, R.id.tv_order_reduce_price, "field 'tvOrderReducePrice'", TextView.class);
        target.tvInvoicePrice = Utils.findRequiredViewAsType(source, R.id.tv_invoice_price, "field 'tvInvoicePrice'", TextView.class);
        target.tvOrderUserName = Utils.findRequiredViewAsType(source, R.id.tv_order_user_name, "field 'tvOrderUserName'", TextView.class);
        // Prescription status, invoice status, delete invoice and look reason all end up in
        // onImage, which receives the view to tell them apart.
        view = Utils.findRequiredView(source, R.id.tv_prescripe_status, "field 'tvPrescripeStatus' and method 'onImage'");
        target.tvPrescripeStatus = Utils.castView(view, R.id.tv_prescripe_status, "field 'tvPrescripeStatus'", TextView.class);
        prescripeStatusView = view;
        view.setOnClickListener(new PrescripeStatusClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_invoice_status, "field 'tvInvoiceStatus' and method 'onImage'");
        target.tvInvoiceStatus = Utils.castView(view, R.id.tv_invoice_status, "field 'tvInvoiceStatus'", TextView.class);
        invoiceStatusView = view;
        view.setOnClickListener(new InvoiceStatusClickListener(this, target));
        target.tvOrderUserVip = Utils.findRequiredViewAsType(source, R.id.tv_order_user_vip, "field 'tvOrderUserVip'", TextView.class);
        target.tvOrderUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_user_phone, "field 'tvOrderUserPhone'", TextView.class);
        target.tvOrderUserSex = Utils.findRequiredViewAsType(source, R.id.tv_order_user_sex, "field 'tvOrderUserSex'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        // The three copy controls bound here and further down all reach onCopyInfo through
        // separate listener classes.
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onCopyInfo'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        copyView = view;
        view.setOnClickListener(new CopyClickListener(this, target));
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvDrugPerson = Utils.findRequiredViewAsType(source, R.id.tv_drug_person, "field 'tvDrugPerson'", TextView.class);
        target.tvRealPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_pay_money, "field 'tvRealPayMoney'", TextView.class);
        target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
        target.llPayMoney = Utils.findRequiredViewAsType(source, R.id.ll_pay_money, "field 'llPayMoney'", LinearLayout.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.llRealPrice = Utils.findRequiredViewAsType(source, R.id.ll_real_price, "field 'llRealPrice'", LinearLayout.class);
        target.tvRevisePre = Utils.findRequiredViewAsType(source, R.id.tv_revise_pre, "field 'tvRevisePre'", TextView.class);
        // The invoice-type, order-deal and order-confirm controls all reach onViewClicked, which
        // gets the clicked view as its only way to distinguish them.
        view = Utils.findRequiredView(source, R.id.tv_invoice_type, "field 'tvInvoiceType' and method 'onViewClicked'");
        target.tvInvoiceType = Utils.castView(view, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
        invoiceTypeView = view;
        view.setOnClickListener(new InvoiceTypeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_order_deal, "field 'tvOrderDeal' and method 'onViewClicked'");
        target.tvOrderDeal = Utils.castView(view, R.id.tv_order_deal, "field 'tvOrderDeal'", TextView.class);
        orderDealView = view;
        view.setOnClickListener(new OrderDealClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_order_confirm, "field 'tvOrderConfirm' and method 'onViewClicked'");
        target.tvOrderConfirm = Utils.castView(view, R.id.tv_order_confirm, "field 'tvOrderConfirm'", TextView.class);
        orderConfirmView = view;
        view.setOnClickListener(new OrderConfirmClickListener(this, target));
        target.llOrderBottom = Utils.findRequiredViewAsType(source, R.id.ll_order_bottom, "field 'llOrderBottom'", LinearLayout.class);
        target.llOrderUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_user_info, "field 'llOrderUserInfo'", LinearLayout.class);
        target.llInvoiceStauts = Utils.findRequiredViewAsType(source, R.id.ll_invoice_status, "field 'llInvoiceStauts'", LinearLayout.class);
        target.llPreStatus = Utils.findRequiredViewAsType(source, R.id.ll_pre_status, "field 'llPreStatus'", LinearLayout.class);
        target.tvPrescripeFailReason = Utils.findRequiredViewAsType(source, R.id.tv_prescripe_fail_reason, "field 'tvPrescripeFailReason'", TextView.class);
        target.tvInvoiceFailReason = Utils.findRequiredViewAsType(source, R.id.tv_invoice_fail_reason, "field 'tvInvoiceFailReason'", TextView.class);
        // Look-reason is the fourth control routed to onImage.
        view = Utils.findRequiredView(source, R.id.tv_look_reason, "field 'tvLookReason' and method 'onImage'");
        target.tvLookReason = Utils.castView(view, R.id.tv_look_reason, "field 'tvLookReason'", TextView.class);
        lookReasonView = view;
        view.setOnClickListener(new LookReasonClickListener(this, target));
        target.tvKfdDiscount = Utils.findRequiredViewAsType(source, R.id.tv_kfd_discount_price, "field 'tvKfdDiscount'", TextView.class);
        // The phone and user copy controls follow the same pattern as tv_copy: view saved here,
        // listener attached.
        view = Utils.findRequiredView(source, R.id.tv_phone_copy, "field 'tvPhoneCopy' and method 'onCopyInfo'");
        target.tvPhoneCopy = Utils.castView(view, R.id.tv_phone_copy, "field 'tvPhoneCopy'", TextView.class);
        phoneCopyView = view;
        view.setOnClickListener(new PhoneCopyClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_user_copy, "field 'tvUserCopy' and method 'onCopyInfo'");
        target.tvUserCopy = Utils.castView(view, R.id.tv_user_copy, "field 'tvUserCopy'", TextView.class);
        userCopyView = view;
        view.setOnClickListener(new UserCopyClickListener(this, target));
        target.llIdcardStatus = Utils.findRequiredViewAsType(source, R.id.ll_idcard_status, "field 'llIdcardStatus'", LinearLayout.class);
        target.tvIdCardAudit = Utils.findRequiredViewAsType(source, R.id.tv_idcard_audit, "field 'tvIdCardAudit'", TextView.class);
        target.tvPddDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_pdd_discount_price, "field 'tvPddDiscountPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read into a local first so the activity is still reachable after the field is cleared.
        OrderDetailActivity target = this.target;
        // Only a second unbind gets here with null, because the constructor always sets target
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a call that runs after this one, even if this one
        // fails partway, is rejected by the check above.
        this.target = null;

        // Nulling the activity's view fields lets the views go with the layout; activity code that
        // reads these fields after unbind gets null.
        target.tvTitle = null;
        target.mToolbar = null;
        target.tvInvoiceReason = null;
        target.ivDeleteInvoice = null;
        target.llInvoiceReason = null;
        target.ivOrderType = null;
        target.tvOrderStatus = null;
        target.llOrderType = null;
        target.tvOrderDesc = null;
        target.tvOrderInvoice = null;
        target.ivOrderLocation = null;
        target.tvOrderType = null;
        target.tvOrderUser = null;
        target.tvOrderLocation = null;
        target.llCopy = null;
        target.llUserInfo = null;
        target.rlOrderDetail = null;
        target.tvDrugPrice = null;
        target.tvDiscountPrice = null;
        target.rlDiscount = null;
        target.tvOrderReducePrice = null;
        target.tvInvoicePrice = null;
        target.tvOrderUserName = null;
        target.tvPrescripeStatus = null;
        target.tvInvoiceStatus = null;
        target.tvOrderUserVip = null;
        target.tvOrderUserPhone = null;
        target.tvOrderUserSex = null;
        target.tvOrderNum = null;
        target.tvCopy = null;
        target.tvOrderTime = null;
        target.tvDrugPerson = null;
        target.tvRealPayMoney = null;
        target.tvInvoiceMoney = null;
        target.llPayMoney = null;
        target.tvTotalPrice = null;
        target.llRealPrice = null;
        target.tvRevisePre = null;
        target.tvInvoiceType = null;
        target.tvOrderDeal = null;
        target.tvOrderConfirm = null;
        target.llOrderBottom = null;
        target.llOrderUserInfo = null;
        target.llInvoiceStauts = null;
        target.llPreStatus = null;
        target.tvPrescripeFailReason = null;
        target.tvInvoiceFailReason = null;
        target.tvLookReason = null;
        target.tvKfdDiscount = null;
        target.tvPhoneCopy = null;
        target.tvUserCopy = null;
        target.llIdcardStatus = null;
        target.tvIdCardAudit = null;
        target.tvPddDiscountPrice = null;

        // Removing each listener drops that view's reference to the activity held by the listener.
        // These ten fields are always set by the constructor, so unbind can call them without null
        // checks; each field is then cleared as well.
        deleteInvoiceView.setOnClickListener(null);
        deleteInvoiceView = null;
        prescripeStatusView.setOnClickListener(null);
        prescripeStatusView = null;
        invoiceStatusView.setOnClickListener(null);
        invoiceStatusView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        invoiceTypeView.setOnClickListener(null);
        invoiceTypeView = null;
        orderDealView.setOnClickListener(null);
        orderDealView = null;
        orderConfirmView.setOnClickListener(null);
        orderConfirmView = null;
        lookReasonView.setOnClickListener(null);
        lookReasonView = null;
        phoneCopyView.setOnClickListener(null);
        phoneCopyView = null;
        userCopyView.setOnClickListener(null);
        userCopyView = null;
    }
}
