/*
 * Connects PayActivity's views to the layout by id and undoes it all in unbind. Checked changes on
 * both radio buttons go to onRadioCheck, and clicks on the confirm button go through
 * PayActivityClickListener. The three views that carry listeners are kept in fields, because
 * unbind detaches their listeners after the activity's own references are cleared.
 */
package com.ixdedor.meditrusthealth.mvp.pay;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

/**
 * 收款页面
 */

public class PayActivity_ViewBinding implements Unbinder {
    public PayActivity target;

    /**
     * Kept only so unbind can remove the listeners: topView is the WeChat button, bottomView the
     * POS button, confirmView the confirm button.
     */
    public View bottomView;
    public View topView;
    public View confirmView;

    public PayActivity_ViewBinding(PayActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent from source or the view is not of the given type.
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.ivPayCode = Utils.findRequiredViewAsType(source, R.id.iv_pay_code, "field 'ivPayCode'", ImageView.class);
        target.tvPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_info, "field 'tvPayInfo'", TextView.class);
        target.llQrcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'llQrcode'", FrameLayout.class);
        target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);

        View topControl;
        topControl = Utils.findRequiredView(source, R.id.rb_wechat_pay, "field 'rbWechatPay' and method 'onRadioCheck'");
        target.rbWechatPay = Utils.castView(topControl, R.id.rb_wechat_pay, "field 'rbWechatPay'", RadioButton.class);
        topView = topControl;
        ((CompoundButton) topControl).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onRadioCheck(p0, p1);
            }
        });

        View bottomControl;
        bottomControl = Utils.findRequiredView(source, R.id.rb_pos_pay, "field 'rbPosPay' and method 'onRadioCheck'");
        target.rbPosPay = Utils.castView(bottomControl, R.id.rb_pos_pay, "field 'rbPosPay'", RadioButton.class);
        bottomView = bottomControl;
        ((CompoundButton) bottomControl).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onRadioCheck(p0, p1);
            }
        });

        View view;
        view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "field 'tvConfirmPay' and method 'onViewClicked'");
        target.tvConfirmPay = Utils.castView(view, R.id.tv_confirm_pay, "field 'tvConfirmPay'", TextView.class);
        confirmView = view;
        // Clicks go through PayActivityClickListener, which drops any that arrive within
        // ClickFilter's interval before calling onViewClicked.
        view.setOnClickListener(new PayActivityClickListener(this,target));

        target.prbCode = Utils.findRequiredViewAsType(source, R.id.prb_code, "field 'prbCode'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PayActivity target = this.target;
        // A second call throws because target is set to null by the first. The activity's view
        // fields are also nulled, so unbind must come after their last use.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPayType = null;
        target.ivPayCode = null;
        target.tvPayInfo = null;
        target.llQrcode = null;
        target.rgPay = null;
        target.rbWechatPay = null;
        target.rbPosPay = null;
        target.tvConfirmPay = null;
        target.prbCode = null;

        ((CompoundButton) topView).setOnCheckedChangeListener(null);
        topView = null;
        ((CompoundButton) bottomView).setOnCheckedChangeListener(null);
        bottomView = null;

        // The radio buttons were detached through topView and bottomView, and the confirm button
        // is detached here through confirmView, because the activity's own fields were already
        // nulled above.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
