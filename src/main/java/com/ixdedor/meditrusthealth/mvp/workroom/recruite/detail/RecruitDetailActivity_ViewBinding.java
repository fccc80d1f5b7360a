/*
 * Binds the activity's web view and view stub from the source view, failing if either id is
 * missing; unbind clears both fields, and a second unbind throws.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.recruite.detail;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.view.StormoraiWeb;

public class RecruitDetailActivity_ViewBinding implements Unbinder {
	private RecruitDetailActivity target;

	public RecruitDetailActivity_ViewBinding(RecruitDetailActivity target, View source) {
		this.target = target;

		target.webRecruitDetail = Utils.findRequiredViewAsType(source, R.id.web_recruit_detail, "field 'webRecruitDetail'", StormoraiWeb.class);
		target.vsRecruitDetail = Utils.findRequiredViewAsType(source, R.id.vs_recruit_detail, "field 'vsRecruitDetail'", ViewStub.class);
	}

	@Override
	public void unbind() {
		RecruitDetailActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes a repeat call hit the null check above.
		this.target = null;

		target.webRecruitDetail = null;
		target.vsRecruitDetail = null;
	}
}
