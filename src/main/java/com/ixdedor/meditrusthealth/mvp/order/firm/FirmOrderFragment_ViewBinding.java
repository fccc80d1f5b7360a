/*
 * Connects FirmOrderFragment's list, refresh layout and loading views to views found by id under a
 * root view, and clears them again on unbind.
 */
package com.ixdedor.meditrusthealth.mvp.order.firm;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FirmOrderFragment_ViewBinding implements Unbinder {
    public FirmOrderFragment target;

    public FirmOrderFragment_ViewBinding(FirmOrderFragment target, View source) {
        this.target = target;

        // A missing view or a wrong type makes the lookup fail at once.
        target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RecyclerView.class);
        target.srlOrder = Utils.findRequiredViewAsType(source, R.id.srl_order, "field 'srlOrder'", SmartRefreshLayout.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FirmOrderFragment target = this.target;
        // Unbinding works only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlOrder = null;
        target.srlOrder = null;
        target.llLoading = null;
    }
}
