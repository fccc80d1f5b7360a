/*
 * Fills CommonSearchOrderActivity's five bound view fields from the inflated layout and clears
 * them again on unbind. The constructor looks up each view by id and checks its type.
 * findRequiredViewAsType fails when a view is missing, so the layout must contain all five ids.
 */
package com.ixdedor.meditrusthealth.mvp.order.search.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.view.TagFlowLayout;

public class CommonSearchOrderActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is how a second unbind is detected.
     */
    public CommonSearchOrderActivity target;

    public CommonSearchOrderActivity_ViewBinding(CommonSearchOrderActivity target, View source) {
        this.target = target;

        target.svOrder = Utils.findRequiredViewAsType(source, R.id.sv_order, "field 'svOrder'", SearchView.class);
        target.recyclerOrderHistory = Utils.findRequiredViewAsType(source, R.id.recycler_order_history, "field 'recyclerOrderHistory'", RecyclerView.class);
        target.ivDeleteHistory = Utils.findRequiredViewAsType(source, R.id.iv_delete_history, "field 'ivDeleteHistory'", ImageView.class);
        target.tflOrderHistory = Utils.findRequiredViewAsType(source, R.id.tfl_order_history, "field 'tflOrderHistory'", TagFlowLayout.class);
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CommonSearchOrderActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields are, so the reference is dropped even if a later
        // step fails.
        this.target = null;

        // Nulling the fields lets the destroyed activity's views be released.
        target.svOrder = null;
        target.recyclerOrderHistory = null;
        target.ivDeleteHistory = null;
        target.tflOrderHistory = null;
        target.llHistory = null;
    }
}
