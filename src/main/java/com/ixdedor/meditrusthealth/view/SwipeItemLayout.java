/*
 * Lays child 0 across the full width and places the children after it side by side to its right.
 * The scroll offset, between 0 and the summed menu width, decides how much of the menu shows.
 * onInterceptTouchEvent takes horizontal drags past the touch slop away from the children.
 * onTouchEvent then makes the row follow the finger and, on release, snaps it open or shut through
 * smoothScrollTo, whose Scroller animation is advanced in computeScroll. setOpen keeps the open
 * flag and tells the listener only when it changes. quickClose jumps to closed without animating.
 */
package com.ixdedor.meditrusthealth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row that slides left to reveal a menu. The first child is the row's content and fills
 * the width; the second child is the menu (e.g. a delete button), laid out just right of it.
 * Releasing the row past half of the menu width opens it, otherwise it slides back.
 */
public class SwipeItemLayout extends ViewGroup {

    public interface OnSwipeLayoutListener {
        void onOpen();

        void onClose();
    }

    private final Scroller scroller;
    private final int touchSlop;
    private OnSwipeLayoutListener mOnSwipeLayoutListener;
    private boolean isOpen;
    private boolean isDragging;
    private float downX;
    private float downY;
    private float lastX;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The listener hears onOpen or onClose only when the open state actually changes.
     */
    public void setmOnSwipeLayoutListener(OnSwipeLayoutListener listener) {
        mOnSwipeLayoutListener = listener;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Closes the menu at once, without the slide.
     */
    public void quickClose() {
        // The running animation is stopped so that computeScroll does not move the row again after
        // the jump.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scrollTo(0, 0);
        setOpen(false);
    }

    public void open() {
        // isOpen becomes true at once, before the slide finishes.
        smoothScrollTo(getMenuWidth());
        setOpen(true);
    }

    public void close() {
        smoothScrollTo(0);
        setOpen(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (content != null) {
            // The content is measured with this view's own specs, and its measured height becomes
            // the row height.
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            height = content.getMeasuredHeight();
            // With an UNSPECIFIED width the row takes the content's natural width.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = content.getMeasuredWidth();
            }
        }
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            LayoutParams lp = menu.getLayoutParams();
            // A fixed-width menu is measured at exactly that width. WRAP_CONTENT or MATCH_PARENT,
            // both negative, is measured UNSPECIFIED, so the menu takes its natural width.
            int menuWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // Menus are forced to the content's height. Only when that height is 0 is a menu's own
            // height resolved against this view's height spec.
            int menuHeightSpec = height > 0
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
            menu.measure(menuWidthSpec, menuHeightSpec);
            height = Math.max(height, menu.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Example: view 360 wide with an 80-wide delete menu. The content spans 0 to 360 and
            // the menu 360 to 440, and the menu is fully shown at scrollX 80.
            int childWidth = i == 0 ? width : child.getMeasuredWidth();
            child.layout(left, 0, left + childWidth, height);
            left += childWidth;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN is never intercepted, so children still receive it and can handle taps.
                // Stopping the animation lets a touch catch a row mid-slide.
                downX = lastX = ev.getX();
                downY = ev.getY();
                isDragging = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Only a mostly horizontal move past the slop is taken. lastX is set here so the
                // first scroll step in onTouchEvent does not jump by the slop distance.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    isDragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the open row's content closes the menu instead of clicking the row.
                if (isOpen && ev.getX() < getWidth() - getMenuWidth()) {
                    close();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child consumed DOWN. Returning true keeps the rest of the
                // gesture coming here.
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Here a drag can start without interception, when the touch landed where no child
                // handled it.
                if (!isDragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    isDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (isDragging) {
                    // Moving the finger left raises scrollX, and the result is clamped to 0
                    // through the menu width. Example: scrollX 20, lastX 200, x 170 gives a target
                    // of 50.
                    int target = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(target, getMenuWidth())), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    // With a menu 80 wide, a release at scrollX 41 opens it and a release at 40
                    // closes it.
                    if (getScrollX() > getMenuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                }
                isDragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true while the animation runs. Each frame scrolls and posts
        // another redraw until it ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    private void smoothScrollTo(int x) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        int dx = x - getScrollX();
        // The slide runs for 250 ms from the current offset; dx is negative when closing.
        scroller.startScroll(getScrollX(), 0, dx, 0, 250);
        invalidate();
    }

    private void setOpen(boolean open) {
        // A repeated state returns early, so the listener only hears changes.
        if (isOpen == open) {
            return;
        }
        isOpen = open;
        if (mOnSwipeLayoutListener != null) {
            if (open) {
                mOnSwipeLayoutListener.onOpen();
            } else {
                mOnSwipeLayoutListener.onClose();
            }
        }
    }

    /**
     * Sums the measured widths of the children after child 0 that are not GONE. With no menu this
     * is 0, so a drag cannot move the row.
     */
    private int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }
}
