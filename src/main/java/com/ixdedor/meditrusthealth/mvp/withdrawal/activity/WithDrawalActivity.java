/*
 * Runs the points exchange screen: it shows the user's usable and unusable points and WeChat
 * binding, checks the typed amount as it changes, and submits an exchange through
 * WithdrawPresenter. A submit tap only sets submitRequested and asks the presenter for a
 * qualification check. The presenter answers in showQulife, and handleCode turns the returned code
 * into a dialog, a toast or the actual submit. For managers the presenter also loads an account
 * list. Picking an account in the bottom dialog switches userId and the balance used for checking,
 * then rechecks qualification without submitting.
 */
package com.ixdedor.meditrusthealth.mvp.withdrawal.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.AcountAdapter;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.manager.WithDrawalManager;
import com.ixdedor.meditrusthealth.model.IntegtalAccountModel;
import com.ixdedor.meditrusthealth.model.IntegtalModel;
import com.ixdedor.meditrusthealth.model.ProtocolModel;
import com.ixdedor.meditrusthealth.model.WithDrawalModel;
import com.ixdedor.meditrusthealth.mvp.workroom.bindpm.ResultActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.dialog.BottomDialog;
import integral.withdraw.WithdrawView;
import integral.withdraw.WithdrawPresenter;
import app.util.RxUtils;
import app.util.SpUtils;
import app.util.ToastUtils;
import app.util.DensityUtils;
import app.util.GlideUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * des:积分兑换
 */
public class WithDrawalActivity extends BaseActivity<WithdrawPresenter> implements WithdrawView {


    @BindView(R.id.ll_wechat_info)
    public RelativeLayout llWechatInfo;
    @BindView(R.id.iv_wechat_avator)
    public ImageView ivWechatAvator;
    @BindView(R.id.tv_wechat_name)
    public TextView tvWechatName;
    @BindView(R.id.tv_bind_wechat)
    public TextView tvBindWechat;
    @BindView(R.id.tv_usable_integral)
    public TextView tvUsableIntegral;
    @BindView(R.id.tv_useless_integral)
    public TextView tvUselessIntegral;
    @BindView(R.id.et_integral_num)
    public EditText etIntegralNum;
    @BindView(R.id.iv_delete_edit)
    public ImageView ivDeleteEdit;
    @BindView(R.id.tv_integral_rule)
    public TextView tvIntegralRule;
    @BindView(R.id.btn_with_drawal)
    public Button btnWithDrawal;
    @BindView(R.id.ll_manager)
    public LinearLayout llManager;
    @BindView(R.id.tv_current_integral)
    public TextView tvCurrentIntegtal;
    @BindView(R.id.tv_my_account)
    public TextView tvMyAcount;
    @BindView(R.id.ll_pharmacer)
    public LinearLayout llPharmacer;
    @BindView(R.id.rl_my_acount)
    public RelativeLayout rlMyAcount;

    public BottomDialog dialog;
    public AcountAdapter acountAdapter;
    public RecyclerView recyclerAcount;
    public String userId;
    public String integralInput;
    /**
     * True only between a submit tap and the qualification reply that uses it up; handleCode
     * submits only while it is set.
     */
    private boolean submitRequested;

    public int exchangeIntegral = 0;
    /**
     * Upper bound for the typed amount in onAfterTextChanged; it comes from the intent's model and
     * is replaced by the balance of an account picked from the dialog.
     */
    public long usableIntegral = 0L;
    public int uselessIntegral = 0;

    public String managerFlag;
    /**
     * Passed to the auth dialog and the upload dialog in handleCode; stays null when the intent
     * carries no points model.
     */
    public IntegtalModel integralModel;

    public String wechatName;
    public String wechatPortrait;

