/*
 * Shows the QR code image for one recruitment. initView reads the recruit id and title from the
 * launching intent and shows the progress bar, then initData asks RecruitInfoPresenter to load the
 * detail and to record a click. When the presenter calls back showDetail, the progress bar is
 * hidden and the detail's QR image URL is loaded into the image view. getResources reapplies
 * AutoSize's global density each time resources are requested.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.recruite.qrcode;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.RecruitDetailModel;

import app.recruit.info.RecruitInfoPresenter;
import app.recruit.info.RecruitInfoView;
import app.util.DensityUtils;
import app.util.GlideUtils;
import app.util.RxUtils;

import io.reactivex.Observable;

import me.jessyan.autosize.AutoSizeCompat;

public class QrCodeActivity extends BaseActivity<RecruitInfoPresenter> implements RecruitInfoView {

    @BindView(R.id.iv_recruit_qrcode)
    public ImageView ivRecruitQrcode;
    @BindView(R.id.tv_recruit_share)
    public TextView tvRecruitShare;
    @BindView(R.id.prb_code)
    public ProgressBar prbCode;

    public String recruitId;
    public String recruitTitle;

    @Override
    public Resources getResources() {
        // AutoSize density conversion is done on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread, the conversion is handed to an Observable whose threads are
            // chosen by RxUtils.ioMain(). The method does not wait for it and returns the
            // resources as they stand at that moment.
            Observable.<String>create(emitter -> emitter.onNext("I want do in main thread")).compose(RxUtils.ioMain())
                    .subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Precondition: the intent must carry extras, because getExtras() returns null otherwise
        // and this line throws. A missing key only leaves the field null.
        recruitId = getIntent().getExtras().getString("recruit_id");
        recruitTitle = getIntent().getExtras().getString("recruit_title");
        setDefaultTitle(recruitTitle);
        showLoading();
    }

    @Override
    public void initData() {
        // Both calls use the recruitId stored in initView, so initView must have run first.
        mPresenter.loadDetail(recruitId);
        mPresenter.addClickTimes(recruitId);
    }

    @Override
    public RecruitInfoPresenter createPresenter() {
        return new RecruitInfoPresenter(this);
    }


    @Override
    public void showLoading() {
        prbCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        prbCode.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showDetail(RecruitDetailModel data) {
        hideLoading();
        // Both sizes are given in dp and converted to pixels with DensityUtils.dp2px, so the
        // requested size follows the screen density.
        GlideUtils.loadGif(QrCodeActivity.this, data.getQrUrl(), ivRecruitQrcode, DensityUtils.dp2px(72.0F), DensityUtils.dp2px(60.0F));
    }
}
