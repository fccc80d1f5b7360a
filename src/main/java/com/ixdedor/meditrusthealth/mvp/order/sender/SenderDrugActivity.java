/*
 * Ships an order. The screen shows the receiver from the order passed in the intent and lets the
 * user pick a delivery mode and a courier from string-array pickers or scan a waybill barcode. The
 * send button then has the ShippingPresenter submit or update the waybill. The pickers store their
 * choices in sendModeIndex and deliverIndex, a scan fills orderNum and the scan field, and
 * onViewClicked reads these back when sending. Clicks arrive through the four listeners attached
 * by SenderDrugActivity_ViewBinding, and the presenter reports back through showResult or
 * showErrorMsg.
 */
package com.ixdedor.meditrusthealth.mvp.order.sender;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.manager.OrderManager;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;
import com.ixdedor.meditrusthealth.mvp.scan.ScanActivity;

import app.order.shipping.ShippingPresenter;
import app.order.shipping.ShippingView;
import app.util.RxUtils;

import com.bigkoo.pickerview.view.OptionsPickerView;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 去发货页面
 **/
public class SenderDrugActivity extends BaseActivity<ShippingPresenter> implements ShippingView {

    @BindView(R.id.iv_receipt_location)
    public ImageView ivReceiptLocation;
    @BindView(R.id.tv_receipt_user)
    public TextView tvReceiptUser;
    @BindView(R.id.tv_receipt_location)
    public TextView tvReceiptLocation;
    @BindView(R.id.tv_send_mode) //发货方式
    public TextView tvSendMode;
    @BindView(R.id.rl_send_mode)
    public RelativeLayout rlSendMode;
    @BindView(R.id.et_scan_order_num)
    public EditText etScanOrderNum;
    @BindView(R.id.iv_scan_order_num)
    public ImageView ivScanOrderNum;
    @BindView(R.id.tv_logist_company) //快递公司
    public TextView tvLogistCompany;
    @BindView(R.id.rl_logist_company)
    public RelativeLayout rlLogistCompany;
    @BindView(R.id.ll_logistics_dist) //物流配送视图
    public LinearLayout llLogisticsDist;
    @BindView(R.id.et_express_company)
    public EditText etExpressCompany;
    @BindView(R.id.et_express_num)
    public EditText etExpressNum;
    @BindView(R.id.et_express_name)
    public EditText etExpressName;
    @BindView(R.id.et_express_phone)
    public EditText etExpressPhone;
    @BindView(R.id.ll_get_myself) //自取视图
    public LinearLayout llGetMyself;
    @BindView(R.id.btn_send_drug)
    public Button btnSendDrug;

    /**
     * Filled from string arrays in initData. The picker indices below point into them and default
     * to 0, so sending without opening a picker uses the first entry.
     */
    public String[] sendModes; //发货方式选项
    public int sendModeIndex = 0;
    public String[] expressDelivers;
    public int deliverIndex = 0;
    /**
     * Null when the intent has no "order_info" extra, and in that case the send button does
     * nothing.
     */
    public OrderMultipleModel.ResultsBean orderInfo;

    /**
     * 为 "config_order" 时提交运单，否则更新运单
     */
    public String configOrder;

    /**
     * Request code that onActivityResult matches to pick up the ScanActivity result.
     */
    public static final int REQUEST_SCAN = 1000;
    public String projectId;
    /**
     * Cached waybill number: set by a scan, cleared on every send and refilled by getOrderNum from
     * the field of the current mode.
     */
    public String orderNum;

    @Override
    public int getContentLayouId() {
        return R.layout.activity_sender_drug;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public Resources getResources() {
        // Off the main thread, the density conversion is handed to an Rx chain composed with
        // RxUtils.ioMain and this method returns without waiting, so the caller may get resources
        // that are not yet converted. On the main thread the conversion runs before returning.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources())));
        } else
            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        return super.getResources();
    }

