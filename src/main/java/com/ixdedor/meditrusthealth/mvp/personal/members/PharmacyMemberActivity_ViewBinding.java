/*
 * A view binder that ties PharmacyMemberActivity's five annotated fields to views in an inflated
 * layout. The constructor looks each view up by id and casts it to the field's type. unbind clears
 * those fields and the stored target, and it may run only once.
 */
package com.ixdedor.meditrusthealth.mvp.personal.members;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class PharmacyMemberActivity_ViewBinding implements Unbinder {
    public PharmacyMemberActivity target;

    public PharmacyMemberActivity_ViewBinding(PharmacyMemberActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is absent or
        // the view has another type.
        target.rlPharmacyMember = Utils.findRequiredViewAsType(source, R.id.rl_pharmacy_member, "field 'rlPharmacyMember'", RecyclerView.class);
        target.tvPharmacyType = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy_type, "field 'tvPharmacyType'", TextView.class);
        target.tvPharmacyDesc = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy_desc, "field 'tvPharmacyDesc'", TextView.class);
        target.nslPharmacyMember = Utils.findRequiredViewAsType(source, R.id.nsl_pharmacy_member, "field 'nslPharmacyMember'", NestedScrollView.class);
        target.tvPharmacyPhone = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy_phone, "field 'tvPharmacyPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        PharmacyMemberActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlPharmacyMember = null;
        target.tvPharmacyType = null;
        target.tvPharmacyDesc = null;
        target.nslPharmacyMember = null;
        target.tvPharmacyPhone = null;
    }
}
