// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview; not served by any registry reachable here): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Date/time picker: one wheel per shown field (year, month, day, hour, minute, second, as the type flags say),
 * kept within the range; submit hands the chosen time to the OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheelOf = new NumberPicker[6];
    private final Calendar selected = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : calendar(1900, 0, 1, 0, 0, 0);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : calendar(2100, 11, 31, 23, 59, 59);
        if (options.date != null) {
            selected.setTimeInMillis(options.date.getTimeInMillis());
        }
        selected.set(Calendar.MILLISECOND, 0);
        clamp();
        for (int i = 0; i < 6; i++) {
            if (options.type6 == null || i >= options.type6.length || !options.type6[i]) {
                continue;
            }
            String label = i < options.timeLabels.length ? options.timeLabels[i] : null;
            final String itemLabel = options.centerLabel || label == null ? "" : label;
            NumberPicker wheel = addWheel(options.centerLabel ? label : null);
            wheel.setFormatter(v -> (v < 10 ? "0" + v : String.valueOf(v)) + itemLabel);
            final int field = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheel(field, newVal));
            wheelOf[i] = wheel;
        }
        refreshWheels();
    }

    private static Calendar calendar(int y, int m, int d, int h, int min, int s) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, d, h, min, s);
        return c;
    }

    private void onWheel(int field, int value) {
        if (field == 1) {
            value -= 1;
        }
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(FIELDS[field], value);
        if (field != 2) {
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clamp();
        refreshWheels();
    }

    private void clamp() {
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private void refreshWheels() {
        // Here the month wheel always spans 1 to 12 and the day wheel the whole month, and clamp
        // pulls an out-of-range pick back afterwards. The library instead narrows these wheels in
        // the start and end years and months.
        int[] min = {start.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] max = {end.get(Calendar.YEAR), 12, selected.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = wheelOf[i];
            if (wheel == null) {
                continue;
            }
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(Math.max(min[i], max[i]));
            int value = selected.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheel.setValue(value);
            wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
        }
    }

    /** The time now shown on the wheels. */
    public Calendar getSelected() {
        return (Calendar) selected.clone();
    }

    @Override
    protected void onSubmit(View submit) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(selected.getTime(), submit);
        }
    }
}
