// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no registry serves.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Called with the picked date when the picker's data is returned (submit or returnData). */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
