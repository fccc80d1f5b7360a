/*
 * Shows the details of one coupon and passes its code on to the validation result screen. initView
 * reads the code from the "coupon_code" extra. initData asks CouponPresenter to load that code,
 * and the presenter answers through showCoupon or showErrorMsg. The verify button sends the same
 * code to ValidateResultActivity under the same key and closes this screen.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.verify;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.CouponModel;
import com.ixdedor.meditrusthealth.mvp.workroom.verify.result.ValidateResultActivity;

import app.coupon.CouponPresenter;
import app.coupon.CouponView;
import app.util.RxUtils;

import io.reactivex.Observable;

import me.jessyan.autosize.AutoSizeCompat;

public class ScanVerifyActivity extends BaseActivity<CouponPresenter> implements CouponView {
    @BindView(R.id.tv_coupon_name)
    public TextView tvCouponName;
    @BindView(R.id.tv_used_coupon)
    public TextView tvUsedCoupon;
    @BindView(R.id.tv_discount_price)
    public TextView tvDiscountPrice;
    @BindView(R.id.tv_valid_period)
    public TextView tvValidPeriod;
    @BindView(R.id.tv_use_instruction)
    public TextView tvUseInstruction;
    @BindView(R.id.tv_use_user)
    public TextView tvUseUser;
    @BindView(R.id.tv_use_range)
    public TextView tvUseRange;
    @BindView(R.id.btn_scan_verify)
    public Button btnScanVerify;

    /**
     * Set in initView from the launching intent, then read by initData and onVerifyClick; it stays
     * null if the intent has no "coupon_code" extra.
     */
    public String couponCode;

    @Override
    public int getContentLayouId() {
        return R.layout.activity_scan_verify;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    /**
     * Applies AutoSizeCompat's global density conversion before handing back resources so layouts
     * keep the adapted density; off the main thread the conversion is routed through an Observable
     * composed with RxUtils.ioMain instead of being called directly.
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

        // initData passes this value straight to the presenter, so it has to be read here first.
        couponCode = getIntent().getStringExtra("coupon_code");
    }

    @Override
    public void initData() {
        // The result comes back asynchronously through showCoupon on success or showErrorMsg on
        // failure; until then the labels keep their layout text.
        mPresenter.loadCoupon(couponCode);

        btnScanVerify.setOnClickListener(this::onVerifyClick);
    }

    @Override
    public CouponPresenter createPresenter() {
        return new CouponPresenter(this);
    }

    /**
     * Forwards the code under the same "coupon_code" key that ValidateResultActivity reads, then
     * finishes so that going back from the result screen does not return to this one.
     */
    public final void onVerifyClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("coupon_code", couponCode);
        startActivity(ValidateResultActivity.class, bundle);
        finish();
    }

    /**
     * Fills each label by joining a fixed prefix with one model field, so a threshold of 100 shows
     * as "100元可用" and a discount of 20 as "优惠金额：20".
     */
    @Override
    public void showCoupon(CouponModel dataBean) {
        tvCouponName.setText(dataBean.getName());
        tvUsedCoupon.setText(dataBean.getPriceFull()+"元可用");
        tvDiscountPrice.setText("优惠金额："+dataBean.getRebate());
        tvValidPeriod.setText("有效期："+dataBean.getValidTime());
        tvUseInstruction.setText("使用说明："+dataBean.getInstruction());
        // The user line joins the patient name and ID number with a hyphen, for example "使用人："
        // followed by name, "-" and number.
        tvUseUser.setText("使用人："+dataBean.getPatientName()+"-"+dataBean.getPatientIdNum());
        tvUseRange.setText("使用范围："+dataBean.getUseScope());
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
