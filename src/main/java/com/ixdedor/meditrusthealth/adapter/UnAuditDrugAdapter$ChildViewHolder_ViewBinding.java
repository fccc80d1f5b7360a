/*
 * Binds the child drug row of UnAuditDrugAdapter. The constructor finds each view in the inflated
 * row by its resource id, casts it to the expected widget type and stores it in the matching
 * holder field. unbind later sets those fields back to null. The binding can be cleared only once.
 */
package com.ixdedor.meditrusthealth.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class UnAuditDrugAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  public UnAuditDrugAdapter.ChildViewHolder holder;

  public UnAuditDrugAdapter$ChildViewHolder_ViewBinding(UnAuditDrugAdapter.ChildViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing from the row or the view has another type, and the
    // quoted field name goes into the error message, so the row layout must contain all nine ids.
    holder.cbDrug = Utils.findRequiredViewAsType(source, R.id.cb_drug, "field 'cbDrug'", CheckBox.class);
    holder.ivDrugAvator = Utils.findRequiredViewAsType(source, R.id.iv_drug_avator, "field 'ivDrugAvator'", ImageView.class);
    holder.tvDrugName = Utils.findRequiredViewAsType(source, R.id.tv_drug_name, "field 'tvDrugName'", TextView.class);
    holder.tvDrugCname = Utils.findRequiredViewAsType(source, R.id.tv_drug_cname, "field 'tvDrugCname'", TextView.class);
    holder.tvDrugSpecifice = Utils.findRequiredViewAsType(source, R.id.tv_drug_specifice, "field 'tvDrugSpecifice'", TextView.class);
    holder.tvDrugManufature = Utils.findRequiredViewAsType(source, R.id.tv_drug_manufature, "field 'tvDrugManufature'", TextView.class);
    holder.etDrugRepertory = Utils.findRequiredViewAsType(source, R.id.et_drug_repertory, "field 'etDrugRepertory'", EditText.class);
    holder.etDrugPrice = Utils.findRequiredViewAsType(source, R.id.et_drug_price, "field 'etDrugPrice'", EditText.class);
    holder.llDrugContent = Utils.findRequiredViewAsType(source, R.id.ll_drug_content, "field 'llDrugContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UnAuditDrugAdapter.ChildViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference first marks the binding as used, so any later call fails the check
    // above instead of clearing again.
    this.holder = null;

    holder.cbDrug = null;
    holder.ivDrugAvator = null;
    holder.tvDrugName = null;
    holder.tvDrugCname = null;
    holder.tvDrugSpecifice = null;
    holder.tvDrugManufature = null;
    holder.etDrugRepertory = null;
    holder.etDrugPrice = null;
    holder.llDrugContent = null;
  }
}
