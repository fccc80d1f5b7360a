/*
 * Binds this activity's views into its public fields by id and attaches the click listeners for
 * refuse and confirm. The two clickable views are also kept here so that unbind can detach their
 * listeners. unbind then clears every field it set and can run only once.
 */
package com.ixdedor.meditrusthealth.mvp.drug.unaudit;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UnAuditDrugActivity_ViewBinding implements Unbinder {
  public UnAuditDrugActivity target;

  public View refuseView;

  public View confirmView;

  public UnAuditDrugActivity_ViewBinding(final UnAuditDrugActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the layout lacks the id or the view has another type, so a
    // layout change breaks binding here first.
    target.recyclerUnAudit = Utils.findRequiredViewAsType(source, R.id.recycler_un_audit, "field 'recyclerUnAudit'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse' and method 'onViewClicked'");
    target.tvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    // The same view becomes both tvRefuse and refuseView, and the latter keeps it reachable for
    // unbind.
    refuseView = view;
    // The listener forwards accepted clicks to target.onViewClicked after the shared
    // click-interval check.
    view.setOnClickListener(new RefuseClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new ConfirmClickListener(this, target));
    target.srlAuditDrug = Utils.findRequiredViewAsType(source, R.id.srl_aduit_drug, "field 'srlAuditDrug'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UnAuditDrugActivity target = this.target;
    // target doubles as the bound flag. It is nulled at once, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerUnAudit = null;
    target.tvRefuse = null;
    target.tvConfirm = null;
    target.srlAuditDrug = null;
    target.ivEmpty = null;
    target.tvRetry = null;
    target.llEmptyView = null;
    target.llBottom = null;

    // Removing the listeners drops the views' references to them, and with that to the activity
    // they hold.
    refuseView.setOnClickListener(null);
    refuseView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
