/*
 * Connects UnDealActivity's list and loading views to the layout by id and clears them again; the
 * constructor must run before the activity uses either field.
 */
package com.ixdedor.meditrusthealth.mvp.order.undeal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

/**
 * 待处理订单
 */

public class UnDealActivity_ViewBinding implements Unbinder {

    public UnDealActivity target;

    public UnDealActivity_ViewBinding(UnDealActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from source or the view is of another type.
        target.rlNoDealOrder = Utils.findRequiredViewAsType(source, R.id.rl_no_deal_order, "field 'rlNoDealOrder'", RecyclerView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UnDealActivity target = this.target;
        // A second unbind throws, since target is set to null by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlNoDealOrder = null;
        target.llLoading = null;
    }
}
