package com.ixdedor.meditrusthealth.mvp.personal.setting;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

/**
 * Binds the settings views and gives each clickable row its own listener. All of them forward to
 * SettingActivity.onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity target;

    /**
     * These fields keep the clickable views so unbind can detach their listeners. tvVersion has no
     * entry because it takes no clicks.
     */
    public View view2131296907;
    public View view2131296906;
    public View view2131296936;
    public View view2131296373;
    public View view2131296945;
    public View view2131296944;
    public View view2131296915;

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail at bind time if the layout lacks the id, rather than leaving a
        // null field.
        view = Utils.findRequiredView(source, R.id.rl_alter_pwd, "field 'rlAlterPwd' and method 'onViewClicked'");
        target.rlAlterPwd = Utils.castView(view, R.id.rl_alter_pwd, "field 'rlAlterPwd'", RelativeLayout.class);
        view2131296907 = view;
        view.setOnClickListener(new AlterPwdClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onViewClicked'");
        target.rlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
        view2131296906 = view;
        view.setOnClickListener(new AboutUsClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'onViewClicked'");
        target.rlVersion = Utils.castView(view, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
        view2131296936 = view;
        view.setOnClickListener(new VersionClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onViewClicked'");
        target.btnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'btnLoginOut'", Button.class);
        view2131296373 = view;
        view.setOnClickListener(new LoginOutClickListener(this, target));
        // tvVersion is bound for display only, so no listener is set and no view is kept.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_privacy, "field 'rlPrivacy' and method 'onViewClicked'");
        target.rlPrivacy = Utils.castView(view, R.id.rl_privacy, "field 'rlPrivacy'", RelativeLayout.class);
        view2131296945 = view;
        view.setOnClickListener(new PrivacyClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_user_protocol, "field 'rlUserProtocol' and method 'onViewClicked'");
        target.rlUserProtocol = Utils.castView(view, R.id.rl_user_protocol, "field 'rlUserProtocol'", RelativeLayout.class);
        view2131296944 = view;
        view.setOnClickListener(new UserProtocolClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_feed_back, "field 'rlFeedBack' and method 'onViewClicked'");
        target.rlFeedBack = Utils.castView(view, R.id.rl_feed_back, "field 'rlFeedBack'", RelativeLayout.class);
        view2131296915 = view;
        view.setOnClickListener(new FeedBackClickListener(this, target));
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // target is cleared before the fields are, so a second unbind always throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlAlterPwd = null;
        target.rlAboutUs = null;
        target.rlVersion = null;
        target.btnLoginOut = null;
        target.tvVersion = null;
        target.rlPrivacy = null;
        target.rlUserProtocol = null;
        target.rlFeedBack = null;

        // Each listener holds the activity, so it is detached here to drop that reference along
        // with the view.
        view2131296907.setOnClickListener(null);
        view2131296907 = null;
        view2131296906.setOnClickListener(null);
        view2131296906 = null;
        view2131296936.setOnClickListener(null);
        view2131296936 = null;
        view2131296373.setOnClickListener(null);
        view2131296373 = null;
        view2131296945.setOnClickListener(null);
        view2131296945 = null;
        view2131296944.setOnClickListener(null);
        view2131296944 = null;
        view2131296915.setOnClickListener(null);
        view2131296915 = null;
    }
}
