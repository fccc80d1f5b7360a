/*
 * Lets the user enter a nickname and submit it through NicknamePresenter. Typing switches the next
 * button between a blue, clickable state and a disabled-looking, unclickable one, depending on
 * whether the field is empty. A click passes the trimmed text to updateNickname. When the view
 * callback showResult runs, it shows a toast, starts MainActivity and asks the shared
 * ActivityManager to finish other activities. getResources applies the AutoSize global density
 * conversion before it returns the resources.
 */
package com.ixdedor.meditrusthealth.mvp.nickname;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.manager.ActivityManager;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;

import app.nickname.NicknamePresenter;
import app.nickname.NicknameView;
import app.util.RxUtils;

import io.reactivex.Observable;

import me.jessyan.autosize.AutoSizeCompat;

public class NickNameActivity extends BaseActivity<NicknamePresenter> implements NicknameView {

    /**
     * Set by NickNameActivity_ViewBinding, which also attaches the text watcher and the click
     * listener to these views.
     */
    @BindView(R.id.et_nick_name)
    public EditText etNickName;
    @BindView(R.id.btn_set_pwd_next)
    public Button btnSetPwdNext;

    @Override
    public Resources getResources() {
        // Off the main thread, the density conversion is run through an Rx stream
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread")).compose(RxUtils.applySchedulers())
                    .subscribe(value -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            // On the main thread the conversion runs synchronously, before the same resources are
            // returned below.
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_nick_name;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("设置昵称");
    }

    @Override
    public void initData() {

    }

    @Override
    public NicknamePresenter createPresenter() {
        return new NicknamePresenter(this);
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

    @OnTextChanged(value = R.id.et_nick_name, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChangedConfirmPwd(CharSequence text) {
        // The check is on the raw text, so any character, including a space, counts as non-empty.
        if (!TextUtils.isEmpty(text.toString())) {
            btnSetPwdNext.setBackground(getDrawable(R.drawable.bg_blue_solid_btn));
            btnSetPwdNext.setClickable(true);
        } else {
            btnSetPwdNext.setBackground(getDrawable(R.drawable.bg_unable_blue_btn));
            btnSetPwdNext.setClickable(false);
        }
    }

    @OnClick(R.id.btn_set_pwd_next)
    public void onViewClicked(View View) {
        // Reached through NickNameClickListener, which drops repeated clicks; the value sent has
        // been trimmed by getNickName.
        mPresenter.updateNickname(getNickName());
    }

    public String getNickName() {
        return etNickName.getText().toString().trim();
    }

    @Override
    public void showResult() {
        showToast("设置成功");
        startActivity(MainActivity.class);
        // The argument to finishOtherActivity is MainActivity.class, the class just started.
        ActivityManager.getInstance().finishOtherActivity(MainActivity.class);
    }

}