    @Override
    public int getContentLayouId() {
        return R.layout.activity_with_drawal;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initData() {
        // The intent extra wins; the stored config id is only a fallback when the extra is missing
        // or empty.
        userId = getIntent().getStringExtra("userid");
        if (TextUtils.isEmpty(userId)) {
            userId = SpUtils.getConfigString("userid", null);
        }
        managerFlag = SpUtils.getConfigString("is_managet", null);
        // Only the exact value Y shows the manager row and starts loading accounts; a missing or
        // different value hides the row.
        if (TextUtils.equals("Y", managerFlag)) {
            llManager.setVisibility(View.VISIBLE);
            mPresenter.loadAccounts();
        } else {
            llManager.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("积分兑换");
        // Must run before the two labels below so they show the intent's values rather than the
        // zero defaults.
        getUserIntegral();
        tvUsableIntegral.setText(String.valueOf(usableIntegral));
        tvUselessIntegral.setText(String.valueOf(uselessIntegral));

        acountAdapter = new AcountAdapter(R.layout.item_acount);
        // Picking an account makes it the active one: later qualification checks and submits use
        // its user id, and its balance becomes the limit for the typed amount.
        acountAdapter.setOnItemClickListener((adapter, view, position) -> {
            dialog.dismiss();
            acountAdapter.setSelectedPosition(position);
            IntegtalAccountModel mode = (IntegtalAccountModel) adapter.getItem(position);
            tvCurrentIntegtal.setText("可兑换积分" + mode.getAccount());
            tvMyAcount.setText(mode.getUserName());

            userId = mode.getAccountUserId();
            usableIntegral = mode.getAccount();
            // Cleared so the qualification reply for the new account only shows dialogs or tips
            // and never submits the amount already typed.
            submitRequested = false;
            mPresenter.queryQualify(userId);
        });
    }

    /**
     * 获取积分
     */
    public final void getUserIntegral() {
        Bundle bundle = getIntent().getExtras();
        integralModel = (IntegtalModel) bundle.getSerializable("user_integral");
        if (integralModel != null) {
            usableIntegral = integralModel.getAvailable();
            // Unusable points are the sum of the two blocked parts; for example, 20
            // authority-blocked plus 30 invoice-blocked shows 50.
            uselessIntegral = integralModel.getAuthorityUnable() + integralModel.getInvoiceUnable();
        }
    }

    @OnTextChanged(value = R.id.et_integral_num, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s) {
        if (TextUtils.isEmpty(s.toString())) {
            tvIntegralRule.setText(getString(R.string.integral_rule));
            tvIntegralRule.setTextColor(ContextCompat.getColor(this, R.color.light_gray));
            disableSubmit();
        } else {
            enableSubmit();
        }
    }

    @OnTextChanged(value = R.id.et_integral_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable.toString())) {
            return;
        }
        int integral = Integer.parseInt(editable.toString());
        // Checks run in order: the fixed 499 cap, then the zero floor, then the balance. With a
        // balance of 300, typing 350 passes the first two checks and fails the third. Typing 600
        // reports the cap even though it also exceeds the balance.
        if (integral > 499) {
            tvIntegralRule.setText("输入积分超过最大可兑换积分");
            tvIntegralRule.setTextColor(ContextCompat.getColor(this, R.color.error_color));
            disableSubmit();
        } else if (integral <= 0) {
            tvIntegralRule.setText("输入积分低于最低可兑换积分");
            tvIntegralRule.setTextColor(ContextCompat.getColor(this, R.color.error_color));
            disableSubmit();
        } else if (integral > usableIntegral) {
            tvIntegralRule.setText("输入积分超过积分余额");
            tvIntegralRule.setTextColor(ContextCompat.getColor(this, R.color.error_color));
            disableSubmit();
        } else {
            tvIntegralRule.setText(getString(R.string.integral_rule));
            tvIntegralRule.setTextColor(ContextCompat.getColor(this, R.color.light_gray));
            enableSubmit();
        }
    }

    /**
     * Sets clickable, enabled and the background together so the button both looks and acts
     * disabled; enableSubmit reverses all three.
     */
    public final void disableSubmit() {
        btnWithDrawal.setClickable(false);
        btnWithDrawal.setEnabled(false);
        btnWithDrawal.setBackgroundResource(R.drawable.bg_unable_blue_btn);
    }

