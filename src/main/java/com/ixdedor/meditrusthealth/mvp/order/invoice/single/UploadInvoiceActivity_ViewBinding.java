/*
 * Puts the views of an UploadInvoiceActivity layout into the activity's fields, wires two of them
 * to click listeners, and undoes all of it in unbind. The constructor looks each view up by id in
 * the given source. The withdrawal button and the scan-code text view each get a listener that
 * holds the activity. Those two views are also kept in this binding's own fields, so unbind can
 * detach their listeners later. Call unbind at most once, and only after the constructor has
 * finished.
 */
package com.ixdedor.meditrusthealth.mvp.order.invoice.single;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ixdedor.meditrusthealth.R;

public class UploadInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public UploadInvoiceActivity target;

  public View btnWithdrawalView;

  public View tvScanDrugCodeView;

  public UploadInvoiceActivity_ViewBinding(UploadInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws when the id is missing from source, using the
    // description string in its message. A layout without any of these ids therefore fails here
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_with_drawal, "field 'btnWithDrawal' and method 'onViewClicked'");
    target.btnWithDrawal = Utils.castView(view, R.id.btn_with_drawal, "field 'btnWithDrawal'", Button.class);
    btnWithdrawalView = view;
    // The same view is stored in the activity field and given the listener; the listener sends
    // clicks to target.onViewClicked.
    view.setOnClickListener(new WithdrawClickListener(this, target));
    target.tvUploadTitle = Utils.findRequiredViewAsType(source, R.id.tv_upload_title, "field 'tvUploadTitle'", TextView.class);
    target.tvUploadTips = Utils.findRequiredViewAsType(source, R.id.tv_upload_tips, "field 'tvUploadTips'", TextView.class);
    target.pbUpload = Utils.findRequiredViewAsType(source, R.id.ll_mask, "field 'pbUpload'", LinearLayout.class);
    // Same pattern as the withdrawal button: the view is stored both in the activity and in this
    // binding so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_scan_drug_code, "field 'tvScanDrugCode' and method 'onViewClicked'");
    target.tvScanDrugCode = Utils.castView(view, R.id.tv_scan_drug_code, "field 'tvScanDrugCode'", TextView.class);
    tvScanDrugCodeView = view;
    view.setOnClickListener(new ScanCodeClickListener(this, target));
    target.recyclerDrugCode = Utils.findRequiredViewAsType(source, R.id.recycler_drug_code, "field 'recyclerDrugCode'", RecyclerView.class);
    target.llDrugCode = Utils.findRequiredViewAsType(source, R.id.ll_drug_code, "field 'llDrugCode'", LinearLayout.class);
    target.bnpSelectPhoto = Utils.findRequiredViewAsType(source, R.id.bnp_select_photo, "field 'bnpSelectPhoto'", BGASortableNinePhotoLayout.class);
    target.llNinePhoto = Utils.findRequiredViewAsType(source, R.id.ll_nine_photo, "field 'llNinePhoto'", LinearLayout.class);
    target.ivMultiExample = Utils.findRequiredViewAsType(source, R.id.iv_multi_example, "field 'ivMultiExample'", ImageView.class);
  }

  @Override
  public void unbind() {
    UploadInvoiceActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail at once instead of running on
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnWithDrawal = null;
    target.tvUploadTitle = null;
    target.tvUploadTips = null;
    target.pbUpload = null;
    target.tvScanDrugCode = null;
    target.recyclerDrugCode = null;
    target.llDrugCode = null;
    target.bnpSelectPhoto = null;
    target.llNinePhoto = null;
    target.ivMultiExample = null;

    // Removing the listeners means the views no longer reference them, and the listeners are what
    // hold the activity.
    btnWithdrawalView.setOnClickListener(null);
    btnWithdrawalView = null;
    tvScanDrugCodeView.setOnClickListener(null);
    tvScanDrugCodeView = null;
  }
}
