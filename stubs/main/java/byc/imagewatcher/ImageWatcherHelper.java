// Stand-in for ImageWatcher (byc.imagewatcher, iielse), which no registry serves.
package byc.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;

import java.util.List;

/** Lays an ImageWatcher over an activity's content and forwards the settings to it. */
public class ImageWatcherHelper {

    private final Activity holder;
    private final ViewGroup activityDecorView;
    private final ImageWatcher.Loader loader;
    private ImageWatcher mImageWatcher;
    private int resErrorImage;
    private ImageWatcher.OnStateChangedListener stateChangedListener;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.holder = activity;
        this.loader = loader;
        this.activityDecorView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        if (loader == null) {
            throw new NullPointerException("loader is null");
        }
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setErrorImageRes(int resErrorImage) {
        this.resErrorImage = resErrorImage;
        return this;
    }

    public ImageWatcherHelper addOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        this.stateChangedListener = listener;
        return this;
    }

    public void show(List<Uri> urlList, int initPos) {
        init();
        mImageWatcher.show(urlList, initPos);
    }

    /** Closes the viewer if it is showing; true when the back press was used up by it. */
    public boolean handleBackPressed() {
        return mImageWatcher != null && mImageWatcher.handleBackPressed();
    }

    /** Whether the viewer is showing. */
    public boolean isShowing() {
        return mImageWatcher != null && mImageWatcher.isShowing();
    }

    public ImageWatcher getImageWatcher() {
        return mImageWatcher;
    }

    private void init() {
        if (mImageWatcher == null) {
            mImageWatcher = new ImageWatcher(holder);
            activityDecorView.addView(mImageWatcher, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mImageWatcher.setLoader(loader);
        mImageWatcher.setErrorImageRes(resErrorImage);
        if (stateChangedListener != null) {
            mImageWatcher.addOnStateChangedListener(stateChangedListener);
        }
    }
}
