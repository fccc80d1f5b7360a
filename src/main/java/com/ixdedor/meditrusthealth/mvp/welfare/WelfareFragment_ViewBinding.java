/*
 * Binds WelfareFragment's recycler view by id as a required, typed lookup and nulls it on unbind.
 * unbind clears its target first, so a second call throws IllegalStateException.
 */
package com.ixdedor.meditrusthealth.mvp.welfare;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class WelfareFragment_ViewBinding implements Unbinder {
  public WelfareFragment target;

  public WelfareFragment_ViewBinding(WelfareFragment target, View source) {
    this.target = target;

    target.rlWelfare = Utils.findRequiredViewAsType(source, R.id.rl_welfare, "field 'rlWelfare'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WelfareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlWelfare = null;
  }
}
