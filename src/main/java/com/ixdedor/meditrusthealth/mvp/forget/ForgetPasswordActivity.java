/*
 * Screen for resetting a forgotten password with a phone number, an SMS code, a new password and
 * its confirmation. Four text-change handlers cache each input and re-check whether the reset
 * button is enabled. Clicks on the get-code and reset buttons go to the presenter, which reports
 * back through the view callbacks. On requestSuccess, the extra read in initData decides the next
 * step: either log in with the entered phone and new password, after which showResult stores the
 * token and opens the main screen, or simply finish.
 */
package com.ixdedor.meditrusthealth.mvp.forget;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.manager.ActivityManager;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;

import app.util.PasswordUtil;
import app.util.RxUtils;
import app.util.SpUtils;

import forgetpassword.ForgetPasswordPresenter;
import forgetpassword.ForgetPasswordView;

import io.reactivex.Observable;

import me.jessyan.autosize.AutoSizeCompat;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenter> implements ForgetPasswordView {

    @BindView(R.id.iv_login_phone)
    public TextView ivLoginPhone;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.tv_confirm_password)
    public TextView tvConfirmPassword;
    @BindView(R.id.et_again_password)
    public EditText etAgainPassword;
    @BindView(R.id.iv_sms_code)
    public TextView ivSmsCode;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.btn_get_code)
    public TextView btnGetCode;
    @BindView(R.id.btn_reset_password)
    public Button btnResetPassword;

    /**
     * These cached values start as null, which setResetButtonState treats like empty text, so the
     * button stays disabled until all four inputs have been typed; they hold untrimmed text, while
     * the getters below trim.
     */
    public String phone;
    public String newPwd;
    public String confirmPwd;
    public String smsCode;
    public String forgetPwd; // 表示是否需要直接登录到主页还是回退页面

    @Override
    public void initData() {
        // Must be read before any requestSuccess arrives; a missing extra leaves null.
        this.forgetPwd = getIntent().getStringExtra("forget_pwd");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("忘记密码");
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 设置按钮的enable状态
     */
    public final void setResetButtonState(String phone, String code, String password, String confirmPwd) {
        // Example: phone "138", code "", both passwords filled gives the grey background and an
        // unclickable button; filling the code flips it to the blue, clickable state on that
        // keystroke.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)
                && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPwd)) {
            btnResetPassword.setBackground(getDrawable(R.drawable.bg_blue_solid_btn));
            btnResetPassword.setClickable(true);
        } else {
            btnResetPassword.setBackground(getDrawable(R.drawable.bg_unable_blue_btn));
            btnResetPassword.setClickable(false);
        }
    }

    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChangedPhone(CharSequence s) {
        // Each handler stores its own input and passes the other three cached values, so the
        // button state always reflects all four inputs.
        this.phone = s.toString();
        setResetButtonState(this.phone, smsCode, newPwd, confirmPwd);
    }

    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChangedPwd(CharSequence s) {
        this.newPwd = s.toString();
        setResetButtonState(this.phone, smsCode, newPwd, confirmPwd);
    }

    @OnTextChanged(value = R.id.et_again_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChangedConfirmPwd(CharSequence s) {
        this.confirmPwd = s.toString();
        setResetButtonState(this.phone, smsCode, newPwd, this.confirmPwd);
    }

    @OnTextChanged(value = R.id.et_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChangedCode(CharSequence s) {
        this.smsCode = s.toString();
        setResetButtonState(this.phone, this.smsCode, newPwd, confirmPwd);
    }

    @Override
    public void startCodeTimer() {
        // The countdown on the get-code button is handled entirely by PasswordUtil.
        PasswordUtil.startCountdown(btnGetCode);
    }

    @Override
    public void requestSuccess(String message) {
        showToast(message);
        // Only the exact string "1" triggers the login; null or any other value just closes the
        // screen.
        if ("1".equals(this.forgetPwd)) {
            // 执行直接登录到主页的操作
            mPresenter.loginWithPassword(this.getPhone(), this.getNewPwd());
        } else {
            finish();
        }
    }

    @Override
    public void showErrorMsg(String error) {
        showToast(error);
    }

    @Override
    public void showResult(String token, String uid) {
        // The token is saved before MainActivity starts, then every other activity is closed so
        // only the main screen remains.
        SpUtils.putConfigString("app_token", token);
        startActivity(MainActivity.class);
        ActivityManager.getInstance().finishOtherActivity(MainActivity.class);
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public String getNewPwd() {
        return etPassword.getText().toString().trim();
    }

    @Override
    public String getConfirmPwd() {
        return etAgainPassword.getText().toString().trim();
    }

    @Override
    public String getSmsCode() {
        return etCode.getText().toString().trim();
    }

    @Override
    public Resources getResources() {
        // On the main thread the density adaptation runs at once. Off it, the adaptation is
        // scheduled through RxUtils.ioMain, but super.getResources() is still returned straight
        // away, so that caller may receive resources before the adaptation has run.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(o -> AutoSizeCompat.autoConvertDensityOfGlobal((super
                            .getResources())));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        }
        return super.getResources();
    }

    @OnClick({R.id.btn_get_code, R.id.btn_reset_password})
    public void onViewClicked(View view) {
        // Both bound buttons share this handler, and the view id picks the presenter call; no
        // check that the two passwords match happens here.
        switch (view.getId()) {
            case R.id.btn_get_code:
                // 验证码发送
                mPresenter.sendSmsCode(getPhone());
                break;
            case R.id.btn_reset_password:
                // 修改密码
                mPresenter.resetPassword(getPhone(), getSmsCode(), getNewPwd(), getConfirmPwd());
                break;
        }
    }
}
