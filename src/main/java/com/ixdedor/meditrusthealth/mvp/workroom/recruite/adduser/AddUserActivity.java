/*
 * Collects a name, a phone number, an order number and a picked date, then hands them with the
 * recruitment id to the presenter to submit. initData reads the id from the launching intent. The
 * date label is filled by a picker that only picks a day. The submit click reads all four fields
 * back as trimmed strings. On success showResult shows a toast and closes the screen; on failure
 * showErrorMsg shows the message and the form stays open.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.recruite.adduser;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import app.recruit.apply.ApplyPresenter;
import app.recruit.apply.ApplyView;
import app.util.DateUtils;
import app.util.RxUtils;

import io.reactivex.Observable;

import me.jessyan.autosize.AutoSizeCompat;

public class AddUserActivity extends BaseActivity<ApplyPresenter> implements ApplyView {

    @BindView(R.id.et_user_name)
    public EditText etUserName;
    @BindView(R.id.et_user_phone)
    public EditText etUserPhone;
    @BindView(R.id.et_order_no)
    public EditText etOrderNo;
    @BindView(R.id.tv_add_time)
    public TextView tvAddTime;
    @BindView(R.id.btn_set_pwd_next)
    public Button btnSetPwdNext;
    @BindView(R.id.rl_select_time)
    public LinearLayout rlSelectTime;

    /**
     * Id of the recruitment being applied to. It is read in initData and sent unchanged with every
     * submit.
     */
    public String recruitId;

    /**
     * Applies the AutoSize density; off the main thread the conversion is handed to the main thread.
     */
    @Override
    public Resources getResources() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread the conversion is posted, and this method returns before it has
            // run.
            Observable.create(emitter -> emitter.onNext("I want do in main thread")).compose(RxUtils.toMainThread())
                    .subscribe(message -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public ApplyPresenter createPresenter() {
        return new ApplyPresenter(this);
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_add_user;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("填写患者信息");

    }

    @Override
    public void initData() {
        // Requires the starting intent to carry extras, because getExtras returns null without
        // them and this call then throws. A missing recruit_id key leaves recruitId null.
        recruitId = getIntent().getExtras().getString("recruit_id");
    }

    @OnClick({R.id.rl_select_time, R.id.btn_set_pwd_next})
    public void onViewClicked(View view) {
        // Both clicks arrive here through the binding's listeners, which drop any click that comes
        // too soon after the last accepted one.
        switch (view.getId()) {
            case R.id.rl_select_time:
                showTimePicker();
                break;
            case R.id.btn_set_pwd_next:
                // Each value is sent as read, only trimmed, so a field left blank is sent as an
                // empty string.
                mPresenter.submitApply(getUserName(), getPhone(), getOrderNo(), getTime(), recruitId);
                break;
        }
    }

    public final void showTimePicker() {
        // The chosen date is written to tvAddTime as formatted text, and getTime reads that text
        // back. The submitted time is therefore the label string, not a Date.
        TimePickerBuilder pickerView = new TimePickerBuilder(this, (date, v) -> tvAddTime.setText(DateUtils.formatChineseDate(date)));
        // The six flags show year, month and day and hide hour, minute and second.
        pickerView.setType(new boolean[]{true, true, true, false, false, false});
        pickerView.setContentTextSize(18);
        pickerView.setTitleSize(18);
        pickerView.setSubmitText(getResources().getString(R.string.set_complete));
        pickerView.setTitleText(getResources().getString(R.string.date_title));
        pickerView.setSubmitColor(ContextCompat.getColor(this, R.color.bottom_tab_text_color));
        pickerView.setCancelColor(ContextCompat.getColor(this, R.color.bottom_tab_text_color));
        pickerView.setTitleBgColor(ContextCompat.getColor(this, android.R.color.white));
        pickerView.isDialog(false);
        pickerView.build().show();
    }

    public String getUserName() {
        return etUserName.getText().toString().trim();
    }

    public String getPhone() {
        return etUserPhone.getText().toString().trim();
    }

    public String getOrderNo() {
        return etOrderNo.getText().toString().trim();
    }

    public String getTime() {
        // Returns whatever the label shows, so before a date is picked this is the layout's
        // initial text.
        return tvAddTime.getText().toString().trim();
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
        // The toast is shown before finish closes the screen and returns to the previous one.
        showToast("添加成功");
        finish();
    }
}
