/*
 * Binds the real-name screen's two inputs and its button to the activity's fields, and routes
 * button clicks through DebouncedClickListener. unbind reverses each step and may run only once.
 */
package com.ixdedor.meditrusthealth.mvp.personal.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class RealNameAuthActivity_ViewBinding implements Unbinder {
  public RealNameAuthActivity target;

  public View viewBtnAuthUser;

  public RealNameAuthActivity_ViewBinding(final RealNameAuthActivity target, View source) {
    this.target = target;

    View view;
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    // The button is also kept as a plain View, so unbind can still detach the listener after the
    // typed field is cleared.
    view = Utils.findRequiredView(source, R.id.btn_auth_user, "field 'btnAuthUser' and method 'onViewClicked'");
    target.btnAuthUser = Utils.castView(view, R.id.btn_auth_user, "field 'btnAuthUser'", Button.class);
    viewBtnAuthUser = view;
    view.setOnClickListener(new DebouncedClickListener(this, target));
  }

  @Override
  public void unbind() {
    RealNameAuthActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealName = null;
    target.etIdcard = null;
    target.btnAuthUser = null;

    // Removing the listener drops the listener's reference to the activity.
    viewBtnAuthUser.setOnClickListener(null);
    viewBtnAuthUser = null;
  }
}
