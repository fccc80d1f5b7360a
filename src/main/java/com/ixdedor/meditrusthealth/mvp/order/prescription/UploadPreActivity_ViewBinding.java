/*
 * Fills the activity's view fields from a root view and sends the upload button's clicks through
 * DebouncedClickListener; unbind clears those fields and the listener. A required view missing
 * from the layout makes the lookup throw, with a message naming the field.
 */
package com.ixdedor.meditrusthealth.mvp.order.prescription;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ixdedor.meditrusthealth.R;

public class UploadPreActivity_ViewBinding implements Unbinder {
  public UploadPreActivity target;

  public View viewUploadPre;

  public UploadPreActivity_ViewBinding(final UploadPreActivity target, View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLookExample = Utils.findRequiredViewAsType(source, R.id.tv_look_example, "field 'tvLookExample'", TextView.class);
    target.bnpSelectPhoto = Utils.findRequiredViewAsType(source, R.id.bnp_select_photo, "field 'bnpSelectPhoto'", BGASortableNinePhotoLayout.class);
    target.tvPreFailReason = Utils.findRequiredViewAsType(source, R.id.tv_pre_fail_reason, "field 'tvPreFailReason'", TextView.class);
    // Found as a plain View so that one reference can be cast into btnUploadPre, kept for unbind
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_upload_pre, "field 'btnUploadPre' and method 'onViewClicked'");
    target.btnUploadPre = Utils.castView(view, R.id.btn_upload_pre, "field 'btnUploadPre'", Button.class);
    viewUploadPre = view;
    view.setOnClickListener(new DebouncedClickListener(this, target));
    target.pbReceiveMoney = Utils.findRequiredViewAsType(source, R.id.pb_receive_money, "field 'pbReceiveMoney'", ProgressBar.class);
    target.llMask = Utils.findRequiredViewAsType(source, R.id.ll_mask, "field 'llMask'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UploadPreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the null check above instead of running
    // again.
    this.target = null;

    target.tvUserName = null;
    target.tvLookExample = null;
    target.bnpSelectPhoto = null;
    target.tvPreFailReason = null;
    target.btnUploadPre = null;
    target.pbReceiveMoney = null;
    target.llMask = null;

    // Detaching the listener drops the button's path back to the activity through the listener.
    viewUploadPre.setOnClickListener(null);
    viewUploadPre = null;
  }
}
