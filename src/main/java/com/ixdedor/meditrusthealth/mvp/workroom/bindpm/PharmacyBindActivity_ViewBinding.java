/*
 * Connects PharmacyBindActivity's search row, pharmacy list and location label to their views
 * under the given root, and clears them again in unbind. The constructor fails through
 * Utils.findRequiredViewAsType if a view id is missing or has another type.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.bindpm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class PharmacyBindActivity_ViewBinding implements Unbinder {
  public PharmacyBindActivity target;

  public PharmacyBindActivity_ViewBinding(PharmacyBindActivity target, View source) {
    this.target = target;

    target.llSearchPharmacy = Utils.findRequiredViewAsType(source, R.id.ll_search_pharmacy, "field 'llSearchPharmacy'", LinearLayout.class);
    target.recyclerPharmacy = Utils.findRequiredViewAsType(source, R.id.recycler_pharmacy, "field 'recyclerPharmacy'", RecyclerView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
  }

  @Override
  public void unbind() {
    PharmacyBindActivity target = this.target;
    // target is cleared before the fields, so unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearchPharmacy = null;
    target.recyclerPharmacy = null;
    target.tvLocation = null;
  }
}
