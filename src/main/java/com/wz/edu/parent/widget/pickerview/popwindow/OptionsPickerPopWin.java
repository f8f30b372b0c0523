/*
 * Shows one wheel of texts and reports the chosen text when "确定" is tapped. The Builder keeps its
 * own copy of the texts, and the wheel's value is the index into that copy.
 */
package com.wz.edu.parent.widget.pickerview.popwindow;

import android.content.Context;
import android.widget.NumberPicker;

import com.wz.edu.parent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup with one wheel of texts (for example 男 / 女); "确定" reports the text picked.
 */
public class OptionsPickerPopWin extends BasePickerPopWin {

    private final OnOptionsPickedListener mListener;
    private final List<String> mOptions;
    private final NumberPicker mPicker;

    private OptionsPickerPopWin(Builder builder) {
        super(builder.context, R.layout.pop_options_picker);
        mListener = builder.listener;
        mOptions = builder.list;
        mPicker = (NumberPicker) mContentView.findViewById(R.id.picker_options);
        // An empty list leaves the wheel with one blank entry at value 0, which onConfirm must not
        // look up.
        setWheelValues(mPicker, mOptions.toArray(new String[mOptions.size()]));
    }

    @Override
    protected void onConfirm() {
        // With no options nothing is reported, since value 0 is then only the blank entry.
        if (mListener != null && !mOptions.isEmpty()) {
            mListener.onDatePickCompleted(mOptions.get(mPicker.getValue()));
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsPickedListener listener;
        private List<String> list = new ArrayList<>();

        public Builder(Context context, OnOptionsPickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setList(List<String> list) {
            // A null list becomes an empty one, and a given list is copied, so later changes by
            // the caller cannot shift the wheel against mOptions.
            this.list = list == null ? new ArrayList<String>() : new ArrayList<>(list);
            return this;
        }

        public OptionsPickerPopWin build() {
            return new OptionsPickerPopWin(this);
        }
    }

    public interface OnOptionsPickedListener {
        void onDatePickCompleted(String option);
    }
}
