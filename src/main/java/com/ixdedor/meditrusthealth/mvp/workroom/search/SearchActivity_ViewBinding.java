/*
 * Binds SearchActivity's search box, result list and no-pharmacy text to views in the source
 * layout. It also attaches a DebouncedClickListener to that text so that taps reach onViewClicked.
 * unbind reverses this by clearing the three fields and detaching the listener.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.search;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  /**
   * Kept as a field of its own so that unbind can still remove the click listener after target has
   * been cleared.
   */
  public View viewNoPharmacy;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.svSearchPharmacy = Utils.findRequiredViewAsType(source, R.id.sv_search_pharmacy, "field 'svSearchPharmacy'", SearchView.class);
    target.rlSearchPharmacy = Utils.findRequiredViewAsType(source, R.id.rl_search_pharmacy, "field 'rlSearchPharmacy'", RecyclerView.class);
    // The view is looked up once as a plain View and then cast to TextView for the field, so the
    // same view carries both the field and the click handler.
    viewNoPharmacy = Utils.findRequiredView(source, R.id.tv_no_pharmacy, "field 'tvNoPharmacy' and method 'onViewClicked'");
    target.tvNoPharmacy = Utils.castView(viewNoPharmacy, R.id.tv_no_pharmacy, "field 'tvNoPharmacy'", TextView.class);
    viewNoPharmacy.setOnClickListener(new DebouncedClickListener(this, target));
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call throws rather than detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svSearchPharmacy = null;
    target.rlSearchPharmacy = null;
    target.tvNoPharmacy = null;

    viewNoPharmacy.setOnClickListener(null);
    viewNoPharmacy = null;
  }
}
