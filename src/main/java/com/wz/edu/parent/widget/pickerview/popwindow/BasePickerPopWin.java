package com.wz.edu.parent.widget.pickerview.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wz.edu.parent.R;

/**
 * Bottom popup shared by the pickers of this package: a bar with "取消" and "确定" over the
 * wheels of the subclass. "确定" reports the choice through onConfirm and closes the popup;
 * "取消" or a tap outside only closes it.
 */
abstract class BasePickerPopWin extends PopupWindow {

    protected final Context mContext;
    protected final View mContentView;
    protected final TextView mCancelBtn;
    protected final TextView mConfirmBtn;

    BasePickerPopWin(Context context, @LayoutRes int layoutId) {
        mContext = context;
        mContentView = LayoutInflater.from(context).inflate(layoutId, null);
        mCancelBtn = (TextView) mContentView.findViewById(R.id.btn_cancel);
        mConfirmBtn = (TextView) mContentView.findViewById(R.id.btn_confirm);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWin();
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
                dismissPopWin();
            }
        });

        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is what lets a tap outside close the popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.mypopwindow_anim_style);
    }

    /**
     * Reports the current choice to the listener.
     */
    protected abstract void onConfirm();

    public void showPopWin(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void dismissPopWin() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Puts labels on a wheel, keeping the selection when it is still in range.
     */
    static void setWheelValues(NumberPicker picker, String[] labels) {
        int selected = picker.getValue();
        // The old labels must go first: NumberPicker checks them against the new range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, labels.length - 1));
        picker.setDisplayedValues(labels.length == 0 ? new String[]{""} : labels);
        picker.setValue(Math.min(selected, picker.getMaxValue()));
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }
}
