// Stand-in for the wheelview 4.1.x widget (com.contrarywind.view) of Android-PickerView, which no registry serves.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.NumberPicker;

/**
 * One wheel of a picker, built on android.widget.NumberPicker: it scrolls through a range of
 * values and shows the selected one in the middle. Not cyclic, not editable with the keyboard.
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    /** Sets the wheel's text size in sp (applied where the platform allows it, API 29+). */
    public void setTextSizeSp(float sp) {
        if (android.os.Build.VERSION.SDK_INT >= 29 && sp > 0) {
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                    getResources().getDisplayMetrics()));
        }
    }

    /** Shows the given labels; the value is the index of the selected label. */
    public void setItems(String[] items) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.length - 1));
        setDisplayedValues(items.length == 0 ? new String[]{""} : items);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int currentItem) {
        setValue(currentItem);
    }
}
