/*
 * Connects the activity's view fields and handlers to the layout. The constructor finds each
 * required view by id and stores it in the activity's public fields. It attaches a TextWatcher to
 * each of the four inputs, forwarding onTextChanged to the matching handler, and installs the
 * debounced listeners on the two buttons. It keeps every view and watcher it attached so unbind
 * can detach exactly those and null the activity's fields, and unbind works only once.
 */
package com.ixdedor.meditrusthealth.mvp.forget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null to detect a second call.
     */
    public ForgetPasswordActivity activity;
    public View phoneView;
    public TextWatcher phoneWatcher;
    public View passwordView;
    public TextWatcher passwordWatcher;
    public View confirmPwdView;
    public TextWatcher confirmPwdWatcher;
    public View codeView;
    public TextWatcher codeWatcher;
    public View getCodeView;
    public View resetView;

    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
        this.activity = target;

        // Butter Knife's find helpers throw, naming the given field or method in the message, when
        // the id is absent or the view has the wrong type.
        target.ivLoginPhone = Utils.findRequiredViewAsType(source, R.id.iv_login_phone, "field 'ivLoginPhone'", TextView.class);
        View etPhone = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onTextChangedPhone'");
        target.etPhone = Utils.castView(etPhone, R.id.et_phone, "field 'etPhone'", EditText.class);
        phoneView = etPhone;
        // Only onTextChanged forwards, passing the whole new text after each edit; the other two
        // callbacks do nothing.
        phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                target.onTextChangedPhone(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) etPhone).addTextChangedListener(phoneWatcher);
        View etPassword = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'onTextChangedPwd'");
        target.etPassword = Utils.castView(etPassword, R.id.et_password, "field 'etPassword'", EditText.class);
        passwordView = etPassword;
        passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                target.onTextChangedPwd(charSequence);

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) etPassword).addTextChangedListener(passwordWatcher);
        target.tvConfirmPassword = Utils.findRequiredViewAsType(source, R.id.tv_confirm_password, "field 'tvConfirmPassword'", TextView.class);
        View etAgainPassword = Utils.findRequiredView(source, R.id.et_again_password, "field 'etAgainPassword' and method 'onTextChangedConfirmPwd'");
        target.etAgainPassword = Utils.castView(etAgainPassword, R.id.et_again_password, "field 'etAgainPassword'", EditText.class);
        confirmPwdView = etAgainPassword;
        confirmPwdWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                target.onTextChangedConfirmPwd(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) etAgainPassword).addTextChangedListener(confirmPwdWatcher);
        target.ivSmsCode = Utils.findRequiredViewAsType(source, R.id.iv_sms_code, "field 'ivSmsCode'", TextView.class);
        View etCode = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onTextChangedCode'");
        target.etCode = Utils.castView(etCode, R.id.et_code, "field 'etCode'", EditText.class);
        codeView = etCode;
        codeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                target.onTextChangedCode(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) etCode).addTextChangedListener(codeWatcher);
        View btnGetCode = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(btnGetCode, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
        getCodeView = btnGetCode;
        // Both button listeners hold the activity and end in its single onViewClicked, which tells
        // them apart by view id.
        btnGetCode.setOnClickListener(new ForgetPasswordActivity_ViewBinding$GetCodeClick(this, target));
        View btnResetPassword = Utils.findRequiredView(source, R.id.btn_reset_password, "field 'btnResetPassword' and method 'onViewClicked'");
        target.btnResetPassword = Utils.castView(btnResetPassword, R.id.btn_reset_password, "field 'btnResetPassword'", Button.class);
        resetView = btnResetPassword;
        btnResetPassword.setOnClickListener(new ForgetPasswordActivity_ViewBinding$ResetPasswordClick(this, target));
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = activity;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // After this, the activity's view fields are null, so any activity code that touches them
        // later would fail.
        target.ivLoginPhone = null;
        target.etPhone = null;
        target.etPassword = null;
        target.tvConfirmPassword = null;
        target.etAgainPassword = null;
        target.ivSmsCode = null;
        target.etCode = null;
        target.btnGetCode = null;
        target.btnResetPassword = null;

        ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
        phoneWatcher = null;
        phoneView = null;
        ((TextView) passwordView).removeTextChangedListener(passwordWatcher);
        passwordWatcher = null;
        passwordView = null;
        ((TextView) confirmPwdView).removeTextChangedListener(confirmPwdWatcher);
        confirmPwdWatcher = null;
        confirmPwdView = null;
        ((TextView) codeView).removeTextChangedListener(codeWatcher);
        codeWatcher = null;
        codeView = null;

        // Clearing the click listeners drops their references to the activity along with the
        // debounce wrappers.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        resetView.setOnClickListener(null);
        resetView = null;
    }
}
