/*
 * Shows the payment code image for one order. initView reads the order number and project id from
 * the launching intent, and initData passes them to the presenter. The presenter answers through
 * showPosImage, which hides the progress bar and decodes a Base64 payload into the image view; the
 * other view callbacks do nothing. Every getResources call also reapplies AutoSize global density
 * adaptation, deferring it through Rx when called off the main thread.
 */
package com.ixdedor.meditrusthealth.mvp.pay.config;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.PosPayModel;
import com.ixdedor.meditrusthealth.model.WeChatPayModel;

import payment.PaymentPresenter;
import payment.PaymentView;
import app.util.DensityUtils;
import app.util.GlideUtils;
import app.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import me.jessyan.autosize.AutoSizeCompat;

public class ConfigPayActivity extends BaseActivity<PaymentPresenter> implements PaymentView {


    @BindView(R.id.tv_pay_type)
    public TextView tvPayType;
    @BindView(R.id.iv_pay_code)
    public ImageView ivPayCode;
    @BindView(R.id.prb_code)
    public ProgressBar prbCode;
    @BindView(R.id.tv_pay_info)
    public TextView tvPayInfo;
    @BindView(R.id.ll_qrcode)
    public FrameLayout llQrcode;
    @BindView(R.id.tv_pos_pay)
    public TextView tvPosPay;

    /**
     * Both are read from intent extras in initView and may be null when an extra is absent;
     * initData passes them unchanged to the presenter, so they must be set before it runs.
     */
    public String orderNum, projectId;


    @Override
    public Resources getResources() {
        //非主线程时切换到主线程再做屏幕适配
        if(Looper.myLooper() != Looper.getMainLooper()){
            // Off the main thread this emits one item through RxUtils.ioMain(), and the consumer
            // converts the density when the item arrives; the method does not wait, so this call
            // returns resources before that conversion has run.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    emitter.onNext("I want do in main thread");
                }
            }).compose(RxUtils.ioMain()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String response) throws Exception {
                    // The qualified ConfigPayActivity.super is required because a plain super
                    // inside the anonymous Consumer would not reach the activity's getResources.
                    AutoSizeCompat.autoConvertDensityOfGlobal(ConfigPayActivity.super.getResources());
                }
            });
        }else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public void initData() {
        mPresenter.loadPosImageByOrder(orderNum, projectId);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setOtherRequest("收款", ContextCompat.getColor(this, R.color.bottom_tab_text_color), ContextCompat.getColor(this, android.R.color.white));

        orderNum = getIntent().getStringExtra("order_num");
        projectId = getIntent().getStringExtra("projectid");
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_config_pay;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public PaymentPresenter createPresenter() {
        return new PaymentPresenter(this);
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
    public void confirmOtherPay() {

    }

    @Override
    public void showOtherPay(boolean isShow) {

    }

    @Override
    public void showPayResult(boolean isSuccess) {

    }

    @Override
    public void showWechatImage(WeChatPayModel weChatPayModel) {

    }

    @Override
    public void showPosImage(PosPayModel posPayModel) {
        prbCode.setVisibility(View.GONE);
        ivPayCode.setVisibility(View.VISIBLE);
        // A null or empty payload counts as a failed load: the spinner is already hidden and the
        // image view shown, but nothing is drawn and a retry toast appears.
        if (!TextUtils.isEmpty(posPayModel.getBase64Str())) {

            // Base64.decode throws IllegalArgumentException on a malformed string, and nothing
            // here catches it.
            byte[] bytes = Base64.decode(posPayModel.getBase64Str(), Base64.DEFAULT);
            // Both target sizes are 200dp converted to pixels, so the image is loaded as a square.
            GlideUtils.loadBytes(this, bytes, ivPayCode, DensityUtils.dp2px(200f), DensityUtils.dp2px(200f));
        } else {
            showToast("加载失败，请重试");
        }
    }

}
