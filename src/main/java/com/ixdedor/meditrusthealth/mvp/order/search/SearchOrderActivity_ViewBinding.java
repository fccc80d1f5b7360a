/*
 * Binds SearchOrderActivity's annotated views to the inflated layout by id through ButterKnife's
 * required-view lookups and registers no listeners. unbind nulls the six fields, and a second call
 * throws.
 */
package com.ixdedor.meditrusthealth.mvp.order.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.view.TagFlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchOrderActivity_ViewBinding implements Unbinder {
  public SearchOrderActivity target;

  /**
   * Each lookup fails with the field name in its message when the id is missing or has another
   * type.
   */
  public SearchOrderActivity_ViewBinding(SearchOrderActivity target, View source) {
    this.target = target;

    target.svOrder = Utils.findRequiredViewAsType(source, R.id.sv_order, "field 'svOrder'", SearchView.class);
    target.srlOrderHistory = Utils.findRequiredViewAsType(source, R.id.srl_order_history, "field 'srlOrderHistory'", SmartRefreshLayout.class);
    target.recyclerOrderHistory = Utils.findRequiredViewAsType(source, R.id.recycler_order_history, "field 'recyclerOrderHistory'", RecyclerView.class);
    target.tflOrderHistory = Utils.findRequiredViewAsType(source, R.id.tfl_order_history, "field 'tflOrderHistory'", TagFlowLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.ivDeleteHistory = Utils.findRequiredViewAsType(source, R.id.iv_delete_history, "field 'ivDeleteHistory'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchOrderActivity target = this.target;
    // After the first unbind, target is null, so a repeated call fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svOrder = null;
    target.srlOrderHistory = null;
    target.recyclerOrderHistory = null;
    target.tflOrderHistory = null;
    target.llHistory = null;
    target.ivDeleteHistory = null;
  }
}
