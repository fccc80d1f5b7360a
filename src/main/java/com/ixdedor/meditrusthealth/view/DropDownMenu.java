package com.ixdedor.meditrusthealth.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.callback.TabListener;

/**
 * A filter bar of tabs above a content view. Tapping a tab drops its menu view down over the
 * content (tapping it again, or the mask, closes it) and reports the tab to the TabListener.
 * The grey mask behind an open menu is shown only while the mask is switched on (setMaskView).
 */
public class DropDownMenu extends LinearLayout {

    private static final int TEXT_SELECTED_COLOR = 0xFF1F8CEB;
    private static final int TEXT_UNSELECTED_COLOR = 0xFF333333;
    private static final int MASK_COLOR = 0x88888888;
    private static final int DIVIDER_COLOR = 0xFFE5E5E5;

    /** The tab bar. */
    public final LinearLayout tabMenuView;
    /** Holds the content view, the mask and the menu views. */
    public final FrameLayout containerView;
    /** Holds the menu views; one of them is visible while the menu is open. */
    public final FrameLayout popupMenuViews;
    public final View maskView;
    /** Index of the open tab, -1 when the menu is closed. */
    public int currentTabPosition = -1;
    /** Number of tabs that drop a menu down; tabs after them only report onTabClick. */
    public int menuTabCount;
    public boolean maskEnabled;
    public TabListener tabListener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(44)));

        View underLine = new View(context);
        underLine.setBackgroundColor(DIVIDER_COLOR);
        addView(underLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        maskView = new View(context);
        maskView.setBackgroundColor(MASK_COLOR);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(v -> closeMenu());

        popupMenuViews = new FrameLayout(context);
        popupMenuViews.setBackgroundColor(Color.WHITE);
        popupMenuViews.setVisibility(GONE);
    }

    /**
     * Sets up the tabs, one menu view per tab (in the same order) and the content view below.
     *
     * @param maskEnabled whether an open menu shows the mask over the content at first
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView, boolean maskEnabled) {
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("each tab needs one menu view: tabTexts.size() should equal popupViews.size()");
        }
        this.maskEnabled = maskEnabled;
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        popupMenuViews.removeAllViews();
        currentTabPosition = -1;
        menuTabCount = tabTexts.size();

        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }

        containerView.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        containerView.addView(maskView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maskView.setVisibility(GONE);
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        popupMenuViews.setVisibility(GONE);

        for (View popupView : popupViews) {
            if (popupView.getParent() instanceof ViewGroup) {
                ((ViewGroup) popupView.getParent()).removeView(popupView);
            }
            popupView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            popupView.setVisibility(GONE);
            popupMenuViews.addView(popupView);
        }
    }

    public void setTabClickListenter(TabListener tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * Switches the mask behind the menu on or off; an open menu shows the change at once.
     */
    public void setMaskView(boolean show) {
        maskEnabled = show;
        maskView.setVisibility(show && isShowing() ? VISIBLE : GONE);
    }

    /**
     * Hides the menu views and the mask without an open tab, the state before any tab is tapped.
     */
    public void setHiddenView() {
        closeMenu();
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
    }

    public boolean isShowing() {
        return currentTabPosition != -1;
    }

    public void closeMenu() {
        if (currentTabPosition != -1) {
            setTabSelected(currentTabPosition, false);
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            currentTabPosition = -1;
        }
    }

    /**
     * Changes the text of the tab at position.
     */
    public void setTabText(int position, String text) {
        View tab = tabMenuView.getChildAt(position);
        if (tab instanceof TextView) {
            ((TextView) tab).setText(text);
        }
    }

    /**
     * Adds a tab; positions below menuTabCount drop down their menu view, later ones only report
     * onTabClick.
     */
    public void addTab(String text, int position) {
        TextView tab = new TextView(getContext());
        tab.setSingleLine();
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(TEXT_UNSELECTED_COLOR);
        tab.setText(text);
        tab.setOnClickListener(v -> switchMenu(position));
        tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F));
    }

    /**
     * Opens the menu of the tapped tab, or closes it when it is already open, then tells the
     * listener.
     */
    public void switchMenu(int position) {
        if (position >= menuTabCount) {
            closeMenu();
            if (tabListener != null) {
                tabListener.onTabClick();
            }
            return;
        }
        if (currentTabPosition == position) {
            closeMenu();
        } else {
            if (currentTabPosition != -1) {
                setTabSelected(currentTabPosition, false);
            }
            for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
                popupMenuViews.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
            }
            popupMenuViews.setVisibility(VISIBLE);
            maskView.setVisibility(maskEnabled ? VISIBLE : GONE);
            setTabSelected(position, true);
            currentTabPosition = position;
        }
        if (tabListener != null) {
            tabListener.onTabItemClick(position);
        }
    }

    private void setTabSelected(int position, boolean selected) {
        View tab = tabMenuView.getChildAt(position);
        if (tab instanceof TextView) {
            ((TextView) tab).setTextColor(selected ? TEXT_SELECTED_COLOR : TEXT_UNSELECTED_COLOR);
        }
    }

    public int dpToPx(float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()) + 0.5F);
    }
}
