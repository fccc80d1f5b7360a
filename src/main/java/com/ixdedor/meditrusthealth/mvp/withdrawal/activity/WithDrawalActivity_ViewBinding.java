/*
 * Connects the withdrawal activity to its layout. The constructor finds each required view in
 * source by resource id, casts it to the type of the activity's field and assigns it. Five
 * clickable views each get their own listener class, and the amount input gets a TextWatcher that
 * forwards to the activity. The binding also keeps the raw views it put listeners on, so unbind
 * can detach them after clearing the activity's fields. unbind works once; a second call throws.
 */
package com.ixdedor.meditrusthealth.mvp.withdrawal.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class WithDrawalActivity_ViewBinding implements Unbinder {
    /**
     * Non-null means the bindings are live. unbind sets it to null and uses that to refuse a
     * second call.
     */
    public WithDrawalActivity activity;
    /**
     * These raw view references stay usable for unbind after the activity's typed fields have been
     * set to null.
     */
    public View btnWithDrawalView;
    public View etIntegralNumView;
    public View ivDeleteEditView;
    public View llWechatInfoView;
    public View rlMyAcountView;
    public View tvBindWechatView;
    /**
     * The watcher is kept so that the same instance can be removed in unbind.
     */
    public TextWatcher integralNumWatcher;

    public WithDrawalActivity_ViewBinding(final WithDrawalActivity target, View source) {
        this.activity = target;
        // Each required lookup throws if the id is missing from source or the view has the wrong
        // type. The quoted text names the field in that error.
        target.ivWechatAvator = Utils.findRequiredViewAsType(source, R.id.iv_wechat_avator, "field 'ivWechatAvator'", ImageView.class);
        target.tvWechatName = Utils.findRequiredViewAsType(source, R.id.tv_wechat_name, "field 'tvWechatName'", TextView.class);
        // Clickable views are looked up in two steps. The raw View is kept for later unhooking and
        // gets a listener, and castView then supplies the typed field.
        View view = Utils.findRequiredView(source, R.id.ll_wechat_info, "field 'llWechatInfo' and method 'onViewClicked'");
        target.llWechatInfo = Utils.castView(view, R.id.ll_wechat_info, "field 'llWechatInfo'", RelativeLayout.class);
        this.llWechatInfoView = view;
        // All five click listeners call the same onViewClicked(view), so the activity tells the
        // views apart by the view it receives.
        view.setOnClickListener(new WechatInfoClickListener(this, target));
        View etIntegralNum = Utils.findRequiredView(source, R.id.et_integral_num, "field 'etIntegralNum', method 'onAfterTextChanged', and method 'onTextChanged'");
        target.etIntegralNum = Utils.castView(etIntegralNum, R.id.et_integral_num, "field 'etIntegralNum'", EditText.class);
        this.etIntegralNumView = etIntegralNum;
        // Only the new text reaches the activity: onTextChanged drops start, before and count, and
        // afterTextChanged passes the Editable.
        this.integralNumWatcher = new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                target.onAfterTextChanged(editable);
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                target.onTextChanged(sequence);
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }
        };
        ((TextView) etIntegralNum).addTextChangedListener(this.integralNumWatcher);
        target.tvIntegralRule = Utils.findRequiredViewAsType(source, R.id.tv_integral_rule, "field 'tvIntegralRule'", TextView.class);
        View btnWithDrawal = Utils.findRequiredView(source, R.id.btn_with_drawal, "field 'btnWithDrawal' and method 'onViewClicked'");
        target.btnWithDrawal = Utils.castView(btnWithDrawal, R.id.btn_with_drawal, "field 'btnWithDrawal'", Button.class);
        this.btnWithDrawalView = btnWithDrawal;
        btnWithDrawal.setOnClickListener(new WithDrawalClickListener(this, target));
        View ivDeleteEdit = Utils.findRequiredView(source, R.id.iv_delete_edit, "field 'ivDeleteEdit' and method 'onViewClicked'");
        target.ivDeleteEdit = Utils.castView(ivDeleteEdit, R.id.iv_delete_edit, "field 'ivDeleteEdit'", ImageView.class);
        this.ivDeleteEditView = ivDeleteEdit;
        ivDeleteEdit.setOnClickListener(new DeleteEditClickListener(this, target));
        View tvBindWechat = Utils.findRequiredView(source, R.id.tv_bind_wechat, "field 'tvBindWechat' and method 'onViewClicked'");
        target.tvBindWechat = Utils.castView(tvBindWechat, R.id.tv_bind_wechat, "field 'tvBindWechat'", TextView.class);
        this.tvBindWechatView = tvBindWechat;
        tvBindWechat.setOnClickListener(new BindWechatClickListener(this, target));
        target.tvUsableIntegral = Utils.findRequiredViewAsType(source, R.id.tv_usable_integral, "field 'tvUsableIntegral'", TextView.class);
        target.tvUselessIntegral = Utils.findRequiredViewAsType(source, R.id.tv_useless_integral, "field 'tvUselessIntegral'", TextView.class);
        target.llPharmacer = Utils.findRequiredViewAsType(source, R.id.ll_pharmacer, "field 'llPharmacer'", LinearLayout.class);
        target.llManager = Utils.findRequiredViewAsType(source, R.id.ll_manager, "field 'llManager'", LinearLayout.class);
        // This follows the same pattern as the other clickable views.
        View rlMyAcount = Utils.findRequiredView(source, R.id.rl_my_acount, "field 'rlMyAcount' and method 'onViewClicked'");
        target.rlMyAcount = Utils.castView(rlMyAcount, R.id.rl_my_acount, "field 'rlMyAcount'", RelativeLayout.class);
        this.rlMyAcountView = rlMyAcount;
        rlMyAcount.setOnClickListener(new MyAccountClickListener(this, target));
        target.tvCurrentIntegtal = Utils.findRequiredViewAsType(source, R.id.tv_current_integral, "field 'tvCurrentIntegtal'", TextView.class);
        target.tvMyAcount = Utils.findRequiredViewAsType(source, R.id.tv_my_account, "field 'tvMyAcount'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // The target is copied to a local first, because the field is cleared below while the
        // target's own fields still need nulling.
        WithDrawalActivity target = this.activity;
        // A second unbind, or one after clearing, fails here before touching any view.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        target.ivWechatAvator = null;
        target.tvWechatName = null;
        target.llWechatInfo = null;
        target.etIntegralNum = null;
        target.tvIntegralRule = null;
        target.btnWithDrawal = null;
        target.ivDeleteEdit = null;
        target.tvBindWechat = null;
        target.tvUsableIntegral = null;
        target.tvUselessIntegral = null;
        target.llPharmacer = null;
        target.llManager = null;
        target.rlMyAcount = null;
        target.tvCurrentIntegtal = null;
        target.tvMyAcount = null;
        // Removing the listener matters because each listener holds the activity in a final field,
        // so the view would otherwise still reach the activity.
        this.llWechatInfoView.setOnClickListener(null);
        this.llWechatInfoView = null;
        ((TextView) this.etIntegralNumView).removeTextChangedListener(this.integralNumWatcher);
        this.integralNumWatcher = null;
        this.etIntegralNumView = null;
        this.btnWithDrawalView.setOnClickListener(null);
        this.btnWithDrawalView = null;
        this.ivDeleteEditView.setOnClickListener(null);
        this.ivDeleteEditView = null;
        this.tvBindWechatView.setOnClickListener(null);
        this.tvBindWechatView = null;
        this.rlMyAcountView.setOnClickListener(null);
        this.rlMyAcountView = null;
    }
}
