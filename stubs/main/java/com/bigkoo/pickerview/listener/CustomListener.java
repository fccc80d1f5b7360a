// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no registry serves.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called once with the inflated custom layout of a picker, before the wheels are set up. */
public interface CustomListener {
    void customLayout(View v);
}
