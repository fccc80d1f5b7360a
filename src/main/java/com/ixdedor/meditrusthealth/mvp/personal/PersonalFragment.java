/*
 * Shows the user's profile tab: name, pharmacy, points, rank, and menu entries whose visibility
 * depends on pharmacy type, manager flag and login state. initData takes the models from the
 * hosting MainActivity, which onAttach captures; each onResume reloads the stored binding status
 * and calls refreshPharmacyInfo to fill the header and menus. Clicks go through onViewClicked, and
 * several routes pass through navigateIfAllowed, which needs a token and an approved status. The
 * auth labels live in static fields so updateAuthVisibility works without an instance, and
 * onDestroyView clears them only when they belong to this fragment's view.
 */
package com.ixdedor.meditrusthealth.mvp.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseFragment;
import com.ixdedor.meditrusthealth.manager.DialogManager;
import com.ixdedor.meditrusthealth.manager.HtmlUrlsManager;
import com.ixdedor.meditrusthealth.model.IntegtalModel;
import com.ixdedor.meditrusthealth.model.PharmacyDetailModel;
import com.ixdedor.meditrusthealth.model.PharmacyModel;
import com.ixdedor.meditrusthealth.model.WeChatInfoModel;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.personal.auth.RealNameAuthActivity;
import com.ixdedor.meditrusthealth.mvp.personal.member.MemberActivity;
import com.ixdedor.meditrusthealth.mvp.personal.members.PharmacyMemberActivity;
import com.ixdedor.meditrusthealth.mvp.personal.performance.PerformActivity;
import com.ixdedor.meditrusthealth.mvp.personal.pharmacy.PharmacyDetailActivity;
import com.ixdedor.meditrusthealth.mvp.personal.setting.SettingActivity;
import com.ixdedor.meditrusthealth.mvp.withdrawal.assistant.AssistantIntegralActivity;
import com.ixdedor.meditrusthealth.mvp.withdrawal.history.IntegralHistoryActivity;

import app.pharmacy.PharmacyPresenter;
import app.pharmacy.PharmacyView;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.GlideUtils;
import app.util.SpUtils;
import app.util.ToastUtils;

public class PersonalFragment extends BaseFragment<PharmacyPresenter> implements PharmacyView {

    @BindView(R.id.iv_portrait)
    public ImageView ivPortrait;

    @BindView(R.id.ll_all_content)
    public LinearLayout llAllContent;

    @BindView(R.id.tv_user_name)
    public TextView tvUserName;

    @BindView(R.id.tv_address)
    public TextView tvAddress;

    @BindView(R.id.ll_integral_num)
    public LinearLayout llIntegralNum;

    @BindView(R.id.ll_integral_rank)
    public LinearLayout llIntegralRank;

    @BindView(R.id.tv_integral_num)
    public TextView tvIntegralNum;

    @BindView(R.id.tv_integral_rank)
    public TextView tvIntegralRank;

    @BindView(R.id.rl_pharmacy_user)
    public RelativeLayout rlPharmacyUser;

    @BindView(R.id.rl_assistant_integral)
    public RelativeLayout rlAssistantIntegral;


    @BindView(R.id.rl_order_reconce)
    public RelativeLayout rlOrderReconce;

    @BindView(R.id.ll_pharmacy_user)
    public LinearLayout llPharmacyUser;
    @BindView(R.id.ll_assistant_integral)
    public LinearLayout llAssistantIntegral;
    @BindView(R.id.ll_order_reconce)
    public LinearLayout llOrderReconce;
    @BindView(R.id.cl_member)
    public ConstraintLayout clMember;
    @BindView(R.id.cl_perform)
    public ConstraintLayout clPerform;
    @BindView(R.id.rl_setting)
    public RelativeLayout rlSetting;
    @BindView(R.id.rl_questions)
    public RelativeLayout rlQuestions;
    @BindView(R.id.ll_questions)
    public LinearLayout llQuestions;


