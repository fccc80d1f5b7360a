/*
 * Shows a summary card of the latest system message with its unread count, and opens the full
 * message list when the card is tapped. initData asks the presenter for the summary, which comes
 * back through showMsg or showErrorMsg. showMsg switches between the card and an empty view and
 * forwards the summary to any listener held in MsgInfoHolder. The list is started for a result
 * with request code 200, and an OK result hides the count badge without reloading.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.message;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.MsgInfoModel;

import app.callback.MsgInfoHolder;
import app.callback.MsgInfoListener;
import app.message.notice.SystemInfoPresenter;
import app.message.notice.SystemInfoView;
import app.util.RxUtils;

import io.reactivex.Observable;

import me.jessyan.autosize.AutoSizeCompat;

public class MyMessageActivity extends BaseActivity<SystemInfoPresenter> implements SystemInfoView {

    @BindView(R.id.tv_msg_count)
    public TextView tvMsgCount;
    @BindView(R.id.tv_msg_time)
    public TextView tvMsgTime;
    @BindView(R.id.tv_msg_content)
    public TextView tvMsgContent;
    @BindView(R.id.ll_msg)
    public LinearLayout llMsg;
    @BindView(R.id.ll_empty_view)
    public LinearLayout llEmptyView;

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("我的消息");
    }

    @Override
    public void initData() {
        mPresenter.loadSystemInfo();
    }

    @Override
    public SystemInfoPresenter createPresenter() {
        return new SystemInfoPresenter(this);
    }

    @Override
    public int getContentLayouId() {
        return R.layout.fragment_my_message;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
        // On error only the card is hidden; the empty view keeps whatever visibility it had.
        llMsg.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMsg(MsgInfoModel msgInfo) {
        // A null summary shows the empty view instead of the card.
        if (msgInfo != null) {
            llMsg.setVisibility(View.VISIBLE);
            llEmptyView.setVisibility(View.GONE);
            tvMsgContent.setText(msgInfo.getContent());
            tvMsgTime.setText(msgInfo.getCreateTime());
            // A quantity of 0 hides the badge; any other value is shown as text, e.g. 3 shows "3".
            if (msgInfo.getQuantity() == 0) {
                tvMsgCount.setVisibility(View.GONE);
            } else {
                tvMsgCount.setVisibility(View.VISIBLE);
                tvMsgCount.setText(String.valueOf(msgInfo.getQuantity()));
            }
            // Read into a local first, so the null check and the call use the same listener.
            MsgInfoListener listener = MsgInfoHolder.msgInfoListener;
            if (listener != null) {
                listener.onMsgInfo(msgInfo);
            }
        } else {
            llEmptyView.setVisibility(View.VISIBLE);
            llMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public Resources getResources() {
        // Density adaptation has to run on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Same main-thread handling as MsgListActivity.getResources.
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @OnClick(R.id.ll_msg)
    public void onViewClicked() {
        // Request code 200 must match the check in onActivityResult.
        startActivityForResult(new Intent(this, MsgListActivity.class), 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MsgListActivity sets RESULT_OK while it loads its data, so the badge clears once the
        // list has been opened.
        if (resultCode == RESULT_OK && requestCode == 200) {
            tvMsgCount.setVisibility(View.GONE);
        }
    }
}
