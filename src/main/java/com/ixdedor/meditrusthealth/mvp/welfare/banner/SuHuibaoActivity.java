/*
 * Shows a shareable insurance banner. initData asks the presenter to load the insurance record,
 * and showInsurance switches between the empty and content layouts and requests the picture.
 * showBitmap keeps the loaded picture and paints a blurred, tinted copy behind the content.
 * Tapping copy-and-share puts the record's text on the clipboard and opens a bottom dialog whose
 * buttons send the kept bitmap to a WeChat chat or timeline, or save it to the gallery, recording
 * each action through the presenter. The insurance and bannerBitmap fields are shared state filled
 * by presenter callbacks, and sharing expects both to be set.
 */
package com.ixdedor.meditrusthealth.mvp.welfare.banner;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.InsuranceShareModel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.dialog.BottomDialog;
import app.insurance.InsurancePresenter;
import app.insurance.InsuranceView;
import app.util.BitmapCompressor;
import app.util.BlurUtils;
import app.util.RxUtils;

import io.reactivex.Observable;

import me.jessyan.autosize.AutoSizeCompat;

public class SuHuibaoActivity extends BaseActivity<InsurancePresenter> implements InsuranceView {

    /**
     * Last record passed to showInsurance; it is null when the presenter reported none, and in
     * that case the share button is hidden.
     */
    public InsuranceShareModel insurance;

    /**
     * WeChat scene chosen in the share dialog just before shareImageToWechat copies it into the
     * request.
     */
    public int shareScene;

    /**
     * Full-size, unblurred picture from showBitmap; it is shared, saved to the gallery and scaled
     * into the thumbnail.
     */
    public Bitmap bannerBitmap;

    @BindView(R.id.iv_banner)
    public ImageView ivBanner;
    @BindView(R.id.tv_copy_and_share)
    public TextView tvCopyAndShare;
    @BindView(R.id.ll_insurance_bg)
    public LinearLayout llInsuranceBg;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;

    @Override
    public Resources getResources() {
        // AutoSize density adaptation has to run on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()){
            // Off the main thread, a single dummy item is pushed through an Rx stream composed
            // with RxUtils.ioMain, so the density conversion runs in its subscriber.
            Observable.create(emitter -> emitter.onNext("I want do in main thread")).compose(RxUtils.ioMain()).subscribe(str -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initData() {

        // The presenter was built with this activity as its view, so its answers come back through
        // the InsuranceView callbacks such as showInsurance.
        mPresenter.loadInsurance();

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        hideToolbar();


    }

    /**
     * Appends the current milliseconds to type, so "img" at 12345 ms gives "img12345"; a null type
     * yields the bare timestamp.
     */
    public final String makeTransactionId(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Replaces the primary clip with data as unlabeled plain text.
     */
    public final void copyToClipboard(String data) {

        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        ClipData clip = ClipData.newPlainText(null, data);

        clipboard.setPrimaryClip(clip);


        if (clipboard.hasPrimaryClip()) {
            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            item.getText();
        }
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_su_huibao;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public InsurancePresenter createPresenter() {
        return new InsurancePresenter(this);
    }

    /**
     * Both views reach this method through the click-filtering listeners attached in
     * SuHuibaoActivity_ViewBinding.
     */
    @OnClick({R.id.tv_copy_and_share, R.id.iv_back})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_copy_and_share:
                // Relies on insurance being set; showInsurance hides this button whenever the
                // record is null.
                copyToClipboard(insurance.getContent());


                showShareDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStop() {
        super.onStop();

        // Frees the bitmaps Glide keeps for reuse each time the activity stops.
        Glide.get(getApplicationContext()).getBitmapPool().clearMemory();
    }

    /**
     * Sends bannerBitmap to WeChat as an image message for the scene in shareScene, and expects
     * showBitmap to have run first; nothing is sent when the application's WeChat API object is
     * null.
     */
    public final void shareImageToWechat() {

        WXImageObject imgObj = new WXImageObject(bannerBitmap);

        //设置缩略图
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The thumbnail is scaled to exactly 120x120 with filtering, so a non-square banner is
        // stretched.
        msg.setThumbImage(Bitmap.createScaledBitmap(bannerBitmap, 120, 120, true));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeTransactionId("img");
        req.message = msg;
        req.scene = shareScene;

        IWXAPI iwxapi = MyApplication.mIwxapi;
        if (iwxapi != null) {
            iwxapi.sendReq(req);
        }
    }

    /**
     * Builds a full-width bottom sheet with four clickable buttons, and each branch dismisses the
     * dialog itself.
     */
    public final void showShareDialog() {

        BottomDialog.DialogBuilder builder =
                new BottomDialog.DialogBuilder(getSupportFragmentManager());
        builder.setLayoutRes(R.layout.dialog_share_and_download);
        builder.setScreenWidthAspect(this, 1f);
        builder.setGravity(Gravity.BOTTOM);
        builder.addOnClickViews(R.id.tv_wechat, R.id.tv_friends, R.id.tv_download, R.id.tv_cancel);
        builder.setOnViewClickListener((holder, view, dialog) -> {
                    switch (view.getId()) {
                        case R.id.tv_wechat:

                            // The scene has to be set before shareImageToWechat, which reads it
                            // into the request.
                            shareScene = SendMessageToWX.Req.WXSceneSession;
                            shareImageToWechat();
                            // Records the share against the record's QR kind after the send
                            // request is issued.
                            mPresenter.recordScan(insurance.getQrKind());

                            dialog.dismissDialog();
                            break;
                        case R.id.tv_friends:

                            shareScene = SendMessageToWX.Req.WXSceneTimeline;
                            shareImageToWechat();
                            mPresenter.recordScan(insurance.getQrKind());

                            dialog.dismissDialog();
                            break;
                        case R.id.tv_download:
                            // Saves the same unblurred bitmap that the WeChat branches send.
                            BitmapCompressor.saveToGallery(SuHuibaoActivity.this, bannerBitmap);
                            mPresenter.recordScan(insurance.getQrKind());

                            dialog.dismissDialog();
                            break;
                        case R.id.tv_cancel:

                            dialog.dismissDialog();

                            break;
                    }
                });
        builder.create().showDialog();
    }

    @Override
    public void showInsurance(InsuranceShareModel insurance) {
        this.insurance = insurance;

        // A null record shows the empty layout and hides the share button, which keeps onClick
        // from reading a missing record.
        if (insurance != null) {
            llEmpty.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            tvCopyAndShare.setVisibility(View.VISIBLE);

            // Only starts loading the picture into the banner view; the bitmap used for sharing is
            // stored later in showBitmap.
            mPresenter.loadImage(ivBanner, insurance.getPicUrl());
            tvDesc.setText(insurance.getContent());
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
            tvCopyAndShare.setVisibility(View.GONE);
        }



    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        // Keeps the original bitmap for sharing and saving; only the background uses the blurred
        // copy.
        bannerBitmap = bitmap;

        Bitmap blur = BlurUtils.blur(this, bitmap, 5, 16);

        BitmapDrawable drawable = new BitmapDrawable(getResources(), blur);
        // MULTIPLY combines each pixel with the tab color, so the background is never lighter than
        // either of them.
        drawable.setColorFilter(getResources().getColor(R.color.recruite_tab_color), PorterDuff.Mode.MULTIPLY);

        llInsuranceBg.setBackground(drawable);
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }
}
