/*
 * Connects the layout's views to ScanVerifyActivity's public view fields and later releases them.
 * The constructor looks up each id in the source view and fails if a view is missing or has the
 * wrong type. unbind nulls every field and may run only once per binding.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.verify;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class ScanVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind clears the same activity's fields; it becomes null after unbind, which marks
   * the binding as released.
   */
  public ScanVerifyActivity target;

  public ScanVerifyActivity_ViewBinding(ScanVerifyActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description so that a failed lookup can name the field whose view
    // is absent or of another type.
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvUsedCoupon = Utils.findRequiredViewAsType(source, R.id.tv_used_coupon, "field 'tvUsedCoupon'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvValidPeriod = Utils.findRequiredViewAsType(source, R.id.tv_valid_period, "field 'tvValidPeriod'", TextView.class);
    target.tvUseInstruction = Utils.findRequiredViewAsType(source, R.id.tv_use_instruction, "field 'tvUseInstruction'", TextView.class);
    target.tvUseUser = Utils.findRequiredViewAsType(source, R.id.tv_use_user, "field 'tvUseUser'", TextView.class);
    target.tvUseRange = Utils.findRequiredViewAsType(source, R.id.tv_use_range, "field 'tvUseRange'", TextView.class);
    target.btnScanVerify = Utils.findRequiredViewAsType(source, R.id.btn_scan_verify, "field 'btnScanVerify'", Button.class);
  }

  @Override
  public void unbind() {
    ScanVerifyActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponName = null;
    target.tvUsedCoupon = null;
    target.tvDiscountPrice = null;
    target.tvValidPeriod = null;
    target.tvUseInstruction = null;
    target.tvUseUser = null;
    target.tvUseRange = null;
    target.btnScanVerify = null;
  }
}
