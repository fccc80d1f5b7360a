/*
 * Binds the fragment's list, refresh layout and loading views by resource id, and clears them
 * again on unbind. Each lookup is required, so a layout without one of these views fails here
 * instead of leaving the field null. A second unbind throws because the target reference is
 * already null.
 */
package com.ixdedor.meditrusthealth.mvp.order.config;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ConfigOrderFragment_ViewBinding implements Unbinder {
  public ConfigOrderFragment target;

  public ConfigOrderFragment_ViewBinding(ConfigOrderFragment target, View source) {
    this.target = target;

    target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RecyclerView.class);
    target.srlOrder = Utils.findRequiredViewAsType(source, R.id.srl_order, "field 'srlOrder'", SmartRefreshLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConfigOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlOrder = null;
    target.srlOrder = null;
    target.llLoading = null;
  }
}
