/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.formatter.LargeValueFormatter),
 * which no registry serves. Only the members the app calls.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Shortens large numbers with a suffix per power of a thousand: 1500 is "1.5k", 2000000 is "2m".
 */
public class LargeValueFormatter implements IValueFormatter, IAxisValueFormatter {

    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};

    private final DecimalFormat mFormat = new DecimalFormat("###.#");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format(value);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format(value);
    }

    private String format(double value) {
        int i = 0;
        // Steps up while the rounded value would still need four digits before the point.
        while (i < SUFFIX.length - 1 && Math.abs(Math.round(value * 10) / 10.0) >= 1000) {
            value /= 1000;
            i++;
        }
        return mFormat.format(value) + SUFFIX[i];
    }
}
