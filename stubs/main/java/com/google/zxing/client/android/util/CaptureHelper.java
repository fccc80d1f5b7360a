// Stand-in for the capture wrapper around ZXing (com.google.zxing.client.android), which no registry serves.
package com.google.zxing.client.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.Result;
import com.google.zxing.client.android.camera.FrontLightMode;
import com.google.zxing.client.android.view.ViewfinderView;

/**
 * Scan settings of a CaptureActivity and the handling of a decoded result. There is no camera in
 * this build: no preview runs and nothing is decoded from frames; a result reaches the screen only
 * through {@link #onResult(Result)} (or an album image decoded with CodeUtils.parseCode).
 */
public class CaptureHelper {

    private static final String TAG = "CaptureHelper";
    public static final String SCAN_RESULT = "SCAN_RESULT";

    private final Activity activity;
    private final SurfaceView surfaceView;
    private final ViewfinderView viewfinderView;
    private final View ivTorch;
    private OnCaptureCallback onCaptureCallback;

    private boolean playBeep;
    private boolean vibrate;
    private boolean supportAutoZoom = true;
    private boolean supportVerticalCode;
    private boolean supportLuminanceInvert;
    private boolean continuousScan;
    private FrontLightMode frontLightMode = FrontLightMode.OFF;
    private float framingRectRatio = 0.625f;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View ivTorch) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
        this.ivTorch = ivTorch;
    }

    public void onCreate() {
        if (ivTorch != null) {
            // No camera, so no torch to switch.
            ivTorch.setVisibility(View.INVISIBLE);
        }
        Log.i(TAG, "no camera in this build: scanning only decodes given results or images");
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public CaptureHelper setOnCaptureCallback(OnCaptureCallback callback) {
        this.onCaptureCallback = callback;
        return this;
    }

    public CaptureHelper playBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public CaptureHelper supportAutoZoom(boolean supportAutoZoom) {
        this.supportAutoZoom = supportAutoZoom;
        return this;
    }

    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        this.supportVerticalCode = supportVerticalCode;
        return this;
    }

    public CaptureHelper supportLuminanceInvert(boolean supportLuminanceInvert) {
        this.supportLuminanceInvert = supportLuminanceInvert;
        return this;
    }

    public CaptureHelper frontLightMode(FrontLightMode mode) {
        this.frontLightMode = mode;
        return this;
    }

    /** Keep scanning after a result instead of stopping. */
    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    /** Width of the scan frame as a share of the shorter screen side. */
    public CaptureHelper framingRectRatio(float framingRectRatio) {
        this.framingRectRatio = framingRectRatio;
        if (viewfinderView != null) {
            viewfinderView.setFrameRatio(framingRectRatio);
        }
        return this;
    }

    public boolean isContinuousScan() {
        return continuousScan;
    }

    public FrontLightMode getFrontLightMode() {
        return frontLightMode;
    }

    public float getFramingRectRatio() {
        return framingRectRatio;
    }

    /**
     * A decoded result: beeps/vibrates as set, then hands the text to the OnCaptureCallback; if that
     * does not handle it, the activity finishes with RESULT_OK and the text under SCAN_RESULT.
     */
    public void onResult(Result result) {
        String text = result == null ? null : result.getText();
        if (playBeep) {
            try {
                ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
                tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            } catch (RuntimeException e) {
                Log.d(TAG, "no beep", e);
            }
        }
        if (vibrate) {
            try {
                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(200);
                }
            } catch (RuntimeException e) {
                Log.d(TAG, "no vibration", e);
            }
        }
        if (onCaptureCallback != null && onCaptureCallback.onResultCallback(text)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(SCAN_RESULT, text);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
