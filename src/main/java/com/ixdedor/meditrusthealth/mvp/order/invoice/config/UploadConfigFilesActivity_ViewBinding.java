/*
 * Attaches UploadConfigFilesActivity's view fields to views in a layout and installs three click
 * listeners, then undoes all of it on unbind. The constructor looks up each id under source and
 * assigns the result to the target's field. For the three clickable views it also keeps the view
 * here, so unbind can later remove the listener. A binding can be unbound once: unbind clears
 * target, nulls every field it set and detaches the listeners.
 */
package com.ixdedor.meditrusthealth.mvp.order.invoice.config;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ixdedor.meditrusthealth.R;

public class UploadConfigFilesActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses the null to detect a repeated call.
   */
  public UploadConfigFilesActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the two
   * fields below.
   */
  public View scanDrugCodeView;

  public View multiExampleView;

  public View withDrawalView;

  public UploadConfigFilesActivity_ViewBinding(UploadConfigFilesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The description names both the
    // field and the click method that need this view.
    view = Utils.findRequiredView(source, R.id.tv_scan_drug_code, "field 'tvScanDrugCode' and method 'onViewClicked'");
    target.tvScanDrugCode = Utils.castView(view, R.id.tv_scan_drug_code, "field 'tvScanDrugCode'", TextView.class);
    scanDrugCodeView = view;
    // Each listener holds target, and its clicks reach onViewClicked only through ClickFilter's
    // shared interval check.
    view.setOnClickListener(new ScanDrugCodeClickListener(this, target));
    target.recyclerDrugCode = Utils.findRequiredViewAsType(source, R.id.recycler_drug_code, "field 'recyclerDrugCode'", RecyclerView.class);
    target.llDrugCode = Utils.findRequiredViewAsType(source, R.id.ll_drug_code, "field 'llDrugCode'", LinearLayout.class);
    target.tvUploadTitle = Utils.findRequiredViewAsType(source, R.id.tv_upload_title, "field 'tvUploadTitle'", TextView.class);
    target.tvUploadTips = Utils.findRequiredViewAsType(source, R.id.tv_upload_tips, "field 'tvUploadTips'", TextView.class);
    target.bnpSelectPhoto = Utils.findRequiredViewAsType(source, R.id.bnp_select_photo, "field 'bnpSelectPhoto'", BGASortableNinePhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_multi_example, "field 'ivMultiExample' and method 'onViewClicked'");
    target.ivMultiExample = Utils.castView(view, R.id.iv_multi_example, "field 'ivMultiExample'", ImageView.class);
    multiExampleView = view;
    view.setOnClickListener(new MultiExampleClickListener(this, target));
    target.llNinePhoto = Utils.findRequiredViewAsType(source, R.id.ll_nine_photo, "field 'llNinePhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_with_drawal, "field 'btnWithDrawal' and method 'onViewClicked'");
    target.btnWithDrawal = Utils.castView(view, R.id.btn_with_drawal, "field 'btnWithDrawal'", Button.class);
    withDrawalView = view;
    view.setOnClickListener(new WithDrawalClickListener(this, target));
    target.pbReceiveMoney = Utils.findRequiredViewAsType(source, R.id.pb_receive_money, "field 'pbReceiveMoney'", ProgressBar.class);
    target.llMask = Utils.findRequiredViewAsType(source, R.id.ll_mask, "field 'llMask'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UploadConfigFilesActivity target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScanDrugCode = null;
    target.recyclerDrugCode = null;
    target.llDrugCode = null;
    target.tvUploadTitle = null;
    target.tvUploadTips = null;
    target.bnpSelectPhoto = null;
    target.ivMultiExample = null;
    target.llNinePhoto = null;
    target.btnWithDrawal = null;
    target.pbReceiveMoney = null;
    target.llMask = null;

    // Removing each listener drops the view's path to the activity that the listener holds.
    scanDrugCodeView.setOnClickListener(null);
    scanDrugCodeView = null;
    multiExampleView.setOnClickListener(null);
    multiExampleView = null;
    withDrawalView.setOnClickListener(null);
    withDrawalView = null;
  }
}
