/*
 * Binds AuthActivity's layout views to its fields and hooks up its handlers. Both radio buttons
 * forward check changes to onRadioCheck, and the confirm button gets a ConfirmClickListener. The
 * view references kept here let unbind detach those listeners after clearing the target's fields.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.bindpm;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class AuthActivity_ViewBinding implements Unbinder {
  public AuthActivity target;

  /**
   * Kept only so unbind can remove the listeners registered on these views.
   */
  public View rbManagerView;
  public View rbNoManagerView;
  public View btnConfirmJoinView;

  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etPharmacyName = Utils.findRequiredViewAsType(source, R.id.et_pharmacy_name, "field 'etPharmacyName'", EditText.class);
    target.etPharmacyAddress = Utils.findRequiredViewAsType(source, R.id.et_pharmacy_address, "field 'etPharmacyAddress'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rb_manager, "field 'rbManager' and method 'onRadioCheck'");
    target.rbManager = Utils.castView(view, R.id.rb_manager, "field 'rbManager'", RadioButton.class);
    rbManagerView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The button itself is passed on, so onRadioCheck can tell the two apart by id.
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_no_manager, "field 'rbNoManager' and method 'onRadioCheck'");
    target.rbNoManager = Utils.castView(view, R.id.rb_no_manager, "field 'rbNoManager'", RadioButton.class);
    rbNoManagerView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_join, "field 'btnConfirmJoin' and method 'onViewClicked'");
    target.btnConfirmJoin = Utils.castView(view, R.id.btn_confirm_join, "field 'btnConfirmJoin'", Button.class);
    btnConfirmJoinView = view;
    // The confirm click goes through ConfirmClickListener's time filter rather than straight to
    // onViewClicked.
    view.setOnClickListener(new AuthActivity_ViewBinding$ConfirmClickListener(this, target));
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealName = null;
    target.etPharmacyName = null;
    target.etPharmacyAddress = null;
    target.rbManager = null;
    target.rbNoManager = null;
    target.btnConfirmJoin = null;

    ((CompoundButton) rbManagerView).setOnCheckedChangeListener(null);
    // Removing the listeners means these views no longer hold anonymous listeners that reference
    // the activity.
    rbManagerView = null;
    ((CompoundButton) rbNoManagerView).setOnCheckedChangeListener(null);
    rbNoManagerView = null;
    btnConfirmJoinView.setOnClickListener(null);
    btnConfirmJoinView = null;
  }
}
