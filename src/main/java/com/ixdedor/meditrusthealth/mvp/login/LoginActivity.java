/*
 * Runs a login screen with two modes, password login and SMS-code login, each with its own phone
 * field inside a layout that is shown or hidden when the user switches mode. Text-change listeners
 * keep the latest inputs in shared fields and enable or disable both login buttons together. A
 * login click asks the presenter to check registration. The isRegistered callback stores the
 * result and starts the login with either the password or the SMS code, and showResult saves the
 * token, reports the account to analytics and routes to the next screen. The resend countdown in
 * PasswordUtil is started through startCodeTimer and cancelled on mode switch and on destroy.
 */
package com.ixdedor.meditrusthealth.mvp.login;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.manager.HtmlUrlsManager;
import com.ixdedor.meditrusthealth.mvp.forget.ForgetPasswordActivity;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.setpwd.SetPasswordActivity;
import com.tencent.stat.StatMultiAccount;
import com.tencent.stat.StatService;

import app.util.PasswordUtil;
import app.util.RxUtils;
import app.util.SpUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import login.LoginPresenter;
import login.LoginView;

import me.jessyan.autosize.AutoSizeCompat;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.iv_phone_clear)
    public ImageView ivPhoneClear;

    @BindView(R.id.iv_smsphone_clear)
    public ImageView ivSmsPhoneClear;

    @BindView(R.id.et_phone)
    public EditText etPhone;

    @BindView(R.id.tv_forget_password)
    public TextView tvForgetPassword;

    @BindView(R.id.tv_register_protol)
    public TextView tvRegisterProtol;

    @BindView(R.id.btn_pwd_login)
    public Button btnPwdLogin;

    @BindView(R.id.et_phone_sms)
    public EditText etPhoneSms;

    @BindView(R.id.et_password)
    public EditText etPassword;

    @BindView(R.id.btn_get_code)
    public TextView btnGetCode;

    @BindView(R.id.btn_code_login)
    public Button btnCodeLogin;

    @BindView(R.id.tv_legal_protol)
    public TextView tvLegalProtol;

    @BindView(R.id.tv_service_protol)
    public TextView tvServiceProtol;

    @BindView(R.id.tv_privacy_policy)
    public TextView tvPrivacyPolicy;

    @BindView(R.id.tv_login_pwd_type)
    public TextView tvLoginPwdType;

    @BindView(R.id.tv_login_code_type)
    public TextView tvLoginCodeType;

    @BindView(R.id.ll_password)
    public LinearLayout llPassword;

    @BindView(R.id.ll_smscode)
    public LinearLayout llSmscode;

    @BindView(R.id.et_code)
    public EditText etCode;

    /**
     * phoneInput is shared by both phone fields and holds whichever one changed last. pwdInput and
     * smsCodeInput stay null until their field first changes, and TextUtils.isEmpty treats null as
     * empty, so the buttons remain disabled until both values exist.
     */
    public String pwdInput, smsCodeInput, phoneInput;

    @Override
    public void initView(Bundle savedInstanceState) {
        setNoIconTitle("登录");
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    /**
     * 监听密码输入
     *
     * @param text
     */
    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChangedPwd(CharSequence text) {
        pwdInput = text.toString();
        // Pairs the phone with the password, so typing a password enables the buttons only when
        // phoneInput is also non-empty.
        updateLoginButtons(phoneInput, pwdInput);
    }

    /**
     * 监听验证码输入
     *
     * @param text
     */
    @OnTextChanged(value = R.id.et_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChangedCode(CharSequence text) {
        smsCodeInput = text.toString();
        // Pairs phoneInput with the code, whichever phone field set it last.
        updateLoginButtons(phoneInput, smsCodeInput);
    }

    /**
     * 监听手机号输入
     *
     * @param text
     */
    @OnTextChanged(value = R.id.et_phone_sms, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChangedSms(CharSequence text) {
        phoneInput = text.toString();
        // The clear icon is visible only while the field has text, so the clear button cannot be
        // tapped on an empty field.
        if (TextUtils.isEmpty(text.toString())) {
            ivSmsPhoneClear.setVisibility(View.GONE);
        } else {
            ivSmsPhoneClear.setVisibility(View.VISIBLE);
        }
        updateLoginButtons(phoneInput, smsCodeInput);
    }

    /**
     * 监听手机号输入
     *
     * @param text
     */
    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence text) {
        phoneInput = text.toString();
        if (TextUtils.isEmpty(text.toString())) {
            ivPhoneClear.setVisibility(View.GONE);
        } else {
            ivPhoneClear.setVisibility(View.VISIBLE);
        }
        // Typing in the password-mode phone field rechecks the buttons against the password, not
        // the SMS code.
        updateLoginButtons(phoneInput, pwdInput);
    }

    /**
     * 注册、忘记主文等相关页面点击
     *
     * @param view
     */
    @OnClick({R.id.tv_forget_password, R.id.tv_privacy_policy, R.id.tv_service_protol,
            R.id.tv_legal_protol, R.id.tv_register_protol, R.id.btn_pwd_login, R.id.btn_code_login,
            R.id.btn_get_code, R.id.iv_phone_clear, R.id.iv_smsphone_clear, R.id.tv_login_pwd_type, R.id.tv_login_code_type})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's resource id. Every id listed in @OnClick has its own
        // case.
        switch (view.getId()) {
            case R.id.tv_forget_password:
                //忘记密码
                Bundle bundle = new Bundle();
                // Passes "1" under "forget_pwd" to ForgetPasswordActivity, which reads it from the
                // bundle.
                bundle.putString("forget_pwd", "1");
                startActivity(ForgetPasswordActivity.class, bundle);
                break;
            case R.id.tv_privacy_policy:
                //隐私政策
                HtmlUrlsManager.getInstance().startWeb(this, "https://static.clinic-portal.example/ysd/app/agreement/privacy.html", getString(R.string.privacy_policy));
                break;
            case R.id.tv_service_protol:
                //平台服务协议
                HtmlUrlsManager.getInstance().startWeb(this, "https://static.clinic-portal.example/ysd/app/agreement/platformService.html", getString(R.string.platform_service));
                break;
            case R.id.tv_legal_protol:
                //法律隐私协议
                HtmlUrlsManager.getInstance().startWeb(this, "https://static.clinic-portal.example/ysd/app/agreement/legalRisk.html", getString(R.string.legal_agreement));
                break;
            case R.id.tv_register_protol:
                //平台注册
                HtmlUrlsManager.getInstance().startWeb(this, "https://static.clinic-portal.example/ysd/app/agreement/platformRegistered.html", getString(R.string.platform_registed));
                break;
            case R.id.btn_pwd_login:
                //密码登录
                mPresenter.checkRegistered("30", getPhone());
                break;
            case R.id.btn_get_code:
                //获取验证码
                etCode.setText("");
                //获取验证码
                mPresenter.sendSmsCode(getPhone());
                break;
            case R.id.btn_code_login:
                //验证码登录
                mPresenter.checkRegistered("10", getPhone());
                break;
            case R.id.iv_phone_clear:
                // Setting null fires onTextChanged, which hides this clear icon and disables the
                // login buttons.
                etPhone.setText(null);
                break;
            case R.id.iv_smsphone_clear:
                etPhoneSms.setText(null);
                break;
            case R.id.tv_login_pwd_type:
                //切换验证码登录
                llPassword.setVisibility(View.GONE);
                llSmscode.setVisibility(View.VISIBLE);
                etPhone.setText("");
                etPassword.setText("");
                //重置验证码按钮
                btnGetCode.setClickable(true);
                // Restores the send button from any countdown state it may have been left in,
                // before the user requests a code in this mode.
                btnGetCode.setText("发送验证码");
                btnGetCode.setBackgroundResource(R.drawable.bg_blue_storke_btn);
                break;
            case R.id.tv_login_code_type:
                //切换密码登录
                PasswordUtil.cancelTimer();
                llPassword.setVisibility(View.VISIBLE);
                llSmscode.setVisibility(View.GONE);
                etPhoneSms.setText("");
                etCode.setText("");
                break;
            default:
        }
    }

    @Override
    public String getPhone() {
        // Prefers the password-mode field and falls back to the SMS field only when etPhone is
        // empty. For example, etPhone "" and etPhoneSms " 13800000000 " gives "13800000000".
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            phone = "" + etPhoneSms.getText().toString().trim();
        } else {
            phone = etPhone.getText().toString().trim();
        }
        return phone;
    }

    @Override
    public String getPwd() {
        // Trimmed, so a password made only of spaces counts as empty in isRegistered.
        String pwd = etPassword.getText().toString();
        return pwd.trim();
    }

    @Override
    public String getSmsCode() {
        return etCode.getText().toString().trim();
    }

    @Override
    public void isRegistered(boolean isReg) {
        // Saved so that showResult can later choose between the main screen and the set-password
        // screen.
        SpUtils.putBoolean("is_registed", isReg);
        // Picks the login kind from the password field. In code mode it was cleared on switching,
        // so it is empty and the SMS code is sent with a null password. Otherwise the password is
        // sent with a null code.
        if (TextUtils.isEmpty(getPwd())) {
            mPresenter.login(getPhone(), null, getSmsCode());
        } else {
            mPresenter.login(getPhone(), getPwd(), null);
        }
    }

    @Override
    public Resources getResources() {
        // The AutoSize density conversion is applied on every resource lookup. Off the main
        // thread, the conversion is routed through RxUtils.applySchedulers and the resources are
        // returned at once, so the conversion may land after this call returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            //屏幕适配需切回主线程执行
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    e.onNext("I want do in main thread");
                }
            }).compose(RxUtils.applySchedulers())
                    .subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources())));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        }
        return super.getResources();
    }

    /**
     * 更新btn状态
     */
    public final void updateLoginButtons(String phoneInp, String pwdInput) {
        // Both values must be non-empty. The password and code buttons are updated together
        // because only the one in the visible layout can be tapped.
        if (!TextUtils.isEmpty(phoneInp) && !TextUtils.isEmpty(pwdInput)) {
            btnCodeLogin.setBackground(getDrawable(R.drawable.bg_blue_solid_btn));
            btnPwdLogin.setBackground(getDrawable(R.drawable.bg_blue_solid_btn));
            btnPwdLogin.setClickable(true);
            btnCodeLogin.setClickable(true);
        } else {
            btnCodeLogin.setBackground(getDrawable(R.drawable.bg_unable_blue_btn));
            btnPwdLogin.setBackground(getDrawable(R.drawable.bg_unable_blue_btn));
            btnPwdLogin.setClickable(false);
            btnCodeLogin.setClickable(false);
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
        // Errors are shown only as a toast. showLoading and hideLoading do nothing on this screen.
        showToast(msg);
    }

    @Override
    public void showResult(String token, String msg) {
        // The token is stored under "app_token" and the phone from getPhone is reported as the
        // analytics account.
        showToast(msg);
        Log.i(TAG, "登录成功" + msg);
        //保存token
        SpUtils.putString("app_token", token);
        //腾讯分析统计用户
        StatMultiAccount multiAccount = new StatMultiAccount(StatMultiAccount.AccountType.PHONE_NO, getPhone());
        StatService.reportMultiAccount(MyApplication.getInstance(), multiAccount);
        // Reads the flag written by isRegistered, defaulting to false. Registered users go to
        // MainActivity and this screen finishes. Others go to SetPasswordActivity with the login
        // screen left on the back stack.
        if (SpUtils.getBoolean("is_registed", false)) {
            //已经注册
            startActivity(MainActivity.class);
            finish();
        } else {
            //设置密码页面
            startActivity(SetPasswordActivity.class);
        }
    }

    @Override
    public void startCodeTimer() {
        // PasswordUtil drives btnGetCode's countdown. Its timer is cancelled on switching to
        // password mode and in onDestroy.
        PasswordUtil.startTimer(btnGetCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it stops updating btnGetCode after this activity is destroyed.
        PasswordUtil.cancelTimer();
    }
}
