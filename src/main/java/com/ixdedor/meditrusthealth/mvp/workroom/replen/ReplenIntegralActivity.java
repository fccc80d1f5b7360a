/*
 * Screen where a user enters an order number and asks for points to be back-filled, either as an
 * order or as a member, or opens the application record list. Button taps reach onViewClicked
 * through the binding's listeners, which call the presenter with the trimmed number and a type
 * code. The presenter reports back through showResult or showErrorMsg, and showResult picks a
 * success or failure dialog.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.replen;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.ReplenIntegralModel;
import com.ixdedor.meditrusthealth.mvp.workroom.replen.record.ApplyRecordctivity;

import app.dialog.BottomDialog;
import app.integral.IntegralPresenter;
import app.integral.IntegralView;
import app.util.RxUtils;
import io.reactivex.Observable;

import me.jessyan.autosize.AutoSizeCompat;

public class ReplenIntegralActivity extends BaseActivity<IntegralPresenter> implements IntegralView {

    @BindView(R.id.tv_apply_record)
    public TextView tvApplyRecord;
    @BindView(R.id.et_order_num)
    public EditText etOrderNum;
    @BindView(R.id.btn_order_integral)
    public Button btnOrderIntegral;
    @BindView(R.id.btn_vip_integral)
    public Button btnVipIntegral;


    /**
     * 会员后补
     */
    public static final String SHOP_TYPE_VIP = "1";

    /**
     * 订单后补
     */
    public static final String SHOP_TYPE_ORDER = "2";

    /**
     * Surrounding whitespace is trimmed, and an empty field yields an empty string, which is still
     * sent to the presenter.
     */
    public String getOrderNum() {
        return etOrderNum.getText().toString().trim();
    }

    // AutoSize density conversion has to run on the main thread
    @Override
    public Resources getResources() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.applySchedulers())
                    .subscribe(value -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            // On the main thread the density is converted synchronously before the resources are
            // returned.
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_replen_integral;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("积分后补");
    }

    @Override
    public void initData() {
        // ButterKnife.bind creates ReplenIntegralActivity_ViewBinding, which fills the @BindView
        // fields and attaches the click listeners; the fields stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public IntegralPresenter createPresenter() {
        return new IntegralPresenter(this);
    }


    @OnClick({R.id.btn_order_integral, R.id.btn_vip_integral, R.id.tv_apply_record})
    public void onViewClicked(View view) {
        // Both integral buttons send the same order number and differ only in the type code; an id
        // not listed here does nothing.
        switch (view.getId()) {
            case R.id.btn_order_integral:
                mPresenter.loadReplenIntegral(getOrderNum(), SHOP_TYPE_ORDER);
                break;
            case R.id.btn_vip_integral:
                mPresenter.loadReplenIntegral(getOrderNum(), SHOP_TYPE_VIP);
                break;
            case R.id.tv_apply_record:
                startActivity(ApplyRecordctivity.class);
                break;
        }
    }

    @Override
    public void showErrorMsg(String message) {
        showToast(message);
    }

    @Override
    public void showResult(ReplenIntegralModel model) {
        // A null result from the presenter shows no dialog.
        if (model == null) {
            return;
        }
        // Only a positive point count counts as success: 5 shows the success dialog with "+5"
        // appended to its label, while 0 or a negative value shows the failure dialog.
        if (model.getPoint() > 0) {
            showWithdrawalSuccessDialog(model);
        } else {
            showWithdrawalDialog(model);
        }
    }

    public final void showWithdrawalSuccessDialog(ReplenIntegralModel model) {
        // Bottom dialog sized to 80% of screen width and half its height; tapping the confirm view
        // only dismisses it.
        new BottomDialog.DialogBuilder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_with_drawal_success)
                .setScreenWidthAspect(this, 0.8f)
                .setScreenHeightAspect(this, 0.5f)
                .setOnBindViewListener(holder -> {
                    holder.setText(R.id.tv_integral_num, "下单积分+" + model.getPoint());
                    holder.setText(R.id.tv_with_drawal_tips, model.getContent());
                }).addOnClickListener(R.id.tv_confirm).setOnViewClickListener((holder, view, dialog) -> {
            dialog.dismissDialog();
        })
                .create()
                .show();
    }

    public final void showWithdrawalDialog(ReplenIntegralModel model) {
        // Same builder flow as the success dialog but at 30% of screen height, showing the model's
        // title and its content as the reason.
        new BottomDialog.DialogBuilder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_with_drawal)
                .setScreenWidthAspect(this, 0.8f)
                .setScreenHeightAspect(this, 0.3f)
                .setOnBindViewListener(holder -> {
                    holder.setText(R.id.tv_title, model.getTitle());
                    holder.setText(R.id.tv_with_drawal_reason, model.getContent());
                }).addOnClickListener(R.id.tv_confirm).setOnViewClickListener((holder, view, dialog) -> {
            dialog.dismissDialog();
        })
                .create()
                .show();
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }
}
