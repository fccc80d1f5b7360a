/*
 * Real-name verification screen that collects a name and an ID number and, on the button tap,
 * hands both trimmed strings to RealNamePresenter.verifyIdentity. The intent extras read in
 * initData decide what showResult does afterwards: either just close, or open UploadIdCardActivity
 * carrying the same integral model.
 */
package com.ixdedor.meditrusthealth.mvp.personal.auth;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.IntegtalModel;
import com.ixdedor.meditrusthealth.mvp.withdrawal.idcard.UploadIdCardActivity;

import app.pharmacy.realname.RealNamePresenter;
import app.pharmacy.realname.RealNameView;
import app.util.RxUtils;

import io.reactivex.Observable;

import me.jessyan.autosize.AutoSizeCompat;

public class RealNameAuthActivity extends BaseActivity<RealNamePresenter> implements RealNameView {


    @BindView(R.id.et_real_name)
    public EditText etRealName;
    @BindView(R.id.et_idcard)
    public EditText etIdcard;
    @BindView(R.id.btn_auth_user)
    public Button btnAuthUser;

    public IntegtalModel integralModel;
    public boolean jumpToUpload = false;

    @Override
    public Resources getResources() {
        // Off the main thread, the Rx subscriber applies the density conversion on whatever thread
        // RxUtils.ioMain() selects, and this call does not wait for it, so it may return resources
        // before the conversion is applied. On the main thread the conversion is applied before
        // returning.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> {
                emitter.onNext("I want do in main thread");
            }).compose(RxUtils.ioMain())
                    .subscribe(o -> AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources())));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        }
        return super.getResources();

    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_real_name_auth;
    }

    @Override
    public void initData() {
        // The launching intent must carry extras, since getExtras() is dereferenced directly. A
        // missing is_jump_upload flag reads as false.
        integralModel = (IntegtalModel) getIntent().getExtras().getSerializable("user_integral");
        jumpToUpload = getIntent().getExtras().getBoolean("is_jump_upload");
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("实名认证");
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public RealNamePresenter createPresenter() {
        return new RealNamePresenter(this);
    }


    @Override
    public String getUserName() {
        // Trimmed, so blank input reaches the presenter as an empty string.
        return etRealName.getText().toString().trim();
    }

    @Override
    public String getIdCard() {
        return etIdcard.getText().toString().trim();
    }

    @Override
    public void showResult() {
        // When the flag is set the screen only closes. Otherwise it opens the upload screen and
        // finishes, so Back does not return here.
        if (jumpToUpload) {
            finish();
        } else {
            //进入上传身份证图片
            Intent intent = new Intent(this, UploadIdCardActivity.class);
            intent.putExtra("user_integral", integralModel);
            startActivity(intent);
            finish();
        }
    }

    @OnClick(R.id.btn_auth_user)
    public void onViewClicked() {
        // Reached through DebouncedClickListener, which the view binding attaches to
        // btn_auth_user.
        mPresenter.verifyIdentity(getUserName(), getIdCard());
    }
}
