/*
 * Looks up the eight child-row views of DrugUpAuditAdapter.ChildViewHolder in a row view and
 * stores them in the holder's fields, then clears them again on unbind. The constructor fills the
 * fields, and unbind can succeed only once per binding.
 */
package com.ixdedor.meditrusthealth.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class DrugUpAuditAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  public DrugUpAuditAdapter.ChildViewHolder target;

  public DrugUpAuditAdapter$ChildViewHolder_ViewBinding(DrugUpAuditAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given type; the quoted field
    // description goes into the error raised when the view is missing or of another type.
    target.ivDrugAvator = Utils.findRequiredViewAsType(source, R.id.iv_drug_list_avator, "field 'ivDrugAvator'", ImageView.class);
    target.tvDrugName = Utils.findRequiredViewAsType(source, R.id.tv_drug_name, "field 'tvDrugName'", TextView.class);
    target.tvDrugCname = Utils.findRequiredViewAsType(source, R.id.tv_drug_cname, "field 'tvDrugCname'", TextView.class);
    target.tvDrugSpecifice = Utils.findRequiredViewAsType(source, R.id.tv_drug_specifice, "field 'tvDrugSpecifice'", TextView.class);
    target.tvDrugManufature = Utils.findRequiredViewAsType(source, R.id.tv_drug_manufature, "field 'tvDrugManufature'", TextView.class);
    target.tvDrugRepertory = Utils.findRequiredViewAsType(source, R.id.tv_drug_repertory, "field 'tvDrugRepertory'", TextView.class);
    target.tvDrugPrice = Utils.findRequiredViewAsType(source, R.id.tv_drug_price, "field 'tvDrugPrice'", TextView.class);
    target.tvAuditStatus = Utils.findRequiredViewAsType(source, R.id.tv_audit_status, "field 'tvAuditStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    DrugUpAuditAdapter.ChildViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.ivDrugAvator = null;
    target.tvDrugName = null;
    target.tvDrugCname = null;
    target.tvDrugSpecifice = null;
    target.tvDrugManufature = null;
    target.tvDrugRepertory = null;
    target.tvDrugPrice = null;
    target.tvAuditStatus = null;
  }
}
