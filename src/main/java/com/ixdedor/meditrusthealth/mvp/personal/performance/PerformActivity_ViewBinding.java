/*
 * Connects the views of a PerformActivity layout to that activity's fields and releases them
 * again. The constructor looks up nine views by id in the given root and stores each one in the
 * matching field. unbind sets all of them back to null and may be called only once per binding.
 */
package com.ixdedor.meditrusthealth.mvp.personal.performance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixdedor.meditrusthealth.R;

public class PerformActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value afterwards marks the binding as cleared.
   */
  public PerformActivity target;

  public PerformActivity_ViewBinding(PerformActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type.
    // The quoted field name goes into that error, so a layout change fails here rather than later.
    target.recyclerPerform = Utils.findRequiredViewAsType(source, R.id.recycler_perform, "field 'recyclerPerform'", RecyclerView.class);
    target.tvPromoteName = Utils.findRequiredViewAsType(source, R.id.tv_promote_name, "field 'tvPromoteName'", TextView.class);
    target.llPromoteOrder = Utils.findRequiredViewAsType(source, R.id.ll_promote_order, "field 'llPromoteOrder'", LinearLayout.class);
    target.tvPromoteOrder = Utils.findRequiredViewAsType(source, R.id.tv_promote_order, "field 'tvPromoteOrder'", TextView.class);
    target.tvPromoteIntegral = Utils.findRequiredViewAsType(source, R.id.tv_promote_integral, "field 'tvPromoteIntegral'", TextView.class);
    target.tvPromoteRank = Utils.findRequiredViewAsType(source, R.id.tv_promote_rank, "field 'tvPromoteRank'", TextView.class);
    target.tlPerform = Utils.findRequiredViewAsType(source, R.id.tl_perform, "field 'tlPerform'", TabLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.recyclerTag = Utils.findRequiredViewAsType(source, R.id.recycler_tag, "field 'recyclerTag'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PerformActivity target = this.target;
    // A second unbind call lands here, because the first call nulled this.target before clearing
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerPerform = null;
    target.tvPromoteName = null;
    target.llPromoteOrder = null;
    target.tvPromoteOrder = null;
    target.tvPromoteIntegral = null;
    target.tvPromoteRank = null;
    target.tlPerform = null;
    target.pbLoading = null;
    target.recyclerTag = null;
  }
}
