/*
 * Binds ConfigOrderActivity's two tab rows, pager and search bar. The constructor finds each
 * required view by id, checks its type and stores it in the activity, and unbind nulls those
 * fields again.
 */
package com.ixdedor.meditrusthealth.mvp.order.config;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixdedor.meditrusthealth.R;

public class ConfigOrderActivity_ViewBinding implements Unbinder {
  public ConfigOrderActivity target;

  public ConfigOrderActivity_ViewBinding(ConfigOrderActivity target, View source) {
    this.target = target;

    target.tlOrder = Utils.findRequiredViewAsType(source, R.id.tl_order, "field 'tlOrder'", TabLayout.class);
    target.tlTabOrder = Utils.findRequiredViewAsType(source, R.id.tl_tab_order, "field 'tlTabOrder'", TabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager2.class);
    target.llSearchOrder = Utils.findRequiredViewAsType(source, R.id.ll_search_order, "field 'llSearchOrder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConfigOrderActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call. No listeners are
    // attached here, so clearing the fields is all unbind does.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlOrder = null;
    target.tlTabOrder = null;
    target.vpOrder = null;
    target.llSearchOrder = null;
  }
}
