/*
 * Finds the fragment's order list, refresh layout, tab container, audit-order row and three
 * clickable views in the inflated layout. It assigns each to the matching fragment field and
 * attaches one click listener to each of the three clickable views. Those three views are also
 * kept here so that unbind can detach their listeners. unbind may run only once, and it clears
 * every field it set.
 */
package com.ixdedor.meditrusthealth.mvp.order.medicine.order.special;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ixdedor.meditrusthealth.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SpecialOrderFragment_ViewBinding implements Unbinder {
    public SpecialOrderFragment target;

    public View searchOrderView;

    public View deliveryMethodView;

    public View orderStatusView;

    public SpecialOrderFragment_ViewBinding(final SpecialOrderFragment target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws when the id is missing or the view has a different
        // type; the quoted text names the field in that error.
        target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RecyclerView.class);
        target.srlOrder = Utils.findRequiredViewAsType(source, R.id.srl_order, "field 'srlOrder'", SmartRefreshLayout.class);
        // The view is looked up once and then cast, so the same object gets the field, is kept for
        // unbind and receives the listener.
        view = Utils.findRequiredView(source, R.id.ll_search_order, "field 'llSearchOrder' and method 'onViewClick'");
        target.llSearchOrder = Utils.castView(view, R.id.ll_search_order, "field 'llSearchOrder'", LinearLayout.class);
        searchOrderView = view;
        // Each listener holds the fragment, so until unbind runs the view keeps a reference path
        // to it.
        view.setOnClickListener(new SpecialOrderFragment_ViewBinding$SearchOrderClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_delivery_method, "field 'tvDeliveryMethod' and method 'onViewClick'");
        target.tvDeliveryMethod = Utils.castView(view, R.id.tv_delivery_method, "field 'tvDeliveryMethod'", TextView.class);
        deliveryMethodView = view;
        view.setOnClickListener(new SpecialOrderFragment_ViewBinding$DeliveryMethodClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus' and method 'onViewClick'");
        target.tvOrderStatus = Utils.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        orderStatusView = view;
        view.setOnClickListener(new SpecialOrderFragment_ViewBinding$OrderStatusClickListener(this, target));
        target.fblOrderTab = Utils.findRequiredViewAsType(source, R.id.fbl_order_tab, "field 'fblOrderTab'", FlexboxLayout.class);
        target.llMyAuditOrder = Utils.findRequiredViewAsType(source, R.id.ll_my_audit_order, "field 'llMyAuditOrder'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SpecialOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind hits the check above and throws
        // instead of running again.
        this.target = null;

        target.rlOrder = null;
        target.srlOrder = null;
        target.llSearchOrder = null;
        target.tvDeliveryMethod = null;
        target.tvOrderStatus = null;
        target.fblOrderTab = null;
        target.llMyAuditOrder = null;

        searchOrderView.setOnClickListener(null);
        searchOrderView = null;
        deliveryMethodView.setOnClickListener(null);
        deliveryMethodView = null;
        orderStatusView.setOnClickListener(null);
        orderStatusView = null;
    }
}
