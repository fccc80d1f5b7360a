/*
 * Binds the group header row of UnAuditDrugAdapter: the constructor finds its checkbox and two
 * text views by id and stores them in the holder, and unbind nulls them. A second unbind throws.
 */
package com.ixdedor.meditrusthealth.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class UnAuditDrugAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  public UnAuditDrugAdapter.GroupViewHolder holder;

  public UnAuditDrugAdapter$GroupViewHolder_ViewBinding(UnAuditDrugAdapter.GroupViewHolder holder,
      View source) {
    this.holder = holder;

    // A missing id or wrong widget type in the group layout makes this lookup throw, with the
    // quoted field name in the message.
    holder.cbGroupDrug = Utils.findRequiredViewAsType(source, R.id.cb_group_drug, "field 'cbGroupDrug'", CheckBox.class);
    holder.tvPharmacist = Utils.findRequiredViewAsType(source, R.id.tv_pharmacist, "field 'tvPharmacist'", TextView.class);
    holder.tvAuditTime = Utils.findRequiredViewAsType(source, R.id.tv_audit_time, "field 'tvAuditTime'", TextView.class);
  }

  @Override
  public void unbind() {
    UnAuditDrugAdapter.GroupViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.cbGroupDrug = null;
    holder.tvPharmacist = null;
    holder.tvAuditTime = null;
  }
}
