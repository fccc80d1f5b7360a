/*
 * Shows whether a coupon code passes validation and offers the next step. The code arrives in the
 * "coupon_code" extra, initData calls ValidatePresenter.validateCoupon, and showResult stores the
 * outcome in valid. That flag decides what the main button does: a valid code opens the order page
 * through HtmlUrlsManager, and an invalid one starts ScanActivity for a new QR code. If the scan
 * returns a "medicine" type, ScanVerifyActivity opens with the scanned data and this screen
 * closes. The back button calls ActivityManager.finishOtherActivity with MainActivity.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.verify.result;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.manager.ActivityManager;
import com.ixdedor.meditrusthealth.manager.HtmlUrlsManager;
import com.ixdedor.meditrusthealth.model.OrderWriteOffModel;
import com.ixdedor.meditrusthealth.model.ValidateModel;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.scan.ScanActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.verify.ScanVerifyActivity;

import app.coupon.validate.ValidatePresenter;
import app.coupon.validate.ValidateView;
import app.util.GsonUtils;
import app.util.RxUtils;

import io.reactivex.Observable;

import me.jessyan.autosize.AutoSizeCompat;

public class ValidateResultActivity extends BaseActivity<ValidatePresenter> implements ValidateView {
    @BindView(R.id.iv_validate)
    public ImageView ivValidate;
    @BindView(R.id.tv_validate)
    public TextView tvValidate;
    @BindView(R.id.btn_validate)
    public TextView btnValidate;
    @BindView(R.id.btn_back_main)
    public TextView btnBackMain;
    public String couponCode;
    /**
     * Holds false until showResult runs, so a click made before the presenter answers takes the
     * rescan path.
     */
    public boolean valid;

    @Override
    public int getContentLayouId() {
        return R.layout.activity_validate_result;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    /**
     * Works the same way as in ScanVerifyActivity: the density conversion runs directly on the
     * main thread and goes through RxUtils.ioMain from any other thread.
     */
    @Override
    public Resources getResources() {
        /**
         * 如果当前是在子线程 则切换到主线程进行转换
         */
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain()).subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources())));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        }
        return super.getResources();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("扫码核销");

        couponCode = getIntent().getStringExtra("coupon_code");
    }

    @Override
    public void initData() {
        mPresenter.validateCoupon(couponCode);
        // The listener reads valid when the button is clicked, not when the listener is
        // registered, so it follows the latest showResult.
        btnValidate.setOnClickListener(view ->{
            if (valid) {
                startGenericOrder();
            } else {
                startScanForResult();
            }
        });
        btnBackMain.setOnClickListener(this::onBackMainClick);
    }

    public final void onBackMainClick(View view) {
        ActivityManager.getInstance().finishOtherActivity(MainActivity.class);
    }

    @Override
    public ValidatePresenter createPresenter() {
        return new ValidatePresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == 120) {
            // The "scan_verify" extra holds the scanned text, which is parsed as JSON into
            // OrderWriteOffModel. For example, a scan of type "medicine" forwards its data field
            // as the new coupon_code, while a null parse result or any other type leaves this
            // screen as it is.
            String code = data.getStringExtra("scan_verify").trim();
            Log.i(TAG, "onActivityResult: " + code);
            if (!TextUtils.isEmpty(code)) {
                OrderWriteOffModel orderWriteOffModel = GsonUtils.fromJson(code, OrderWriteOffModel.class);
                if (orderWriteOffModel != null && "medicine".equals(orderWriteOffModel.getType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("coupon_code", orderWriteOffModel.getData());
                    startActivity(ScanVerifyActivity.class, bundle);
                    finish();
                }
            }
        }
    }
    /**
     * 跳转返回结果的Intent
     */
    public final void startScanForResult() {
        // Asks ScanActivity for a QR code in verification mode; the 120 passed to
        // startActivityForResult must match the check in onActivityResult.
        Intent startScan = new Intent(this, ScanActivity.class);
        startScan.putExtra("code_type", "qrcode");
        startScan.putExtra("invoice_info", false);
        startScan.putExtra("scan_verify", true);
        startActivityForResult(startScan, 120);
    }

    /**
     * 跳转去下单的H5界面
     */
    public final void startGenericOrder() {
        // Opens the order page for the current couponCode, using the generic_order string resource
        // as its title or label.
        HtmlUrlsManager.getInstance().startGenercOrders(this, couponCode, getString(R.string.generic_order));
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    /**
     * The presenter's message is shown in both outcomes; validity only switches the icon, whether
     * the back button is shown, and the main button's text and action.
     */
    @Override
    public void showResult(ValidateModel dataBean) {
        valid = dataBean.isValid();
        tvValidate.setText(dataBean.getErrorMessage());
        if (dataBean.isValid()) {
            ivValidate.setImageResource(R.drawable.icon_validate_success);
            btnBackMain.setVisibility(View.GONE);
            btnValidate.setText("去下单");
        } else {
            ivValidate.setImageResource(R.drawable.icon_validate_failed);
            btnBackMain.setVisibility(View.VISIBLE);
            btnValidate.setText("重新扫码");
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
