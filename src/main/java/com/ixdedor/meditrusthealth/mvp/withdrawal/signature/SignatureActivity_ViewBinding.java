/*
 * Binds SignatureActivity's four view fields and wires the three clickable views to their
 * filtering listeners. Each clickable view is found once, cast into the activity's field, kept in
 * this binding's own field and given a listener that holds the activity. unbind nulls the activity
 * fields and removes the listeners, which drops the listeners' references to the activity.
 */
package com.ixdedor.meditrusthealth.mvp.withdrawal.signature;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.view.SignatureView;

public class SignatureActivity_ViewBinding implements Unbinder {
  public SignatureActivity target;

  /**
   * Kept only so that unbind can remove the listener from this view.
   */
  public View laborContractView;

  public View resetSignView;

  public View withdrawalView;

  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_labor_contract, "field 'tvLaborContract' and method 'onViewClicked'");
    target.tvLaborContract = Utils.castView(view, R.id.tv_labor_contract, "field 'tvLaborContract'", TextView.class);
    laborContractView = view;
    view.setOnClickListener(new LaborContractClickListener(this, target));
    // svSign has no click handler, so it is bound by type only.
    target.svSign = Utils.findRequiredViewAsType(source, R.id.sv_sign, "field 'svSign'", SignatureView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_sign, "field 'tvResetSign' and method 'onViewClicked'");
    target.tvResetSign = Utils.castView(view, R.id.tv_reset_sign, "field 'tvResetSign'", TextView.class);
    resetSignView = view;
    view.setOnClickListener(new ResetSignClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_with_drawal, "field 'tvWithDrawal' and method 'onViewClicked'");
    target.tvWithDrawal = Utils.castView(view, R.id.tv_with_drawal, "field 'tvWithDrawal'", TextView.class);
    withdrawalView = view;
    view.setOnClickListener(new WithdrawalClickListener(this, target));
  }

  @Override
  public void unbind() {
    SignatureActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than act on views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLaborContract = null;
    target.svSign = null;
    target.tvResetSign = null;
    target.tvWithDrawal = null;

    laborContractView.setOnClickListener(null);
    laborContractView = null;
    resetSignView.setOnClickListener(null);
    resetSignView = null;
    withdrawalView.setOnClickListener(null);
    withdrawalView = null;
  }
}
