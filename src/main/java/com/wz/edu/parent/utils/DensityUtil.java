package com.wz.edu.parent.utils;

import android.content.Context;

/**
 * dp to pixel conversion for the current display.
 */
public class DensityUtil {

    /**
     * Rounded to the nearest pixel, e.g. 55dp at density 3 gives 165.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
