/*
 * Connects ScanActivity's five view fields and gives the back and choose-image views click
 * listeners that reach onViewClicked through the ClickFilter interval check. Those two views are
 * also kept in fields of their own, so unbind can detach their listeners after the activity's
 * fields are cleared.
 */
package com.ixdedor.meditrusthealth.mvp.scan;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.zxing.client.android.view.ViewfinderView;
import com.ixdedor.meditrusthealth.R;

public class ScanActivity_ViewBinding implements Unbinder {
  public ScanActivity target;

  public View backView;

  public View chooseImageView;

  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinderView, "field 'viewfinderView'", ViewfinderView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is kept here because unbind clears target.ivBack but still needs the view to remove
    // its listener.
    backView = view;
    view.setOnClickListener(new ScanActivity_ViewBinding$BackClickListener(this, target));
    target.tvScanTitle = Utils.findRequiredViewAsType(source, R.id.tv_scan_title, "field 'tvScanTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chooseImage, "field 'tvChooseImage' and method 'onViewClicked'");
    target.tvChooseImage = Utils.castView(view, R.id.tv_chooseImage, "field 'tvChooseImage'", TextView.class);
    chooseImageView = view;
    view.setOnClickListener(new ScanActivity_ViewBinding$ChooseImageClickListener(this, target));
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here, before the view fields below are
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.viewfinderView = null;
    target.ivBack = null;
    target.tvScanTitle = null;
    target.tvChooseImage = null;

    // Removing the listeners drops their reference to the activity held by the views.
    backView.setOnClickListener(null);
    backView = null;
    chooseImageView.setOnClickListener(null);
    chooseImageView = null;
  }
}
