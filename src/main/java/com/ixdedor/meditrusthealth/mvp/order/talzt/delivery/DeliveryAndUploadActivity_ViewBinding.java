/*
 * Binds DeliveryAndUploadActivity's view fields to the views found in a source view by resource
 * id. Five of those views also get their own click listener class, and each listener forwards to
 * the activity's onViewClicked after a click-interval check. The constructor does all lookups and
 * wiring. unbind reverses this once: it nulls the activity's fields, detaches the five listeners
 * and releases the kept views. The binding holds the activity and the five clickable views only so
 * unbind can reach them, and a second unbind throws.
 */
package com.ixdedor.meditrusthealth.mvp.order.talzt.delivery;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ixdedor.meditrusthealth.R;

public class DeliveryAndUploadActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  public DeliveryAndUploadActivity target;

  /**
   * Kept only so unbind can detach its listener. The same holds for the four view fields below.
   */
  public View sendModeView;

  public View scanOrderNumView;

  public View logistCompanyView;

  public View sendDrugView;

  public View scanDrugCodeView;

  public DeliveryAndUploadActivity_ViewBinding(final DeliveryAndUploadActivity target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent from source or the view is not
    // of the given class. A layout lacking any of these views therefore fails at construction
    // rather than leaving a null field.
    target.llReceiver = Utils.findRequiredViewAsType(source, R.id.ll_receiver, "field 'llReceiver'", LinearLayout.class);
    target.ivReceiptLocation = Utils.findRequiredViewAsType(source, R.id.iv_receipt_location, "field 'ivReceiptLocation'", ImageView.class);
    target.tvReceiptUser = Utils.findRequiredViewAsType(source, R.id.tv_receipt_user, "field 'tvReceiptUser'", TextView.class);
    target.tvReceiptLocation = Utils.findRequiredViewAsType(source, R.id.tv_receipt_location, "field 'tvReceiptLocation'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvSendMode = Utils.findRequiredViewAsType(source, R.id.tv_send_mode, "field 'tvSendMode'", TextView.class);
    // For clickable views the lookup and cast are split, so the untyped View can be stored for
    // unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_send_mode, "field 'rlSendMode' and method 'onViewClicked'");
    target.rlSendMode = Utils.castView(view, R.id.rl_send_mode, "field 'rlSendMode'", RelativeLayout.class);
    sendModeView = view;
    // Each listener is given the activity, so a click on this view reaches target.onViewClicked
    // only after passing the interval check.
    view.setOnClickListener(new DeliveryAndUploadActivity_ViewBinding$SendModeClickListener(this, target));
    target.etScanOrderNum = Utils.findRequiredViewAsType(source, R.id.et_scan_order_num, "field 'etScanOrderNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan_order_num, "field 'ivScanOrderNum' and method 'onViewClicked'");
    target.ivScanOrderNum = Utils.castView(view, R.id.iv_scan_order_num, "field 'ivScanOrderNum'", ImageView.class);
    scanOrderNumView = view;
    // The scan-order image has its own listener class but ends in the same onViewClicked, so the
    // activity must tell the views apart by the argument.
    view.setOnClickListener(new DeliveryAndUploadActivity_ViewBinding$ScanOrderClickListener(this, target));
    target.tvLogistCompany = Utils.findRequiredViewAsType(source, R.id.tv_logist_company, "field 'tvLogistCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_logist_company, "field 'rlLogistCompany' and method 'onViewClicked'");
    target.rlLogistCompany = Utils.castView(view, R.id.rl_logist_company, "field 'rlLogistCompany'", RelativeLayout.class);
    logistCompanyView = view;
    view.setOnClickListener(new DeliveryAndUploadActivity_ViewBinding$LogistCompanyClickListener(this, target));
    target.llLogisticsDist = Utils.findRequiredViewAsType(source, R.id.ll_logistics_dist, "field 'llLogisticsDist'", LinearLayout.class);
    target.etExpressCompany = Utils.findRequiredViewAsType(source, R.id.et_express_company, "field 'etExpressCompany'", EditText.class);
    target.etExpressNum = Utils.findRequiredViewAsType(source, R.id.et_express_num, "field 'etExpressNum'", EditText.class);
    target.etExpressName = Utils.findRequiredViewAsType(source, R.id.et_express_name, "field 'etExpressName'", EditText.class);
    target.etExpressPhone = Utils.findRequiredViewAsType(source, R.id.et_express_phone, "field 'etExpressPhone'", EditText.class);
    target.llGetMyself = Utils.findRequiredViewAsType(source, R.id.ll_get_myself, "field 'llGetMyself'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send_drug, "field 'btnSendDrug' and method 'onViewClicked'");
    target.btnSendDrug = Utils.castView(view, R.id.btn_send_drug, "field 'btnSendDrug'", Button.class);
    sendDrugView = view;
    view.setOnClickListener(new DeliveryAndUploadActivity_ViewBinding$SendDrugClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_scan_drug_code, "field 'tvScanDrugCode' and method 'onViewClicked'");
    target.tvScanDrugCode = Utils.castView(view, R.id.tv_scan_drug_code, "field 'tvScanDrugCode'", TextView.class);
    scanDrugCodeView = view;
    view.setOnClickListener(new DeliveryAndUploadActivity_ViewBinding$ScanDrugCodeClickListener(this, target));
    target.recyclerDrugCode = Utils.findRequiredViewAsType(source, R.id.recycler_drug_code, "field 'recyclerDrugCode'", RecyclerView.class);
    target.llDrugCode = Utils.findRequiredViewAsType(source, R.id.ll_drug_code, "field 'llDrugCode'", LinearLayout.class);
    target.tvUploadTitle = Utils.findRequiredViewAsType(source, R.id.tv_upload_title, "field 'tvUploadTitle'", TextView.class);
    target.tvUploadTips = Utils.findRequiredViewAsType(source, R.id.tv_upload_tips, "field 'tvUploadTips'", TextView.class);
    target.bnpSelectPhoto = Utils.findRequiredViewAsType(source, R.id.bnp_select_photo, "field 'bnpSelectPhoto'", BGASortableNinePhotoLayout.class);
    target.llNinePhoto = Utils.findRequiredViewAsType(source, R.id.ll_nine_photo, "field 'llNinePhoto'", LinearLayout.class);
    // The pbUpload field is bound to the ll_mask layout as a LinearLayout, so activity code using
    // pbUpload acts on that container.
    target.pbUpload = Utils.findRequiredViewAsType(source, R.id.ll_mask, "field 'pbUpload'", LinearLayout.class);
  }

  /**
   * Call at most once per binding. Afterwards every bound field in the activity is null.
   */
  @Override
  public void unbind() {
    DeliveryAndUploadActivity target = this.target;
    // A second call finds target already null and throws instead of detaching again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding stops referring to the activity even if
    // a later step throws.
    this.target = null;

    target.llReceiver = null;
    target.ivReceiptLocation = null;
    target.tvReceiptUser = null;
    target.tvReceiptLocation = null;
    target.llAddress = null;
    target.tvSendMode = null;
    target.rlSendMode = null;
    target.etScanOrderNum = null;
    target.ivScanOrderNum = null;
    target.tvLogistCompany = null;
    target.rlLogistCompany = null;
    target.llLogisticsDist = null;
    target.etExpressCompany = null;
    target.etExpressNum = null;
    target.etExpressName = null;
    target.etExpressPhone = null;
    target.llGetMyself = null;
    target.btnSendDrug = null;
    target.tvScanDrugCode = null;
    target.recyclerDrugCode = null;
    target.llDrugCode = null;
    target.tvUploadTitle = null;
    target.tvUploadTips = null;
    target.bnpSelectPhoto = null;
    target.llNinePhoto = null;
    target.pbUpload = null;

    // Listeners are removed through the views kept here rather than through the activity's fields,
    // which were just nulled. This drops each listener's reference to the activity.
    sendModeView.setOnClickListener(null);
    sendModeView = null;
    scanOrderNumView.setOnClickListener(null);
    scanOrderNumView = null;
    logistCompanyView.setOnClickListener(null);
    logistCompanyView = null;
    sendDrugView.setOnClickListener(null);
    sendDrugView = null;
    scanDrugCodeView.setOnClickListener(null);
    scanDrugCodeView = null;
  }
}
