/*
 * Runs a camera scan for either a bar code or a QR code, chosen by the "code_type" extra, and
 * returns the decoded text to the caller as an activity result. The camera starts only after
 * camera and vibrate permissions are granted. Results from the camera (onResultCallback) and from
 * an album image (onActivityResult) both pass through handleScanResult. The code type also sets
 * the title and the height of the viewfinder frame.
 */
package com.ixdedor.meditrusthealth.mvp.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.view.ViewfinderView;
import com.ixdedor.meditrusthealth.R;

import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import com.google.zxing.client.android.camera.FrontLightMode;
import com.google.zxing.client.android.util.CaptureHelper;
import com.google.zxing.client.android.util.CodeUtils;
import app.util.PermissionUtils;
import app.util.RxUtils;
import app.util.SpUtils;
import app.util.ToastUtils;
import app.util.PhotoPicker;

import io.reactivex.Observable;

import me.jessyan.autosize.AutoSizeCompat;

public class ScanActivity extends CaptureActivity {

    @BindView(R.id.surfaceView)
    public SurfaceView surfaceView;
    @BindView(R.id.viewfinderView)
    public ViewfinderView viewfinderView;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_scan_title)
    public TextView tvScanTitle;
    @BindView(R.id.tv_chooseImage)
    public TextView tvChooseImage;

    /**
     * Holds "bar_code" or "qrcode". Any other value leaves the title and frame height unchanged,
     * and every scan result is then ignored.
     */
    public String codeType;
    public boolean scanVerify = false;
    public int screenWidth;
    public int screenHeight;
    /**
     * Compared in onActivityResult, so an album result is only decoded when it comes back with
     * request code 100.
     */
    public int imageRequestCode = 100;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks the views up in the window's current content, so it runs after
        // super.onCreate. viewfinderView below depends on it.
        ButterKnife.bind(this);

        // Window.setStatusBarColor, used inside setLightStatusBar, exists only from API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setLightStatusBar(true);
        }

        PhotoPicker.getInstance().initStorageDir(this);

        SpUtils.getConfigString("pharmacy_id", null);

        codeType = getIntent().getStringExtra("code_type");
        scanVerify = getIntent().getBooleanExtra("scan_verify", false);

        screenWidth = viewfinderView.getDisplayMetrics().widthPixels;
        screenHeight = viewfinderView.getDisplayMetrics().heightPixels;
        // The frame height is a share of the shorter screen side, cast to int. On 1080x1920 a bar
        // code frame is 1080 × 0.3 = 324 px and a QR frame is 1080 × 0.6 = 648 px.
        if (TextUtils.equals(codeType, "bar_code")) {
            tvScanTitle.setText("条形码");
            viewfinderView.setFrameHeight((int) (Math.min(screenWidth, screenHeight) * 0.3f));
        } else if (TextUtils.equals(codeType, "qrcode")) {
            tvScanTitle.setText("二维码");
            viewfinderView.setFrameHeight((int) (Math.min(screenWidth, screenHeight) * 0.6f));
        }

        // If either permission is refused, the capture helper is never configured.
        PermissionUtils.requestPermissions(ScanActivity.this, (isAllGranted) -> {
            if (isAllGranted) {
                configureCaptureHelper();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
    }

    /**
     * 配置扫码 CaptureHelper
     */
    public final void configureCaptureHelper() {
        // Configures one scan at a time, with continuous scanning off. It also turns on beep,
        // vibration, auto zoom, vertical codes, automatic front light, inverted-luminance decoding
        // and a framing ratio of 0.625.
        CaptureHelper captureHelper = getCaptureHelper();
        captureHelper.playBeep(true);
        captureHelper.vibrate(true);
        captureHelper.supportAutoZoom(true);
        captureHelper.supportVerticalCode(true);
        captureHelper.frontLightMode(FrontLightMode.AUTO);
        captureHelper.continuousScan(false);
        captureHelper.supportLuminanceInvert(true);
        captureHelper.framingRectRatio(0.625f);
    }

    @Override
    public int getIvTorchId() {
        return 0;
    }

    @Override
    public boolean onResultCallback(String data) {
        // Camera results go to the same handler as decoded album images.
        handleScanResult(data);
        return true;
    }

    public final void handleScanResult(String scanText) {

        // Null or empty text, such as an album image that could not be decoded, shows a toast and
        // keeps the activity open.
        if (TextUtils.isEmpty(scanText)) {
            ToastUtils.showToast("扫描失败，请重试");
            return;
        }

        // The result key depends on the "drug_code" extra. If that extra equals "drug_code", the
        // text is returned under "drug_code"; otherwise, including when the extra is absent, it is
        // returned under "way_bill_num".
        if (TextUtils.equals(codeType, "bar_code")) {
            Intent intent = new Intent();
            String type = getIntent().getStringExtra("drug_code");
            if (TextUtils.equals(type, "drug_code")) {
                intent.putExtra("drug_code", scanText);
            } else {
                intent.putExtra("way_bill_num", scanText);
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (TextUtils.equals(codeType, "qrcode")) {
            // Without scan_verify, a QR result neither sets a result nor finishes, so the scanner
            // stays open.
            if (scanVerify) {
                Intent intent = new Intent();
                intent.putExtra("scan_verify", scanText);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }

    }

    /**
     * 开启时设置透明状态栏及深色状态栏字体，关闭时恢复默认的系统 UI 标志
     *
     * @param bFullScreen true 为开启
     */
    public void setLightStatusBar(boolean bFullScreen) {
        if (bFullScreen) {
            // The window must draw system bar backgrounds and must not use a translucent status
            // bar, or setStatusBarColor has no effect.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only takes effect from API 23, so below that the bar
            // is gray instead of transparent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, android.R.color.transparent));
            } else {
                getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, android.R.color.darker_gray));
            }

            // Lets the layout extend under the status bar and asks for dark status bar icons.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_chooseImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_chooseImage:
                // The picked image comes back through onActivityResult.
                PhotoPicker.getInstance().openAlbum(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, empty data and other request codes are ignored. Otherwise the image's
        // file path is decoded and passed on like a camera result.
        if (requestCode == imageRequestCode && resultCode == RESULT_OK && data != null) {
            Log.e("sss", String.valueOf(BGAPhotoHelper.getFilePathFromUri(data.getData())));
            String result = CodeUtils.parseCode(BGAPhotoHelper.getFilePathFromUri(data.getData()));
            handleScanResult(result);
        }
    }

    @Override
    public Resources getResources() {
        // AutoSize density adaption must run on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // As in onCreate's callers, off the main thread the conversion is only scheduled, and
            // the resources are returned without waiting.
            Observable.create(e -> e.onNext("I want do in main thread")).compose(RxUtils.ioMain()).subscribe(s -> {
                AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
            });
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

}
