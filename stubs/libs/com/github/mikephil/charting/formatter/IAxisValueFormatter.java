/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.formatter.IAxisValueFormatter),
 * which no registry serves. Only the members the app calls.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Turns an axis value into its label.
 */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
