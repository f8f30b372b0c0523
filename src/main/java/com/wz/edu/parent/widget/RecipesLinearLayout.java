package com.wz.edu.parent.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One day of the week's recipes: the date as a heading and the day's dishes under it.
 */
public class RecipesLinearLayout extends LinearLayout {

    private TextView dateTv;
    private TextView detailTv;

    public RecipesLinearLayout(Context context) {
        this(context, null);
    }

    public RecipesLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        dateTv = new TextView(context);
        dateTv.setTextColor(Color.parseColor("#2FA7F5"));
        dateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(dateTv);

        detailTv = new TextView(context);
        detailTv.setTextColor(Color.parseColor("#333333"));
        detailTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        detailTv.setPadding(0, padding / 2, 0, 0);
        addView(detailTv);
    }

    /**
     * Fills the block and returns its height in pixels when laid out across the screen width,
     * so the caller can add up the offsets of the blocks.
     */
    public int setLayout(String foodDate, String foodDetail) {
        dateTv.setText(foodDate);
        detailTv.setText(foodDetail);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        measure(MeasureSpec.makeMeasureSpec(metrics.widthPixels, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }
}
