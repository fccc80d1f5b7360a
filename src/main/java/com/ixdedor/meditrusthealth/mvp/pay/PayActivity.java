/*
 * Collection screen for one order. initView reads the order number, type, user id and project id
 * from the intent. For project "api" it preselects the POS option; otherwise it hides the WeChat
 * option and loads the POS code at once. Choosing a radio button asks PaymentPresenter for a
 * WeChat or POS QR image. The presenter calls back into the PaymentView methods, which show the
 * image and start queryPayResult, and each negative showPayResult asks again, so the status is
 * polled until the order is paid. For project "api" a cash confirmation button may appear, and
 * confirming it refreshes the order list listener and closes the screen.
 */
package com.ixdedor.meditrusthealth.mvp.pay;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.manager.OrderManager;
import com.ixdedor.meditrusthealth.model.PosPayModel;
import com.ixdedor.meditrusthealth.model.WeChatPayModel;

import app.dialog.BottomDialog;
import app.util.DensityUtils;
import app.util.GlideUtils;
import app.util.RxUtils;

import payment.PaymentPresenter;
import payment.PaymentView;

import io.reactivex.Observable;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 收款页面
 */

public class PayActivity extends BaseActivity<PaymentPresenter> implements PaymentView {

    @BindView(R.id.tv_pay_type)
    public TextView tvPayType;
    @BindView(R.id.iv_pay_code)
    public ImageView ivPayCode;
    @BindView(R.id.tv_pay_info)
    public TextView tvPayInfo;
    @BindView(R.id.ll_qrcode)
    public FrameLayout llQrcode;
    @BindView(R.id.rg_pay)
    public RadioGroup rgPay;
    @BindView(R.id.rb_wechat_pay)
    public RadioButton rbWechatPay;
    @BindView(R.id.rb_pos_pay)
    public RadioButton rbPosPay;
    @BindView(R.id.tv_confirm_pay)
    public TextView tvConfirmPay;
    @BindView(R.id.prb_code)
    public ProgressBar prbCode;

    // 订单号
    public String orderNum;
    // 订单类型
    public String orderType;
    // 用户id
    public String userId;
    // 项目ID
    public String projectId;