    /**
     * Set in onAttach by casting the context, so hosting this fragment in another activity type
     * throws ClassCastException.
     */
    public MainActivity mainActivity;
    /**
     * These models are read from MainActivity in initData and any of them may be null.
     */
    public IntegtalModel integralModel;
    public PharmacyDetailModel pharmacyDetailModel;
    public WeChatInfoModel weChatInfoModel;
    public PharmacyModel pharmacyModel;
    public String pharmacyAddress, userId;
    public String pharmacyName;
    /**
     * unbindPharmacy is the status string reloaded from SpUtils on each onResume;
     * refreshPharmacyInfo and navigateIfAllowed branch on its codes, and null or empty blocks
     * navigation.
     */
    public String unbindPharmacy, userName;
    /**
     * These are static so updateAuthVisibility can run without a fragment instance. They hold the
     * views from the most recent initView. They are null before it and after that view is destroyed.
     */
    public static TextView authStateView;
    public static TextView haveAuthView;
    /**
     * Read once in initData; refreshPharmacyInfo shows the address only if a token existed then,
     * while updateAuthVisibility rereads the stored token itself.
     */
    public String appToken;

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    @Override
    public int getContentLayouId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void initData() {
        appToken = SpUtils.getConfigString("app_token", null);
        integralModel = mainActivity.getIntgralModel();
        pharmacyDetailModel = mainActivity.getPharmacyDetailModel();
        weChatInfoModel = mainActivity.getWechatInfoModel();
        pharmacyModel = mainActivity.getPharmacyModel();
        // Points show here only if the activity already holds them; otherwise the labels keep
        // their layout text.
        if (integralModel != null) {
            showIntegral(integralModel);
        }
        if (weChatInfoModel != null) {
            GlideUtils.loadAvatar(weChatInfoModel.getHeadImgUrl(), ivPortrait, DensityUtils.dp2px(64f), DensityUtils.dp2px(64f));
        }

    }

    @Override
    public void initView(View v) {
        // Stored statically so updateAuthVisibility can reach the labels; the auth label's click
        // goes to onAuthClick, not through onViewClicked.
        authStateView = v.findViewById(R.id.tv_auth_state);
        haveAuthView = v.findViewById(R.id.tv_have_auth);
        authStateView.setOnClickListener(this::onAuthClick);

    }

