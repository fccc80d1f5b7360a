/*
 * Shows the outcome of a withdrawal or a pharmacy-binding submission, picking text and image from
 * the result_type extra. ResultActivity_ViewBinding wires the back button through
 * ButtonClickListener, which calls onViewClicked. onViewClicked asks ActivityManager to finish
 * other activities, keeping MainActivity.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.bindpm;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.ActivityManager;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;

import app.util.RxUtils;

import io.reactivex.Observable;

import me.jessyan.autosize.AutoSizeCompat;

public class ResultActivity extends BaseActivity {

    @BindView(R.id.iv_result_img)
    public ImageView ivResultImg;
    @BindView(R.id.tv_result_info)
    public TextView tvResultInfo;
    @BindView(R.id.btn_back_main)
    public Button btnBackMain;
    @BindView(R.id.tv_result_status)
    public TextView tvResultStatus;

    /**
     * 104 selects the withdrawal texts and image, 105 the pharmacy-binding ones; 0 or any other
     * value leaves the layout's defaults.
     */
    public int resultType = 0;

    @Override
    public Resources getResources() {
        // Same density handling as PharmacyBindActivity: hand the adjustment to an Observable when
        // off the main thread, apply it directly on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(result -> AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources())));
        }else {
            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        }

        return super.getResources();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // getExtras() is dereferenced directly, so the activity must be started with a bundle. A
        // missing result_type reads as 0.
        resultType = intent.getExtras().getInt("result_type", 0);
        switch (resultType) {
            case 104:
                tvResultInfo.setText(getString(R.string.with_drawal_result));
                tvResultStatus.setText("您可以在微信零钱中查看");
                ivResultImg.setImageResource(R.drawable.icon_withdrawal_success);
                break;
            case 105:
                tvResultInfo.setText(getString(R.string.bind_pharmacy_result));
                tvResultStatus.setText("正在审核中，请耐心等待");
                ivResultImg.setImageResource(R.drawable.icon_pharmacy_submit);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle(getString(R.string.confirm_success));
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_result;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void showErrorMsg(String message) {
        showToast(message);
    }

    @OnClick(R.id.btn_back_main)
    public void onViewClicked() {
        ActivityManager.getInstance().finishOtherActivity(MainActivity.class);
    }

    @Override
    public BasePresenterImpl createPresenter() {
        return null;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
