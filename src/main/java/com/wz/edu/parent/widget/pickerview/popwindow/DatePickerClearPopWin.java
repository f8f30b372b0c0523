package com.wz.edu.parent.widget.pickerview.popwindow;

import android.content.Context;
import android.view.View;

import com.wz.edu.parent.R;

/**
 * Date popup of the list filters: "确定" reports the picked date, "清除" reports year, month and
 * day 0 with an empty date text, which removes the filter.
 */
public class DatePickerClearPopWin extends BaseDatePickerPopWin {

    private final OnDatePickedListener mListener;

    private DatePickerClearPopWin(Builder builder) {
        super(builder, false);
        mListener = builder.listener;
        View clearBtn = mContentView.findViewById(R.id.btn_clear);
        clearBtn.setVisibility(View.VISIBLE);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDatePickCompleted(0, 0, 0, "");
                }
                dismissPopWin();
            }
        });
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

        public DatePickerClearPopWin build() {
            return new DatePickerClearPopWin(this);
        }
    }

    public interface OnDatePickedListener {
        /**
         * @param dateDesc the date as "yyyy-MM-dd", or "" (with 0, 0, 0) when cleared
         */
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }
}
