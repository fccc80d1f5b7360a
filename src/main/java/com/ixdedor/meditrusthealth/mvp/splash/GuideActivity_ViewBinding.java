/*
 * Binds GuideActivity's pager, indicator row and enter view from the layout and clears them again
 * on unbind. findRequiredViewAsType throws if a view is missing or of another type. unbind throws
 * IllegalStateException if called a second time, since target is nulled on the first call.
 */
package com.ixdedor.meditrusthealth.mvp.splash;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class GuideActivity_ViewBinding implements Unbinder {
  public GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.guidePager = Utils.findRequiredViewAsType(source, R.id.guide_pager, "field 'guidePager'", ViewPager.class);
    target.llIndecatior = Utils.findRequiredViewAsType(source, R.id.ll_indecatior, "field 'llIndecatior'", LinearLayout.class);
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'tvGuide'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guidePager = null;
    target.llIndecatior = null;
    target.tvGuide = null;
  }
}
