/*
 * Builds a dialog pinned to the bottom of the screen around the options layout, and hands the
 * three wheels to WheelOptions, which holds the area lists and the current indexes. A caller fills
 * all three levels with setNPicker. As the wheels settle, the item change listener fires, and the
 * caller swaps in the new city and district lists with setAdpater2 and setAdapter3. Builder
 * settings are read once, in the constructor. The confirm button reads the three wheel indexes at
 * the moment it is tapped.
 */
package com.wz.edu.parent.widget.pickerview.provincePicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.AreaBean;

import java.util.ArrayList;

/**
 * Area picker shown at the bottom of the screen: three wheels (province, city, district) under
 * a bar with "取消", the title and "确定". "确定" reports the three indexes and closes it.
 */
public class OptionsPickerView {

    private final Dialog dialog;
    private final View contentView;
    /**
     * Owns the three wheels and their copied lists; every setter of this class forwards to it, and
     * the confirm button reads its indexes.
     */
    private final WheelOptions wheelOptions;
    /**
     * May be null; confirm then only closes the dialog.
     */
    private final OnOptionsSelectListener optionsSelectListener;

    private OptionsPickerView(Builder builder) {
        Context context = builder.context;
        optionsSelectListener = builder.optionsSelectListener;
        contentView = LayoutInflater.from(context).inflate(R.layout.pickerview_options, null);
        ((TextView) contentView.findViewById(R.id.tv_title)).setText(builder.titleText);
        // Both buttons use dialog and wheelOptions, which are assigned further down; this works
        // because the listeners run only on a tap, after the constructor has finished.
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionsSelectListener != null) {
                    // Read at tap time, so a wheel still moving gives the value it shows now;
                    // province 2, city 0 and district 5 are passed on as 2, 0, 5.
                    int[] items = wheelOptions.getCurrentItems();
                    optionsSelectListener.onOptionsSelect(items[0], items[1], items[2], v);
                }
                // Runs whether or not a listener is set, so confirm always closes the dialog.
                dialog.dismiss();
            }
        });

        // The listener may be null; WheelOptions checks for that before it reports anything.
        wheelOptions = new WheelOptions(contentView.findViewById(R.id.optionspicker));
        wheelOptions.setOnItemChangeListener(builder.itemChangeListener);
        // 0 is the field's default and means no colour was set, so a colour value of exactly 0 is
        // never applied.
        if (builder.textColorCenter != 0) {
            wheelOptions.setTextColorCenter(builder.textColorCenter);
        }
        // Only positive sizes are applied; 0 or less keeps the wheels' own text size.
        if (builder.contentTextSize > 0) {
            wheelOptions.setTextContentSize(builder.contentTextSize);
        }

        dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window features that are
        // requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // The dialog spans the full screen width at the bottom, and its height follows the
            // content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setNPicker(ArrayList<AreaBean> options1Items, ArrayList<AreaBean> options2Items,
                           ArrayList<AreaBean> options3Items) {
        wheelOptions.setPicker(options1Items, options2Items, options3Items);
    }

    /**
     * Replaces the cities (after a new province was picked).
     */
    public void setAdpater2(ArrayList<AreaBean> options2Items) {
        wheelOptions.setAdapter2(options2Items);
    }

    /**
     * Replaces the districts (after a new city was picked).
     */
    public void setAdapter3(ArrayList<AreaBean> options3Items) {
        wheelOptions.setAdapter3(options3Items);
    }

    /**
     * Puts the province wheel on the given index.
     */
    public void setSelectOptions(int option1) {
        // WheelOptions clamps the index into the loaded range: with 34 provinces, 40 becomes 33
        // and -1 becomes 0. Before setNPicker the wheel has a single slot, so any index ends at 0.
        wheelOptions.setCurrentItems(option1);
    }

    public void show() {
        // A second call while the dialog is showing returns early, so the entry animation is not
        // replayed.
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();
        // The animation resource comes from PickerViewAnimateUtil for the bottom gravity and runs
        // on the content view after the dialog is shown.
        int anim = PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true);
        contentView.startAnimation(AnimationUtils.loadAnimation(contentView.getContext(), anim));
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        /**
         * Empty rather than null, so the title view always receives a string.
         */
        private String titleText = "";
        private int textColorCenter;
        private int contentTextSize;
        /**
         * By default a touch outside the dialog closes it.
         */
        private boolean outSideCancelable = true;
        private WheelOptions.OnItemChangeListener itemChangeListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /**
         * The wheels draw their own selection lines, which cannot take another colour, so this
         * has no effect.
         */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /**
         * @param contentTextSize text size of the wheels, in sp
         */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public Builder setOnItemChangeListener(WheelOptions.OnItemChangeListener listener) {
            this.itemChangeListener = listener;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    /**
     * The indexes follow the wheel order province, city, district; v is the confirm button.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}
