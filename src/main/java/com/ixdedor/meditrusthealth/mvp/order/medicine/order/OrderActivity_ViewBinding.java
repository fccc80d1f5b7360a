/*
 * Binds the order screen's tab layout and pager into OrderActivity's fields, and unbind clears
 * them again. Neither view gets a click listener here.
 */
package com.ixdedor.meditrusthealth.mvp.order.medicine.order;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixdedor.meditrusthealth.R;

public class OrderActivity_ViewBinding implements Unbinder {
    public OrderActivity target;

    public OrderActivity_ViewBinding(OrderActivity target, View source) {
        this.target = target;

        // These throw at bind time if the layout lacks either id.
        target.tlOrder = Utils.findRequiredViewAsType(source, R.id.tl_order, "field 'tlOrder'", TabLayout.class);
        target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        OrderActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlOrder = null;
        target.vpOrder = null;
    }
}
