/*
 * Stores the order list, refresh layout and loading views from source into MyAuditOrderActivity's
 * fields and nulls them again in unbind. Each view is found by id, with the activity's field name
 * as the lookup description.
 */
package com.ixdedor.meditrusthealth.mvp.order.myaudit;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyAuditOrderActivity_ViewBinding implements Unbinder {
    public MyAuditOrderActivity activity;

    public MyAuditOrderActivity_ViewBinding(MyAuditOrderActivity activity, View source) {
        this.activity = activity;

        activity.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RecyclerView.class);
        activity.srlOrder = Utils.findRequiredViewAsType(source, R.id.srl_order, "field 'srlOrder'", SmartRefreshLayout.class);
        activity.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyAuditOrderActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing activity first makes a second unbind throw IllegalStateException rather than
        // nulling the fields again.
        this.activity = null;

        target.rlOrder = null;
        target.srlOrder = null;
        target.llLoading = null;
    }
}
