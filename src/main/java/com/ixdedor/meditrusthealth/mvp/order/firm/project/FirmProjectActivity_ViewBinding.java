/*
 * Binds FirmProjectActivity's rlFirmOrder to the rl_firm_order view found in the given root.
 * Binding fails if that view is missing or is not a RecyclerView. unbind clears the field and may
 * be called only once.
 */
package com.ixdedor.meditrusthealth.mvp.order.firm.project;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class FirmProjectActivity_ViewBinding implements Unbinder {

    public FirmProjectActivity target;

    public FirmProjectActivity_ViewBinding(FirmProjectActivity target, View source) {
        this.target = target;

        target.rlFirmOrder = Utils.findRequiredViewAsType(source, R.id.rl_firm_order, "field 'rlFirmOrder'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FirmProjectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of touching a released
        // activity.
        this.target = null;

        target.rlFirmOrder = null;
    }
}
