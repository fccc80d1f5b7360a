/*
 * Binds the ID card upload screen's views into the activity's fields. It attaches a throttled
 * click listener only to the withdraw button, which calls the activity's onViewClicked. unbind
 * clears the fields and the listener, and it may run once after the constructor.
 */
package com.ixdedor.meditrusthealth.mvp.withdrawal.idcard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ixdedor.meditrusthealth.R;

public class UploadIdCardActivity_ViewBinding implements Unbinder {

  /**
   * Cleared by unbind, and tested there to reject a second call.
   */
  public UploadIdCardActivity target;
  /**
   * The withdraw button as a plain View, kept only so unbind can remove its listener.
   */
  public View withDrawalView;

  public UploadIdCardActivity_ViewBinding(UploadIdCardActivity target, View view) {
    this.target = target;
    target.tvUploadTitle = Utils
        .findRequiredViewAsType(view, R.id.tv_upload_title, "field 'tvUploadTitle'",
            TextView.class);
    target.bnpSelectPhoto = Utils
        .findRequiredViewAsType(view, R.id.bnp_select_photo, "field 'bnpSelectPhoto'",
            BGASortableNinePhotoLayout.class);
    target.ivMultiExample = Utils
        .findRequiredViewAsType(view, R.id.iv_multi_example, "field 'ivMultiExample'",
            ImageView.class);
    target.rlNinePhoto = Utils
        .findRequiredViewAsType(view, R.id.rl_nine_photo, "field 'rlNinePhoto'",
            LinearLayout.class);
    target.etPharmacyId = Utils
        .findRequiredViewAsType(view, R.id.et_pharmacy_id, "field 'etPharmacyId'", EditText.class);
    target.llPharmacyInfo = Utils
        .findRequiredViewAsType(view, R.id.ll_pharmacy_info, "field 'llPharmacyInfo'",
            LinearLayout.class);
    // Found once as a View, then cast for the field and used for the listener, so both refer to
    // the same button.
    View viewSource = Utils
        .findRequiredView(view, R.id.btn_with_drawal, "field 'btnWithDrawal' and method 'onViewClicked'");
    target.btnWithDrawal = Utils.castView(viewSource, R.id.btn_with_drawal, "field 'btnWithDrawal'",
        Button.class);
    withDrawalView = viewSource;
    viewSource.setOnClickListener(new UploadIdCardActivity_ViewBinding$WithDrawalClick(this, target));
    target.pbReceiveMoney = Utils
        .findRequiredViewAsType(view, R.id.pb_receive_money, "field 'pbReceiveMoney'",
            ProgressBar.class);
    // The pbUpload field is bound to the ll_mask layout, which showLoading and hideLoading toggle.
    target.pbUpload = Utils.findRequiredViewAsType(view, R.id.ll_mask, "field 'pbUpload'",
        LinearLayout.class);
  }

  @Override
  public void unbind() {
    UploadIdCardActivity target = this.target;
    // Unbinding twice throws rather than silently nulling the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.tvUploadTitle = null;
    target.bnpSelectPhoto = null;
    target.ivMultiExample = null;
    target.rlNinePhoto = null;
    target.etPharmacyId = null;
    target.llPharmacyInfo = null;
    target.btnWithDrawal = null;
    target.pbReceiveMoney = null;
    target.pbUpload = null;

    // Removing the listener drops its reference to the activity held by the button.
    withDrawalView.setOnClickListener(null);
    withDrawalView = null;
  }
}
