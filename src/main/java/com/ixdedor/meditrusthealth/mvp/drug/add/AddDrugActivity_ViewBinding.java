/*
 * Binds AddDrugActivity's annotated view fields to views found in the source layout and attaches
 * click listeners to the reset and confirm buttons. The constructor fills every bound field on the
 * target, and each lookup is a required one. unbind undoes this by nulling the same fields and
 * removing both listeners. resetTagView and confirmTagView are kept so unbind can detach the
 * listeners after the target's fields are cleared.
 */
package com.ixdedor.meditrusthealth.mvp.drug.add;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.view.DropDownMenu;
import com.ixdedor.meditrusthealth.view.TagFlowLayout;

public class AddDrugActivity_ViewBinding implements Unbinder {
  public AddDrugActivity target;

  public View resetTagView;

  public View confirmTagView;

  public AddDrugActivity_ViewBinding(AddDrugActivity target, View source) {
    this.target = target;

    target.svAddDrug = Utils.findRequiredViewAsType(source, R.id.sv_add_drug, "field 'svAddDrug'", SearchView.class);
    target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
    target.ablPharmacyBind = Utils.findRequiredViewAsType(source, R.id.abl_pharmacy_bind, "field 'ablPharmacyBind'", AppBarLayout.class);
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dpm_menu, "field 'mDropDownMenu'", DropDownMenu.class);
    target.flItem = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'flItem'", TagFlowLayout.class);
    // The reset and confirm buttons are each looked up once as a View, kept for unbind, cast into
    // the target field and given a throttling listener.
    View view = Utils.findRequiredView(source, R.id.tv_reset_tag, "field 'tvResetTag' and method 'onViewClicked'");
    target.tvResetTag = Utils.castView(view, R.id.tv_reset_tag, "field 'tvResetTag'", TextView.class);
    resetTagView = view;
    // Both listeners call the same onViewClicked, which tells the buttons apart by view id.
    view.setOnClickListener(new AddDrugActivity_ViewBinding$ResetTagClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_confirm_tag, "field 'tvConfirmTag' and method 'onViewClicked'");
    target.tvConfirmTag = Utils.castView(view, R.id.tv_confirm_tag, "field 'tvConfirmTag'", TextView.class);
    confirmTagView = view;
    view.setOnClickListener(new AddDrugActivity_ViewBinding$ConfirmTagClick(this, target));
    target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bar, "field 'rlBottomBar'", RelativeLayout.class);
    target.scrollTag = Utils.findRequiredViewAsType(source, R.id.scroll_tag, "field 'scrollTag'", NestedScrollView.class);
    target.drawerContent = Utils.findRequiredViewAsType(source, R.id.drawer_content, "field 'drawerContent'", RelativeLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    AddDrugActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svAddDrug = null;
    target.collapseToolbar = null;
    target.ablPharmacyBind = null;
    target.mDropDownMenu = null;
    target.flItem = null;
    target.tvResetTag = null;
    target.tvConfirmTag = null;
    target.rlBottomBar = null;
    target.scrollTag = null;
    target.drawerContent = null;
    target.drawerLayout = null;

    // Listeners are removed so the views no longer reach the activity through them.
    resetTagView.setOnClickListener(null);
    resetTagView = null;
    confirmTagView.setOnClickListener(null);
    confirmTagView = null;
  }
}
