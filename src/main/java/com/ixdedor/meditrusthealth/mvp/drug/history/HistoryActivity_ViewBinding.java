/*
 * Connects HistoryActivity to its layout: the constructor looks up each required view by id and
 * stores it in the activity's matching field. For the month label and the continue button it also
 * keeps the view and installs a click listener that reaches onViewClicked through a click-interval
 * filter. unbind may run once per binding; it nulls the activity fields and removes both listeners
 * before dropping the kept views.
 */
package com.ixdedor.meditrusthealth.mvp.drug.history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HistoryActivity_ViewBinding implements Unbinder {
    public HistoryActivity target;

    public View tvUpTimeView;
    public View tvUpDrugView;

    public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_up_time, "field 'tvUpTime' and method 'onViewClicked'");
        target.tvUpTime = Utils.castView(view, R.id.tv_up_time, "field 'tvUpTime'", TextView.class);
        // The two clickable views are kept in this binding so unbind can still detach their
        // listeners after the activity's fields are nulled.
        tvUpTimeView = view;
        view.setOnClickListener(new UpTimeClickListener(this, target));
        target.tvUpCount = Utils.findRequiredViewAsType(source, R.id.tv_up_count, "field 'tvUpCount'", TextView.class);
        target.rlUpHistory = Utils.findRequiredViewAsType(source, R.id.rl_up_history, "field 'rlUpHistory'", RecyclerView.class);
        target.srlUpHistory = Utils.findRequiredViewAsType(source, R.id.srl_up_history, "field 'srlUpHistory'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_up_drug, "field 'tvUpDrug' and method 'onViewClicked'");
        target.tvUpDrug = Utils.castView(view, R.id.tv_up_drug, "field 'tvUpDrug'", TextView.class);
        tvUpDrugView = view;
        view.setOnClickListener(new UpDrugClickListener(this, target));
    }

    @Override
    public void unbind() {
        HistoryActivity target = this.target;
        // Nulling target first makes a second unbind throw instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUpTime = null;
        target.tvUpCount = null;
        target.rlUpHistory = null;
        target.srlUpHistory = null;
        target.tvUpDrug = null;

        tvUpTimeView.setOnClickListener(null);
        tvUpTimeView = null;
        tvUpDrugView.setOnClickListener(null);
        tvUpDrugView = null;
    }
}
