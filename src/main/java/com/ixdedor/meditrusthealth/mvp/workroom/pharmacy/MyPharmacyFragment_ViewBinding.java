/*
 * Looks up the views of MyPharmacyFragment's layout in source, stores them in the fragment's
 * fields, and attaches one click listener to each of eight clickable views. Each of those
 * listeners calls back into the fragment. The constructor does all binding at once. unbind
 * reverses it by clearing the thirteen fragment fields and detaching and dropping the eight
 * listeners. unbind may run only once, since it clears target and throws when called again.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.pharmacy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.appbar.AppBarLayout;
import com.ixdedor.meditrusthealth.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyPharmacyFragment_ViewBinding implements Unbinder {
  /**
   * This is set by the constructor and cleared by unbind; null marks a binding that has already
   * been released.
   */
  public MyPharmacyFragment target;

  /**
   * Each of these eight fields keeps a clickable view so that unbind can remove its listener.
   */
  public View allOrderView;

  public View firmOrderView;

  public View genericOrderView;

  public View pharmacyWarehouseView;

  public View sweepCodeView;

  public View msgContentView;

  public View moreMenuView;

  public View patientServiceView;

  public MyPharmacyFragment_ViewBinding(final MyPharmacyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if source has no view with this id; the description text names the
    // field and handler for that error.
    view = Utils.findRequiredView(source, R.id.ll_all_order, "field 'llAllOrder' and method 'onViewClicked'");
    target.llAllOrder = Utils.castView(view, R.id.ll_all_order, "field 'llAllOrder'", RelativeLayout.class);
    allOrderView = view;
    // Creating the first AllOrderClickListener also runs its static initializer, which builds the
    // join point its doClick needs.
    view.setOnClickListener(new AllOrderClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_firm_order, "field 'llFirmOrder' and method 'onViewClicked'");
    target.llFirmOrder = Utils.castView(view, R.id.ll_firm_order, "field 'llFirmOrder'", RelativeLayout.class);
    firmOrderView = view;
    view.setOnClickListener(new FirmOrderClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_generic_order, "field 'llGenericOrder' and method 'onViewClicked'");
    target.llGenericOrder = Utils.castView(view, R.id.ll_generic_order, "field 'llGenericOrder'", RelativeLayout.class);
    genericOrderView = view;
    view.setOnClickListener(new GenericOrderClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_pharmacy_warehouse, "field 'llPharmacyWarehouse' and method 'onViewClicked'");
    target.llPharmacyWarehouse = Utils.castView(view, R.id.ll_pharmacy_warehouse, "field 'llPharmacyWarehouse'", LinearLayout.class);
    pharmacyWarehouseView = view;
    view.setOnClickListener(new PharmacyWarehouseClickListener(this, target));
    // The ll_replen_integral view is the one stored in llSweepCode and given
    // SweepCodeClickListener.
    view = Utils.findRequiredView(source, R.id.ll_replen_integral, "field 'llSweepCode' and method 'onViewClicked'");
    target.llSweepCode = Utils.castView(view, R.id.ll_replen_integral, "field 'llSweepCode'", LinearLayout.class);
    sweepCodeView = view;
    view.setOnClickListener(new SweepCodeClickListener(this, target));
    // Views without a click handler are found and cast in one call, so a wrong view type fails at
    // bind time rather than on first use.
    target.tvAuditOrder = Utils.findRequiredViewAsType(source, R.id.tv_audit_order, "field 'tvAuditOrder'", TextView.class);
    target.rlAuditOrder = Utils.findRequiredViewAsType(source, R.id.rl_audit_order, "field 'rlAuditOrder'", RecyclerView.class);
    target.srlAuditOrder = Utils.findRequiredViewAsType(source, R.id.srl_aduit_order, "field 'srlAuditOrder'", SmartRefreshLayout.class);
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", BGABanner.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_msg_content, "field 'llMsgContent' and method 'onViewClicked'");
    target.llMsgContent = Utils.castView(view, R.id.ll_msg_content, "field 'llMsgContent'", LinearLayout.class);
    msgContentView = view;
    view.setOnClickListener(new MsgContentClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_more_menu, "field 'ivMoreMenu' and method 'onViewClicked'");
    target.ivMoreMenu = Utils.castView(view, R.id.iv_more_menu, "field 'ivMoreMenu'", ImageView.class);
    moreMenuView = view;
    view.setOnClickListener(new MoreMenuClickListener(this, target));
    target.ablOrder = Utils.findRequiredViewAsType(source, R.id.abl_order, "field 'ablOrder'", AppBarLayout.class);
    // The patient-service view has no fragment field, so it is kept only in patientServiceView,
    // and unbind has no fragment field to clear for it.
    view = Utils.findRequiredView(source, R.id.ll_patient_service, "method 'onViewClicked'");
    patientServiceView = view;
    view.setOnClickListener(new PatientServiceClickListener(this, target));
  }

  @Override
  public void unbind() {
    MyPharmacyFragment target = this.target;
    // A second unbind throws instead of repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest of the work, so the check above fails on any later call.
    this.target = null;

    target.llAllOrder = null;
    target.llFirmOrder = null;
    target.llGenericOrder = null;
    target.llPharmacyWarehouse = null;
    target.llSweepCode = null;
    target.tvAuditOrder = null;
    target.rlAuditOrder = null;
    target.srlAuditOrder = null;
    target.vpBanner = null;
    target.tvMsgCount = null;
    target.llMsgContent = null;
    target.ivMoreMenu = null;
    target.ablOrder = null;

    // Removing each listener drops the view's reference to a listener that holds the fragment; the
    // view field is then nulled as well.
    allOrderView.setOnClickListener(null);
    allOrderView = null;
    firmOrderView.setOnClickListener(null);
    firmOrderView = null;
    genericOrderView.setOnClickListener(null);
    genericOrderView = null;
    pharmacyWarehouseView.setOnClickListener(null);
    pharmacyWarehouseView = null;
    sweepCodeView.setOnClickListener(null);
    sweepCodeView = null;
    msgContentView.setOnClickListener(null);
    msgContentView = null;
    moreMenuView.setOnClickListener(null);
    moreMenuView = null;
    patientServiceView.setOnClickListener(null);
    patientServiceView = null;
  }
}
