/*
 * Collects an invoice's code, number, check code, total and billing date and sends them to
 * InvoiceVerifyPresenter, together with the order number read from the launching intent. The
 * confirm button and the date row reach onViewClicked through the click listeners that the view
 * binding attaches. The date picker writes billingDate, and the confirm branch reads it later.
 * When the presenter calls showResult the screen returns RESULT_OK and closes, and errors from the
 * presenter appear as a toast.
 */
package com.ixdedor.meditrusthealth.mvp.order.medicine.entry;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.InvoiceVerifyModel;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import app.invoice.verify.InvoiceVerifyPresenter;
import app.invoice.verify.InvoiceVerifyView;
import app.util.DateUtils;
import app.util.RxUtils;

import io.reactivex.Observable;

import me.jessyan.autosize.AutoSizeCompat;

public class EntryInvoiceActivity extends BaseActivity<InvoiceVerifyPresenter> implements InvoiceVerifyView {

    @BindView(R.id.tv_upload_title)
    public TextView tvUploadTitle;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    @BindView(R.id.et_invoice_code)
    public EditText etInvoiceCode;
    @BindView(R.id.et_invoice_num)
    public EditText etInvoiceNum;
    @BindView(R.id.et_check_code)
    public EditText etCheckCode;
    @BindView(R.id.tv_invoice_date)
    public TextView tvInvoiceDate;
    @BindView(R.id.ll_select_time)
    public LinearLayout llSelectTime;
    @BindView(R.id.et_total_price)
    public EditText etTotalPrice;
    public String orderNum;
    public InvoiceVerifyModel invoiceModel;

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initData() {
        // This is null when the intent has no "order_num" extra, and it is passed to verifyInvoice
        // unchanged.
        orderNum = getIntent().getStringExtra("order_num");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("发票录入");
    }

    @Override
    public InvoiceVerifyPresenter createPresenter() {
        return new InvoiceVerifyPresenter(this);
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_entry_invoice;
    }

    @OnClick({R.id.btn_confirm, R.id.ll_select_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // A fresh model is built on every confirm, so each submission reflects the fields
                // as they are at that moment.
                invoiceModel = new InvoiceVerifyModel();
                invoiceModel.setCheckCode(getCheckCode());
                invoiceModel.setInvoiceCode(getInvoiceCode());
                invoiceModel.setInvoiceNumber(getInvoiceNum());
                // An empty or unparsable total leaves the amount unset, because Double.parseDouble
                // would throw NumberFormatException.
                if (!TextUtils.isEmpty(getTotalPrice())) {
                    try {
                        invoiceModel.setTotalAmount(Double.parseDouble(getTotalPrice()));
                    } catch (NumberFormatException ignored) {
                    }
                }
                // billingDate stays null until a date is confirmed in the picker, so a submit
                // before any pick sends no date.
                invoiceModel.setBillingDate(billingDate);
                mPresenter.verifyInvoice(invoiceModel, orderNum);
                break;
            case R.id.ll_select_time:
                showDatePicker();
                break;
        }
    }

    /**
     * Only the date picker callback writes this, storing DateUtils' formatted date, which also
     * appears in tvInvoiceDate.
     */
    public String billingDate;

    /**
     * Trims the field and maps blank input to null, so the model gets null rather than an empty
     * string. The invoice code and number getters follow the same rule.
     */
    public String getCheckCode() {
        String s = etCheckCode.getText().toString().trim();
        return TextUtils.isEmpty(s) ? null : s;
    }

    public String getInvoiceCode() {
        String s = etInvoiceCode.getText().toString().trim();
        return TextUtils.isEmpty(s) ? null : s;
    }

    public String getInvoiceNum() {
        String s = etInvoiceNum.getText().toString().trim();
        return TextUtils.isEmpty(s) ? null : s;
    }

    /**
     * Unlike the other getters, this returns the trimmed text even when it is empty, because
     * onViewClicked tests it for emptiness before parsing.
     */
    public String getTotalPrice() {
        return etTotalPrice.getText().toString().trim();
    }

    /**
     * 设置时间选择器
     */
    public final void showDatePicker() {
        // Runs when the user confirms a date: it keeps the formatted date for the next submit and
        // shows it in the date field.
        TimePickerBuilder builder = new TimePickerBuilder(this, (date, v) -> {
            billingDate = DateUtils.formatDate(date);
            tvInvoiceDate.setText(billingDate);
        });
        // The flags stand for year, month, day, hour, minute and second, so only the three date
        // columns are shown.
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        builder.setType(type);
        builder.setContentTextSize(18);
        builder.setTitleSize(18);

        builder.setSubmitText(getResources().getString(R.string.set_complete));
        builder.setTitleText(getResources().getString(R.string.date_title));
        builder.setSubmitColor(androidx.core.content.ContextCompat.getColor(this, R.color.bottom_tab_text_color));
        builder.setCancelColor(androidx.core.content.ContextCompat.getColor(this, R.color.bottom_tab_text_color));

        builder.setTitleBgColor(androidx.core.content.ContextCompat.getColor(this, android.R.color.white));
        builder.isDialog(false);
        builder.build().show();
    }

    @Override
    public void showResult() {
        // The invoice list (InvoiceActivity, request 110) reloads on this result.
        setResult(RESULT_OK, new android.content.Intent());
        finish();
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

    @Override
    public Resources getResources() {
        // Off the main thread, the AutoSize density conversion goes through RxUtils.toMainThread
        // instead of running on the calling thread, and the method returns without waiting for it.
        // On the main thread the conversion is applied before returning.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread")).compose(RxUtils.toMainThread())
                    .subscribe(msg -> {
                        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
                    });

        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }
}
