/*
 * Shows a list of refusal reasons from the presenter, lets the user pick one or type their own,
 * and submits the refusal for the order named in the launching intent. initView reads the order
 * number, project id and config flag from the extras. initData starts the reason load and wires
 * the adapter. showRefuseResult fills protocolList, which onRefuseClick later indexes with the
 * adapter's selected position. On success, showRefuse tells OrderManager's refresh listener, if
 * one is set, and closes the screen.
 */
package com.ixdedor.meditrusthealth.mvp.order.refuse;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.RefuseAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.manager.OrderManager;
import com.ixdedor.meditrusthealth.model.ProtocolModel;

import order.refuse.RefusePresenter;
import order.refuse.RefuseView;
import app.util.RxUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * Module：驳回原因
 */

public class RefushActivity extends BaseActivity<RefusePresenter> implements RefuseView, RefuseAdapter.OtherReasonListener {
    /**
     * Bound by RefushActivity_ViewBinding; the six view fields are null again after unbind.
     */
    @BindView(R.id.rl_refuse_reason)
    public RecyclerView rlRefuseReason;
    @BindView(R.id.et_other_reson)
    public EditText etOtherReson;
    @BindView(R.id.btn_refuse)
    public Button btnRefuse;
    @BindView(R.id.fl_other_reason)
    public FrameLayout flOtherReason;
    @BindView(R.id.nsl_refuse_reason)
    public NestedScrollView nslRefuseReason;
    @BindView(R.id.tv_reason_length)
    public TextView tvReasonLength;
    /**
     * Read from the "order_num" extra in initView and passed unchanged to either submit call.
     */
    public String orderNum;
    public String projectId;
    /**
     * Compared against the literal "config_order" in onRefuseClick to pick the submit endpoint.
     */
    public String configOrder;


    /**
     * Appended to by showRefuseResult and read by position in onRefuseClick.
     */
    public List<ProtocolModel> protocolList = new ArrayList<>();
    public RefuseAdapter adapter;
    /**
     * Refreshed from the adapter on each submit click; -1 means no row is selected.
     */
    public int selectedIndex = -1;

    @Override
    public Resources getResources() {
        // AutoSize density conversion is done on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The Resources value is returned right after subscribing, without waiting for the
            // scheduled conversion.
            Observable.create(emitter -> emitter.onNext("I want do in main thread")).compose(RxUtils.applySchedulers())
                    .subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public void initData() {
        // The reasons come back through showRefuseResult, which hands them to the adapter built
        // below.
        mPresenter.loadRefuseCauses();
        rlRefuseReason.setLayoutManager(new LinearLayoutManager(this));
        rlRefuseReason.setNestedScrollingEnabled(false);
        rlRefuseReason.setHasFixedSize(true);
        adapter = new RefuseAdapter(R.layout.item_refuse_reason);
        rlRefuseReason.setAdapter(adapter);
        // The adapter reports toggling of its "other reason" row through onOtherReason.
        adapter.setOtherReasonListener(this);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("驳回原因");
        btnRefuse.setOnClickListener(this::onRefuseClick);
        orderNum = getIntent().getStringExtra("order_num");
        projectId = getIntent().getStringExtra("projectid");
        configOrder = getIntent().getStringExtra("config_order");
    }

    /**
     * 提交驳回
     */
    public final void onRefuseClick(View v) {
        // Typed text wins over the selected row: typed "late" with row 2 selected sends "late";
        // empty text with row 2 sends protocolList.get(2).getName(); empty text with no selection
        // sends "".
        selectedIndex = adapter.getSelectedPosition();
        String refuseReason = etOtherReson.getText().toString().trim();
        if (TextUtils.isEmpty(refuseReason) && selectedIndex != -1) {
            refuseReason = protocolList.get(selectedIndex).getName();
        }

        // Both calls take the same three values and differ only in the presenter method used.
        if ("config_order".equals(configOrder)) {
            mPresenter.submitRefuseWithProject(orderNum, projectId, refuseReason);
        } else {
            mPresenter.submitRefuseRemark(orderNum, projectId, refuseReason);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public RefusePresenter createPresenter() {
        return new RefusePresenter(this);
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_refush;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void onOtherReason(boolean isSelected) {
        if (isSelected) {
            flOtherReason.setVisibility(View.VISIBLE);
            // Scrolling to the measured height moves to the bottom so the newly shown input box
            // comes into view; NestedScrollView clamps the value to its scroll range.
            nslRefuseReason.scrollTo(0, nslRefuseReason.getMeasuredHeight());
        } else {
            flOtherReason.setVisibility(View.GONE);
        }

    }

    @OnTextChanged(value = R.id.et_other_reson, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s) {
        // The counter label changes only up to 100, so typing a 101st character shows the toast
        // and leaves the label at its last value.
        int length = s.length();
        if (length > 100) {
            showToast("超出输入限制");
        } else {
            tvReasonLength.setText(length + "/100");
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showRefuse() {
        showToast("驳回成功");
        // The listener is optional; when it is set, it lets the screen that opened this one reload
        // its orders.
        if (OrderManager.getInstance().getOnOrderRefreshListener() != null) {
            OrderManager.getInstance().getOnOrderRefreshListener().onRefresh();
        }
        finish();
    }

    @Override
    public void showRefuseResult(List<ProtocolModel> protocolModels) {
        // protocolList grows with every call, while the adapter gets only this batch.
        protocolList.addAll(protocolModels);
        adapter.setNewData(protocolModels);
        adapter.setProtocolList(protocolModels);
    }

}
