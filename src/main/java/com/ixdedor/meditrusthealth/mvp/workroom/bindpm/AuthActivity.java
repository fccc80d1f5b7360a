/*
 * Identity-check screen for joining a pharmacy. initData fills the pharmacy name and address from
 * intent extras and selects the non-manager option. The radio buttons keep managerType at "1" or
 * "2", and the confirm button passes pharmacyId and managerType to the presenter. The presenter
 * reports back through showResult, which shows a toast and opens ResultActivity, or through
 * showErrorMsg, and it can read the typed real name from getUserName.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.bindpm;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;

import app.pharmacy2.PharmacyRegisterView;
import app.pharmacy2.PharmacyRegisterPresenter;
import app.util.RxUtils;

import io.reactivex.Observable;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 身份验证
 *
 */
public class AuthActivity extends BaseActivity<PharmacyRegisterPresenter> implements PharmacyRegisterView {

    @BindView(R.id.et_real_name)
    public EditText etRealName;
    @BindView(R.id.et_pharmacy_name)
    public EditText etPharmacyName;
    @BindView(R.id.et_pharmacy_address)
    public EditText etPharmacyAddress;
    @BindView(R.id.rb_manager)
    public RadioButton rbManager;
    @BindView(R.id.rb_no_manager)
    public RadioButton rbNoManager;
    @BindView(R.id.btn_confirm_join)
    public Button btnConfirmJoin;

    public String pharmacyName;
    public String pharmacyAddress;
    public int pharmacyId = 0;
    /**
     * Matches rbNoManager, which initData checks. onRadioCheck changes it to "1" when rbManager is
     * checked.
     */
    public String managerType = "2";

    @Override
    public Resources getResources() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(agentH -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }


    @Override
    public int getContentLayouId() {
        return R.layout.activity_auth;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initData() {
        // getExtras() must not be null. A missing pharmacy_id reads as 0, and missing strings
        // leave the fields blank.
        pharmacyId = getIntent().getExtras().getInt("pharmacy_id");
        pharmacyName = getIntent().getExtras().getString("pharmacy_name");
        pharmacyAddress = getIntent().getExtras().getString("pharmacy_address");
        etPharmacyName.setText(pharmacyName);
        etPharmacyAddress.setText(pharmacyAddress);
        rbNoManager.setChecked(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("身份验证");
    }

    @Override
    public PharmacyRegisterPresenter createPresenter() {
        return new PharmacyRegisterPresenter(this);
    }

    @OnCheckedChanged({R.id.rb_manager, R.id.rb_no_manager})
    public void onRadioCheck(CompoundButton buttonView, boolean isChecked) {
        // Both buttons report being checked and unchecked. Only the newly checked button writes a
        // value, so the unchecked event from the other button does not undo it.
        switch (buttonView.getId()) {
            case R.id.rb_manager:
                if (isChecked) {
                    managerType = "1";
                }
                break;
            case R.id.rb_no_manager:
                if (isChecked) {
                    managerType = "2";
                }
                break;
        }
    }

    @Override
    public String getUserName() {
        return etRealName.getText().toString();
    }

    @Override
    public void showResult() {
        showToast(getString(R.string.confirm_success));
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", 105);
        startActivity(ResultActivity.class, bundle);
    }

    @OnClick(R.id.btn_confirm_join)
    public void onViewClicked(View view) {
        // Clicks arrive here only after passing the ClickFilter time check in the binding's
        // ConfirmClickListener.
        mPresenter.submitPharmacy(pharmacyId, managerType);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMsg(String errStr) {
        showToast(errStr);
    }

}
