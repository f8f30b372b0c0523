/*
 * Picks a single date and reports it as the year, month 1..12, day 1..31 and a "yyyy-MM-dd" text.
 * The Builder collects the shared date options and the listener. BaseDatePickerPopWin builds the
 * wheels and BasePickerPopWin handles the buttons and showing.
 */
package com.wz.edu.parent.widget.pickerview.popwindow;

import android.content.Context;

/**
 * Date popup: year, month and day wheels; "确定" reports the picked date.
 */
public class DatePickerPopWin extends BaseDatePickerPopWin {

    private final OnDatePickedListener mListener;

    private DatePickerPopWin(Builder builder) {
        // false leaves out the whole-year and whole-month entries, so month and day never read 0.
        super(builder, false);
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

        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }

    public interface OnDatePickedListener {
        /**
         * @param dateDesc the date as "yyyy-MM-dd"
         */
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }
}
