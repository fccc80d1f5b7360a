/*
 * Connects ApplyRecordctivity's recyclerRecord field to the recycler_record view inside the given
 * source view, and unbind clears that link again.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.replen.record;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class ApplyRecordctivity_ViewBinding implements Unbinder {
  public ApplyRecordctivity target;

  public ApplyRecordctivity_ViewBinding(ApplyRecordctivity target, View source) {
    this.target = target;

    target.recyclerRecord = Utils.findRequiredViewAsType(source, R.id.recycler_record, "field 'recyclerRecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApplyRecordctivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerRecord = null;
  }
}
