/*
 * Vertical, centred LinearLayout that builds its two text rows in code: a small grey time line,
 * added first so it sits on top, and a larger dark subject line below it, both filled through the
 * two setters.
 */
package com.wz.edu.parent.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One lesson cell of the week timetable: the time range above the subject name.
 */
public class ClassLayout extends LinearLayout {

    private TextView timeTv;
    private TextView classTv;

    /**
     * Delegates so that both constructors run the same view setup.
     */
    public ClassLayout(Context context) {
        this(context, null);
    }

    public ClassLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 8 dp of padding on every side, truncated to whole pixels, for example 12 px at density
        // 1.5.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        timeTv = new TextView(context);
        timeTv.setTextColor(Color.parseColor("#999999"));
        timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(timeTv);

        classTv = new TextView(context);
        classTv.setTextColor(Color.parseColor("#333333"));
        classTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(classTv);
    }

    public void setTimeTv(String time) {
        timeTv.setText(time);
    }

    public void setClassTv(String className) {
        classTv.setText(className);
    }
}
