// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no registry serves.
package com.bigkoo.pickerview.listener;

/** Called with the picker when it is dismissed. */
public interface OnDismissListener {
    void onDismiss(Object o);
}
