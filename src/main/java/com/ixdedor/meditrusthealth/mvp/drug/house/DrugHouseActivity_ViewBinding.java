/*
 * Finds the drug-house screen's views inside a source view and writes them into the activity's
 * fields. It gives each of the reset, confirm and audit views its own filtered click listener. All
 * three listeners end in the activity's onViewClicked. Those three views are also held here so
 * unbind can detach their listeners. unbind drops the activity reference and nulls every field. A
 * second unbind throws IllegalStateException, so it must be called at most once per binding.
 */
package com.ixdedor.meditrusthealth.mvp.drug.house;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.view.DropDownMenu;
import com.ixdedor.meditrusthealth.view.TagFlowLayout;

public class DrugHouseActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind. unbind uses null here as its already-cleared
     * marker.
     */
    public DrugHouseActivity activity;

    /**
     * Kept only so unbind can remove its listener. The activity's tvResetTag holds the same view
     * as a TextView.
     */
    public View resetTagView;

    public View confirmTagView;

    public View auditDrugView;

    public DrugHouseActivity_ViewBinding(DrugHouseActivity activity, View source) {
        this.activity = activity;
        // A missing id or wrong view type makes the lookup throw, with the quoted description in
        // the message, so the layout must contain every id used here.
        activity.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dpm_menu, "field 'mDropDownMenu'", DropDownMenu.class);
        activity.flItem = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'flItem'", TagFlowLayout.class);
        activity.flProject = Utils.findRequiredViewAsType(source, R.id.fl_project, "field 'flProject'", TagFlowLayout.class);
        activity.scrollTag = Utils.findRequiredViewAsType(source, R.id.scroll_tag, "field 'scrollTag'", NestedScrollView.class);
        // Lookup and cast are split so the raw View can be stored and given a listener. The
        // description names both the field and the click method.
        View view = Utils.findRequiredView(source, R.id.tv_reset_tag, "field 'tvResetTag' and method 'onViewClicked'");
        activity.tvResetTag = Utils.castView(view, R.id.tv_reset_tag, "field 'tvResetTag'", TextView.class);
        resetTagView = view;
        // The listener gets the binding but keeps only the activity.
        view.setOnClickListener(new ResetTagClickListener(this, activity));
        view = Utils.findRequiredView(source, R.id.tv_confirm_tag, "field 'tvConfirmTag' and method 'onViewClicked'");
        activity.tvConfirmTag = Utils.castView(view, R.id.tv_confirm_tag, "field 'tvConfirmTag'", TextView.class);
        confirmTagView = view;
        // All three listeners read the same static last-click time on ClickFilter. A click on one
        // of these views can therefore block a click on another within the interval.
        view.setOnClickListener(new ConfirmTagClickListener(this, activity));
        activity.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bar, "field 'rlBottomBar'", RelativeLayout.class);
        activity.drawerContent = Utils.findRequiredViewAsType(source, R.id.drawer_content, "field 'drawerContent'", RelativeLayout.class);
        activity.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        activity.svDrug = Utils.findRequiredViewAsType(source, R.id.sv_drug, "field 'svDrug'", SearchView.class);
        view = Utils.findRequiredView(source, R.id.rl_audit_drug, "field 'rlAuditDrug' and method 'onViewClicked'");
        activity.rlAuditDrug = Utils.castView(view, R.id.rl_audit_drug, "field 'rlAuditDrug'", RelativeLayout.class);
        auditDrugView = view;
        // The audit row is the last clickable view. After it, only tvAuditNum is bound as a plain
        // field.
        view.setOnClickListener(new AuditDrugClickListener(this, activity));
        activity.tvAuditNum = Utils.findRequiredViewAsType(source, R.id.tv_audit_num, "field 'tvAuditNum'", TextView.class);
    }

    @Override
    public void unbind() {
        DrugHouseActivity activity = this.activity;
        // Guards against a second unbind after the fields are cleared.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later call fails the check above.
        this.activity = null;
        activity.mDropDownMenu = null;
        activity.flItem = null;
        activity.flProject = null;
        activity.scrollTag = null;
        activity.tvResetTag = null;
        activity.tvConfirmTag = null;
        activity.rlBottomBar = null;
        activity.drawerContent = null;
        activity.drawerLayout = null;
        activity.svDrug = null;
        activity.rlAuditDrug = null;
        activity.tvAuditNum = null;
        // Removing the listeners stops the views from calling into the activity, which the
        // listeners still reference.
        resetTagView.setOnClickListener(null);
        resetTagView = null;
        confirmTagView.setOnClickListener(null);
        confirmTagView = null;
        auditDrugView.setOnClickListener(null);
        auditDrugView = null;
    }
}
