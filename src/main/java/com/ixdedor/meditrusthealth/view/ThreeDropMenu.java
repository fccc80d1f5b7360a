package com.ixdedor.meditrusthealth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A DropDownMenu with one more tab after the menu tabs (set by setTabOtherText), such as a
 * history link. That tab drops nothing down; it only reports onTabClick to the TabListener.
 */
public class ThreeDropMenu extends DropDownMenu {

    public ThreeDropMenu(Context context) {
        super(context);
    }

    public ThreeDropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeDropMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        setDropDownMenu(tabTexts, popupViews, contentView, false);
    }

    /**
     * Sets the text of the extra tab, adding the tab on the first call.
     */
    public void setTabOtherText(String text) {
        if (tabMenuView.getChildCount() > menuTabCount) {
            setTabText(menuTabCount, text);
        } else {
            addTab(text, menuTabCount);
        }
    }
}
