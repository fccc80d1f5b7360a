/*
 * Binds the splash screen's root FrameLayout into clSplash, throwing if the id is missing or the
 * type differs, and clears it on unbind; a second unbind throws IllegalStateException because
 * target is already null.
 */
package com.ixdedor.meditrusthealth.mvp.splash;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.clSplash = Utils.findRequiredViewAsType(source, R.id.fl_splash, "field 'clSplash'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clSplash = null;
  }
}
