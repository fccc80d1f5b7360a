/*
 * Attaches ResultActivity's image, two text views and back button to views under the given root.
 * Back-button clicks go through ButtonClickListener, so they are throttled before onViewClicked
 * runs. unbind clears those fields and removes the button's listener.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.bindpm;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class ResultActivity_ViewBinding implements Unbinder {
  public ResultActivity target;

  /**
   * Kept so that unbind can still reach the button and remove its listener after the activity's
   * field has been nulled.
   */
  public View viewBackMain;

  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivResultImg = Utils.findRequiredViewAsType(source, R.id.iv_result_img, "field 'ivResultImg'", ImageView.class);
    target.tvResultInfo = Utils.findRequiredViewAsType(source, R.id.tv_result_info, "field 'tvResultInfo'", TextView.class);
    // Looked up without a type check first, so the same view serves as the typed field and as the
    // holder of the click listener.
    view = Utils.findRequiredView(source, R.id.btn_back_main, "field 'btnBackMain' and method 'onViewClicked'");
    target.btnBackMain = Utils.castView(view, R.id.btn_back_main, "field 'btnBackMain'", Button.class);
    viewBackMain = view;
    view.setOnClickListener(new ButtonClickListener(this, target));
    target.tvResultStatus = Utils.findRequiredViewAsType(source, R.id.tv_result_status, "field 'tvResultStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    ResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResultImg = null;
    target.tvResultInfo = null;
    target.btnBackMain = null;
    target.tvResultStatus = null;

    // Removing the listener also releases the ButtonClickListener, which holds a reference to the
    // activity.
    viewBackMain.setOnClickListener(null);
    viewBackMain = null;
  }
}