    @Override
    public PharmacyPresenter createPresenter() {
        return new PharmacyPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    /**
     * Callers must pass a non-null model; String.valueOf renders whatever value the getters
     * return.
     */
    public void showIntegral(IntegtalModel integtalModel) {
        tvIntegralNum.setText(String.valueOf(integtalModel.getCurrent()));
        tvIntegralRank.setText(String.valueOf(integtalModel.getRank()));
    }

    public final void refreshPharmacyInfo() {
        // The address label's visibility follows appToken even when the method returns just below.
        if (TextUtils.isEmpty(appToken)) {
            tvAddress.setVisibility(View.GONE);
        } else {
            tvAddress.setVisibility(View.VISIBLE);
        }
        // Without the pharmacy user model nothing else refreshes; name, pharmacy label, menus and
        // auth labels keep their previous state.
        if (pharmacyModel == null) {
            return;
        }
        if (pharmacyDetailModel != null) {
            pharmacyAddress = pharmacyDetailModel.getPharmacyAddress();
            // Only status 03 shows the pharmacy name and saves its address under user_address; any
            // other status, null included, shows the bind prompt instead.
            if (TextUtils.equals(unbindPharmacy, "03")) {
                pharmacyName = pharmacyDetailModel.getPharmacyName();
                tvAddress.setText(pharmacyName);
                SpUtils.putConfigString("user_address", pharmacyAddress);
            } else {
                tvAddress.setText("请绑定药房");
            }
            // Called only inside this non-null check because updateMenuVisibility dereferences
            // pharmacyDetailModel without testing it.
            updateMenuVisibility();
        }
        if (pharmacyModel != null) {
            userName = pharmacyModel.getUserName();
            // A null or empty user name falls back to the nickname.
            if (TextUtils.isEmpty(pharmacyModel.getUserName())) {
                userName = pharmacyModel.getNickName();
            }
            tvUserName.setText(userName);//用户姓名
            userId = pharmacyModel.getUserId();
            // The ID number picks which auth label shows; the static call updates whichever labels
            // the statics currently hold.
            updateAuthVisibility(pharmacyModel.getIdNum());//判断是否已实名认证

        }
    }

    /**
     * 实名认证点击
     * @param v
     */
    public final void onAuthClick(View v) {
        // Passes the points model, possibly null, and is_jump_upload true; no token or binding
        // check runs here.
        Bundle bundle=new Bundle();
        bundle.putSerializable("user_integral", integralModel);
        bundle.putBoolean("is_jump_upload", true);
        startActivity(RealNameAuthActivity.class,bundle);
    }


    @OnClick({R.id.rl_pharmacy_user, R.id.rl_assistant_integral, R.id.rl_questions, R.id.rl_order_reconce,
            R.id.tv_address, R.id.ll_integral_num, R.id.ll_integral_rank, R.id.cl_member, R.id.cl_perform,
             R.id.iv_portrait,R.id.tv_user_name,R.id.rl_setting})
    public void onViewClicked(View view) {
        // One bundle per click, filled only by cases that need it; member and performance screens
        // get it empty.
        Bundle bundle=new Bundle();
        switch (view.getId()) {
            case R.id.rl_pharmacy_user://常用人员管理
                // Without the detail model the bundle carries only userid.
                if(pharmacyDetailModel!=null) {
                    bundle.putInt("pharmacy_id", pharmacyDetailModel.getPharmacyId());//ID
                }
                bundle.putString("userid", userId);
                navigateIfAllowed(PharmacyMemberActivity.class, bundle, null, null);
                break;
            case R.id.rl_assistant_integral://小助理返点结算
                // This entry and the points, reconciliation and ranking entries need only a token,
                // not an approved binding, since they call AppUtils.checkToken directly rather
                // than navigateIfAllowed.
                if (AppUtils.checkToken()) {
                    bundle.putSerializable("user_integral", integralModel);//用户积分信息
                    startActivity(AssistantIntegralActivity.class, bundle);
                }
                break;

            case R.id.rl_questions: //常见问题
                HtmlUrlsManager.getInstance()
                        .startWeb(getActivity(), "https://static.example/ysd/app/questions/questions.html", getString(R.string.common_questions));
                break;
            case R.id.ll_integral_num://领取积分记录
                if (AppUtils.checkToken()) {
                    Intent intent = new Intent(getActivity(), IntegralHistoryActivity.class);
                    intent.putExtra("userid", userId);//用户UserId
                    // With no points model the extra is the int 0.
                    if (integralModel == null) {
                        intent.putExtra("user_integral", 0);//用户积分信息
                    } else {
                        intent.putExtra("user_integral", integralModel.getAvailable());//用户积分信息
                    }
                    startActivity(intent);
                }
                break;

            case R.id.rl_order_reconce: //订单对账
                if (AppUtils.checkToken()) {
                    HtmlUrlsManager.getInstance()
                            .startWeb(getActivity(), "https://pharmacy.example/#pages/personalCenter/reconciliation", getString(R.string.order_reconce));
                }
                break;
            case R.id.ll_integral_rank: //积分排名
                if (AppUtils.checkToken()) {
                    HtmlUrlsManager.getInstance()
                            .startWeb(getActivity(), "https://pharmacy.example/#pages/personalCenter/ranking", getString(R.string.integral_rank));
                }
                break;
            case R.id.tv_address://药房信息
                if (pharmacyDetailModel != null) {
                    bundle.putSerializable("pharmacy_info", pharmacyDetailModel);
                }
                bundle.putString("userid",userId);
                navigateIfAllowed(PharmacyDetailActivity.class,bundle,null,null);
                break;
            case R.id.cl_member://会员管理
                navigateIfAllowed(MemberActivity.class, bundle, null, null);
                break;
            case R.id.cl_perform:
                navigateIfAllowed(PerformActivity.class, bundle, null, null);
                break;
            case R.id.rl_setting://设置界面
                startActivity(SettingActivity.class);
                break;
            case R.id.iv_portrait:
            case R.id.tv_user_name:
                // Portrait and name clicks only run the token check and open nothing.
                if(!AppUtils.checkToken()){
                    return;
                }
                break;
        }
    }

    /**
     *  更新实名认证UI
     * @param userIdNum
     */
    public static void updateAuthVisibility(String userIdNum) {

        // Does nothing before initView or after onDestroyView cleared the statics. With a token
        // and an empty ID the prompt shows and the done label hides; with no token only the prompt
        // hides, and the done label keeps its previous visibility.
        if (authStateView != null) {
            // Rereads the stored token on every call because a static method cannot reach
            // appToken.
            if (TextUtils.isEmpty(SpUtils.getConfigString("app_token", null))) {
                //未登录
                authStateView.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(userIdNum)) {
                //未填身份证
                authStateView.setVisibility(View.VISIBLE);
                haveAuthView.setVisibility(View.GONE);
            } else {
                //填了身份证
                authStateView.setVisibility(View.GONE);
                haveAuthView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 根据药房类型和用户类型判断是否显示 常用人员认证
     */
    public final void updateMenuVisibility() {
        // Precondition: pharmacyDetailModel must be non-null, since it is read below unchecked.
        if(pharmacyModel==null){
            return;
        }
        // Type 1 always shows the staff entry and gates reconciliation and rebate on the manager
        // flag; type 2 gates all three on that flag. Any other or null type leaves all three
        // unchanged.
        if ("1".equals(pharmacyDetailModel.getPharmacyType())) {
            llPharmacyUser.setVisibility(View.VISIBLE);//常用人员认证
            if ("Y".equals(pharmacyModel.getIsManager())) {
                //超级用户
                llOrderReconce.setVisibility(View.VISIBLE);//订单对账
                llAssistantIntegral.setVisibility(View.VISIBLE);//小助理返点结算
            } else {
                llOrderReconce.setVisibility(View.GONE);//订单对账
                llAssistantIntegral.setVisibility(View.GONE);//小助理返点结算
            }
        } else if ("2".equals(pharmacyDetailModel.getPharmacyType())) {
            if ("Y".equals(pharmacyModel.getIsManager())) {
                //超级用户
                llOrderReconce.setVisibility(View.VISIBLE);//订单对账
                llAssistantIntegral.setVisibility(View.VISIBLE);//小助理返点结算
                llPharmacyUser.setVisibility(View.VISIBLE);//常用人员管理
            } else {
                llOrderReconce.setVisibility(View.GONE);//订单对账
                llAssistantIntegral.setVisibility(View.GONE);//小助理返点结算
                llPharmacyUser.setVisibility(View.GONE);//常用人员管理
            }

        }
    }


    /**
     * 判断是否绑定药房 审核中等
     */
    public final void navigateIfAllowed(Class activityClass, Bundle bundle, String url, String title) {
        // No navigation happens without a token or a stored status.
        if (!AppUtils.checkToken() || TextUtils.isEmpty(unbindPharmacy)) {
            return;
        }
        // 00 and 02 show the bind dialog with different messages, 01 shows a toast, 03 navigates,
        // and any other value does nothing.
        switch (unbindPharmacy) {
            case "00"://未绑定药房
                DialogManager.showBindPMDialog(getActivity(), getString(R.string.unbind_pharmacy));
                break;
            case "01": //正在审核
                ToastUtils.showToastAtBottom(getActivity(), "正在审核...请耐心等待");
                break;
            case "02": //审核驳回
                DialogManager.showBindPMDialog(getActivity(), getString(R.string.refused_tips));
                break;
            case "03": //审核通过
                // A null class means a web page opened with url and title; all callers in this
                // class pass a class with null url and title.
                if (activityClass == null) {
                    HtmlUrlsManager.getInstance().startWeb(getActivity(), url, title);
                } else if (activityClass != null) {
                    startActivity(activityClass, bundle);
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }


    @Override
    public void onDestroyView() {
        View root = getView();
        // Clears the statics only if they still point into this view, so labels set by a newer
        // instance's initView survive; this runs before super.onDestroyView while getView still
        // returns the root.
        if (root != null && authStateView == root.findViewById(R.id.tv_auth_state)) {
            authStateView = null;
            haveAuthView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so that a status stored while the fragment was paused is
        // applied by the refresh below.
        unbindPharmacy = SpUtils.getConfigString("unbind_pharmacy", null);
        refreshPharmacyInfo();
    }
}
