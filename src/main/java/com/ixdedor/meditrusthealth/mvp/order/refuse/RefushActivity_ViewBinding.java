/*
 * Connects RefushActivity's annotated view fields to the inflated layout and forwards text changes
 * of the reason input to the activity. The constructor resolves each view by id through
 * ButterKnife's required-view lookups and registers one TextWatcher. unbind nulls the fields and
 * removes that same watcher, so it can be called only once per binding.
 */
package com.ixdedor.meditrusthealth.mvp.order.refuse;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class RefushActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  public RefushActivity target;

  /**
   * Kept so that unbind can detach the watcher from the same view after the activity's field is
   * nulled.
   */
  public View etOtherResonView;

  /**
   * Kept so that unbind removes exactly the instance added in the constructor.
   */
  public TextWatcher etOtherResonTextWatcher;

  public RefushActivity_ViewBinding(final RefushActivity target, View source) {
    this.target = target;

    View view;
    target.rlRefuseReason = Utils.findRequiredViewAsType(source, R.id.rl_refuse_reason, "field 'rlRefuseReason'", RecyclerView.class);
    // One lookup serves both the field and the text-change method, so the view is fetched once and
    // cast afterwards.
    view = Utils.findRequiredView(source, R.id.et_other_reson, "field 'etOtherReson' and method 'onTextChanged'");
    target.etOtherReson = Utils.castView(view, R.id.et_other_reson, "field 'etOtherReson'", EditText.class);
    etOtherResonView = view;
    etOtherResonTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only the new text is forwarded; start, before and count are dropped, and the other two
        // callbacks do nothing.
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etOtherResonTextWatcher);
    target.btnRefuse = Utils.findRequiredViewAsType(source, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    target.flOtherReason = Utils.findRequiredViewAsType(source, R.id.fl_other_reason, "field 'flOtherReason'", FrameLayout.class);
    target.nslRefuseReason = Utils.findRequiredViewAsType(source, R.id.nsl_refuse_reason, "field 'nslRefuseReason'", NestedScrollView.class);
    target.tvReasonLength = Utils.findRequiredViewAsType(source, R.id.tv_reason_length, "field 'tvReasonLength'", TextView.class);
  }

  @Override
  public void unbind() {
    RefushActivity target = this.target;
    // A second unbind throws rather than touching an activity whose views are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRefuseReason = null;
    target.etOtherReson = null;
    target.btnRefuse = null;
    target.flOtherReason = null;
    target.nslRefuseReason = null;
    target.tvReasonLength = null;

    ((TextView) etOtherResonView).removeTextChangedListener(etOtherResonTextWatcher);
    etOtherResonTextWatcher = null;
    etOtherResonView = null;
  }
}
