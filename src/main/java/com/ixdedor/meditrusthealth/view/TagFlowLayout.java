/*
 * Wraps each adapter view in a checkable TagView frame and adds the frames to the flow layout in
 * adapter order, so each child index equals its adapter position. selectedView holds the selected
 * positions. doSelect updates it and the checked states under the selectedMax limit, then passes a
 * copy to the OnSelectListener. The adapter's data-change callback rebuilds all tags and resets
 * the selection from the adapter's pre-checked list. Tag views copy their frame's drawable state,
 * so the frame's checked state reaches their drawables.
 */
package com.ixdedor.meditrusthealth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

import app.adapter.ButtonTagAdapter;

/**
 * A FlowLayout whose tags come from a ButtonTagAdapter. Tapping a tag toggles its selection
 * (a selected tag is in the checked state, so a state_checked selector can show it), reports the
 * selected positions to the OnSelectListener and then the tap to the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout implements ButtonTagAdapter.OnDataChangedListener {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private ButtonTagAdapter tagAdapter;
    /** How many tags may be selected at once; -1 is no limit, 0 makes tags unselectable. */
    private int selectedMax = -1;
    /**
     * Holds adapter positions. These double as child indexes because changeAdapter adds exactly
     * one child per item, in order.
     */
    private final Set<Integer> selectedView = new HashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Builds one tag per adapter item; the adapter's selected list gives the tags checked at first.
     */
    public void setAdapter(ButtonTagAdapter adapter) {
        tagAdapter = adapter;
        tagAdapter.setOnDataChangedListener(this);
        // The selection is reset before the rebuild, which then restores only the adapter's
        // pre-checked positions.
        selectedView.clear();
        changeAdapter();
    }

    public ButtonTagAdapter getAdapter() {
        return tagAdapter;
    }

    public void setMaxSelectCount(int count) {
        // A limit below the current count clears the whole selection; a negative limit means no
        // limit and keeps it. Example: 3 selected, then setMaxSelectCount(2) clears them, while
        // setMaxSelectCount(-1) keeps them.
        if (selectedView.size() > count && count >= 0) {
            clearAllSelect();
        }
        selectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        // A copy is returned, so callers cannot change the internal set.
        return new HashSet<>(selectedView);
    }

    /**
     * Unchecks every tag without telling the OnSelectListener.
     */
    public void clearAllSelect() {
        selectedView.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TagView) {
                ((TagView) child).setChecked(false);
            }
        }
    }

    @Override
    public void onChanged() {
        selectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // All old tags go, so no selection state or click listener from the previous data stays
        // attached to a child.
        removeAllViews();
        ButtonTagAdapter adapter = tagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));

            TagView tagViewContainer = new TagView(getContext());
            // The adapter view takes its pressed and checked state from its frame, so a
            // state_checked selector on it follows the selection.
            tagView.setDuplicateParentStateEnabled(true);
            // The adapter view's params move to the frame, so its margins become the spacing in
            // the flow. Params that are not MarginLayoutParams are converted by FlowLayout on
            // addView with zero margins. Views without params get 5dp on every side.
            if (tagView.getLayoutParams() != null) {
                tagViewContainer.setLayoutParams(tagView.getLayoutParams());
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int margin = dip2px(5);
                lp.setMargins(margin, margin, margin, margin);
                tagViewContainer.setLayoutParams(lp);
            }
            FrameLayout.LayoutParams childLp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tagView.setLayoutParams(childLp);
            tagViewContainer.addView(tagView);
            addView(tagViewContainer);

            // Pre-checked tags are selected without calling the OnSelectListener. Pre-checked
            // positions not below getCount() are never reached.
            if (preChecked != null && preChecked.contains(i)) {
                tagViewContainer.setChecked(true);
                selectedView.add(i);
            }

            final int position = i;
            // The selection is updated before the tag-click listener runs, so the listener already
            // sees the new state.
            tagViewContainer.setOnClickListener(v -> {
                doSelect(tagViewContainer, position);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tagViewContainer, position, TagFlowLayout.this);
                }
            });
        }
    }

    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            // A limit of 0 blocks new selections only; tapping an already checked tag still
            // unchecks it in the else branch.
            if (selectedMax == 0) {
                return;
            }
            if (selectedMax == 1 && selectedView.size() == 1) {
                // Single choice: the new tag replaces the old one.
                Integer pre = selectedView.iterator().next();
                // The stored position is used directly as the child index of the previously
                // selected tag.
                View preView = getChildAt(pre);
                if (preView instanceof TagView) {
                    ((TagView) preView).setChecked(false);
                }
                selectedView.remove(pre);
            } else if (selectedMax > 0 && selectedView.size() >= selectedMax) {
                return;
            }
            child.setChecked(true);
            selectedView.add(position);
        } else {
            child.setChecked(false);
            selectedView.remove(position);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selectedView));
        }
    }

    private int dip2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 5dp at density
        // 1.5 is 7.5, which becomes 8.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()) + 0.5F);
    }

    /**
     * The checkable frame around each tag view; its child shares its checked state.
     */
    public static class TagView extends FrameLayout implements Checkable {

        private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};
        private boolean isChecked;

        public TagView(Context context) {
            super(context);
        }

        @Override
        public int[] onCreateDrawableState(int extraSpace) {
            // One extra slot is requested because mergeDrawableStates writes the checked state
            // into the array's free space.
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (isChecked()) {
                mergeDrawableStates(states, CHECK_STATE);
            }
            return states;
        }

        @Override
        public void setChecked(boolean checked) {
            // refreshDrawableState runs only on a real change, and it also refreshes the child,
            // which duplicates this frame's state.
            if (isChecked != checked) {
                isChecked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return isChecked;
        }

        @Override
        public void toggle() {
            setChecked(!isChecked);
        }
    }
}
