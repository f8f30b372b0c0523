package com.wz.edu.parent.widget.pickerview.popwindow;

import android.content.Context;

/**
 * Date popup of the time records, which can also pick a whole year (month and day 0) or a whole
 * month (day 0); the date text is then the first day of that period.
 */
public class DatePickerPopWin2 extends BaseDatePickerPopWin {

    private final OnDatePickedListener mListener;

    private DatePickerPopWin2(Builder builder) {
        super(builder, true);
        mListener = builder.listener;
    }

    @Override
    protected void onConfirm() {
        if (mListener != null) {
            mListener.onDatePickCompleted(getYear(), getMonth(), getDay(), getDateDesc());
        }
    }

    public static class Builder extends DateBuilder<Builder> {
        private final OnDatePickedListener listener;

        public Builder(Context context, OnDatePickedListener listener) {
            super(context);
            this.listener = listener;
        }

        public DatePickerPopWin2 build() {
            return new DatePickerPopWin2(this);
        }
    }

    public interface OnDatePickedListener {
        /**
         * @param dateDesc the date as "yyyy-MM-dd"
         */
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }
}
