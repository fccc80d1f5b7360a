/*
 * Binds ValidateResultActivity's image, message and two button fields to the layout's views by id,
 * and nulls them on unbind. A missing view, or a view of another type, makes the constructor fail.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.verify.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class ValidateResultActivity_ViewBinding implements Unbinder {
  public ValidateResultActivity target;

  public ValidateResultActivity_ViewBinding(ValidateResultActivity target, View source) {
    this.target = target;

    target.ivValidate = Utils.findRequiredViewAsType(source, R.id.iv_validate, "field 'ivValidate'", ImageView.class);
    target.tvValidate = Utils.findRequiredViewAsType(source, R.id.tv_validate, "field 'tvValidate'", TextView.class);
    // Both buttons are looked up as TextView to match their field types in the activity.
    target.btnValidate = Utils.findRequiredViewAsType(source, R.id.btn_validate, "field 'btnValidate'", TextView.class);
    target.btnBackMain = Utils.findRequiredViewAsType(source, R.id.btn_back_main, "field 'btnBackMain'", TextView.class);
  }

  @Override
  public void unbind() {
    ValidateResultActivity target = this.target;
    // Allows only one unbind per binding; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivValidate = null;
    target.tvValidate = null;
    target.btnValidate = null;
    target.btnBackMain = null;
  }
}
