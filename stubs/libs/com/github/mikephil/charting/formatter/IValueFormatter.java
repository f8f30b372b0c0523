/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.formatter.IValueFormatter),
 * which no registry serves. Only the members the app calls.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Turns a value drawn in the chart into its text.
 */
public interface IValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
