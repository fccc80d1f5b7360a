/*
 * Start screen that decides where the app goes first. initData reads the stored "accept_protocol"
 * flag: if it is set, a one-second timer calls navigateNext. Otherwise a protocol dialog that
 * ignores outside taps asks the user to accept, which stores true and continues, or to decline,
 * which stores false and closes the splash screen. navigateNext opens GuideActivity when the
 * installed version code is above the one saved under "version_code", else MainActivity, and
 * finishes the splash. onDestroy disposes the timer so it cannot navigate after the screen is
 * gone.
 */
package com.ixdedor.meditrusthealth.mvp.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.ixdedor.meditrusthealth.manager.HtmlUrlsManager;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;

import app.dialog.BottomDialog;
import app.util.SpUtils;
import app.util.AppUtils2;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.fl_splash)
    public FrameLayout clSplash;

    public BottomDialog protocolDialog = null;

    /**
     * Copy of the stored flag, read once in initData; the dialog writes the preference but does
     * not update this field.
     */
    public boolean protocolAccepted = false;

    /**
     * Kept so onDestroy can cancel the pending one-second navigation.
     */
    private Disposable timerDisposable = null;

    @Override
    public void initData() {
        protocolAccepted = SpUtils.getBoolean2("protocol", "accept_protocol", false);
        if (protocolAccepted){
            // observeOn puts navigateNext on the main thread, where starting an activity and
            // calling finish() belong.
            timerDisposable = Observable.timer(1L, TimeUnit.SECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(t -> navigateNext());
        } else {
            showProtocolDialog();
        }

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        hideToolbar();
    }

    public final void setProtocolText(TextView tvProtocol) {
        String content = getResources().getString(R.string.app_protocol);
        SpannableString sp = new SpannableString(content);
        // Offsets 21–27 and 28–34 are character positions in R.string.app_protocol and must match
        // the words to be linked; a string shorter than 34 characters makes setSpan throw
        // IndexOutOfBoundsException.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                HtmlUrlsManager.getInstance().startWeb(getApplicationContext(), "https://static.example/app/agreement/platformService.html", getString(R.string.platform_service));
            }
        }, 21, 27, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                HtmlUrlsManager.getInstance().startWeb(getApplicationContext(), "https://static.example/app/agreement/privacy.html", getString(R.string.privacy_policy));
            }
        }, 28, 34, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Same ranges as the clickable spans, recoloured so the links stand out.
        sp.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(this, R.color.bottom_tab_text_color)), 21, 27, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(this, R.color.bottom_tab_text_color)), 28, 34, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvProtocol.setText(sp);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void showProtocolDialog() {
        // The dialog is built once and cached; later calls only show it again.
        if (protocolDialog == null) {
            BottomDialog.DialogBuilder dialogBuilder = new BottomDialog.DialogBuilder(getSupportFragmentManager());
            dialogBuilder.setLayoutRes(R.layout.dialog_protocol);
            dialogBuilder.setScreenWidthAspect(this, 0.7F);
            dialogBuilder.setScreenHeightAspect(this, 0.5F);
            // Outside taps do not close it, so the user has to choose one of the two buttons.
            dialogBuilder.setCancelableOutside(false);
            dialogBuilder.addOnClickViewIds(R.id.tv_cancel, R.id.tv_confirm);
            // Runs when the dialog's views are bound, filling the protocol text with its link
            // spans.
            dialogBuilder.setOnBindViewListener(dialog -> {
                TextView tvProtocol = dialog.getView(R.id.tv_protocol_content);
                setProtocolText(tvProtocol);
            });
            dialogBuilder.setOnViewClickListener((dialog, view, bottomDialog) -> {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        SpUtils.putBoolean2("protocol", "accept_protocol", false);
                        bottomDialog.dismissDialog();
                        finish();
                        break;
                    case R.id.tv_confirm:
                        SpUtils.putBoolean2("protocol", "accept_protocol", true);
                        // navigateNext finishes this activity; the dialog is dismissed afterwards.
                        navigateNext();
                        bottomDialog.dismissDialog();
                        break;
                    default:
                        break;
                }
            });
            protocolDialog = dialogBuilder.create();
            protocolDialog.showDialog();
        } else {
            protocolDialog.showDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Disposing stops the timer if the screen is destroyed within the first second, for
        // example on Back, so navigateNext is not called on a finished activity.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        super.onDestroy();
    }

    public final void navigateNext() {
        // Example: with nothing saved, the default -1 is below any version code of 0 or more, so
        // the guide opens; once the stored code equals the current one, MainActivity opens.
        int saveVersionCode = SpUtils.getInt2("protocol", "version_code", -1);
        if (AppUtils2.getVersionCode()>saveVersionCode) {
            startActivity(new Intent(this, GuideActivity.class));
        }else{
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public BasePresenterImpl createPresenter() {
        return null;
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean getStatusBar() {
        return true;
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

}
