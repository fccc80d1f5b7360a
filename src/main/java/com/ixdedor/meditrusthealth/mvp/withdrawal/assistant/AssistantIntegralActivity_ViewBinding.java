/*
 * Butterknife binding that assigns recyclerAssistant and llLoading of AssistantIntegralActivity
 * from views found by id in the source view, and nulls them again on unbind.
 */
package com.ixdedor.meditrusthealth.mvp.withdrawal.assistant;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class AssistantIntegralActivity_ViewBinding implements Unbinder {
  public AssistantIntegralActivity target;

  public AssistantIntegralActivity_ViewBinding(AssistantIntegralActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, using the
    // description string to name the field in that error.
    target.recyclerAssistant = Utils.findRequiredViewAsType(source, R.id.recycler_assistant, "field 'recyclerAssistant'", RecyclerView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AssistantIntegralActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerAssistant = null;
    target.llLoading = null;
  }
}
