/*
 * Connects a PersonalFragment to the views of an inflated layout and routes taps on twelve of them
 * through separate listener classes. The constructor looks up each view by id and stores it in the
 * fragment's field. For a clickable view it also keeps the view here and installs a listener
 * holding the fragment. unbind works only once: it clears the fragment's view fields, detaches
 * every listener and drops the saved views, so this object no longer links the fragment and the
 * views.
 */
package com.ixdedor.meditrusthealth.mvp.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdedor.meditrusthealth.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  public PersonalFragment target;

  /**
   * Clickable views are kept in fields like this one so that unbind can remove their listeners
   * after the fragment's own fields have been cleared.
   */
  public View portraitView;

  public View userNameView;

  public View addressView;

  public View orderReconceView;

  public View pharmacyUserView;

  public View settingView;

  public View questionsView;

  public View assistantIntegralView;

  public View integralNumView;

  public View integralRankView;

  public View performView;

  public View memberView;

  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    // source is the root of the layout. Utils.findRequiredView throws an IllegalStateException
    // naming the field when an id is absent, so construction stops part way. Fields and listeners
    // set before the missing id stay in place.
    this.target = target;

    View view;
    // The description string only feeds error messages. castView then checks the type and assigns
    // the same view to the fragment's field.
    view = Utils.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait' and method 'onViewClicked'");
    target.ivPortrait = Utils.castView(view, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    portraitView = view;
    // Each clickable view gets its own listener class, and every one of them ends in
    // target.onViewClicked with the tapped view as argument.
    view.setOnClickListener(new PortraitClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new UserNameClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new AddressClickListener(this, target));
    // These are display-only views: type-checked but given no listener and not kept here, so
    // unbind only nulls the fragment's fields for them.
    target.tvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tvIntegralNum'", TextView.class);
    target.tvIntegralRank = Utils.findRequiredViewAsType(source, R.id.tv_integral_rank, "field 'tvIntegralRank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_reconce, "field 'rlOrderReconce' and method 'onViewClicked'");
    target.rlOrderReconce = Utils.castView(view, R.id.rl_order_reconce, "field 'rlOrderReconce'", RelativeLayout.class);
    orderReconceView = view;
    view.setOnClickListener(new OrderReconceClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_pharmacy_user, "field 'rlPharmacyUser' and method 'onViewClicked'");
    target.rlPharmacyUser = Utils.castView(view, R.id.rl_pharmacy_user, "field 'rlPharmacyUser'", RelativeLayout.class);
    pharmacyUserView = view;
    view.setOnClickListener(new PharmacyUserClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    settingView = view;
    view.setOnClickListener(new SettingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_questions, "field 'rlQuestions' and method 'onViewClicked'");
    target.rlQuestions = Utils.castView(view, R.id.rl_questions, "field 'rlQuestions'", RelativeLayout.class);
    questionsView = view;
    view.setOnClickListener(new QuestionsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_assistant_integral, "field 'rlAssistantIntegral' and method 'onViewClicked'");
    target.rlAssistantIntegral = Utils.castView(view, R.id.rl_assistant_integral, "field 'rlAssistantIntegral'", RelativeLayout.class);
    assistantIntegralView = view;
    view.setOnClickListener(new AssistantIntegralClickListener(this, target));
    // These containers are bound without listeners. In contrast, ll_integral_num and
    // ll_integral_rank below are clickable, while tv_integral_num and tv_integral_rank above are
    // not.
    target.llOrderReconce = Utils.findRequiredViewAsType(source, R.id.ll_order_reconce, "field 'llOrderReconce'", LinearLayout.class);
    target.llPharmacyUser = Utils.findRequiredViewAsType(source, R.id.ll_pharmacy_user, "field 'llPharmacyUser'", LinearLayout.class);
    target.llQuestions = Utils.findRequiredViewAsType(source, R.id.ll_questions, "field 'llQuestions'", LinearLayout.class);
    target.llAssistantIntegral = Utils.findRequiredViewAsType(source, R.id.ll_assistant_integral, "field 'llAssistantIntegral'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_integral_num, "field 'llIntegralNum' and method 'onViewClicked'");
    target.llIntegralNum = Utils.castView(view, R.id.ll_integral_num, "field 'llIntegralNum'", LinearLayout.class);
    integralNumView = view;
    view.setOnClickListener(new IntegralNumClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_integral_rank, "field 'llIntegralRank' and method 'onViewClicked'");
    target.llIntegralRank = Utils.castView(view, R.id.ll_integral_rank, "field 'llIntegralRank'", LinearLayout.class);
    integralRankView = view;
    view.setOnClickListener(new IntegralRankClickListener(this, target));
    target.llAllContent = Utils.findRequiredViewAsType(source, R.id.ll_all_content, "field 'llAllContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_perform, "field 'clPerform' and method 'onViewClicked'");
    target.clPerform = Utils.castView(view, R.id.cl_perform, "field 'clPerform'", ConstraintLayout.class);
    performView = view;
    view.setOnClickListener(new PerformClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cl_member, "field 'clMember' and method 'onViewClicked'");
    target.clMember = Utils.castView(view, R.id.cl_member, "field 'clMember'", ConstraintLayout.class);
    memberView = view;
    view.setOnClickListener(new MemberClickListener(this, target));
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first marks the binding as cleared before the
    // fragment's fields are reset.
    PersonalFragment target = this.target;
    // A second call fails here instead of reaching the saved views below, which are already null
    // by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these means the fragment no longer holds the views after unbinding.
    target.ivPortrait = null;
    target.tvUserName = null;
    target.tvAddress = null;
    target.tvIntegralNum = null;
    target.tvIntegralRank = null;
    target.rlOrderReconce = null;
    target.rlPharmacyUser = null;
    target.rlSetting = null;
    target.rlQuestions = null;
    target.rlAssistantIntegral = null;
    target.llOrderReconce = null;
    target.llPharmacyUser = null;
    target.llQuestions = null;
    target.llAssistantIntegral = null;
    target.llIntegralNum = null;
    target.llIntegralRank = null;
    target.llAllContent = null;
    target.clPerform = null;
    target.clMember = null;

    // Removing each listener drops the view's reference to a listener that holds the fragment; the
    // saved view field is then nulled.
    portraitView.setOnClickListener(null);
    portraitView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    orderReconceView.setOnClickListener(null);
    orderReconceView = null;
    pharmacyUserView.setOnClickListener(null);
    pharmacyUserView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    questionsView.setOnClickListener(null);
    questionsView = null;
    assistantIntegralView.setOnClickListener(null);
    assistantIntegralView = null;
    integralNumView.setOnClickListener(null);
    integralNumView = null;
    integralRankView.setOnClickListener(null);
    integralRankView = null;
    performView.setOnClickListener(null);
    performView = null;
    memberView.setOnClickListener(null);
    memberView = null;
  }
}
