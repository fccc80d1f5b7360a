/*
 * Binds the login screen's views to fields of a LoginActivity and wires their events back to it.
 * The constructor looks up each view in the given root and stores it on the activity. It attaches
 * text watchers that forward new text to per-field handlers, and sets a separate click listener
 * class on each tappable view; every one of those listeners ends in the activity's onViewClicked.
 * It also keeps each view that got a listener, and each watcher, so unbind can detach exactly
 * those and then drop its references. unbind may run only once, because a second call throws.
 */
package com.ixdedor.meditrusthealth.mvp.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value is what marks the bindings as
   * already cleared.
   */
  public LoginActivity target;

  /**
   * Each xxxView field holds a view that a listener was attached to, and each xxxWatcher holds the
   * exact watcher instance, because removeTextChangedListener needs the same object that was
   * added.
   */
  public View etPhoneSmsView;

  public TextWatcher etPhoneSmsWatcher;

  public View etCodeView;

  public TextWatcher etCodeWatcher;

  public View btnGetCodeView;

  public View etPhoneView;

  public TextWatcher etPhoneWatcher;

  public View etPasswordView;

  public TextWatcher etPasswordWatcher;

  public View tvForgetPasswordView;

  public View btnCodeLoginView;

  public View btnPwdLoginView;

  public View tvLoginCodeTypeView;

  public View tvLoginPwdTypeView;

  public View tvLegalProtolView;

  public View tvRegisterProtolView;

  public View tvServiceProtolView;

  public View tvPrivacyPolicyView;

  public View ivSmsPhoneClearView;

  public View ivPhoneClearView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and uses the description text in
    // its message. castView then throws if the view is not an EditText, so a layout that lacks any
    // of these views fails here, during construction.
    view = Utils.findRequiredView(source, R.id.et_phone_sms, "field 'etPhoneSms' and method 'onTextChangedSms'");
    target.etPhoneSms = Utils.castView(view, R.id.et_phone_sms, "field 'etPhoneSms'", EditText.class);
    etPhoneSmsView = view;
    // Only onTextChanged does work, passing the field's current text to the activity; the before
    // and after callbacks do nothing.
    etPhoneSmsWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedSms(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneSmsWatcher);
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onTextChangedCode'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
    etCodeView = view;
    // Same pattern as the SMS phone watcher, but it feeds onTextChangedCode.
    etCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedCode(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etCodeWatcher);
    // The activity field is typed TextView, so a Button or any other TextView subclass in the
    // layout passes the cast.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
    btnGetCodeView = view;
    // Each click listener receives this binding and the activity. All of them call the same
    // onViewClicked, so the activity has to tell taps apart by the view it is given.
    view.setOnClickListener(new GetCodeClick(this, target));
    // This container and llPassword get no listener, so no view reference is kept for them, and
    // unbind only clears the activity field.
    target.llSmscode = Utils.findRequiredViewAsType(source, R.id.ll_smscode, "field 'llSmscode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onTextChanged'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
    etPhoneView = view;
    // Text typed in etPhone goes to onTextChanged, while etPhoneSms goes to onTextChangedSms; the
    // two phone fields reach different handlers.
    etPhoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'onTextChangedPwd'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", EditText.class);
    etPasswordView = view;
    etPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedPwd(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new ForgetPasswordClick(this, target));
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_code_login, "field 'btnCodeLogin' and method 'onViewClicked'");
    target.btnCodeLogin = Utils.castView(view, R.id.btn_code_login, "field 'btnCodeLogin'", Button.class);
    btnCodeLoginView = view;
    view.setOnClickListener(new CodeLoginClick(this, target));
    view = Utils.findRequiredView(source, R.id.btn_pwd_login, "field 'btnPwdLogin' and method 'onViewClicked'");
    target.btnPwdLogin = Utils.castView(view, R.id.btn_pwd_login, "field 'btnPwdLogin'", Button.class);
    btnPwdLoginView = view;
    view.setOnClickListener(new PwdLoginClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_login_code_type, "field 'tvLoginCodeType' and method 'onViewClicked'");
    target.tvLoginCodeType = Utils.castView(view, R.id.tv_login_code_type, "field 'tvLoginCodeType'", TextView.class);
    tvLoginCodeTypeView = view;
    view.setOnClickListener(new LoginCodeTypeClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_login_pwd_type, "field 'tvLoginPwdType' and method 'onViewClicked'");
    target.tvLoginPwdType = Utils.castView(view, R.id.tv_login_pwd_type, "field 'tvLoginPwdType'", TextView.class);
    tvLoginPwdTypeView = view;
    view.setOnClickListener(new LoginPwdTypeClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_legal_protol, "field 'tvLegalProtol' and method 'onViewClicked'");
    target.tvLegalProtol = Utils.castView(view, R.id.tv_legal_protol, "field 'tvLegalProtol'", TextView.class);
    tvLegalProtolView = view;
    view.setOnClickListener(new LegalProtocolClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_register_protol, "field 'tvRegisterProtol' and method 'onViewClicked'");
    target.tvRegisterProtol = Utils.castView(view, R.id.tv_register_protol, "field 'tvRegisterProtol'", TextView.class);
    tvRegisterProtolView = view;
    view.setOnClickListener(new RegisterProtocolClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_service_protol, "field 'tvServiceProtol' and method 'onViewClicked'");
    target.tvServiceProtol = Utils.castView(view, R.id.tv_service_protol, "field 'tvServiceProtol'", TextView.class);
    tvServiceProtolView = view;
    view.setOnClickListener(new ServiceProtocolClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new PrivacyPolicyClick(this, target));
    view = Utils.findRequiredView(source, R.id.iv_smsphone_clear, "field 'ivSmsPhoneClear' and method 'onViewClicked'");
    target.ivSmsPhoneClear = Utils.castView(view, R.id.iv_smsphone_clear, "field 'ivSmsPhoneClear'", ImageView.class);
    ivSmsPhoneClearView = view;
    view.setOnClickListener(new SmsPhoneClearClick(this, target));
    view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'ivPhoneClear' and method 'onViewClicked'");
    target.ivPhoneClear = Utils.castView(view, R.id.iv_phone_clear, "field 'ivPhoneClear'", ImageView.class);
    ivPhoneClearView = view;
    // The last of twelve click listeners; by this point the activity holds eighteen bound fields
    // and four watchers are attached.
    view.setOnClickListener(new PhoneClearClick(this, target));
  }

  @Override
  public void unbind() {
    // The target is copied to a local first because the field is nulled next, and the activity's
    // view fields still have to be cleared through it.
    LoginActivity target = this.target;
    // A second call to unbind lands here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eighteen fields that the constructor set on the activity, including the two
    // containers, so the activity no longer references this layout's views.
    target.etPhoneSms = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.llSmscode = null;
    target.etPhone = null;
    target.etPassword = null;
    target.tvForgetPassword = null;
    target.llPassword = null;
    target.btnCodeLogin = null;
    target.btnPwdLogin = null;
    target.tvLoginCodeType = null;
    target.tvLoginPwdType = null;
    target.tvLegalProtol = null;
    target.tvRegisterProtol = null;
    target.tvServiceProtol = null;
    target.tvPrivacyPolicy = null;
    target.ivSmsPhoneClear = null;
    target.ivPhoneClear = null;

    ((TextView) etPhoneSmsView).removeTextChangedListener(etPhoneSmsWatcher);
    // Removal above casts the view back to TextView, just as when the watcher was added; EditText
    // extends TextView, so the cast holds.
    etPhoneSmsWatcher = null;
    etPhoneSmsView = null;
    ((TextView) etCodeView).removeTextChangedListener(etCodeWatcher);
    etCodeWatcher = null;
    etCodeView = null;
    // Clearing the click listener means the view no longer reaches the activity through the
    // listener, which holds it in a final field.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    ((TextView) etPhoneView).removeTextChangedListener(etPhoneWatcher);
    etPhoneWatcher = null;
    etPhoneView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordWatcher);
    etPasswordWatcher = null;
    etPasswordView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    btnCodeLoginView.setOnClickListener(null);
    btnCodeLoginView = null;
    btnPwdLoginView.setOnClickListener(null);
    btnPwdLoginView = null;
    tvLoginCodeTypeView.setOnClickListener(null);
    tvLoginCodeTypeView = null;
    tvLoginPwdTypeView.setOnClickListener(null);
    tvLoginPwdTypeView = null;
    tvLegalProtolView.setOnClickListener(null);
    tvLegalProtolView = null;
    tvRegisterProtolView.setOnClickListener(null);
    tvRegisterProtolView = null;
    tvServiceProtolView.setOnClickListener(null);
    tvServiceProtolView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
    ivSmsPhoneClearView.setOnClickListener(null);
    ivSmsPhoneClearView = null;
    ivPhoneClearView.setOnClickListener(null);
    ivPhoneClearView = null;
  }
}
