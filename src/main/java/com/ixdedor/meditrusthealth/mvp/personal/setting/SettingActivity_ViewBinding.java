/*
 * Wires SettingActivity's views. The constructor looks up each view by id in source, stores it in
 * the activity's field, and gives each of the seven clickable views its own filtered click
 * listener; tvVersion is looked up but gets no listener. unbind undoes this: it nulls the
 * activity's fields, detaches the listeners and drops the kept views. It may run only once per
 * binding, because it clears target first.
 */
package com.ixdedor.meditrusthealth.mvp.personal.setting;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null here means the binding is already cleared.
     */
    public SettingActivity target;

    /**
     * Each view is kept so unbind can detach its listener later; the activity's fields are nulled
     * separately.
     */
    public View rlAlterPwdView;
    public View rlAboutUsView;
    public View rlVersionView;
    public View btnLoginOutView;
    public View rlPrivacyView;
    public View rlUserProtocolView;
    public View rlFeedBackView;

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the field and method in its
        // message, when the id is missing from source, so a layout without one of these views
        // fails at bind time.
        view = Utils.findRequiredView(source, R.id.rl_alter_pwd, "field 'rlAlterPwd' and method 'onViewClicked'");
        target.rlAlterPwd = Utils.castView(view, R.id.rl_alter_pwd, "field 'rlAlterPwd'", RelativeLayout.class);
        rlAlterPwdView = view;
        // The listener gets this binding and the activity; its doClick ends in
        // target.onViewClicked.
        view.setOnClickListener(new AlterPwdClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onViewClicked'");
        target.rlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
        rlAboutUsView = view;
        view.setOnClickListener(new AboutUsClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'onViewClicked'");
        target.rlVersion = Utils.castView(view, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
        rlVersionView = view;
        view.setOnClickListener(new VersionClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onViewClicked'");
        target.btnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'btnLoginOut'", Button.class);
        btnLoginOutView = view;
        view.setOnClickListener(new LoginOutClickListener(this, target));
        // A display-only field: it has no click listener, so there is no kept view and nothing to
        // detach in unbind.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_privacy, "field 'rlPrivacy' and method 'onViewClicked'");
        target.rlPrivacy = Utils.castView(view, R.id.rl_privacy, "field 'rlPrivacy'", RelativeLayout.class);
        rlPrivacyView = view;
        view.setOnClickListener(new PrivacyClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_user_protocol, "field 'rlUserProtocol' and method 'onViewClicked'");
        target.rlUserProtocol = Utils.castView(view, R.id.rl_user_protocol, "field 'rlUserProtocol'", RelativeLayout.class);
        rlUserProtocolView = view;
        view.setOnClickListener(new UserProtocolClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_feed_back, "field 'rlFeedBack' and method 'onViewClicked'");
        target.rlFeedBack = Utils.castView(view, R.id.rl_feed_back, "field 'rlFeedBack'", RelativeLayout.class);
        rlFeedBackView = view;
        view.setOnClickListener(new FeedBackClickListener(this, target));
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other fields, so the check above catches any repeat call.
        this.target = null;

        target.rlAlterPwd = null;
        target.rlAboutUs = null;
        target.rlVersion = null;
        target.btnLoginOut = null;
        target.tvVersion = null;
        target.rlPrivacy = null;
        target.rlUserProtocol = null;
        target.rlFeedBack = null;

        // Detaching each listener removes the view's link to the listener, which holds the
        // activity.
        rlAlterPwdView.setOnClickListener(null);
        rlAlterPwdView = null;
        rlAboutUsView.setOnClickListener(null);
        rlAboutUsView = null;
        rlVersionView.setOnClickListener(null);
        rlVersionView = null;
        btnLoginOutView.setOnClickListener(null);
        btnLoginOutView = null;
        rlPrivacyView.setOnClickListener(null);
        rlPrivacyView = null;
        rlUserProtocolView.setOnClickListener(null);
        rlUserProtocolView = null;
        rlFeedBackView.setOnClickListener(null);
        rlFeedBackView = null;
    }
}
