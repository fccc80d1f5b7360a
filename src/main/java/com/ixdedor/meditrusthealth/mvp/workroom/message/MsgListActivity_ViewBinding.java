/*
 * Binds MsgListActivity's RecyclerView and refresh layout from the inflated view through
 * ButterKnife, and clears both fields again on unbind.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MsgListActivity_ViewBinding implements Unbinder {
    public MsgListActivity target;

    public MsgListActivity_ViewBinding(MsgListActivity target, View source) {
        this.target = target;
        // The string names the field, so a lookup failure for a missing or mistyped view says
        // which field it was for.
        target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RecyclerView.class);
        target.srlMessage = Utils.findRequiredViewAsType(source, R.id.srl_message, "field 'srlMessage'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MsgListActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlMessage = null;
        target.srlMessage = null;
    }
}
