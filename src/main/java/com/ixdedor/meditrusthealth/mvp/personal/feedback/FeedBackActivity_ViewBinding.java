/*
 * Binds the feedback box and submit button into FeedBackActivity's fields. unbind clears them and
 * throws if it is called a second time.
 */
package com.ixdedor.meditrusthealth.mvp.personal.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  public FeedBackActivity target;

  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.etFeedBack = Utils.findRequiredViewAsType(source, R.id.et_feed_back, "field 'etFeedBack'", EditText.class);
    // Unlike the real-name binding, this one attaches no listener; FeedBackActivity sets its own
    // in initData.
    target.btnFeed = Utils.findRequiredViewAsType(source, R.id.btn_feed, "field 'btnFeed'", Button.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeat call hits the check above.
    this.target = null;

    target.etFeedBack = null;
    target.btnFeed = null;
  }
}
