/*
 * Shows a vertical list of menu rows in a PopupWindow whose content is a RecyclerView fed by
 * PopupMenuAdapter, which also gets the popup itself and the click listener. Callers chain
 * addMenuList, dimBackground, needAnimationStyle and setOnMenuItemClickListener, then call
 * showAsDropDown with offsets. The two flags are read only when the menu is shown or dismissed, so
 * they must be set before showAsDropDown. Showing dims the host Activity's window to DIM_ALPHA,
 * and the dismiss listener restores full opacity.
 */
package com.ixdedor.meditrusthealth.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.meditrusthealth.model.MenuItemModel;

import java.util.ArrayList;
import java.util.List;

import app.adapter.PopupMenuAdapter;

/**
 * The pop-up menu under the top right button: a dark rounded list of icon and text rows. It can
 * dim the screen behind it while it is shown. Built fluently, then shown with showAsDropDown.
 */
public class TopRightMenu extends PopupWindow {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    /**
     * Window alpha while the menu is shown, so the activity behind stays visible at three quarters
     * opacity.
     */
    private static final float DIM_ALPHA = 0.75F;

    private final Context mContext;
    /**
     * The adapter works on this same list, and addMenuList appends to it, so rows from repeated
     * calls pile up, duplicates included.
     */
    private final List<MenuItemModel> menuItemList = new ArrayList<>();
    private final PopupMenuAdapter mAdapter;
    private boolean dimBackground = true;
    private boolean needAnimationStyle = true;

    public TopRightMenu(Context context) {
        super(context);
        mContext = context;

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xEE333333);
        background.setCornerRadius(dp(4));
        recyclerView.setBackground(background);
        int padding = (int) dp(4);
        recyclerView.setPadding(0, padding, 0, padding);
        mAdapter = new PopupMenuAdapter(context, this, menuItemList, true);
        recyclerView.setAdapter(mAdapter);

        setContentView(recyclerView);
        // The width is fixed in dp: at a density of 3 (xxhdpi), dp(140) gives 420 px. The height
        // wraps the rows.
        setWidth((int) dp(140));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Because the popup is focusable and takes outside touches, a tap outside it or Back
        // dismisses it, which runs the dismiss listener below.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(() -> {
            if (dimBackground) {
                setBackgroundAlpha(1.0F);
            }
        });
    }

    public TopRightMenu addMenuList(List<MenuItemModel> list) {
        menuItemList.addAll(list);
        mAdapter.setItems(menuItemList);
        return this;
    }

    /**
     * Whether the screen behind the menu is dimmed while it is shown.
     */
    public TopRightMenu dimBackground(boolean dim) {
        dimBackground = dim;
        return this;
    }

    /**
     * Whether the menu fades in and out.
     */
    public TopRightMenu needAnimationStyle(boolean need) {
        needAnimationStyle = need;
        return this;
    }

    public TopRightMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mAdapter.setOnMenuItemClickListener(listener);
        return this;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // The style is chosen on each show, so a needAnimationStyle call made after construction
        // still takes effect; 0 shows and hides the menu with no animation.
        setAnimationStyle(needAnimationStyle ? android.R.style.Animation_Dialog : 0);
        super.showAsDropDown(anchor, xoff, yoff);
        if (dimBackground) {
            setBackgroundAlpha(DIM_ALPHA);
        }
    }

    private void setBackgroundAlpha(float alpha) {
        // Only an Activity has a window to dim; with any other context, both dimming and restoring
        // do nothing.
        if (!(mContext instanceof Activity)) {
            return;
        }
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }
}
