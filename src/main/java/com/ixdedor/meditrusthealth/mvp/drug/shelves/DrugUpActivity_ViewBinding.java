/*
 * Connects views in a DrugUpActivity layout to that activity's fields and wires their click and
 * checked-change callbacks, using ButterKnife's Utils helpers. The constructor does all lookups
 * against one root view and assigns the results straight into the activity's fields. Views that
 * carry a listener are also kept in this binding's own fields, so that unbind can detach those
 * listeners after the activity's fields are cleared. unbind must run at most once per binding and
 * only after the constructor has completed.
 */
package com.ixdedor.meditrusthealth.mvp.drug.shelves;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.ixdedor.meditrusthealth.view.TagFlowLayout;
import com.ixdedor.meditrusthealth.view.ThreeDropMenu;

public class DrugUpActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
     */
    public DrugUpActivity target;

    /**
     * Kept separately from the activity's fields because unbind nulls those first and still needs
     * these references to remove listeners.
     */
    public View viewResetTag;
    public View viewConfirmTag;
    public View viewReset;
    public View viewUpDrug;
    public View viewAllDrug;
    public View viewMember;
    public View viewDiscount;

    /**
     * Every lookup searches the same source view, so the order of lookups does not matter.
     * ButterKnife's Utils throws if an id is absent or the view has the wrong type, with the
     * quoted field description in the message, so a layout change fails here rather than later.
     */
    public DrugUpActivity_ViewBinding(final DrugUpActivity target, View source) {
        this.target = target;

        View view;
        target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
        target.ablPharmacyBind = Utils.findRequiredViewAsType(source, R.id.abl_pharmacy_bind, "field 'ablPharmacyBind'", AppBarLayout.class);
        target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dpm_menu, "field 'mDropDownMenu'", ThreeDropMenu.class);
        target.flItem = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'flItem'", TagFlowLayout.class);
        target.scrollTag = Utils.findRequiredViewAsType(source, R.id.scroll_tag, "field 'scrollTag'", NestedScrollView.class);
        // Looked up untyped first so the same View can be both cast into the activity field and
        // stored here for listener attachment and removal.
        view = Utils.findRequiredView(source, R.id.tv_reset_tag, "field 'tvResetTag' and method 'onViewClicked'");
        target.tvResetTag = Utils.castView(view, R.id.tv_reset_tag, "field 'tvResetTag'", TextView.class);
        viewResetTag = view;
        // The listener is constructed with both this binding and the activity.
        view.setOnClickListener(new ResetTagClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.tv_confirm_tag, "field 'tvConfirmTag' and method 'onViewClicked'");
        target.tvConfirmTag = Utils.castView(view, R.id.tv_confirm_tag, "field 'tvConfirmTag'", TextView.class);
        viewConfirmTag = view;
        view.setOnClickListener(new ConfirmTagClickListener(this,target));
        target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bar, "field 'rlBottomBar'", RelativeLayout.class);
        target.drawerContent = Utils.findRequiredViewAsType(source, R.id.drawer_content, "field 'drawerContent'", RelativeLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.svUpDrug = Utils.findRequiredViewAsType(source, R.id.sv_up_drug, "field 'svUpDrug'", SearchView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
        target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
        viewReset = view;
        view.setOnClickListener(new ResetClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.tv_up_drug, "field 'tvUpDrug' and method 'onViewClicked'");
        target.tvUpDrug = Utils.castView(view, R.id.tv_up_drug, "field 'tvUpDrug'", TextView.class);
        viewUpDrug = view;
        view.setOnClickListener(new UpDrugClickListener(this,target));
        target.llDrugEdit = Utils.findRequiredViewAsType(source, R.id.ll_drug_edit, "field 'llDrugEdit'", LinearLayout.class);
        // The three radio buttons follow one pattern: each forwards to the same onRadioCheck,
        // which must tell them apart by the buttonView it receives.
        view = Utils.findRequiredView(source, R.id.rb_all_drug, "field 'rbAllDrug' and method 'onRadioCheck'");
        target.rbAllDrug = Utils.castView(view, R.id.rb_all_drug, "field 'rbAllDrug'", RadioButton.class);
        viewAllDrug = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Android calls this on both checking and unchecking, so onRadioCheck also
                // receives isChecked set to false.
                target.onRadioCheck(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_member, "field 'rbMember' and method 'onRadioCheck'");
        target.rbMember = Utils.castView(view, R.id.rb_member, "field 'rbMember'", RadioButton.class);
        viewMember = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onRadioCheck(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_discount, "field 'rbDiscount' and method 'onRadioCheck'");
        target.rbDiscount = Utils.castView(view, R.id.rb_discount, "field 'rbDiscount'", RadioButton.class);
        viewDiscount = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onRadioCheck(buttonView, isChecked);
            }
        });
        // Bound after its buttons without harm, since each lookup is independent of the others.
        target.rgDrug = Utils.findRequiredViewAsType(source, R.id.rg_drug, "field 'rgDrug'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        // Read into a local so the field can be cleared before the activity's fields are reset.
        DrugUpActivity target = this.target;
        // A second unbind call finds target already null and throws instead of touching views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even if a later step throws, a retry reports bindings
        // already cleared.
        this.target = null;

        // Drops the activity's references to every bound view.
        target.collapseToolbar = null;
        target.ablPharmacyBind = null;
        target.mDropDownMenu = null;
        target.flItem = null;
        target.scrollTag = null;
        target.tvResetTag = null;
        target.tvConfirmTag = null;
        target.rlBottomBar = null;
        target.drawerContent = null;
        target.drawerLayout = null;
        target.svUpDrug = null;
        target.llContent = null;
        target.tvReset = null;
        target.tvUpDrug = null;
        target.llDrugEdit = null;
        target.rbAllDrug = null;
        target.rbMember = null;
        target.rbDiscount = null;
        target.rgDrug = null;

        // Removing each listener stops the view from keeping a listener that was constructed with
        // this binding and the activity.
        viewResetTag.setOnClickListener(null);
        viewResetTag = null;
        viewConfirmTag.setOnClickListener(null);
        viewConfirmTag = null;
        viewReset.setOnClickListener(null);
        viewReset = null;
        viewUpDrug.setOnClickListener(null);
        viewUpDrug = null;
        ((CompoundButton) viewAllDrug).setOnCheckedChangeListener(null);
        viewAllDrug = null;
        ((CompoundButton) viewMember).setOnCheckedChangeListener(null);
        viewMember = null;
        ((CompoundButton) viewDiscount).setOnCheckedChangeListener(null);
        viewDiscount = null;
    }
}
