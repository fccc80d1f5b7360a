/*
 * Connects the withdrawal fragment to its layout. It looks up each view by id, stores it in the
 * fragment's fields, and attaches a throttling listener to the four clickable views. It keeps its
 * own references to those four views so unbind can detach their listeners after the fragment
 * fields are cleared. Calling unbind a second time throws, because the target is cleared on the
 * first call.
 */
package com.ixdedor.meditrusthealth.mvp.withdrawal;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixdedor.meditrusthealth.R;

public class WithDrawalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a second call.
   */
  public WithDrawalFragment target;

  /**
   * Held separately from the fragment's fields so unbind can still reach these views after nulling
   * the target's fields.
   */
  public View viewIntegralRecord;

  public View viewWithDrawal;

  public View viewPermissonUseless;

  public View viewInvoiceUseless;

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw if an id is missing from source or has
   * the wrong type. This means the fragment never gets a null field from a layout mismatch.
   */
  public WithDrawalFragment_ViewBinding(final WithDrawalFragment target, View source) {
    this.target = target;

    target.tvTotalIntegral = Utils.findRequiredViewAsType(source, R.id.tv_total_integral, "field 'tvTotalIntegral'", TextView.class);
    target.tvUsableIntegral = Utils.findRequiredViewAsType(source, R.id.tv_usable_integral, "field 'tvUsableIntegral'", TextView.class);
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    target.tvPermissonUseless = Utils.findRequiredViewAsType(source, R.id.tv_permisson_useless, "field 'tvPermissonUseless'", TextView.class);
    target.tvInvoiceUseless = Utils.findRequiredViewAsType(source, R.id.tv_invoice_useless, "field 'tvInvoiceUseless'", TextView.class);
    // Clickable views are fetched untyped first, so the same View can be both cast into the
    // fragment field and given its listener.
    viewIntegralRecord = Utils.findRequiredView(source, R.id.tv_integral_record, "field 'tvIntegralRecord' and method 'onViewClicked'");
    target.tvIntegralRecord = Utils.castView(viewIntegralRecord, R.id.tv_integral_record, "field 'tvIntegralRecord'", TextView.class);
    // Each listener keeps the target fragment and forwards accepted clicks to its onViewClicked.
    // It uses a shared time window that drops taps arriving too soon after the previous one.
    viewIntegralRecord.setOnClickListener(new IntegralRecordClickListener(this, target));
    viewWithDrawal = Utils.findRequiredView(source, R.id.btn_with_drawal, "field 'btnWithDrawal' and method 'onViewClicked'");
    target.btnWithDrawal = Utils.castView(viewWithDrawal, R.id.btn_with_drawal, "field 'btnWithDrawal'", Button.class);
    viewWithDrawal.setOnClickListener(new WithDrawalClickListener(this, target));
    viewPermissonUseless = Utils.findRequiredView(source, R.id.ll_permisson_useless, "field 'llPermissonUseless' and method 'onViewClicked'");
    target.llPermissonUseless = Utils.castView(viewPermissonUseless, R.id.ll_permisson_useless, "field 'llPermissonUseless'", LinearLayout.class);
    viewPermissonUseless.setOnClickListener(new PermissonUselessClickListener(this, target));
    viewInvoiceUseless = Utils.findRequiredView(source, R.id.ll_invoice_useless, "field 'llInvoiceUseless' and method 'onViewClicked'");
    target.llInvoiceUseless = Utils.castView(viewInvoiceUseless, R.id.ll_invoice_useless, "field 'llInvoiceUseless'", LinearLayout.class);
    viewInvoiceUseless.setOnClickListener(new InvoiceUselessClickListener(this, target));
    target.tvIntegralRules = Utils.findRequiredViewAsType(source, R.id.tv_integral_rules, "field 'tvIntegralRules'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_with_drawal, "field 'appBarLayout'", AppBarLayout.class);
    target.ctlWithDrawal = Utils.findRequiredViewAsType(source, R.id.ctl_with_drawal, "field 'ctlWithDrawal'", CollapsingToolbarLayout.class);
    target.rlWithDrawalRule = Utils.findRequiredViewAsType(source, R.id.rl_with_drawal_rule, "field 'rlWithDrawalRule'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WithDrawalFragment target = this.target;
    // A second call fails here, before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so a repeated call hits the check above.
    this.target = null;

    target.tvTotalIntegral = null;
    target.tvUsableIntegral = null;
    target.llIntegral = null;
    target.tvPermissonUseless = null;
    target.tvInvoiceUseless = null;
    target.tvIntegralRecord = null;
    target.btnWithDrawal = null;
    target.llPermissonUseless = null;
    target.llInvoiceUseless = null;
    target.tvIntegralRules = null;
    target.appBarLayout = null;
    target.ctlWithDrawal = null;
    target.rlWithDrawalRule = null;

    // Removing the listeners drops their reference to the fragment; the views are then released as
    // well.
    viewIntegralRecord.setOnClickListener(null);
    viewIntegralRecord = null;
    viewWithDrawal.setOnClickListener(null);
    viewWithDrawal = null;
    viewPermissonUseless.setOnClickListener(null);
    viewPermissonUseless = null;
    viewInvoiceUseless.setOnClickListener(null);
    viewInvoiceUseless = null;
  }
}
