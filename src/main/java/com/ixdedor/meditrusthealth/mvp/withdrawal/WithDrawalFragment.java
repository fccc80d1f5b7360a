/*
 * Shows the user's integral balances and withdrawal rules, and routes taps to the record history,
 * the withdrawal flow and two information dialogs. The presenter loads the rule list and the
 * qualification result. It calls back into showRlueList and showQulife. onResume re-reads the
 * integral, WeChat and pharmacy models from the host MainActivity and the stored withdrawal status
 * from SpUtils. onViewClicked uses those values, so its branches see the data from the latest
 * resume. Every tap branch first requires AppUtils.checkToken() to return true.
 */
package com.ixdedor.meditrusthealth.mvp.withdrawal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.WithDrawalAdapter;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.base.BaseFragment;
import com.ixdedor.meditrusthealth.manager.DialogManager;
import com.ixdedor.meditrusthealth.manager.WithDrawalManager;
import com.ixdedor.meditrusthealth.model.IntegtalAccountModel;
import com.ixdedor.meditrusthealth.model.IntegtalModel;
import com.ixdedor.meditrusthealth.model.PharmacyModel;
import com.ixdedor.meditrusthealth.model.ProtocolModel;
import com.ixdedor.meditrusthealth.model.WeChatInfoModel;
import com.ixdedor.meditrusthealth.model.WithDrawalModel;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.withdrawal.activity.WithDrawalActivity;
import com.ixdedor.meditrusthealth.mvp.withdrawal.history.IntegralHistoryActivity;

import app.dialog.BottomDialog;
import app.util.AppUtils;
import app.util.SpUtils;
import integral.withdraw.WithdrawPresenter;
import integral.withdraw.WithdrawView;

import java.util.List;

public class WithDrawalFragment extends BaseFragment<WithdrawPresenter> implements WithdrawView {
    @BindView(R.id.tv_total_integral)
    public TextView tvTotalIntegral;
    @BindView(R.id.tv_usable_integral)
    public TextView tvUsableIntegral;
    @BindView(R.id.ll_integral)
    public LinearLayout llIntegral;
    @BindView(R.id.tv_permisson_useless)
    public TextView tvPermissonUseless;
    @BindView(R.id.tv_invoice_useless)
    public TextView tvInvoiceUseless;
    @BindView(R.id.tv_integral_record)
    public TextView tvIntegralRecord;
    @BindView(R.id.btn_with_drawal)
    public Button btnWithDrawal;
    @BindView(R.id.ll_permisson_useless)
    public LinearLayout llPermissonUseless;
    @BindView(R.id.ll_invoice_useless)
    public LinearLayout llInvoiceUseless;

    @BindView(R.id.tv_integral_rules)
    public TextView tvIntegralRules;
    /**
     * Created in initRuleList and filled by showRlueList; it stays null until initRuleList runs.
     */
    public WithDrawalAdapter ruleAdapter;

    @BindView(R.id.abl_with_drawal)
    public AppBarLayout appBarLayout;
    @BindView(R.id.ctl_with_drawal)
    public CollapsingToolbarLayout ctlWithDrawal;
    @BindView(R.id.rl_with_drawal_rule)
    public RecyclerView rlWithDrawalRule;

    /**
     * integralModel, weChatInfo, pharmacyModel, userId and withDrawalStatus are refreshed in
     * onResume and read by the click handlers. Before the first resume, or when the host has no
     * data, they can be null.
     */
    public IntegtalModel integralModel;
    public MainActivity mainActivity;
    public WeChatInfoModel weChatInfo;
    public PharmacyModel pharmacyModel;
    public String userId;
    public String withDrawalStatus;

    /**
     * Built lazily on the first permission tap and then reused, so the dialog's layout and sizes
     * are configured only once.
     */
    public BottomDialog permissonDialog = null;

    public static WithDrawalFragment newInstance() {
        WithDrawalFragment fragment = new WithDrawalFragment();
        return fragment;
    }

    /**
     * The host must be a MainActivity; any other context throws ClassCastException here, and every
     * later model lookup goes through this reference.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Rules are requested before initRuleList creates the adapter, so showRlueList must not arrive
     * until initRuleList has set ruleAdapter.
     */
    @Override
    public void initData() {
        mPresenter.loadRules();
        initRuleList();
    }

