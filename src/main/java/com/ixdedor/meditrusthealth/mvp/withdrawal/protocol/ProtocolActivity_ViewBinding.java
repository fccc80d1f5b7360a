/*
 * Connects ProtocolActivity's three view fields to the views in its layout and clears them again.
 * The constructor looks up each required id and casts it to the field's type. unbind nulls the
 * fields, so null checks in the activity, such as the one on pbWeb, see them gone.
 */
package com.ixdedor.meditrusthealth.mvp.withdrawal.protocol;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.view.StormoraiWeb;

public class ProtocolActivity_ViewBinding implements Unbinder {
  public ProtocolActivity target;

  public ProtocolActivity_ViewBinding(ProtocolActivity target, View source) {
    this.target = target;

    target.llPdfView = Utils.findRequiredViewAsType(source, R.id.ll_pdf_view, "field 'llPdfView'", RelativeLayout.class);
    target.stormoraiWeb = Utils.findRequiredViewAsType(source, R.id.iv_pdf, "field 'stormoraiWeb'", StormoraiWeb.class);
    target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'pbWeb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProtocolActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPdfView = null;
    target.stormoraiWeb = null;
    target.pbWeb = null;
  }
}
