/*
 * Binds the views of PharmacyDetailActivity to its fields, attaches click handling to its four
 * tappable views, and undoes both on unbind. The constructor looks up each view in the source
 * root. The drug row, order row, audit row and unbind button each get their own listener class,
 * and every one of those ends in the activity's onViewClicked. The same four view objects are also
 * kept in this binding, so unbind can detach their listeners after the activity's fields are
 * cleared.
 */
package com.ixdedor.meditrusthealth.mvp.personal.pharmacy;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.view.TagFlowLayout;

public class PharmacyDetailActivity_ViewBinding implements Unbinder {
  public PharmacyDetailActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove the listener after
   * target.rlPharmacyDrug is set to null. The next three fields do the same for their views.
   */
  public View pharmacyDrugView;

  public View pharmacyOrderView;

  public View drugUpAuditView;

  public View unbindPharmacyView;

  public PharmacyDetailActivity_ViewBinding(final PharmacyDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivPharmacyAvator = Utils.findRequiredViewAsType(source, R.id.iv_pharmacy_avator, "field 'ivPharmacyAvator'", ImageView.class);
    target.tvPharmacyName = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy_name, "field 'tvPharmacyName'", TextView.class);
    // findRequiredView fails if the id is missing, and castView then checks the type. The
    // description names both the field and the method, so the error says which binding broke.
    view = Utils.findRequiredView(source, R.id.rl_pharmacy_drug, "field 'rlPharmacyDrug' and method 'onViewClicked'");
    target.rlPharmacyDrug = Utils.castView(view, R.id.rl_pharmacy_drug, "field 'rlPharmacyDrug'", RelativeLayout.class);
    pharmacyDrugView = view;
    // The listener holds the target activity, so this view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new PharmacyDetailActivity_ViewBinding$DrugClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_pharmacy_order, "field 'rlPharmacyOrder' and method 'onViewClicked'");
    target.rlPharmacyOrder = Utils.castView(view, R.id.rl_pharmacy_order, "field 'rlPharmacyOrder'", RelativeLayout.class);
    pharmacyOrderView = view;
    view.setOnClickListener(new PharmacyDetailActivity_ViewBinding$OrderClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_drug_up_audit, "field 'rlDrugUpAudit' and method 'onViewClicked'");
    target.rlDrugUpAudit = Utils.castView(view, R.id.rl_drug_up_audit, "field 'rlDrugUpAudit'", RelativeLayout.class);
    drugUpAuditView = view;
    view.setOnClickListener(new PharmacyDetailActivity_ViewBinding$UpAuditClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_unbind_pharmacy, "field 'btnUnbindPharmacy' and method 'onViewClicked'");
    target.btnUnbindPharmacy = Utils.castView(view, R.id.btn_unbind_pharmacy, "field 'btnUnbindPharmacy'", Button.class);
    unbindPharmacyView = view;
    view.setOnClickListener(new PharmacyDetailActivity_ViewBinding$UnbindClickListener(this, target));
    // All nine lookups must succeed. A failing one throws and leaves every later field unset.
    target.tvPharmacyAddress = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy_address, "field 'tvPharmacyAddress'", TextView.class);
    target.tvPharmacyPhone = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy_phone, "field 'tvPharmacyPhone'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_pharmacy_tag, "field 'tagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    PharmacyDetailActivity target = this.target;
    // The check runs before anything is cleared, so a repeated unbind throws and changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPharmacyAvator = null;
    target.tvPharmacyName = null;
    target.rlPharmacyDrug = null;
    target.rlPharmacyOrder = null;
    target.rlDrugUpAudit = null;
    target.btnUnbindPharmacy = null;
    target.tvPharmacyAddress = null;
    target.tvPharmacyPhone = null;
    target.tagFlowLayout = null;

    // Clearing the listeners drops the views' references to the activity. These fields are
    // non-null here because the constructor either set all four or threw.
    pharmacyDrugView.setOnClickListener(null);
    pharmacyDrugView = null;
    pharmacyOrderView.setOnClickListener(null);
    pharmacyOrderView = null;
    drugUpAuditView.setOnClickListener(null);
    drugUpAuditView = null;
    unbindPharmacyView.setOnClickListener(null);
    unbindPharmacyView = null;
  }
}
