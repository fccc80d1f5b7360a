/*
 * Connects SenderDrugActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's fields and attaches one debouncing listener to each of the four clickable
 * views, all forwarding to onViewClicked. unbind reverses this by clearing the fields and
 * detaching the listeners, and it may be called only once per binding.
 */
package com.ixdedor.meditrusthealth.mvp.order.sender;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class SenderDrugActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public SenderDrugActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners, each of which
   * holds a reference to the activity.
   */
  public View sendModeView;

  public View scanOrderNumView;

  public View logistCompanyView;

  public View sendDrugView;

  /**
   * ButterKnife's required lookups throw if an id is missing from source or has the wrong type, so
   * a layout that drops a bound id fails here rather than later.
   */
  public SenderDrugActivity_ViewBinding(SenderDrugActivity target, View source) {
    this.target = target;

    View view;
    target.ivReceiptLocation = Utils.findRequiredViewAsType(source, R.id.iv_receipt_location, "field 'ivReceiptLocation'", ImageView.class);
    target.tvReceiptUser = Utils.findRequiredViewAsType(source, R.id.tv_receipt_user, "field 'tvReceiptUser'", TextView.class);
    target.tvReceiptLocation = Utils.findRequiredViewAsType(source, R.id.tv_receipt_location, "field 'tvReceiptLocation'", TextView.class);
    target.tvSendMode = Utils.findRequiredViewAsType(source, R.id.tv_send_mode, "field 'tvSendMode'", TextView.class);
    // Clickable views are found once as plain View and then cast, so the same instance gets the
    // field, is remembered for unbind and receives the listener.
    view = Utils.findRequiredView(source, R.id.rl_send_mode, "field 'rlSendMode' and method 'onViewClicked'");
    target.rlSendMode = Utils.castView(view, R.id.rl_send_mode, "field 'rlSendMode'", RelativeLayout.class);
    sendModeView = view;
    // Each listener receives the binding and the activity, but keeps only the activity, as the
    // target of onViewClicked.
    view.setOnClickListener(new SendModeClickListener(this, target));
    target.etScanOrderNum = Utils.findRequiredViewAsType(source, R.id.et_scan_order_num, "field 'etScanOrderNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan_order_num, "field 'ivScanOrderNum' and method 'onViewClicked'");
    target.ivScanOrderNum = Utils.castView(view, R.id.iv_scan_order_num, "field 'ivScanOrderNum'", ImageView.class);
    scanOrderNumView = view;
    view.setOnClickListener(new ScanClickListener(this, target));
    target.tvLogistCompany = Utils.findRequiredViewAsType(source, R.id.tv_logist_company, "field 'tvLogistCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_logist_company, "field 'rlLogistCompany' and method 'onViewClicked'");
    target.rlLogistCompany = Utils.castView(view, R.id.rl_logist_company, "field 'rlLogistCompany'", RelativeLayout.class);
    logistCompanyView = view;
    view.setOnClickListener(new LogistCompanyClickListener(this, target));
    target.llLogisticsDist = Utils.findRequiredViewAsType(source, R.id.ll_logistics_dist, "field 'llLogisticsDist'", LinearLayout.class);
    target.etExpressCompany = Utils.findRequiredViewAsType(source, R.id.et_express_company, "field 'etExpressCompany'", EditText.class);
    target.etExpressNum = Utils.findRequiredViewAsType(source, R.id.et_express_num, "field 'etExpressNum'", EditText.class);
    target.etExpressName = Utils.findRequiredViewAsType(source, R.id.et_express_name, "field 'etExpressName'", EditText.class);
    target.etExpressPhone = Utils.findRequiredViewAsType(source, R.id.et_express_phone, "field 'etExpressPhone'", EditText.class);
    target.llGetMyself = Utils.findRequiredViewAsType(source, R.id.ll_get_myself, "field 'llGetMyself'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send_drug, "field 'btnSendDrug' and method 'onViewClicked'");
    target.btnSendDrug = Utils.castView(view, R.id.btn_send_drug, "field 'btnSendDrug'", Button.class);
    sendDrugView = view;
    view.setOnClickListener(new SendDrugClickListener(this, target));
  }

  @Override
  public void unbind() {
    SenderDrugActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the activity outlive its views without holding on to them.
    target.ivReceiptLocation = null;
    target.tvReceiptUser = null;
    target.tvReceiptLocation = null;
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

    // Removing each listener drops the view's path back to the activity through the listener's
    // activity field.
    sendModeView.setOnClickListener(null);
    sendModeView = null;
    scanOrderNumView.setOnClickListener(null);
    scanOrderNumView = null;
    logistCompanyView.setOnClickListener(null);
    logistCompanyView = null;
    sendDrugView.setOnClickListener(null);
    sendDrugView = null;
  }
}
