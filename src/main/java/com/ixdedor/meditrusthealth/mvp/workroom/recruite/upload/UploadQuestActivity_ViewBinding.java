/*
 * Connects UploadQuestActivity to its layout. It finds the three clickable views and the mask view
 * in the root and stores them in the activity's fields. Each clickable view gets its own listener,
 * which routes the click to onViewClicked through the click-interval filter. The clickable views
 * are also kept here so that unbind can remove their listeners, and unbind may run only once.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.recruite.upload;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class UploadQuestActivity_ViewBinding implements Unbinder {
  public UploadQuestActivity target;

  public View uploadImageView;

  public View submitView;

  public View deleteView;

  public UploadQuestActivity_ViewBinding(final UploadQuestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then checks the type. The raw view
    // is also kept in its own field for unbind.
    view = Utils.findRequiredView(source, R.id.iv_upload_image, "field 'ivUploadImage' and method 'onViewClicked'");
    target.ivUploadImage = Utils.castView(view, R.id.iv_upload_image, "field 'ivUploadImage'", ImageView.class);
    uploadImageView = view;
    view.setOnClickListener(new UploadImageClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.btn_with_drawal, "field 'btnWithDrawal' and method 'onViewClicked'");
    target.btnWithDrawal = Utils.castView(view, R.id.btn_with_drawal, "field 'btnWithDrawal'", Button.class);
    submitView = view;
    view.setOnClickListener(new SubmitClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.iv_delete_img, "field 'ivDeleteImg' and method 'onViewClicked'");
    target.ivDeleteImg = Utils.castView(view, R.id.iv_delete_img, "field 'ivDeleteImg'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DeleteClickListener(this,target));
    // The mask has no click handler, so it is bound by type alone.
    target.pbUpload = Utils.findRequiredViewAsType(source, R.id.ll_mask, "field 'pbUpload'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UploadQuestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUploadImage = null;
    target.btnWithDrawal = null;
    target.ivDeleteImg = null;
    target.pbUpload = null;

    // Removing the listeners drops the reference to the activity that each view held through its
    // listener.
    uploadImageView.setOnClickListener(null);
    uploadImageView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
