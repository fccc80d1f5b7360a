/*
 * Connects AddUserActivity's fields to its layout and attaches two filtered click listeners, one
 * for the submit button and one for the date row. The constructor fails through Utils when a
 * required view is missing or has the wrong type. The two clickable views are kept so unbind can
 * remove their listeners. unbind clears every bound field, may run once, and throws if called
 * again.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.recruite.adduser;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class AddUserActivity_ViewBinding implements Unbinder {
  public AddUserActivity target;

  public View setPwdNextView;
  public View selectTimeView;

  public AddUserActivity_ViewBinding(final AddUserActivity target, View source) {
    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    target.etOrderNo = Utils.findRequiredViewAsType(source, R.id.et_order_no, "field 'etOrderNo'", EditText.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_set_pwd_next, "field 'btnSetPwdNext' and method 'onViewClicked'");
    target.btnSetPwdNext = Utils.castView(view, R.id.btn_set_pwd_next, "field 'btnSetPwdNext'", Button.class);
    setPwdNextView = view;
    // The listener holds the activity and calls its onViewClicked, which picks the branch from the
    // clicked view's id.
    view.setOnClickListener(new AddUserActivity_ViewBinding$SetPwdNextListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_select_time, "field 'rlSelectTime' and method 'onViewClicked'");
    target.rlSelectTime = Utils.castView(view, R.id.rl_select_time, "field 'rlSelectTime'", LinearLayout.class);
    selectTimeView = view;
    // Both listeners check the same static ClickFilter time, so rapid taps across the two views
    // are filtered together.
    view.setOnClickListener(new AddUserActivity_ViewBinding$SelectTimeListener(this, target));
  }

  @Override
  public void unbind() {
    AddUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etUserPhone = null;
    target.etOrderNo = null;
    target.tvAddTime = null;
    target.btnSetPwdNext = null;
    target.rlSelectTime = null;

    // Detaching the listeners stops later clicks from reaching the activity whose fields were just
    // cleared.
    setPwdNextView.setOnClickListener(null);
    setPwdNextView = null;
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
  }
}