    @Override
    public void initView(Bundle savedInstanceState) {
        setOtherRequest("收款",
                androidx.core.content.ContextCompat.getColor(this, R.color.bottom_tab_text_color),
                androidx.core.content.ContextCompat.getColor(this, android.R.color.white));
        orderType = getIntent().getStringExtra("order_type");
        orderNum = getIntent().getStringExtra("order_num");
        userId = getIntent().getStringExtra("userid");
        projectId = getIntent().getStringExtra("projectid");
        // For project "api", checking rbPosPay fires its checked-change listener, which
        // PayActivity_ViewBinding routes to onRadioCheck, so the POS code and the cash-status
        // query load from there. Every other project keeps only the POS option, loads its code
        // directly and never calls queryOtherPayStatus.
        if (!TextUtils.isEmpty(projectId) && "api".equals(projectId)) {
            rbPosPay.setChecked(true);
        } else {
            rbWechatPay.setVisibility(View.GONE);
            tvPayType.setText("POS机收款码");
            tvPayInfo.setText("患者使用POS机扫描二维码进行付款");
            mPresenter.loadPosImageById(orderNum);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public PaymentPresenter createPresenter() {
        return new PaymentPresenter(this);
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_pay;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @OnCheckedChanged({R.id.rb_wechat_pay, R.id.rb_pos_pay})
    public void onRadioCheck(CompoundButton button, boolean checked) {
        // Runs both for the button being unchecked and for the one being checked, so the spinner
        // shows and the old code hides on every switch; only the checked button's branch loads
        // anything.
        prbCode.setVisibility(View.VISIBLE);
        ivPayCode.setVisibility(View.GONE);
        switch (button.getId()) {
            case R.id.rb_wechat_pay:
                if (checked) {
                    tvPayType.setText("微信收款码");
                    tvPayInfo.setText("请使用微信扫描二维码");
                    mPresenter.loadWechatPayQr(orderNum, orderType, userId);
                    // Cash confirmation is hidden on the WeChat route and only comes back when
                    // showOtherPay(true) arrives.
                    tvConfirmPay.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_pos_pay:
                if (checked) {
                    tvPayType.setText("POS机收款码");
                    tvPayInfo.setText("请使用POS机扫描二维码");
                    mPresenter.loadPosImageById(orderNum);
                    // The cash-payment status is queried only for project "api"; its answer comes
                    // back through showOtherPay.
                    if ("api".equals(projectId)) {
                        mPresenter.queryOtherPayStatus(orderNum);
                    }
                }
                break;
        }
    }

    @OnClick(R.id.tv_confirm_pay)
    public void onViewClicked() {
        showPayDialog();
    }

    @Override
    public Resources getResources() {
        if (Looper.myLooper() != Looper.getMainLooper())       //判断是否在主线程
        {
            // Off the main thread the AutoSize conversion is handed to an Observable composed with
            // RxUtils.ioMain() and happens after this method has already returned the resources.
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(object -> AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources())));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        }
        return super.getResources();
    }

    /**
     * Progress is shown with prbCode in the image callbacks instead, so both loading hooks do
     * nothing.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading() {

    }

    /**
     * Asks for confirmation of a cash payment in a bottom dialog 80% of the screen wide, with the
     * backdrop dimmed by 0.3; only tv_cancel and tv_confirm respond to clicks.
     */
    public void showPayDialog() {
        BottomDialog.DialogBuilder builder =
                new BottomDialog.DialogBuilder(getSupportFragmentManager());
        builder.setLayoutRes(R.layout.dialog_with_title);
        builder.setWidthRatio(this, 0.8f);
        builder.setDimAmount(this, 0.3f);
        builder.setClickIds(R.id.tv_cancel, R.id.tv_confirm);
        builder.setConvertListener((holder) -> holder.setText(R.id.tv_content, "确认是否现金收款?"));
        builder.setOnViewClickListener((holder, view, bottomDialog) -> {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    bottomDialog.dismiss();
                    break;
                case R.id.tv_confirm:
                    // The screen closes only later, when the presenter reports success through
                    // confirmOtherPay.
                    mPresenter.requestConfirmOtherPay(orderNum);
                    bottomDialog.dismiss();
                    break;
            }
        });
        builder.build().show();
    }

    @Override
    public void showWechatImage(WeChatPayModel wechatPayModel) {
        prbCode.setVisibility(View.GONE);
        ivPayCode.setVisibility(View.VISIBLE);
        // A payment result of "00" is treated as already paid, so the success icon replaces the
        // code and the payment options are hidden.
        if ("00".equals(wechatPayModel.getPayResult())) {
            tvPayInfo.setText("订单支付成功");
            tvConfirmPay.setVisibility(View.GONE);
            ivPayCode.setImageResource(R.drawable.icon_order_success);
            rgPay.setVisibility(View.GONE);
        } else {
            // Otherwise the Base64 image is decoded and drawn at 200 x 200 dp. Polling starts with
            // the order number the model returned, not with orderNum.
            byte[] decode = Base64.decode(wechatPayModel.getPayImage(), Base64.DEFAULT);
            GlideUtils.loadBytes(this, decode, ivPayCode,
                    DensityUtils.dp2px(200f),
                    DensityUtils.dp2px(200f));
            mPresenter.queryPayResult(wechatPayModel.getOrderNo());
            rgPay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPosImage(PosPayModel posImage) {
        prbCode.setVisibility(View.GONE);
        ivPayCode.setVisibility(View.VISIBLE);
        // An empty Base64 string only shows a toast: the spinner is gone, no image is loaded and
        // no status polling starts.
        if (!TextUtils.isEmpty(posImage.getBase64Str())) {
            byte[] decode = Base64.decode(posImage.getBase64Str(), Base64.DEFAULT);
            GlideUtils.loadBytes(this, decode, ivPayCode,
                    DensityUtils.dp2px(200f),
                    DensityUtils.dp2px(200f));
            mPresenter.queryPayResult(orderNum);
        } else {
            showToast("加载失败，请重试");
        }
    }

    @Override
    public void showPayResult(boolean payResult) {
        if (payResult) {
            tvPayInfo.setText("订单支付成功");
            tvConfirmPay.setVisibility(View.GONE);
            ivPayCode.setImageResource(R.drawable.icon_order_success);
            rgPay.setVisibility(View.GONE);
        } else {
            // Each unpaid answer requests the status again at once, so queryPayResult and
            // showPayResult(false) repeat until payment or until the presenter stops answering.
            // The radio group stays visible so the method can still be switched.
            mPresenter.queryPayResult(orderNum);
            rgPay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showOtherPay(boolean isFin) {
        if (isFin) {
            tvConfirmPay.setVisibility(View.VISIBLE);
        } else {
            tvConfirmPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void confirmOtherPay() {
        // The refresh listener is optional; finish runs whether or not one is registered.
        if (null != OrderManager.getInstance().getOnOrderRefreshListener()) {
            OrderManager.getInstance().getOnOrderRefreshListener().onRefresh();
        }
        finish();
    }
}
