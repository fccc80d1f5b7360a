/*
 * Binds the integral history screen's views into the activity's fields and wires both filter rows
 * to throttled click listeners that call the activity's onViewClicked. unbind reverses all of
 * this. The constructor does the lookups once against the given root view, and unbind may follow
 * only once after it.
 */
package com.ixdedor.meditrusthealth.mvp.withdrawal.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixdedor.meditrusthealth.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IntegralHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a second call.
     */
    public IntegralHistoryActivity activity;
    /**
     * Kept so unbind can detach the listener. The activity field holds the same view, cast to
     * LinearLayout.
     */
    public View allDateView;
    public View allIntegralView;

    public IntegralHistoryActivity_ViewBinding(IntegralHistoryActivity activity, View view) {
        this.activity = activity;
        // Each required lookup throws if the id is absent from the view or has another type, so
        // the layout must contain every bound id.
        activity.tvAllIntegral = Utils.findRequiredViewAsType(view, R.id.tv_all_integral, "field 'tvAllIntegral'", TextView.class);
        activity.recyclerIntegral = Utils.findRequiredViewAsType(view, R.id.recycler_integral, "field 'recyclerIntegral'", RecyclerView.class);
        activity.srlIntegral = Utils.findRequiredViewAsType(view, R.id.srl_integral, "field 'srlIntegral'", SmartRefreshLayout.class);
        activity.rlFilter = Utils.findRequiredViewAsType(view, R.id.rl_filter, "field 'rlFilter'", LinearLayout.class);
        activity.tvAllDate = Utils.findRequiredViewAsType(view, R.id.tv_all_date, "field 'tvAllDate'", TextView.class);
        // Looked up once as a plain View so that the same object can be cast for the field, kept
        // for unbind and given the listener.
        View viewSource = Utils.findRequiredView(view, R.id.ll_all_date, "field 'llAllDate' and method 'onViewClicked'");
        activity.llAllDate = Utils.castView(viewSource, R.id.ll_all_date, "field 'llAllDate'", LinearLayout.class);
        allDateView = viewSource;
        viewSource.setOnClickListener(new IntegralHistoryActivity_ViewBinding$AllDateClick(this, activity));
        // viewSource is reused for the second row. The all-date row is already stored in
        // allDateView, so overwriting the local is harmless.
        viewSource = Utils.findRequiredView(view, R.id.ll_all_integral, "field 'llAllIntegral' and method 'onViewClicked'");
        activity.llAllIntegral = Utils.castView(viewSource, R.id.ll_all_integral, "field 'llAllIntegral'", LinearLayout.class);
        allIntegralView = viewSource;
        viewSource.setOnClickListener(new IntegralHistoryActivity_ViewBinding$AllIntegralClick(this, activity));
        activity.tlIntegralHistory = Utils.findRequiredViewAsType(view, R.id.tl_integral_history, "field 'tlIntegralHistory'", TabLayout.class);
    }

    @Override
    public void unbind() {
        IntegralHistoryActivity activity = this.activity;
        // A second call finds the field already null and throws instead of clearing again.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.tvAllIntegral = null;
        activity.recyclerIntegral = null;
        activity.srlIntegral = null;
        activity.rlFilter = null;
        activity.tvAllDate = null;
        activity.llAllDate = null;
        activity.llAllIntegral = null;
        activity.tlIntegralHistory = null;
        // Removing the listeners drops the references to the activity that the views hold through
        // them.
        allDateView.setOnClickListener(null);
        allDateView = null;
        allIntegralView.setOnClickListener(null);
        allIntegralView = null;
    }
}
