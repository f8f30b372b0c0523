package com.wz.edu.parent.widget.pickerview.popwindow;

import android.content.Context;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.wz.edu.parent.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year / month / day wheels shared by the date popups. The day wheel follows the month's length.
 * With whole periods on, the month wheel starts with "全年" (month 0) and the day wheel with
 * "全月" (day 0), so a whole year or month can be picked.
 */
abstract class BaseDatePickerPopWin extends BasePickerPopWin {

    private final NumberPicker mYearPicker;
    private final NumberPicker mMonthPicker;
    private final NumberPicker mDayPicker;
    private final int mMinYear;
    private final boolean mWholePeriods;

    BaseDatePickerPopWin(DateBuilder<?> builder, boolean wholePeriods) {
        super(builder.context, R.layout.pop_date_picker);
        mMinYear = builder.minYear;
        mWholePeriods = wholePeriods;
        mYearPicker = (NumberPicker) mContentView.findViewById(R.id.picker_year);
        mMonthPicker = (NumberPicker) mContentView.findViewById(R.id.picker_month);
        mDayPicker = (NumberPicker) mContentView.findViewById(R.id.picker_day);

        mCancelBtn.setTextColor(builder.colorCancel);
        mConfirmBtn.setTextColor(builder.colorConfirm);
        if (builder.btnTextSize > 0) {
            mCancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.btnTextSize);
            mConfirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.btnTextSize);
        }

        int yearCount = Math.max(1, builder.maxYear - builder.minYear + 1);
        String[] years = new String[yearCount];
        for (int i = 0; i < yearCount; i++) {
            years[i] = (builder.minYear + i) + "年";
        }
        setWheelValues(mYearPicker, years);
        int offset = wholePeriods ? 1 : 0;
        String[] months = new String[12 + offset];
        if (wholePeriods) {
            months[0] = "全年";
        }
        for (int i = 1; i <= 12; i++) {
            months[i - 1 + offset] = i + "月";
        }
        setWheelValues(mMonthPicker, months);

        // Starts on the given date, or on today when there is none or it cannot be read.
        Calendar start = Calendar.getInstance();
        int[] chosen = parseDate(builder.dateChose);
        if (chosen != null) {
            start.set(chosen[0], chosen[1] - 1, 1);
            start.set(Calendar.DAY_OF_MONTH, Math.min(chosen[2], start.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        int year = Math.max(builder.minYear, Math.min(start.get(Calendar.YEAR), builder.minYear + yearCount - 1));
        mYearPicker.setValue(year - builder.minYear);
        mMonthPicker.setValue(start.get(Calendar.MONTH) + offset);
        updateDays();
        mDayPicker.setValue(start.get(Calendar.DAY_OF_MONTH) - 1 + offset);

        NumberPicker.OnValueChangeListener refreshDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        mYearPicker.setOnValueChangedListener(refreshDays);
        mMonthPicker.setOnValueChangedListener(refreshDays);
    }

    private void updateDays() {
        int month = getMonth();
        Calendar calendar = Calendar.getInstance();
        calendar.set(getYear(), Math.max(month, 1) - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int offset = mWholePeriods ? 1 : 0;
        String[] labels = new String[days + offset];
        if (mWholePeriods) {
            labels[0] = "全月";
        }
        for (int i = 1; i <= days; i++) {
            labels[i - 1 + offset] = i + "日";
        }
        setWheelValues(mDayPicker, labels);
    }

    protected int getYear() {
        return mMinYear + mYearPicker.getValue();
    }

    /**
     * 1..12, or 0 for the whole year.
     */
    protected int getMonth() {
        return mWholePeriods ? mMonthPicker.getValue() : mMonthPicker.getValue() + 1;
    }

    /**
     * 1..31, or 0 for the whole month.
     */
    protected int getDay() {
        return mWholePeriods ? mDayPicker.getValue() : mDayPicker.getValue() + 1;
    }

    /**
     * The picked date as "yyyy-MM-dd"; a whole year or month gives its first day.
     */
    protected String getDateDesc() {
        return String.format(Locale.US, "%d-%02d-%02d", getYear(), Math.max(getMonth(), 1), getMonth() == 0 ? 1 : Math.max(getDay(), 1));
    }

    /**
     * Reads "yyyy-MM-dd" (anything after the day, such as a time, is ignored).
     *
     * @return {year, month, day}, or null when the text is not such a date
     */
    static int[] parseDate(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.trim().split("[-\\s:]");
        if (parts.length < 3) {
            return null;
        }
        try {
            int[] date = {Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
            return date[1] >= 1 && date[1] <= 12 && date[2] >= 1 && date[2] <= 31 ? date : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Options of the date popups' builders.
     */
    abstract static class DateBuilder<B extends DateBuilder<B>> {
        final Context context;
        int minYear = 1900;
        int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        String dateChose;
        int colorCancel = 0xFF999999;
        int colorConfirm = 0xFF3F87E3;
        int btnTextSize;

        DateBuilder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        public B minYear(int minYear) {
            this.minYear = minYear;
            return self();
        }

        public B maxYear(int maxYear) {
            this.maxYear = maxYear;
            return self();
        }

        /**
         * The date ("yyyy-MM-dd") the wheels start on; empty means today.
         */
        public B dateChose(String dateChose) {
            this.dateChose = dateChose;
            return self();
        }

        public B colorCancel(int color) {
            this.colorCancel = color;
            return self();
        }

        public B colorConfirm(int color) {
            this.colorConfirm = color;
            return self();
        }

        /**
         * Text size of the two buttons, in pixels.
         */
        public B btnTextSize(int size) {
            this.btnTextSize = size;
            return self();
        }
    }
}