    public final void enableSubmit() {
        btnWithDrawal.setClickable(true);
        btnWithDrawal.setEnabled(true);
        btnWithDrawal.setBackgroundResource(R.drawable.bg_blue_solid_btn);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on every resume, so a WeChat name and portrait stored while this screen was in
        // the background show up on return.
        wechatName = SpUtils.getConfigString("wechat_name", null);
        wechatPortrait = SpUtils.getConfigString("wechat_portrait", null);
        if (TextUtils.isEmpty(wechatName)) {
            ivWechatAvator.setImageResource(R.drawable.icon_avotor);
            tvWechatName.setText(getString(R.string.unbind_wechat));
            // When unbound, the rebind link is hidden and a tap on the info row starts auth
            // instead.
            tvBindWechat.setVisibility(View.GONE);
        } else {
            GlideUtils.loadAvatar(wechatPortrait, ivWechatAvator, DensityUtils.dp2px(48.0F), DensityUtils.dp2px(48.0F));
            tvWechatName.setText(wechatName);
            tvBindWechat.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public WithdrawPresenter createPresenter() {
        return new WithdrawPresenter(this);
    }

    @OnClick({R.id.ll_wechat_info, R.id.tv_bind_wechat, R.id.btn_with_drawal, R.id.iv_delete_edit, R.id.rl_my_acount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat_info:
                // The row starts auth only while unbound; once bound, rebinding goes through
                // tv_bind_wechat.
                if (TextUtils.isEmpty(wechatName)) {
                    sendWechatAuth();
                }
                break;
            case R.id.tv_bind_wechat:
                sendWechatAuth();
                break;
            case R.id.btn_with_drawal:
                // The tap flags the request and asks for a qualification check; handleCode submits
                // only if the reply code allows it.
                submitRequested = true;
                mPresenter.queryQualify(userId);
                break;
            case R.id.iv_delete_edit:
                // Clearing the text fires onTextChanged with empty input, which resets the rule
                // text and disables the button.
                etIntegralNum.setText(null);
                break;
            case R.id.rl_my_acount:
                showAccountDialog();
                break;
        }
    }

    public final void showAccountDialog() {
        // The dialog is built once and reused. Its bind listener hands the shared acountAdapter to
        // the RecyclerView, so accounts loaded later show without a rebuild.
        if (dialog == null) {
            BottomDialog.DialogBuilder builder = new BottomDialog.DialogBuilder(getSupportFragmentManager());
            builder.setLayoutRes(R.layout.dialog_acount_list);
            builder.setScreenWidthAspect(this, 1.0f);
            builder.setScreenHeightAspect(this, 0.4f);
            builder.setGravity(Gravity.BOTTOM);
            builder.addClickViewId(R.id.iv_close_dialog);
            builder.setOnViewClickListener((holder, view, dialog) -> {
                dialog.dismiss();
            });
            builder.setOnBindViewListener(holder -> {
                recyclerAcount = (RecyclerView) holder.getView(R.id.recycler_acount);
                recyclerAcount.setLayoutManager(new LinearLayoutManager(this));
                recyclerAcount.setAdapter(acountAdapter);
            });
            dialog = builder.create();
            dialog.show();
        } else {
            dialog.show();
        }
    }

    @Override
    public void showQulife(WithDrawalModel mode) {
        // Code 08 swaps in the integral_rule_undrawal text and keeps the current color; every
        // other code restores the normal rule text in gray.
        if ("08".equals(mode.getCode())) {
            tvIntegralRule.setText(getString(R.string.integral_rule_undrawal));
        } else {
            tvIntegralRule.setText(getString(R.string.integral_rule));
            tvIntegralRule.setTextColor(ContextCompat.getColor(this, R.color.light_gray));
        }
        handleCode(mode);
    }

    @Override
    public void showRlueList(List<ProtocolModel> list) {

    }

    @Override
    public void showAcountList(List<IntegtalAccountModel> list) {
        acountAdapter.setNewData(list);

        // Each account whose id matches userId updates the two labels. With duplicates the last
        // match wins, and with no match the labels keep their text. usableIntegral changes only on
        // an item click.
        for (IntegtalAccountModel model : list) {
            if (userId.equals(model.getAccountUserId())) {
                tvCurrentIntegtal.setText("可兑换积分" + model.getAccount());
                tvMyAcount.setText(model.getUserName());
            }
        }
    }

    @Override
    public void showErrorMsg(String s) {
        showToast(s);
    }

    @Override
    public void showResult(String s) {
        showToast(s);
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", 104);
        startActivity(ResultActivity.class, bundle);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * 处理code
     */
    public final void handleCode(WithDrawalModel info) {
        // A null reply is ignored, so no dialog opens and nothing is submitted.
        if (info == null) {
            return;
        }
        String code = info.getCode();
        // 00/01/09 open the auth dialog, 02/03/08/10 submit after a button tap, 04/05/07 show the message in a tips
        // dialog, 06 opens the upload dialog, and anything else shows a toast.
        switch (code) {
            case "00":
            case "01":
            case "09":
                WithDrawalManager.getInstance().showAuthDialog(getSupportFragmentManager(), this, integralModel, info.getCode());
                break;
            case "02":
            case "03":
            case "08":
            case "10":
                // Without a pending submit tap these codes do nothing, so the check that follows
                // an account switch never sends an exchange.
                if (!submitRequested) {
                    break;
                }
                // Cleared before the input checks, so an empty field or a missing WeChat binding
                // still uses up the tap and a later reply cannot resubmit.
                submitRequested = false;
                integralInput = etIntegralNum.getText().toString().trim();
                if (TextUtils.isEmpty(integralInput)) {
                    showToast("请输入需要兑换的积分数");
                    return;
                }
                // The amount is capped at 499 and written back to the field; for example, 600
                // becomes 499. Writing the text fires the text watchers again, which recheck the
                // capped value.
                exchangeIntegral = Integer.parseInt(integralInput);
                if (exchangeIntegral > 499) {
                    exchangeIntegral = 499;
                }
                etIntegralNum.setText(String.valueOf(exchangeIntegral));
                // The cursor is placed at the end of the rewritten text, and only when the trimmed
                // input as typed is six characters or fewer.
                if (integralInput.length() <= 6) {
                    etIntegralNum.setSelection(etIntegralNum.getText().length());
                }
                // Submitting needs the bound WeChat name read in onResume; without it the user
                // gets a toast and nothing is sent.
                if (!TextUtils.isEmpty(wechatName)) {
                    mPresenter.submitWithdraw(userId, exchangeIntegral);
                } else {
                    showToast("您暂未绑定账户，无法使用兑换功能");
                }
                break;
            case "04":
            case "05":
            case "07":
                WithDrawalManager.getInstance().showTipsDialog(getSupportFragmentManager(), info.getMessage());
                break;
            case "06":
                // Falls back to 0 points when the intent carried no points model.
                int available = integralModel == null ? 0 : integralModel.getAvailable();
                WithDrawalManager.getInstance().showUploadDialog(getSupportFragmentManager(), this, info.getCode(), info.getMessage(), userId, null, available);
                break;
            default:
                // Any code not listed above only shows the server message in a toast at the
                // bottom.
                ToastUtils.showToastAtBottom(this, info.getMessage());
                break;
        }
    }

    /**
     * 发起微信登录授权
     */
    public final void sendWechatAuth() {
        // Asks for the snsapi_userinfo scope, which grants access to the user's WeChat profile;
        // the state value goes out with the request and comes back in the auth response.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "ixdedor_health";
        // If the WeChat API object in MyApplication was never set, the tap does nothing and gives
        // no feedback.
        if (MyApplication.mIwxapi != null) {
            MyApplication.mIwxapi.sendReq(req);
        }
    }

    @Override
    public Resources getResources() {
        // AutoSize converts the global density on every resources request. Off the main thread the
        // conversion is not run inline: a one-item Observable passed through RxUtils.ioMain
        // triggers it, and the emitted string is unused. The resources are returned at once,
        // possibly before that conversion has run.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(
                    (ObservableOnSubscribe<String>) emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(str -> AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources())));
        } else {
            // On the main thread the density is converted before the resources are returned.
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }
}
