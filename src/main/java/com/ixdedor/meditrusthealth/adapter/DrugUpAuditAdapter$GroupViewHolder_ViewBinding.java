/*
 * Binds the audit-time text view of DrugUpAuditAdapter.GroupViewHolder from a row view and
 * releases it on unbind, which may succeed only once.
 */
package com.ixdedor.meditrusthealth.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class DrugUpAuditAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  public DrugUpAuditAdapter.GroupViewHolder target;

  public DrugUpAuditAdapter$GroupViewHolder_ViewBinding(DrugUpAuditAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    target.tvAuditTime = Utils.findRequiredViewAsType(source, R.id.tv_audit_time, "field 'tvAuditTime'", TextView.class);
  }

  @Override
  public void unbind() {
    DrugUpAuditAdapter.GroupViewHolder target = this.target;
    // Target is null after the first unbind, so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuditTime = null;
  }
}
