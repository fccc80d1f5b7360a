/*
 * Connects the six view fields of ConfigPayActivity to views found by id under a source view, and
 * nulls them again on unbind. The constructor fails when an id is missing or the view has another
 * type. Unbind works once; a second call throws because target is already null.
 */
package com.ixdedor.meditrusthealth.mvp.pay.config;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class ConfigPayActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null on unbind and doubles as the marker that bindings were cleared.
     */
    public ConfigPayActivity target;

    public ConfigPayActivity_ViewBinding(ConfigPayActivity target, View source) {
        this.target = target;

        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.ivPayCode = Utils.findRequiredViewAsType(source, R.id.iv_pay_code, "field 'ivPayCode'", ImageView.class);
        target.prbCode = Utils.findRequiredViewAsType(source, R.id.prb_code, "field 'prbCode'", ProgressBar.class);
        target.tvPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_info, "field 'tvPayInfo'", TextView.class);
        target.llQrcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'llQrcode'", FrameLayout.class);
        target.tvPosPay = Utils.findRequiredViewAsType(source, R.id.tv_pos_pay, "field 'tvPosPay'", TextView.class);

    }

    @Override
    public void unbind() {
        ConfigPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind fails the check above.
        this.target = null;

        target.tvPayType = null;
        target.ivPayCode = null;
        target.prbCode = null;
        target.tvPayInfo = null;
        target.llQrcode = null;
        target.tvPosPay = null;
    }
}
