/*
 * Looks up the activity's views in the given root, stores them in its @BindView fields, and
 * attaches one repeat-click-filtered listener per clickable view. The three clickable views are
 * kept so unbind can detach their listeners; unbind may run only once and clears both the
 * activity's fields and its own.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.replen;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class ReplenIntegralActivity_ViewBinding implements Unbinder {
  public ReplenIntegralActivity activity;

  public View applyRecordView;

  public View orderIntegralView;

  public View vipIntegralView;

  public ReplenIntegralActivity_ViewBinding(final ReplenIntegralActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws with the given description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_apply_record, "field 'tvApplyRecord' and method 'onViewClicked'");
    activity.tvApplyRecord = Utils.castView(view, R.id.tv_apply_record, "field 'tvApplyRecord'", TextView.class);
    applyRecordView = view;
    view.setOnClickListener(new ApplyRecordClickListener(this, activity));
    // The order number field is bound but gets no listener, so it is not kept for unbind.
    activity.etOrderNum = Utils.findRequiredViewAsType(source, R.id.et_order_num, "field 'etOrderNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_order_integral, "field 'btnOrderIntegral' and method 'onViewClicked'");
    activity.btnOrderIntegral = Utils.castView(view, R.id.btn_order_integral, "field 'btnOrderIntegral'", Button.class);
    orderIntegralView = view;
    view.setOnClickListener(new OrderIntegralClickListener(this, activity));
    view = Utils.findRequiredView(source, R.id.btn_vip_integral, "field 'btnVipIntegral' and method 'onViewClicked'");
    activity.btnVipIntegral = Utils.castView(view, R.id.btn_vip_integral, "field 'btnVipIntegral'", Button.class);
    vipIntegralView = view;
    view.setOnClickListener(new VipIntegralClickListener(this, activity));
  }

  @Override
  public void unbind() {
    ReplenIntegralActivity activity = this.activity;
    // A second call finds activity already null and throws, so each binding is cleared only once.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tvApplyRecord = null;
    activity.etOrderNum = null;
    activity.btnOrderIntegral = null;
    activity.btnVipIntegral = null;

    // Removing the listeners drops their references to the activity, which each listener holds in
    // a final field.
    applyRecordView.setOnClickListener(null);
    applyRecordView = null;
    orderIntegralView.setOnClickListener(null);
    orderIntegralView = null;
    vipIntegralView.setOnClickListener(null);
    vipIntegralView = null;
  }
}
