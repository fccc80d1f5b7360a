/*
 * Shows the logistics details of one order: courier company, waybill number, receiver, order
 * number and time. The sender is taken from the locally stored user profile. The order arrives as
 * a serializable extra when the activity starts, and initData copies it into the views bound by
 * LogisticActivity_ViewBinding, so binding must happen before initData. getResources also applies
 * AutoSize's global density conversion each time resources are requested.
 */
package com.ixdedor.meditrusthealth.mvp.order.logistics;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;

import app.util.RxUtils;
import app.util.SpUtils;

import io.reactivex.Observable;

import me.jessyan.autosize.AutoSizeCompat;

public class LogisticActivity extends BaseActivity {
    @BindView(R.id.tv_logistic_company)
    public TextView tvLogisticCompany;
    @BindView(R.id.tv_waybill_num)
    public TextView tvWaybillNum;
    @BindView(R.id.iv_receipt_location)
    public ImageView ivReceiptLocation;
    @BindView(R.id.tv_receipt_user)
    public TextView tvReceiptUser;
    @BindView(R.id.tv_receipt_location)
    public TextView tvReceiptLocation;
    @BindView(R.id.iv_sender_location)
    public ImageView ivSenderLocation;
    @BindView(R.id.tv_sender_user)
    public TextView tvSenderUser;
    @BindView(R.id.tv_sender_location)
    public TextView tvSenderLocation;
    @BindView(R.id.tv_order_num)
    public TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    public TextView tvOrderTime;


    /**
     * The order passed in under the order_info extra; null when that extra is absent.
     */
    public OrderMultipleModel.ResultsBean order;
    public String userName;
    public String userAddress;
    public String userPhone;

    @Override
    public Resources getResources() {
        // Density is converted on every call. Off the main thread the conversion is not done
        // inline but in the subscriber of a one-item Observable composed with RxUtils.ioMain().
        // Either way, the caller receives super's Resources immediately.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(h -> h.onNext("I want do in main thread")) // you can use any value you want
                    .compose(RxUtils.ioMain())
                    .subscribe(any -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public int getContentLayouId() {

        return R.layout.activity_logistic;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("物流信息");

    }

    @Override
    public void initData() {
//获取intent
        Intent intent = getIntent();
        order = (OrderMultipleModel.ResultsBean) intent.getSerializableExtra("order_info");

        // Sender details come from stored config with a null default, so a missing value appears
        // as the text null when concatenated below.
        userName = SpUtils.getConfigString("username", null);
        userAddress = SpUtils.getConfigString("user_address", null);
        userPhone = SpUtils.getConfigString("user_phone", null);

        // Without an order, every view keeps the text from the layout.
        if (null != order) {
            tvLogisticCompany.setText("物流公司: " + order.getExpressCompany());
            tvWaybillNum.setText("运单号: " + order.getWaybillNo());
            // Name and phone are separated by two full-width spaces.
            tvReceiptUser.setText(order.getReceiver() + "　　" + order.getReceiverMobile());
            tvReceiptLocation.setText(order.getFullAddress());
            tvOrderNum.setText("订单编号: " + order.getOrderNo());
            tvOrderTime.setText("下单时间: " + order.getOrderTime());
            tvSenderUser.setText(userName + "　　" + userPhone);
            tvSenderLocation.setText(userAddress);


        }


    }

    @Override
    public BasePresenterImpl createPresenter() {
        // No presenter is created; this screen only displays data it already holds.
        return null;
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
}
