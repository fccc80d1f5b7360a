/*
 * Fills FirmOrderActivity's view fields from the layout and forwards check changes on the
 * send-drug and come-store radio buttons to its onRadioCheck. The two radio buttons are first
 * looked up as plain views, so the same instance can be cast into the field and given a listener.
 * They are kept in sendDrugView and comeStoreView so that unbind can remove those listeners.
 * unbind nulls every field and throws IllegalStateException if called a second time.
 */
package com.ixdedor.meditrusthealth.mvp.order.firm;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixdedor.meditrusthealth.R;

public class FirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. The null check in unbind uses it to detect a repeated call.
   */
  public FirmOrderActivity target;

  public View sendDrugView;

  public View comeStoreView;

  public FirmOrderActivity_ViewBinding(FirmOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tlOrder = Utils.findRequiredViewAsType(source, R.id.tl_order, "field 'tlOrder'", TabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager2.class);
    target.tvMyAuditOrder = Utils.findRequiredViewAsType(source, R.id.tv_my_audit_order, "field 'tvMyAuditOrder'", TextView.class);
    target.llMyAuditOrder = Utils.findRequiredViewAsType(source, R.id.ll_my_audit_order, "field 'llMyAuditOrder'", LinearLayout.class);
    target.rbAllOrder = Utils.findRequiredViewAsType(source, R.id.rb_all_order, "field 'rbAllOrder'", RadioButton.class);
    // Fetched as a raw View because it is needed both for the field cast and for the
    // CompoundButton listener.
    view = Utils.findRequiredView(source, R.id.rb_send_drug, "field 'rbSendDrug' and method 'onRadioCheck'");
    target.rbSendDrug = Utils.castView(view, R.id.rb_send_drug, "field 'rbSendDrug'", RadioButton.class);
    sendDrugView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This is the captured constructor parameter, not this.target, so the listener keeps
        // calling the activity after unbind nulls the field. Removing the listener in unbind is
        // what stops that.
        target.onRadioCheck(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_come_store, "field 'rbComeStore' and method 'onRadioCheck'");
    target.rbComeStore = Utils.castView(view, R.id.rb_come_store, "field 'rbComeStore'", RadioButton.class);
    comeStoreView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button itself is passed along, so onRadioCheck tells the two buttons apart by id.
        target.onRadioCheck(buttonView, isChecked);
      }
    });
    target.rgOrder = Utils.findRequiredViewAsType(source, R.id.rg_order, "field 'rgOrder'", RadioGroup.class);
    target.llSearchOrder = Utils.findRequiredViewAsType(source, R.id.ll_search_order, "field 'llSearchOrder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FirmOrderActivity target = this.target;
    // The check runs before the listener resets, because the view fields they use are already null
    // after a first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlOrder = null;
    target.vpOrder = null;
    target.tvMyAuditOrder = null;
    target.llMyAuditOrder = null;
    target.rbAllOrder = null;
    target.rbSendDrug = null;
    target.rbComeStore = null;
    target.rgOrder = null;
    target.llSearchOrder = null;

    ((CompoundButton) sendDrugView).setOnCheckedChangeListener(null);
    sendDrugView = null;
    ((CompoundButton) comeStoreView).setOnCheckedChangeListener(null);
    comeStoreView = null;
  }
}
