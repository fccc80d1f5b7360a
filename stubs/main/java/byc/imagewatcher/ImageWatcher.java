// Stand-in for ImageWatcher (byc.imagewatcher, iielse), which no registry serves.
package byc.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer laid over the activity: pages through the given Uris (each loaded by the
 * Loader), a tap or back closes it. State changes go to the OnStateChangedListeners.
 */
public class ImageWatcher extends FrameLayout {

    public static final int STATE_ENTER_DISPLAYING = 3;
    public static final int STATE_EXIT_HIDING = 4;

    /** Loads one image; the result goes to the callback. */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(@Nullable Drawable placeholder);

        void onLoadFailed(@Nullable Drawable errorDrawable);
    }

    public interface OnStateChangedListener {
        /** Progress of the open/close transition (this stand-in has none: called once with 1). */
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag);

        /** STATE_ENTER_DISPLAYING when shown, STATE_EXIT_HIDING when closed. */
        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag);
    }

    private final ViewPager mPager;
    private final List<OnStateChangedListener> mStateListeners = new ArrayList<>();
    private List<Uri> mUrlList = new ArrayList<>();
    private Loader mLoader;
    private int mErrorImageRes;
    private boolean mShowing;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setVisibility(View.INVISIBLE);
        setClickable(true);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setLoader(Loader loader) {
        mLoader = loader;
    }

    public void setErrorImageRes(int resErrorImage) {
        mErrorImageRes = resErrorImage;
    }

    public void addOnStateChangedListener(OnStateChangedListener listener) {
        if (listener != null && !mStateListeners.contains(listener)) {
            mStateListeners.add(listener);
        }
    }

    public void show(List<Uri> urlList, int initPos) {
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        mUrlList = new ArrayList<>(urlList);
        int position = Math.max(0, Math.min(initPos, mUrlList.size() - 1));
        mPager.setAdapter(new ImagePagerAdapter());
        mPager.setCurrentItem(position, false);
        setVisibility(View.VISIBLE);
        mShowing = true;
        for (OnStateChangedListener l : new ArrayList<>(mStateListeners)) {
            l.onStateChangeUpdate(this, null, position, mUrlList.get(position), 1f, STATE_ENTER_DISPLAYING);
            l.onStateChanged(this, position, mUrlList.get(position), STATE_ENTER_DISPLAYING);
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    public int getCurrentPosition() {
        return mPager.getCurrentItem();
    }

    /** Closes the viewer if it is showing; true when it did. */
    public boolean handleBackPressed() {
        if (!mShowing) {
            return false;
        }
        int position = mPager.getCurrentItem();
        Uri uri = position < mUrlList.size() ? mUrlList.get(position) : null;
        mShowing = false;
        setVisibility(View.INVISIBLE);
        for (OnStateChangedListener l : new ArrayList<>(mStateListeners)) {
            l.onStateChangeUpdate(this, null, position, uri, 1f, STATE_EXIT_HIDING);
            l.onStateChanged(this, position, uri, STATE_EXIT_HIDING);
        }
        return true;
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUrlList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> handleBackPressed());
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (mLoader != null) {
                mLoader.load(container.getContext(), mUrlList.get(position), new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        imageView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (errorDrawable != null) {
                            imageView.setImageDrawable(errorDrawable);
                        } else if (mErrorImageRes != 0) {
                            imageView.setImageResource(mErrorImageRes);
                        }
                    }
                });
            }
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
