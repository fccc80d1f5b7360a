// Stand-in for the capture wrapper around ZXing (com.google.zxing.client.android), which no registry serves.
package com.google.zxing.client.android;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.client.android.util.CaptureHelper;
import com.google.zxing.client.android.util.OnCaptureCallback;
import com.google.zxing.client.android.view.ViewfinderView;

/**
 * Base scanner screen: sets getLayoutId() as content (a SurfaceView with a ViewfinderView when 0),
 * finds its views by the ids {@code surfaceView}, {@code viewfinderView} and getIvTorchId(), and
 * hands results to onResultCallback through the CaptureHelper. There is no camera in this build.
 */
public class CaptureActivity extends AppCompatActivity implements OnCaptureCallback {

    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private View ivTorch;
    private CaptureHelper mCaptureHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        } else {
            setContentView(defaultLayout());
        }
        initUI();
    }

    private View defaultLayout() {
        FrameLayout root = new FrameLayout(this);
        surfaceView = new SurfaceView(this);
        viewfinderView = new ViewfinderView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(viewfinderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    public void initUI() {
        int surfaceId = getSurfaceViewId();
        if (surfaceId != 0 && findViewById(surfaceId) instanceof SurfaceView) {
            surfaceView = findViewById(surfaceId);
        }
        int viewfinderId = getViewfinderViewId();
        if (viewfinderId != 0 && findViewById(viewfinderId) instanceof ViewfinderView) {
            viewfinderView = findViewById(viewfinderId);
        }
        int ivTorchId = getIvTorchId();
        if (ivTorchId != 0) {
            ivTorch = findViewById(ivTorchId);
        }
        mCaptureHelper = new CaptureHelper(this, surfaceView, viewfinderView, ivTorch);
        mCaptureHelper.setOnCaptureCallback(this);
        mCaptureHelper.onCreate();
    }

    /** The content layout (0: a built-in one). */
    public int getLayoutId() {
        return 0;
    }

    public int getSurfaceViewId() {
        return getResources().getIdentifier("surfaceView", "id", getPackageName());
    }

    public int getViewfinderViewId() {
        return getResources().getIdentifier("viewfinderView", "id", getPackageName());
    }

    /** The torch button's id (0: none). */
    public int getIvTorchId() {
        return getResources().getIdentifier("ivTorch", "id", getPackageName());
    }

    public CaptureHelper getCaptureHelper() {
        return mCaptureHelper;
    }

    /** A decoded result; return true when handled here (otherwise the activity returns it). */
    @Override
    public boolean onResultCallback(String result) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCaptureHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCaptureHelper.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCaptureHelper.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mCaptureHelper.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
