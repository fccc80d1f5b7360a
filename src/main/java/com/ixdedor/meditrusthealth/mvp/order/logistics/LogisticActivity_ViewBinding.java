/*
 * Binds each of LogisticActivity's ten view fields to its view in the given source view by id and
 * type, and clears them all again on unbind. Unlike the upload screen binding, it attaches no
 * listeners, so unbind only has to null fields. A binding can be unbound once; after that its
 * target is null.
 */
package com.ixdedor.meditrusthealth.mvp.order.logistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class LogisticActivity_ViewBinding implements Unbinder {
    public LogisticActivity target;

    public LogisticActivity_ViewBinding(LogisticActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description when the id is missing
        // from the layout or the view is not of the requested class. The layout must therefore
        // contain all ten ids with matching view types.
        target.tvLogisticCompany = Utils.findRequiredViewAsType(source, R.id.tv_logistic_company, "field 'tvLogisticCompany'", TextView.class);
        target.tvWaybillNum = Utils.findRequiredViewAsType(source, R.id.tv_waybill_num, "field 'tvWaybillNum'", TextView.class);
        target.ivReceiptLocation = Utils.findRequiredViewAsType(source, R.id.iv_receipt_location, "field 'ivReceiptLocation'", ImageView.class);
        target.tvReceiptUser = Utils.findRequiredViewAsType(source, R.id.tv_receipt_user, "field 'tvReceiptUser'", TextView.class);
        target.tvReceiptLocation = Utils.findRequiredViewAsType(source, R.id.tv_receipt_location, "field 'tvReceiptLocation'", TextView.class);
        target.ivSenderLocation = Utils.findRequiredViewAsType(source, R.id.iv_sender_location, "field 'ivSenderLocation'", ImageView.class);
        target.tvSenderUser = Utils.findRequiredViewAsType(source, R.id.tv_sender_user, "field 'tvSenderUser'", TextView.class);
        target.tvSenderLocation = Utils.findRequiredViewAsType(source, R.id.tv_sender_location, "field 'tvSenderLocation'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    }

    @Override
    public void unbind() {
        LogisticActivity target = this.target;
        // Guards against a second unbind. Clearing target first means any later call stops at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLogisticCompany = null;
        target.tvWaybillNum = null;
        target.ivReceiptLocation = null;
        target.tvReceiptUser = null;
        target.tvReceiptLocation = null;
        target.ivSenderLocation = null;
        target.tvSenderUser = null;
        target.tvSenderLocation = null;
        target.tvOrderNum = null;
        target.tvOrderTime = null;
    }
}
