// Stand-in for jaaksi pickerview 3.x (org.jaaksi.pickerview; not served by any registry reachable here): only the members this app calls.
package org.jaaksi.pickerview.picker;

import android.content.Context;

import org.jaaksi.pickerview.dialog.IPickerDialog;
import org.jaaksi.pickerview.widget.PickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * Date/time picker: wheels for the fields the type flags name (year, month, day, hour, minute), minutes in steps
 * of the minute offset, kept within the range; {@link #onConfirm()} hands the chosen date to the listener.
 */
public class TimePicker extends BasePicker {
    public static final int TYPE_YEAR = 0x01;
    public static final int TYPE_MONTH = 0x02;
    public static final int TYPE_DAY = 0x04;
    public static final int TYPE_HOUR = 0x08;
    public static final int TYPE_MINUTE = 0x10;

    private static final int[] TYPES = {TYPE_YEAR, TYPE_MONTH, TYPE_DAY, TYPE_HOUR, TYPE_MINUTE};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] LABELS = {"年", "月", "日", "时", "分"};

    private final int type;
    private final OnTimeSelectListener listener;
    private final PickerView[] wheels = new PickerView[5];
    private final Calendar selected = Calendar.getInstance();
    private Calendar start;
    private Calendar end;
    private int minuteOffset = 1;

    private TimePicker(Context context, int type, OnTimeSelectListener listener) {
        super(context);
        this.type = type;
        this.listener = listener;
    }

    private void init(long startMillis, long endMillis, long selectedMillis, boolean containsStart, boolean containsEnd) {
        start = Calendar.getInstance();
        start.setTimeInMillis(startMillis);
        alignUp(start, !containsStart);
        end = Calendar.getInstance();
        end.setTimeInMillis(endMillis);
        alignDown(end, !containsEnd);
        if (end.before(start)) {
            end = (Calendar) start.clone();
        }
        selected.setTimeInMillis(selectedMillis);
        alignUp(selected, false);
        clamp();
        for (int i = 0; i < 5; i++) {
            if ((type & TYPES[i]) == 0) {
                continue;
            }
            PickerView wheel = createPickerView(i == 0 ? 1.4f : 1f);
            final int index = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheel(index, newVal));
            wheels[i] = wheel;
        }
        refresh();
    }

    private void alignUp(Calendar c, boolean strictlyAfter) {
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int minute = c.get(Calendar.MINUTE);
        int rem = minute % minuteOffset;
        if (rem != 0) {
            c.add(Calendar.MINUTE, minuteOffset - rem);
        } else if (strictlyAfter) {
            c.add(Calendar.MINUTE, minuteOffset);
        }
    }

    private void alignDown(Calendar c, boolean strictlyBefore) {
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int rem = c.get(Calendar.MINUTE) % minuteOffset;
        if (rem != 0) {
            c.add(Calendar.MINUTE, -rem);
        } else if (strictlyBefore) {
            c.add(Calendar.MINUTE, -minuteOffset);
        }
    }

    private void clamp() {
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private void onWheel(int index, int value) {
        int v = index == 1 ? value - 1 : index == 4 ? value * minuteOffset : value;
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(FIELDS[index], v);
        if (index != 2) {
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clamp();
        refresh();
    }

    private void refresh() {
        int[] min = {start.get(Calendar.YEAR), 1, 1, 0, 0};
        int[] max = {end.get(Calendar.YEAR), 12, selected.getActualMaximum(Calendar.DAY_OF_MONTH), 23, (60 - 1) / minuteOffset};
        for (int i = 0; i < 5; i++) {
            PickerView wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            final String label = LABELS[i];
            final int step = i == 4 ? minuteOffset : 1;
            wheel.setFormatter(v -> {
                int shown = v * step;
                return (shown < 10 ? "0" + shown : String.valueOf(shown)) + label;
            });
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(Math.max(min[i], max[i]));
            int value = selected.get(FIELDS[i]);
            wheel.setValue(i == 1 ? value + 1 : i == 4 ? value / minuteOffset : value);
        }
    }

    /** The date now shown on the wheels. */
    public Date getSelectedDate() {
        return selected.getTime();
    }

    @Override
    public void onConfirm() {
        if (listener != null) {
            listener.onTimeSelect(this, selected.getTime());
        }
    }

    /** Told the date chosen when the picker is confirmed. */
    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    /** Builds a {@link TimePicker}; the dialog, when set, is created with it. */
    public static class Builder {
        private final Context mContext;
        private final int mType;
        private final OnTimeSelectListener mOnTimeSelectListener;
        private IPickerDialog iPickerDialog;
        private Interceptor mInterceptor;
        private long mStartDate = -1;
        private long mEndDate = -1;
        private long mSelectedDate = -1;
        private int mTimeMinuteOffset = 1;
        private boolean mContainsStarDate = true;
        private boolean mContainsEndDate = true;

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            this.mContext = context;
            this.mType = type;
            this.mOnTimeSelectListener = listener;
        }

        public TimePicker create() {
            TimePicker picker = new TimePicker(mContext, mType, mOnTimeSelectListener);
            picker.mInterceptor = mInterceptor;
            picker.iPickerDialog = iPickerDialog;
            picker.minuteOffset = Math.max(1, Math.min(30, mTimeMinuteOffset));
            long now = System.currentTimeMillis();
            Calendar defEnd = Calendar.getInstance();
            defEnd.set(2100, Calendar.DECEMBER, 31, 23, 59, 0);
            long startDate = mStartDate >= 0 ? mStartDate : 0L;
            long endDate = mEndDate >= 0 ? mEndDate : defEnd.getTimeInMillis();
            picker.init(startDate, endDate, mSelectedDate >= 0 ? mSelectedDate : now, mContainsStarDate, mContainsEndDate);
            if (iPickerDialog != null) {
                iPickerDialog.onCreate(picker);
            }
            return picker;
        }

        public Builder dialog(IPickerDialog dialog) {
            this.iPickerDialog = dialog;
            return this;
        }

        /** Whether the start of the range itself may be picked (false: the first slot after it). */
        public Builder setContainsStarDate(boolean containsStarDate) {
            this.mContainsStarDate = containsStarDate;
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            this.mInterceptor = interceptor;
            return this;
        }

        public Builder setRangDate(long startDate, long endDate) {
            this.mStartDate = startDate;
            this.mEndDate = endDate;
            return this;
        }

        public Builder setSelectedDate(long millis) {
            this.mSelectedDate = millis;
            return this;
        }

        /** Step of the minute wheel (1..30). */
        public Builder setTimeMinuteOffset(int offset) {
            this.mTimeMinuteOffset = offset;
            return this;
        }
    }
}
