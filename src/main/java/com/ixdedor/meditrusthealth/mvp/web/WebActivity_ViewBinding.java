/*
 * Binds WebActivity's four view fields by id as required, typed lookups, so a missing view or a
 * view of the wrong type fails at bind time. unbind nulls those fields and its own target, so a
 * second unbind throws.
 */
package com.ixdedor.meditrusthealth.mvp.web;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.view.StormoraiWeb;

public class WebActivity_ViewBinding implements Unbinder {
  public WebActivity target;

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'pbWeb'", ProgressBar.class);
    target.stormoraiWeb = Utils.findRequiredViewAsType(source, R.id.stormorai_web, "field 'stormoraiWeb'", StormoraiWeb.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'tvTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated unbind is stopped by the check
    // above.
    this.target = null;

    target.pbWeb = null;
    target.stormoraiWeb = null;
    target.tvTitle = null;
    target.mToolBar = null;
  }
}
