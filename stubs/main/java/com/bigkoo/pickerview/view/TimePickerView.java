// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no registry serves.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * Date/time picker with one wheel per field chosen by setType (year, month, day, hour, minute,
 * second), limited to the range set with setRangDate and opened on setDate (default: now).
 * <p>
 * Default layout: a top bar (cancel, title, submit) over the wheels; submit returns the data and
 * dismisses. A custom layout (setLayoutRes) is inflated instead; its wheels are the WheelViews with
 * the ids {@code year, month, day, hour, min, second} that it contains, and its own buttons call
 * returnData()/dismiss(). A wheel is shown when its field is in setType and hidden otherwise.
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {

    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final WheelView[] wheels = new WheelView[6];
    /** year, month (1-12), day, hour, minute, second. */
    private final int[] values = new int[6];
    private final int[] start = new int[6];
    private final int[] end = new int[6];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        initView();
    }

    private void initView() {
        if (mPickerOptions.layoutRes == 0) {
            contentContainer.addView(createTopBar(this));
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < 6; i++) {
                WheelView wheel = new WheelView(context);
                wheels[i] = wheel;
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            contentContainer.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            View custom = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            if (mPickerOptions.customListener != null) {
                mPickerOptions.customListener.customLayout(custom);
            }
            for (int i = 0; i < 6; i++) {
                int id = context.getResources().getIdentifier(WHEEL_IDS[i], "id", context.getPackageName());
                View view = id == 0 ? null : custom.findViewById(id);
                wheels[i] = view instanceof WheelView ? (WheelView) view : null;
            }
        }
        initRange();
        for (int i = 0; i < 6; i++) {
            WheelView wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            final int field = i;
            final String label = LABELS[i];
            wheel.setVisibility(mPickerOptions.type6[i] ? View.VISIBLE : View.GONE);
            wheel.setFormatter(value -> (field >= 3 && value < 10 ? "0" + value : String.valueOf(value)) + label);
            // The text size takes effect here only from API 29, because this stub's
            // NumberPicker-based WheelView skips setTextSize below that; the library's WheelView
            // draws its own text and applies the size on every API level.
            wheel.setTextSizeSp(mPickerOptions.textSizeContent);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                values[field] = newVal;
                refreshWheels();
                if (mPickerOptions.timeSelectChangeListener != null) {
                    mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getTime());
                }
            });
        }
        refreshWheels();
    }

    private void initRange() {
        Calendar startCal = mPickerOptions.startDate;
        Calendar endCal = mPickerOptions.endDate;
        fill(start, startCal);
        fill(end, endCal);
        if (startCal == null) {
            start[0] = endCal != null ? Math.min(DEFAULT_START_YEAR, end[0]) : DEFAULT_START_YEAR;
            start[1] = 1;
            start[2] = 1;
            start[3] = start[4] = start[5] = 0;
        }
        if (endCal == null) {
            end[0] = Math.max(DEFAULT_END_YEAR, start[0]);
            end[1] = 12;
            end[2] = 31;
            end[3] = 23;
            end[4] = end[5] = 59;
        }
        Calendar date = mPickerOptions.date != null ? mPickerOptions.date : Calendar.getInstance();
        fill(values, date);
    }

    private static void fill(int[] target, Calendar cal) {
        if (cal == null) {
            return;
        }
        target[0] = cal.get(Calendar.YEAR);
        target[1] = cal.get(Calendar.MONTH) + 1;
        target[2] = cal.get(Calendar.DAY_OF_MONTH);
        target[3] = cal.get(Calendar.HOUR_OF_DAY);
        target[4] = cal.get(Calendar.MINUTE);
        target[5] = cal.get(Calendar.SECOND);
    }

    /** Clamps every field into the range (given the fields before it) and updates the wheels. */
    private void refreshWheels() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int min = atStart ? start[i] : fieldMin(i);
            int max = atEnd ? end[i] : fieldMax(i);
            if (i == 2) {
                max = Math.min(max, daysInMonth(values[0], values[1]));
            }
            if (i > 0) {
                min = Math.max(min, fieldMin(i));
                max = Math.min(max, fieldMax(i));
            }
            if (max < min) {
                max = min;
            }
            values[i] = Math.max(min, Math.min(max, values[i]));
            WheelView wheel = wheels[i];
            if (wheel != null) {
                wheel.setMinValue(min);
                wheel.setMaxValue(max);
                wheel.setValue(values[i]);
            }
            atStart = atStart && values[i] == start[i];
            atEnd = atEnd && values[i] == end[i];
        }
    }

    private static int fieldMin(int field) {
        return field == 1 || field == 2 ? 1 : 0;
    }

    private static int fieldMax(int field) {
        switch (field) {
            case 0:
                return Integer.MAX_VALUE;
            case 1:
                return 12;
            case 2:
                return 31;
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private static int daysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The date the wheels show now. */
    public Date getTime() {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                values[i] = wheels[i].getValue();
            }
        }
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(values[0], values[1] - 1, Math.min(values[2], daysInMonth(values[0], values[1])),
                values[3], values[4], values[5]);
        return cal.getTime();
    }

    /** Hands the shown date to the OnTimeSelectListener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getTime(), clickView);
        }
    }

    public void setDate(Calendar date) {
        fill(values, date);
        refreshWheels();
    }

    @Override
    public void onClick(View v) {
        if (TAG_SUBMIT.equals(v.getTag())) {
            returnData();
        }
        dismiss();
    }
}
