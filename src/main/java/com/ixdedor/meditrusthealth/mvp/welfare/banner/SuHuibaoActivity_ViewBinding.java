/*
 * Connects SuHuibaoActivity's bound fields and click handler to the views of its layout, and
 * undoes this again. The constructor looks up each required view by id, casts it to the field's
 * type, and attaches the filtering listeners to the copy-and-share and back views. It keeps those
 * two views so unbind can detach their listeners. unbind nulls every view field and the activity
 * reference, and a second call throws IllegalStateException.
 */
package com.ixdedor.meditrusthealth.mvp.welfare.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class SuHuibaoActivity_ViewBinding implements Unbinder {
  public SuHuibaoActivity activity;

  /**
   * Kept only so unbind can remove the listeners these views hold.
   */
  public View copyShareView;
  public View ivBackView;

  public SuHuibaoActivity_ViewBinding(SuHuibaoActivity target, View source) {
    this.activity = target;

    // A view id missing from source makes the lookup throw, naming the field in the message.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_copy_and_share, "field 'tvCopyAndShare' and method 'onClick'");
    target.tvCopyAndShare = Utils.castView(view, R.id.tv_copy_and_share, "field 'tvCopyAndShare'", TextView.class);
    copyShareView = view;
    // Both listeners hold the target activity, so the listener has to be cleared in unbind to drop
    // that reference.
    view.setOnClickListener(new SuHuibaoActivity_ViewBinding$CopyAndShareClickListener(this, target));
    target.llInsuranceBg = Utils.findRequiredViewAsType(source, R.id.ll_insurance_bg, "field 'llInsuranceBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new SuHuibaoActivity_ViewBinding$BackClickListener(this, target));
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SuHuibaoActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes a repeated unbind fail the check
    // above.
    activity = null;

    target.ivBanner = null;
    target.tvCopyAndShare = null;
    target.llInsuranceBg = null;
    target.ivBack = null;
    target.tvDesc = null;
    target.llEmpty = null;
    target.llContent = null;

    // Detaching the listeners releases their references to the activity.
    copyShareView.setOnClickListener(null);
    copyShareView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
