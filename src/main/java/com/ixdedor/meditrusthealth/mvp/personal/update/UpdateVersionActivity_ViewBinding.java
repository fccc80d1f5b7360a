/*
 * Connects UpdateVersionActivity's three annotated view fields to their views and clears them
 * again on unbind.
 */
package com.ixdedor.meditrusthealth.mvp.personal.update;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class UpdateVersionActivity_ViewBinding implements Unbinder {
  public UpdateVersionActivity target;

  public UpdateVersionActivity_ViewBinding(UpdateVersionActivity target, View source) {
    this.target = target;

    // Each lookup takes the view from the given source by id and checks its type, using the quoted
    // text to name the field.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'tvUpdateContent'", TextView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", Button.class);
  }

  @Override
  public void unbind() {
    UpdateVersionActivity target = this.target;
    // Clearing target first means a second unbind call fails here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvUpdateContent = null;
    target.btnUpdate = null;
  }
}
