/*
 * Binds the member list, its loading bar and the tag row into MemberActivity's fields, failing if
 * any id is missing from source. unbind clears them and may run only once.
 */
package com.ixdedor.meditrusthealth.mvp.personal.member;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class MemberActivity_ViewBinding implements Unbinder {
  public MemberActivity target;

  public MemberActivity_ViewBinding(MemberActivity target, View source) {
    this.target = target;

    target.recyclerMember = Utils.findRequiredViewAsType(source, R.id.recycler_member, "field 'recyclerMember'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.recyclerTag = Utils.findRequiredViewAsType(source, R.id.recycler_tag, "field 'recyclerTag'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in MemberActivity, such as a late showLoading, would hit
    // null.
    target.recyclerMember = null;
    target.pbLoading = null;
    target.recyclerTag = null;
  }
}