    /**
     * The qualification check runs only when the host already has a pharmacy model; with none,
     * showQulife is never triggered from here.
     */
    @Override
    public void initView(View view) {
        pharmacyModel = mainActivity.getPharmacyModel();
        if (pharmacyModel != null) {
            mPresenter.queryQualify(pharmacyModel.getUserId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing key gives null, which makes the withdrawal button do nothing until a status is
        // stored.
        withDrawalStatus = SpUtils.getConfigString("unbind_pharmacy", null);
        integralModel = mainActivity.getIntgralModel();
        weChatInfo = mainActivity.getWechatInfoModel();
        pharmacyModel = mainActivity.getPharmacyModel();
        if (weChatInfo != null) {
            SpUtils.putConfigString("wechat_name", weChatInfo.getNickName());
            SpUtils.putConfigString("wechat_portrait", weChatInfo.getHeadImgUrl());
        }
        // With no integral model, the four balance views keep whatever text they already had.
        if (null != integralModel) {
            tvTotalIntegral.setText(String.valueOf(integralModel.getRemaining()));
            tvUsableIntegral.setText(String.valueOf(integralModel.getAvailable()));
            tvInvoiceUseless.setText(String.valueOf(integralModel.getInvoiceUnable()));
            tvPermissonUseless.setText(String.valueOf(integralModel.getAuthorityUnable()));
        }
        // userId keeps its earlier value if the pharmacy model is null on this resume.
        if (null != pharmacyModel) {
            userId = pharmacyModel.getUserId();
        }
    }

    @Override
    public WithdrawPresenter createPresenter() {
        return new WithdrawPresenter(this);
    }

    @Override
    public int getContentLayouId() {
        return R.layout.fragment_with_drawal;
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
    public void showResult(String msg) {

    }

    public final void initRuleList() {
        rlWithDrawalRule.setLayoutManager(new LinearLayoutManager(getActivity()));
        ruleAdapter = new WithDrawalAdapter(R.layout.item_with_drawal_rule);
        rlWithDrawalRule.setAdapter(ruleAdapter);
    }


    /**
     * Only code "10" opens the upload dialog, with no type and a total of 0. Any other code is
     * ignored.
     */
    @Override
    public void showQulife(WithDrawalModel data) {
        if ("10".equals(data.getCode())) {
            WithDrawalManager.getInstance().showUploadDialog(getChildFragmentManager(), getActivity(), data.getCode(), data.getMessage(), userId, null, 0);
        }
    }

    @Override
    public void showAcountList(List<IntegtalAccountModel> data) {

    }

    @Override
    public void showRlueList(List<ProtocolModel> data) {
        // Replaces the whole list with the presenter's data.
        ruleAdapter.setNewData(data);
    }

    /**
     * Reached through the four throttling listeners rather than directly, so rapid taps are
     * dropped before they get here.
     */
    @OnClick({R.id.tv_integral_record, R.id.btn_with_drawal, R.id.ll_invoice_useless, R.id.ll_permisson_useless})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_integral_record:
                if (AppUtils.checkToken()) {
                    Intent recordIntent = new Intent(getActivity(), IntegralHistoryActivity.class);
                    recordIntent.putExtra("userid", userId);
                    // With no integral model yet, the history screen gets 0 as the user's
                    // integral.
                    if (null == integralModel) {
                        recordIntent.putExtra("user_integral", 0);
                    } else {
                        recordIntent.putExtra("user_integral", integralModel.getAvailable());
                    }
                    startActivity(recordIntent);
                }
                break;
            case R.id.btn_with_drawal:
                if (AppUtils.checkToken()) {
                    // Null or empty status does nothing, and so does any code other than "00" to
                    // "03". Codes "00" and "02" show the same dialog with different text.
                    if (!TextUtils.isEmpty(withDrawalStatus)) {
                        switch (withDrawalStatus) {
                            case "00":
                                DialogManager.showBindPMDialog(getActivity(), getString(R.string.unbind_pharmacy));
                                break;
                            case "01":
                                showToast("正在审核...请耐心等待");
                                break;
                            case "02":
                                DialogManager.showBindPMDialog(getActivity(), getString(R.string.refused_tips));
                                break;
                            case "03":
                                Intent withDrawalIntent = new Intent(getActivity(), WithDrawalActivity.class);
                                withDrawalIntent.putExtra("userid", userId);
                                // Passes the whole model, which may be null if the host had none
                                // at the last resume.
                                withDrawalIntent.putExtra("user_integral", integralModel);
                                startActivity(withDrawalIntent);
                                break;
                        }
                    }
                }
                break;
            case R.id.ll_invoice_useless:
                if (AppUtils.checkToken()) {
                    int total;
                    // For example, an available balance of 120 opens the dialog with total 120.
                    // With no model, it opens with 0.
                    if (null == integralModel) {
                        total = 0;
                    } else {
                        total = integralModel.getAvailable();
                    }
                    WithDrawalManager.getInstance().showUploadDialog(getChildFragmentManager(), getActivity(), "10", getString(R.string.with_drawl_order), userId, "01", total);
                }
                break;
            case R.id.ll_permisson_useless:
                if (AppUtils.checkToken()) {
                    showPermissonDialog();
                }
                break;
        }
    }

    public final void showPermissonDialog() {
        if (null == permissonDialog) {
            BottomDialog.DialogBuilder builder = new BottomDialog.DialogBuilder(getChildFragmentManager());
            builder.setLayoutRes(R.layout.dialog_per_useless);
            builder.setWidthRatio(MyApplication.getInstance(), 0.8f);
            builder.setHeightRatio(MyApplication.getInstance(), 0.3f);
            builder.addClickView(R.id.tv_confirm);
            // tv_confirm is the only registered click view, and tapping it just dismisses the
            // dialog.
            builder.setOnViewClickListener(((viewHolder, contentView, dialog) -> {
                dialog.dismiss();//隐藏
            }));

            permissonDialog = builder.create();
            permissonDialog.show();//显示
        } else {
            permissonDialog.show();
        }
    }

}
