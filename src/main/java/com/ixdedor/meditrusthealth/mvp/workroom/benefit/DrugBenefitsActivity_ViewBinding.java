/*
 * Wires the views of DrugBenefitsActivity's layout into its fields and clears them again. The
 * constructor finds each required view by id and casts it to the field's type. unbind sets those
 * fields and its own target to null.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.benefit;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixdedor.meditrusthealth.R;

public class DrugBenefitsActivity_ViewBinding implements Unbinder {
  public DrugBenefitsActivity target;

  public DrugBenefitsActivity_ViewBinding(DrugBenefitsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field name in its message, when the id is
    // missing or the view has another type, instead of returning null.
    target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
    target.ablPharmacyBind = Utils.findRequiredViewAsType(source, R.id.abl_pharmacy_bind, "field 'ablPharmacyBind'", AppBarLayout.class);
    target.svDrug = Utils.findRequiredViewAsType(source, R.id.sv_drug, "field 'svDrug'", SearchView.class);
    target.llDrugEdit = Utils.findRequiredViewAsType(source, R.id.ll_drug_edit, "field 'llDrugEdit'", LinearLayout.class);
    target.recyDrugBenefit = Utils.findRequiredViewAsType(source, R.id.recycler_drug_benefit, "field 'recyDrugBenefit'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DrugBenefitsActivity target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapseToolbar = null;
    target.ablPharmacyBind = null;
    target.svDrug = null;
    target.llDrugEdit = null;
    target.recyDrugBenefit = null;
  }
}
