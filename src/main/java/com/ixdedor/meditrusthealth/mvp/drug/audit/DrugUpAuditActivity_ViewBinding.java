/*
 * Connects DrugUpAuditActivity to its layout: the constructor finds each required view in source
 * by id, checks its type and stores it in the matching public field of the activity, and unbind
 * clears those fields again. Each binding may be unbound only once, because target is nulled on
 * the first call.
 */
package com.ixdedor.meditrusthealth.mvp.drug.audit;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DrugUpAuditActivity_ViewBinding implements Unbinder {
  public DrugUpAuditActivity target;

  public DrugUpAuditActivity_ViewBinding(DrugUpAuditActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the view is missing or has another type, so a
    // layout mismatch shows up at bind time.
    target.recyclerDrugUpAudit = Utils.findRequiredViewAsType(source, R.id.recycler_drug_up_audit, "field 'recyclerDrugUpAudit'", ExpandableListView.class);
    target.srlDrugUpAudit = Utils.findRequiredViewAsType(source, R.id.srl_drug_up_audit, "field 'srlDrugUpAudit'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DrugUpAuditActivity target = this.target;
    // Nulling target before clearing the fields is what makes a second unbind throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerDrugUpAudit = null;
    target.srlDrugUpAudit = null;
    target.ivEmpty = null;
    target.tvRetry = null;
    target.llEmptyView = null;
  }
}