    @Override
    public void initData() {
        // Both pickers build their lists from these arrays, so the arrays must be loaded before
        // either picker opens.
        sendModes = getResources().getStringArray(R.array.send_modes);
        expressDelivers = getResources().getStringArray(R.array.express_delivers);
        orderInfo = (OrderMultipleModel.ResultsBean) getIntent().getSerializableExtra("order_info");
        projectId = getIntent().getStringExtra("projectid");
        configOrder = getIntent().getStringExtra("config_order");
        if (orderInfo != null) {
            tvReceiptUser.setText(orderInfo.getReceiver() + "　　" + orderInfo.getReceiverMobile());
            tvReceiptLocation.setText(orderInfo.getFullAddress());
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("去发货");
    }

    @Override
    public ShippingPresenter createPresenter() {
        return new ShippingPresenter(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when the result carries no intent, for example when the scan screen
        // finishes without setting one.
        if (data == null)
            return;
        switch (requestCode) {
            case REQUEST_SCAN:
                if (resultCode == Activity.RESULT_OK) {
                    // The scanned number goes into the scan field; a send reads the field of the
                    // current mode again.
                    orderNum = data.getStringExtra("way_bill_num");
                    etScanOrderNum.setText(orderNum);
                }
                break;
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showResult() {
        // A refresh listener may not be registered, so it is checked before it is told to refresh;
        // the screen then closes.
        if (OrderManager.getInstance().getOnOrderRefreshListener() != null)
            OrderManager.getInstance().getOnOrderRefreshListener().onRefresh();
        finish();
        showToast("发货成功");
    }

    /**
     * One handler serves all four bound views and is reached through the debouncing listeners; the
     * branch is chosen by view id.
     */
    @OnClick({R.id.rl_send_mode, R.id.btn_send_drug, R.id.iv_scan_order_num, R.id.rl_logist_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_send_mode:
                showSendModePicker();
                break;
            case R.id.iv_scan_order_num:
                Intent intent = new Intent(this, ScanActivity.class);
                intent.putExtra("code_type", "bar_code");
                // The result comes back in onActivityResult under REQUEST_SCAN, with the number in
                // "way_bill_num".
                startActivityForResult(intent, REQUEST_SCAN);
                break;
            case R.id.rl_logist_company:
                showDeliverPicker();
                break;
            case R.id.btn_send_drug:
                orderNum = null;
                // Besides logging, this call refills the cached orderNum from the current mode's
                // field, and the submit calls below then reuse that value.
                Log.e(TAG, getOrderNum());
                if (orderInfo != null) {
                    // configOrder decides between submitWaybill and updateWaybill; any other
                    // value, including null, leads to an update.
                    if ("config_order".equals(configOrder)) {
                        // Mode 0 sends no name or phone, takes the courier from the picked array
                        // entry and uses code "02". Any other mode sends the typed name, phone and
                        // company with code "01". The update path below repeats the same split.
                        if (sendModeIndex == 0) { //物流发货
                            mPresenter.submitWaybill(projectId,
                                    null,
                                    null,
                                    expressDelivers[deliverIndex],
                                    orderInfo.getOrderNo(),
                                    "02",
                                    getOrderNum());
                        } else {
                            mPresenter.submitWaybill(projectId,
                                    getExpressName(),
                                    getPhone(),
                                    getCompany(),
                                    orderInfo.getOrderNo(),
                                    "01",
                                    getOrderNum());
                        }
                    } else {
                        if (sendModeIndex == 0) { //物流发货
                            mPresenter.updateWaybill(projectId,
                                    null,
                                    null,
                                    expressDelivers[deliverIndex],
                                    orderInfo.getOrderNo(),
                                    "02",
                                    getOrderNum());
                        } else {
                            mPresenter.updateWaybill(projectId,
                                    getExpressName(),
                                    getPhone(),
                                    getCompany(),
                                    orderInfo.getOrderNo(),
                                    "01",
                                    getOrderNum());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 快递名称选择器
     */
    public final void showDeliverPicker() {
        // A new picker is built on each tap. The callback's first index sets both the stored
        // deliverIndex and the label, so the two stay in step.
        List<String> delivers = Arrays.asList(expressDelivers);
        OptionsPickerView optionsPickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(SenderDrugActivity.this,
                (options1, option2, options3, v) -> {
                    deliverIndex = options1;
                    tvLogistCompany.setText(delivers.get(options1));
                }).build();
        optionsPickerView.setPicker(delivers);
        optionsPickerView.show();
    }

    public final void showSendModePicker() {
        List<String> sendModeList = Arrays.asList(sendModes);
        OptionsPickerView sendModePickView;
        sendModePickView =
                new com.bigkoo.pickerview.builder.OptionsPickerBuilder(SenderDrugActivity.this, (options1, option2, options3, v) -> {
                    tvSendMode.setText(sendModeList.get(options1));
                    sendModeIndex = options1;
                    // Index 0 shows the logistics fields and hides the self-pickup ones, and every
                    // other index does the reverse. This matches the split that getOrderNum and
                    // the send path make on sendModeIndex.
                    if (options1 == 0) {
                        llGetMyself.setVisibility(View.GONE);
                        llLogisticsDist.setVisibility(View.VISIBLE);
                    } else {
                        llGetMyself.setVisibility(View.VISIBLE);
                        llLogisticsDist.setVisibility(View.GONE);
                    }
                }).build();
        sendModePickView.setPicker(sendModeList);
        sendModePickView.show();
    }

    public String getCompany() {
        // These getters trim whitespace from the typed text, and an untouched field yields an
        // empty string.
        return etExpressCompany.getText().toString().trim();
    }

    public String getOrderNum() {
        // Empty counts as unset, so a blank cache is refilled: from the scan field when
        // sendModeIndex is 0, otherwise from etExpressNum. A non-empty value is returned as is
        // until the send button resets it.
        if (TextUtils.isEmpty(orderNum)) {
            if (sendModeIndex==0)
                orderNum = etScanOrderNum.getText().toString().trim();
            else
                orderNum = etExpressNum.getText().toString().trim();
        }
        return orderNum;
    }

    public String getExpressName() {
        return etExpressName.getText().toString().trim();
    }

    public String getPhone() {
        return etExpressPhone.getText().toString().trim();
    }
}
