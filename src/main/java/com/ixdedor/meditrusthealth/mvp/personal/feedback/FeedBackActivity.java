/*
 * Feedback screen with a text box and a submit button. A tap shows a success toast and closes the
 * screen, and no presenter is created.
 */
package com.ixdedor.meditrusthealth.mvp.personal.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.et_feed_back)
    public EditText etFeedBack;
    @BindView(R.id.btn_feed)
    public Button btnFeed;

    @Override
    public BasePresenterImpl createPresenter() {
        // There is no presenter, so nothing here may use mPresenter.
        return null;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initData() {
        // btnFeed must already be bound when initData runs, or this call fails on null.
        btnFeed.setOnClickListener(this::onSubmitClicked);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("意见反馈");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * Takes the View parameter only so it matches View.OnClickListener for the method reference in
     * initData.
     */
    public final void onSubmitClicked(View view) {
        showToast("反馈成功");
        finish();
    }
}
