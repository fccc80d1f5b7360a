/*
 * Assigns MyWelfareActivity's list and refresh-layout fields from views found by id in the
 * inflated layout, and clears them again on unbind. A missing or wrongly typed view fails the
 * lookup with the field name.
 */
package com.ixdedor.meditrusthealth.mvp.personal.mywelfare;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyWelfareActivity_ViewBinding implements Unbinder {
    public MyWelfareActivity target;

    public MyWelfareActivity_ViewBinding(MyWelfareActivity target, View source) {
        this.target = target;

        target.rlMyWelfare = Utils.findRequiredViewAsType(source, R.id.rl_my_welfare, "field 'rlMyWelfare'", RecyclerView.class);
        target.srlMyWelfare = Utils.findRequiredViewAsType(source, R.id.srl_my_welfare, "field 'srlMyWelfare'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyWelfareActivity target = this.target;
        // The stored target doubles as a guard, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlMyWelfare = null;
        target.srlMyWelfare = null;
    }
}
