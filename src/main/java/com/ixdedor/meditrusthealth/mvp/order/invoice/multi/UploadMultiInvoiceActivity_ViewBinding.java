/*
 * Looks up each view the upload-invoice layout needs inside source and stores it in the matching
 * field of the target activity. It also attaches listeners to the two clickable views. The
 * constructor runs once per target. unbind then clears those same fields, detaches both listeners
 * and drops the target, and after that the instance cannot be used again. The two clickable views
 * are kept in fields of their own because unbind still needs them after the activity's fields are
 * nulled.
 */
package com.ixdedor.meditrusthealth.mvp.order.invoice.multi;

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

public class UploadMultiInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind treats null here as the already-cleared signal.
   */
  public UploadMultiInvoiceActivity activity;

  public View withDrawalView;

  public View scanDrugCodeView;

  public UploadMultiInvoiceActivity_ViewBinding(final UploadMultiInvoiceActivity target,
      View source) {
    this.activity = target;

    View view;
    // Each required lookup throws if the id is missing from source, and names the field in its
    // message, so a layout that lacks one of these views fails here rather than later.
    target.rlInvoice = Utils.findRequiredViewAsType(source, R.id.rl_invoice, "field 'rlInvoice'", RecyclerView.class);
    target.tvUploadTitle = Utils.findRequiredViewAsType(source, R.id.tv_upload_title, "field 'tvUploadTitle'", TextView.class);
    target.tvUploadTips = Utils.findRequiredViewAsType(source, R.id.tv_upload_tips, "field 'tvUploadTips'", TextView.class);
    // Fetched once and then cast, because the same View object serves as the field, the click
    // source and the handle that unbind later detaches.
    view = Utils.findRequiredView(source, R.id.btn_with_drawal, "field 'btnWithDrawal' and method 'onViewClicked'");
    target.btnWithDrawal = Utils.castView(view, R.id.btn_with_drawal, "field 'btnWithDrawal'", Button.class);
    withDrawalView = view;
    view.setOnClickListener(new WithdrawClickListener(this, target));
    target.pbReceiveMoney = Utils.findRequiredViewAsType(source, R.id.pb_receive_money, "field 'pbReceiveMoney'", ProgressBar.class);
    // The pbUpload field is bound to the ll_mask view, typed as LinearLayout.
    target.pbUpload = Utils.findRequiredViewAsType(source, R.id.ll_mask, "field 'pbUpload'", LinearLayout.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderTag = Utils.findRequiredViewAsType(source, R.id.tv_order_tag, "field 'tvOrderTag'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderInvoice = Utils.findRequiredViewAsType(source, R.id.tv_order_invoice, "field 'tvOrderInvoice'", TextView.class);
    target.tvRealPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_pay_money, "field 'tvRealPayMoney'", TextView.class);
    target.tvDrugPerson = Utils.findRequiredViewAsType(source, R.id.tv_drug_person, "field 'tvDrugPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_scan_drug_code, "field 'tvScanDrugCode' and method 'onViewClicked'");
    target.tvScanDrugCode = Utils.castView(view, R.id.tv_scan_drug_code, "field 'tvScanDrugCode'", TextView.class);
    scanDrugCodeView = view;
    // Taps here go through ScanDrugClickListener, which ends in target.onViewClicked.
    view.setOnClickListener(new ScanDrugClickListener(this, target));
    target.llDrugCode = Utils.findRequiredViewAsType(source, R.id.ll_drug_code, "field 'llDrugCode'", LinearLayout.class);
    target.recyclerDrugCode = Utils.findRequiredViewAsType(source, R.id.recycler_drug_code, "field 'recyclerDrugCode'", RecyclerView.class);
    target.bnpSelectPhoto = Utils.findRequiredViewAsType(source, R.id.bnp_select_photo, "field 'bnpSelectPhoto'", BGASortableNinePhotoLayout.class);
    target.llNinePhoto = Utils.findRequiredViewAsType(source, R.id.ll_nine_photo, "field 'llNinePhoto'", LinearLayout.class);
    target.ivMultiExample = Utils.findRequiredViewAsType(source, R.id.iv_multi_example, "field 'ivMultiExample'", ImageView.class);
  }

  @Override
  public void unbind() {
    UploadMultiInvoiceActivity target = this.activity;
    // Checking and nulling activity first makes a second unbind throw instead of running on a
    // cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.rlInvoice = null;
    target.tvUploadTitle = null;
    target.tvUploadTips = null;
    target.btnWithDrawal = null;
    target.pbReceiveMoney = null;
    target.pbUpload = null;
    target.tvOrderTime = null;
    target.tvOrderTag = null;
    target.tvOrderType = null;
    target.tvOrderInvoice = null;
    target.tvRealPayMoney = null;
    target.tvDrugPerson = null;
    target.tvScanDrugCode = null;
    target.llDrugCode = null;
    target.recyclerDrugCode = null;
    target.bnpSelectPhoto = null;
    target.llNinePhoto = null;
    target.ivMultiExample = null;

    // Each listener holds the activity, so clearing them stops the views from keeping it reachable
    // after unbind.
    withDrawalView.setOnClickListener(null);
    withDrawalView = null;
    scanDrugCodeView.setOnClickListener(null);
    scanDrugCodeView = null;
  }
}
