/*
 * Connects GenericOrderFragment's seven public view fields to the views with the matching ids
 * inside a given root view, and later clears them again. The constructor does every lookup at once
 * and unbind reverses it; one unbind belongs to each binding, because unbind forgets the target
 * and a second call throws.
 */
package com.ixdedor.meditrusthealth.mvp.order.medicine.order.generic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ixdedor.meditrusthealth.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GenericOrderFragment_ViewBinding implements Unbinder {
    public GenericOrderFragment target;

    public GenericOrderFragment_ViewBinding(GenericOrderFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is absent from the
        // root or the view has another type, so a layout change shows up at bind time.
        target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RecyclerView.class);
        target.srlOrder = Utils.findRequiredViewAsType(source, R.id.srl_order, "field 'srlOrder'", SmartRefreshLayout.class);
        target.llSearchOrder = Utils.findRequiredViewAsType(source, R.id.ll_search_order, "field 'llSearchOrder'", LinearLayout.class);
        target.tvDeliveryMethod = Utils.findRequiredViewAsType(source, R.id.tv_delivery_method, "field 'tvDeliveryMethod'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.fblOrderTab = Utils.findRequiredViewAsType(source, R.id.fbl_order_tab, "field 'fblOrderTab'", FlexboxLayout.class);
        target.llMyAuditOrder = Utils.findRequiredViewAsType(source, R.id.ll_my_audit_order, "field 'llMyAuditOrder'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GenericOrderFragment target = this.target;
        // The target reference doubles as the bound flag: it is nulled before the fields, so any
        // later unbind stops at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlOrder = null;
        target.srlOrder = null;
        target.llSearchOrder = null;
        target.tvDeliveryMethod = null;
        target.tvOrderStatus = null;
        target.fblOrderTab = null;
        target.llMyAuditOrder = null;
    }
}
