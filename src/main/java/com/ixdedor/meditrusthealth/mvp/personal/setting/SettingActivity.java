/*
 * Settings screen that shows the app version and turns row taps into navigation, web pages,
 * password change, upgrade checks and logout. Taps arrive through the listeners that
 * SettingActivity_ViewBinding attaches; each listener calls onViewClicked, which switches on the
 * view id. Logout and upgrade checks go to UpgradePresenter, which reports back through the
 * UpgradeView methods such as showResult and showVersion. getResources also reapplies AutoSize's
 * global density conversion on every call.
 */
package com.ixdedor.meditrusthealth.mvp.personal.setting;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.manager.ActivityManager;
import com.ixdedor.meditrusthealth.manager.HtmlUrlsManager;
import com.ixdedor.meditrusthealth.model.AppModel;
import com.ixdedor.meditrusthealth.mvp.forget.ForgetPasswordActivity;
import com.ixdedor.meditrusthealth.mvp.login.LoginActivity;
import com.ixdedor.meditrusthealth.mvp.personal.feedback.FeedBackActivity;
import com.ixdedor.meditrusthealth.mvp.personal.update.UpdateVersionActivity;
import com.tencent.stat.StatMultiAccount;
import com.tencent.stat.StatService;

import app.upgrade.UpgradePresenter;
import app.upgrade.UpgradeView;
import app.util.AppUtils;
import app.util.AppUtils2;
import app.util.RxUtils;
import app.util.SpUtils;

import io.reactivex.Observable;

import me.jessyan.autosize.AutoSizeCompat;

public class SettingActivity extends BaseActivity<UpgradePresenter> implements UpgradeView {

    /**
     * These view fields are filled and cleared by SettingActivity_ViewBinding, and are null after
     * unbind.
     */
    @BindView(R.id.rl_alter_pwd)
    public RelativeLayout rlAlterPwd;
    @BindView(R.id.rl_about_us)
    public RelativeLayout rlAboutUs;
    @BindView(R.id.rl_version)
    public RelativeLayout rlVersion;
    @BindView(R.id.btn_login_out)
    public Button btnLoginOut;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.rl_privacy)
    public RelativeLayout rlPrivacy;
    @BindView(R.id.rl_user_protocol)
    public RelativeLayout rlUserProtocol;
    @BindView(R.id.rl_feed_back)
    public RelativeLayout rlFeedBack;

    @Override
    public UpgradePresenter createPresenter() {
        // The presenter receives this activity as its UpgradeView, so its results come back
        // through showResult, showVersion and showErrorMsg.
        return new UpgradePresenter(this);
    }

    @Override
    public boolean getStatusBar() {
        return true;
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
    public void showResult(String msg) {
        // Logout cleanup reads pharmacy_id from SpUtils before clearConfig is called, so keep the
        // push unbind above clearConfig. LoginActivity is started before finishOtherActivity runs
        // with LoginActivity.class.
        StatService.removeMultiAccount(this, StatMultiAccount.AccountType.PHONE_NO);
        PushManager.getInstance().unBindAlias(this, SpUtils.getString("pharmacy_id", null), true);
        showToast(msg);
        SpUtils.clearConfig();
        startActivity(LoginActivity.class);
        ActivityManager.getInstance().finishOtherActivity(LoginActivity.class);
    }

    @Override
    public void showVersion(AppModel model) {
        // The model's description and download url travel to UpdateVersionActivity under the keys
        // update_content and update_url.
        Bundle bundle = new Bundle();
        bundle.putString("update_content", model.getDesc());
        bundle.putString("update_url", model.getUrl());
        startActivity(UpdateVersionActivity.class, bundle);
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        // For example, a version name of 2.3.1 is shown as v2.3.1.
        tvVersion.setText("v" + AppUtils2.getVersionName(this));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("设置");
    }

    @OnClick({R.id.btn_login_out, R.id.rl_about_us, R.id.rl_alter_pwd, R.id.rl_feed_back, R.id.rl_privacy, R.id.rl_user_protocol, R.id.rl_version})
    public void onViewClicked(View view) {
        // Every row's listener lands here, so one switch on the id decides the action; ids not
        // listed fall through to the empty default.
        switch (view.getId()) {
            case R.id.btn_login_out:
                mPresenter.logout();
                break;
            case R.id.rl_about_us:
                // Passes a fixed page address and a title from a string resource to
                // HtmlUrlsManager.startWeb; the privacy and platform-service cases below do the
                // same.
                HtmlUrlsManager.getInstance().startWeb(this, "https://static.pharmacy.example/app/aboutUs.html", getString(R.string.about_us));
                break;
            case R.id.rl_alter_pwd:
                // The password screen opens only when AppUtils.checkToken() returns true;
                // otherwise the tap does nothing here.
                if (AppUtils.checkToken()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("forget_pwd", "2");
                    startActivity(ForgetPasswordActivity.class, bundle);
                }
                break;
            case R.id.rl_feed_back:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.rl_privacy:
                HtmlUrlsManager.getInstance().startWeb(this, "https://static.pharmacy.example/app/agreement/privacy.html", getString(R.string.privacy_policy));
                break;
            case R.id.rl_user_protocol:
                HtmlUrlsManager.getInstance().startWeb(this, "https://static.pharmacy.example/app/agreement/platformService.html", getString(R.string.platform_service));
                break;
            case R.id.rl_version:
                // The presenter reports the outcome back through the UpgradeView methods above.
                mPresenter.checkUpgrade();
                break;
            default:
                break;
        }
    }

    /**
     * 非主线程调用时，切到主线程再做 AutoSize 的密度适配
     */
    @Override
    public Resources getResources() {
        // Off the main thread, the conversion is only scheduled and this method returns at once,
        // so that caller gets resources before the conversion has run. The emitted string is just
        // a trigger and is ignored.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> {
                        emitter.onNext("I want do in main thread");
                    }
            ).compose(RxUtils.ioMain()).subscribe(str -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }
}
