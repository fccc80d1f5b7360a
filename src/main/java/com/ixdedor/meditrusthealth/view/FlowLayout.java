/*
 * Arranges visible children in rows, left to right, and starts a new row when the next child's
 * width plus its margins would pass the width inside the padding. onMeasure runs the row-breaking
 * rule to size the view against its measure specs. onLayout runs the same rule again on the
 * measured sizes, stores the rows in allViews and lineHeights, and then places each child. The
 * layout-params overrides convert children's params to MarginLayoutParams, which both passes cast
 * to.
 */
package com.ixdedor.meditrusthealth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right and wraps to a new row when a child does not fit in the
 * remaining width. Child margins are honoured; gone children take no space.
 */
public class FlowLayout extends ViewGroup {

    /** Children of each row, and each row's height, as found by the last layout pass. */
    private final List<List<View>> allViews = new ArrayList<>();
    /**
     * Parallel to allViews: entry i is the height of row i, which is its tallest child including
     * top and bottom margins.
     */
    private final List<Integer> lineHeights = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // Rows wrap against the width left after padding, not the full spec size.
        int available = sizeWidth - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so the wrap test below is skipped and every
        // visible child stays in one row.
        boolean unbounded = modeWidth == MeasureSpec.UNSPECIFIED;

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // measureChildWithMargins subtracts this view's padding and the child's margins from
            // the parent specs before measuring the child.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // The lineWidth > 0 test puts the first child of a row on that row even when it is
            // wider than the available width. Example: available 300, row at 250, child 80 gives
            // 330 > 300, so the row closes and a new row starts at 80.
            if (!unbounded && lineWidth > 0 && lineWidth + childWidth > available) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last row is never closed inside the loop, so it is added here. With no visible
        // children both values stay 0 and the size is just the padding.
        width = Math.max(width, lineWidth);
        height += lineHeight;

        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // EXACTLY takes the spec size, AT_MOST clamps the content size to it, and UNSPECIFIED
        // takes the content size as it is.
        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? sizeWidth : (unbounded ? width : Math.min(width, sizeWidth)),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight
                        : (modeHeight == MeasureSpec.AT_MOST ? Math.min(height, sizeHeight) : height));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are rebuilt on each layout pass, so rows from an earlier pass do not survive.
        allViews.clear();
        lineHeights.clear();

        // This uses the width actually assigned after measuring, so the rows can differ from
        // onMeasure when the view got a different width, for example after an UNSPECIFIED measure.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        List<View> lineViews = new ArrayList<>();

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same rule as onMeasure: a non-empty row is required before breaking, so an oversized
            // child gets a row of its own.
            if (!lineViews.isEmpty() && lineWidth + childWidth > width) {
                allViews.add(lineViews);
                lineHeights.add(lineHeight);
                lineViews = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            lineViews.add(child);
        }
        if (!lineViews.isEmpty()) {
            allViews.add(lineViews);
            lineHeights.add(lineHeight);
        }

        // Children sit at the top of their row plus their top margin, so shorter children line up
        // at the top. Each row starts below the previous row's full height.
        int top = getPaddingTop();
        for (int line = 0; line < allViews.size(); line++) {
            int left = getPaddingLeft();
            for (View child : allViews.get(line)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            top += lineHeights.get(line);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Margins are copied only from MarginLayoutParams; other params keep just their width and
        // height, with zero margins.
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // When a child is added with other params, ViewGroup replaces them through
        // generateLayoutParams(LayoutParams), so the casts in onMeasure and onLayout hold.
        return p instanceof MarginLayoutParams;
    }
}
