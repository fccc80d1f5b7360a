/*
 * Screen where the user enters a new password twice. Text-change callbacks keep the raw text in
 * pwd and confirmPwd and enable the next button only when both are non-empty. A filtered click on
 * that button sends the trimmed texts to PasswordPresenter.changePassword, and the PasswordView
 * callbacks either show the error or, on success, store the password through SpUtils and move on
 * to NickNameActivity. The skip view goes straight to NickNameActivity.
 */
package com.ixdedor.meditrusthealth.mvp.setpwd;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.mvp.nickname.NickNameActivity;

import app.util.RxUtils;
import app.util.SpUtils;

import app.password.PasswordPresenter;
import app.password.PasswordView;

import io.reactivex.Observable;

import me.jessyan.autosize.AutoSizeCompat;

public class SetPasswordActivity extends BaseActivity<PasswordPresenter> implements PasswordView {

    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.et_again_password)
    public EditText etAgainPassword;
    @BindView(R.id.btn_set_pwd_next)
    public Button btnSetPwdNext;

    /**
     * Untrimmed copies of the two fields, null until the first edit of each; getPwd and
     * getConfirmPwd read the views directly instead.
     */
    public String pwd, confirmPwd;

    @Override
    public Resources getResources() {
        // 非主线程时切换到主线程再适配屏幕密度
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable
                    .create(e -> e.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources())));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        }
        return super.getResources();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("设置密码");
    }

    @Override
    public PasswordPresenter createPresenter() {
        return new PasswordPresenter(this);
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_set_password;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    public final void updateNextButton(String pwd, String confirmPwd) {
        // TextUtils.isEmpty treats null as empty, so typing only in the first field (confirmPwd
        // still null) keeps the button disabled. Until the first text change, the button's look
        // and clickability come from the layout.
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(confirmPwd)) {
            btnSetPwdNext.setBackground(getDrawable(R.drawable.bg_unable_blue_btn));
            btnSetPwdNext.setClickable(false);
        } else {
            btnSetPwdNext.setBackground(getDrawable(R.drawable.bg_blue_solid_btn));
            btnSetPwdNext.setClickable(true);
        }
    }

    @OnTextChanged(value = {R.id.et_password}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChangedPwd(CharSequence s) {
        pwd = s.toString();
        updateNextButton(pwd, confirmPwd);
    }

    @OnTextChanged(value = {R.id.et_again_password}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChangedConfirmPwd(CharSequence s) {
        confirmPwd = s.toString();
        updateNextButton(pwd, confirmPwd);
    }

    /**
     * Reached through NextClickListener or JumpOverClickListener, so only clicks that pass the
     * ClickFilter interval get here.
     */
    @OnClick({R.id.btn_set_pwd_next, R.id.ll_jump_over})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_set_pwd_next:
                // Passes the trimmed texts read from the views, not the raw pwd and confirmPwd
                // fields.
                mPresenter.changePassword(getPwd(), getConfirmPwd());
                break;
            case R.id.ll_jump_over:
                startActivity(NickNameActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showSuccess(String msg) {
        // Saves the trimmed text of the first field under "user_password" via
        // SpUtils.putPasswordHash before showing the message and moving on.
        SpUtils.putPasswordHash("user_password", getPwd());
        showToast(msg);
        startActivity(NickNameActivity.class);
    }

    public String getPwd() {
        return etPassword.getText().toString().trim();
    }

    public String getConfirmPwd() {
        return etAgainPassword.getText().toString().trim();
    }

}
