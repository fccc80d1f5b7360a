/*
 * Collects a hand-drawn signature and uploads it before moving on to the withdrawal screen. The
 * user first opens ProtocolActivity through tv_labor_contract, which returns protocol_id under
 * request code 1001, and onActivityResult stores it. A withdraw click then needs both that id and
 * a non-empty signature. It compresses the signature bitmap, saves it to the gallery, encodes it
 * as base64 and passes it with the parsed id to Base64UploadPresenter. When the presenter reports
 * success through showResult, WithDrawalActivity starts with the stored user id and the integral
 * model, and this activity finishes.
 */
package com.ixdedor.meditrusthealth.mvp.withdrawal.signature;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.IntegtalModel;
import com.ixdedor.meditrusthealth.mvp.withdrawal.activity.WithDrawalActivity;
import com.ixdedor.meditrusthealth.mvp.withdrawal.protocol.ProtocolActivity;
import com.ixdedor.meditrusthealth.view.SignatureView;

import app.base64.upload.Base64UploadPresenter;
import app.base64.upload.Base64UploadView;
import app.util.BitmapCompressor;
import app.util.ImageUtils;
import app.util.RxUtils;
import app.util.SpUtils;
import app.util.ToastUtils;

import io.reactivex.Observable;

import me.jessyan.autosize.AutoSizeCompat;

public class SignatureActivity extends BaseActivity<Base64UploadPresenter> implements Base64UploadView {

    /**
     * Stays null until ProtocolActivity returns RESULT_OK for request 1001, and withdrawal is
     * refused while it is empty.
     */
    public String protocolId;
    @BindView(R.id.tv_labor_contract)
    public TextView tvLaborContract;
    @BindView(R.id.sv_sign)
    public SignatureView svSign;
    @BindView(R.id.tv_reset_sign)
    public TextView tvResetSign;
    @BindView(R.id.tv_with_drawal)
    public TextView tvWithDrawal;

    public String signatureBase64;
    public IntegtalModel integralModel;

    @Override
    public Resources getResources() {
        // AutoSize density has to be applied on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.<String>create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(s -> {
                        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
                    });
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_signature;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initData() {
        // The launching intent must carry extras with a serializable user_integral. It is passed
        // on unchanged to WithDrawalActivity in showResult.
        integralModel = (IntegtalModel) getIntent().getExtras().getSerializable("user_integral");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("积分兑换");
    }

    @Override
    public Base64UploadPresenter createPresenter() {
        return new Base64UploadPresenter(this);
    }

    /**
     * Reached through the three click listeners set by SignatureActivity_ViewBinding, each of
     * which filters out repeated clicks first.
     */
    @OnClick({R.id.tv_labor_contract, R.id.tv_reset_sign, R.id.tv_with_drawal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_labor_contract:
                Intent intent = new Intent(SignatureActivity.this, ProtocolActivity.class);
                startActivityForResult(intent, 1001);

                break;
            case R.id.tv_reset_sign:
                svSign.clear();
                break;
            case R.id.tv_with_drawal:
                // The protocol check comes before the signature check, so a user who has neither
                // an id nor a signature only sees the protocol message.
                if (TextUtils.isEmpty(protocolId)) {
                    ToastUtils.showToastAtBottom(SignatureActivity.this, "请先查看服务协议");
                    return;
                }
                if (svSign.isEmpty()) {
                    showToast("请先签名");
                    return;
                }
                Bitmap signatureBitmap = svSign.getSignatureBitmap();
                Bitmap bitmap = BitmapCompressor.compressBitmap(signatureBitmap);
                BitmapCompressor.saveToGallery(SignatureActivity.this, bitmap);
                signatureBase64 = ImageUtils.bitmapToBase64(bitmap);
                // protocolId must parse as an int; otherwise parseInt throws
                // NumberFormatException.
                mPresenter.uploadBase64(signatureBase64, Integer.parseInt(protocolId));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no data intent, protocolId keeps whatever value it had before.
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            protocolId = data.getStringExtra("protocol_id");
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
    public void showResult() {
        Intent intent = new Intent(SignatureActivity.this, WithDrawalActivity.class);
        // The user id is read from SpUtils config, with null as the default.
        intent.putExtra("userid", SpUtils.getConfigString("userid", null));
        intent.putExtra("user_integral", integralModel);
        startActivity(intent);
        finish();
    }
}
