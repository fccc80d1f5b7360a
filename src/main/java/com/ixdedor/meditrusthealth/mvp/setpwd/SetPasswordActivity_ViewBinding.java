/*
 * Connects SetPasswordActivity to its layout. The constructor looks up each required view, stores
 * it in the activity's fields, attaches text watchers that forward to onTextChangedPwd and
 * onTextChangedConfirmPwd, and installs NextClickListener and JumpOverClickListener on the button
 * and the skip view. It keeps its own references to those views and watchers so that unbind can
 * detach exactly the instances it added and clear the activity's fields. unbind may run once; a
 * second call throws IllegalStateException.
 */
package com.ixdedor.meditrusthealth.mvp.setpwd;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  public SetPasswordActivity target;

  /**
   * Holds the password EditText so unbind can remove pwdWatcher from it.
   */
  public View viewResumedSeries;

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that error.
    viewResumedSeries = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'onTextChangedPwd'");
    target.etPassword = Utils.castView(viewResumedSeries, R.id.et_password, "field 'etPassword'", EditText.class);
    this.pwdWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedPwd(s);
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) viewResumedSeries).addTextChangedListener(pwdWatcher);
    view = Utils.findRequiredView(source, R.id.et_again_password, "field 'etAgainPassword' and method 'onTextChangedConfirmPwd'");
    target.etAgainPassword = Utils.castView(view, R.id.et_again_password, "field 'etAgainPassword'", EditText.class);
    this.confirmPwdView = view;
    this.confirmPwdWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedConfirmPwd(s);
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView)view).addTextChangedListener(confirmPwdWatcher);
    view = Utils.findRequiredView(source, R.id.btn_set_pwd_next, "field 'btnSetPwdNext' and method 'onViewClicked'");
    target.btnSetPwdNext = Utils.castView(view, R.id.btn_set_pwd_next, "field 'btnSetPwdNext'", Button.class);
    this.nextButtonView = view;
    // Setting an OnClickListener also makes the view clickable; later updateNextButton calls
    // toggle that again.
    view.setOnClickListener(new NextClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.ll_jump_over, "method 'onViewClicked'");
    this.jumpOverView = view;
    view.setOnClickListener(new JumpOverClickListener(this, target));
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails fast instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etAgainPassword = null;
    target.btnSetPwdNext = null;

    ((TextView) viewResumedSeries).removeTextChangedListener(pwdWatcher);
    pwdWatcher = null;
    viewResumedSeries = null;
    ((TextView)confirmPwdView).removeTextChangedListener(confirmPwdWatcher);
    confirmPwdWatcher = null;
    confirmPwdView = null;
    // Clearing the click listeners drops the listeners' references to the activity.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    jumpOverView.setOnClickListener(null);
    jumpOverView = null;
  }

  public View confirmPwdView;
  public View nextButtonView;
  public View jumpOverView;
  public TextWatcher pwdWatcher;
  public TextWatcher confirmPwdWatcher;
}
