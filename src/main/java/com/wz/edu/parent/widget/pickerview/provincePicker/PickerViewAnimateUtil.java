package com.wz.edu.parent.widget.pickerview.provincePicker;

import android.view.Gravity;

import com.wz.edu.parent.R;

public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    /**
     * Get default animation resource when showing or dismissing
     *
     * @param gravity     dialog gravity
     * @param isInAnimation whether it's a show animation
     * @return INVALID (-1) if there is no animation for the gravity
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        int resId = INVALID;

        // The match is on the exact value, so only plain BOTTOM gets slide animations. Combined
        // flags such as BOTTOM|CENTER_HORIZONTAL fall to default and return INVALID.
        switch (gravity) {
            case Gravity.BOTTOM:
                resId = isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
                break;
            default:
                break;
        }
        return resId;
    }

}
