/*
 * Connects RecruitActivity's fields to the views in its layout and sends both radio buttons' check
 * changes into onRadioCheck. The constructor fails at once through Utils when a required view is
 * missing or has the wrong type. It keeps the two radio buttons so unbind can detach their
 * listeners. unbind may run once; it clears the activity's view fields and the listeners, so the
 * views stop calling into the activity.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.recruite;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class RecruitActivity_ViewBinding implements Unbinder {
  public RecruitActivity target;

  /**
   * Held only so unbind can remove this view's check listener after the activity's own fields are
   * nulled.
   */
  public View hotDrugView;
  public View allDrugView;

  public RecruitActivity_ViewBinding(final RecruitActivity target, View source) {
    this.target = target;

    View view;
    // Both radio buttons share onRadioCheck, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rb_hot_drug, "field 'rbHotDrug' and method 'onRadioCheck'");
    target.rbHotDrug = Utils.castView(view, R.id.rb_hot_drug, "field 'rbHotDrug'", RadioButton.class);
    hotDrugView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioCheck(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_all_drug, "field 'rbAllDrug' and method 'onRadioCheck'");
    target.rbAllDrug = Utils.castView(view, R.id.rb_all_drug, "field 'rbAllDrug'", RadioButton.class);
    allDrugView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioCheck(button, isChecked);
      }
    });
    target.rgDrug = Utils.findRequiredViewAsType(source, R.id.rg_drug, "field 'rgDrug'", RadioGroup.class);
    target.rlWelfare = Utils.findRequiredViewAsType(source, R.id.rl_welfare, "field 'rlWelfare'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecruitActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbHotDrug = null;
    target.rbAllDrug = null;
    target.rgDrug = null;
    target.rlWelfare = null;

    ((CompoundButton) hotDrugView).setOnCheckedChangeListener(null);
    hotDrugView = null;
    ((CompoundButton) allDrugView).setOnCheckedChangeListener(null);
    allDrugView = null;
  }
}
