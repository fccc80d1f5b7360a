/*
 * Finds the three views that QrCodeActivity declares with @BindView in the given root view and
 * stores them in its public fields. unbind clears them again and may be called only once.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.recruite.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class QrCodeActivity_ViewBinding implements Unbinder {
  public QrCodeActivity target;

  public QrCodeActivity_ViewBinding(QrCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so
    // layout changes must keep these ids and types.
    target.ivRecruitQrcode = Utils.findRequiredViewAsType(source, R.id.iv_recruit_qrcode, "field 'ivRecruitQrcode'", ImageView.class);
    target.tvRecruitShare = Utils.findRequiredViewAsType(source, R.id.tv_recruit_share, "field 'tvRecruitShare'", TextView.class);
    target.prbCode = Utils.findRequiredViewAsType(source, R.id.prb_code, "field 'prbCode'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    QrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecruitQrcode = null;
    target.tvRecruitShare = null;
    target.prbCode = null;
  }
}
