/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components.YAxis), which no
 * registry serves. Only the members the app calls.
 */
package com.github.mikephil.charting.components;

/**
 * A vertical axis of a bar chart.
 */
public class YAxis extends AxisBase {

    private float mSpaceTop = 10f;

    /**
     * Room above the largest value, in percent of the value range.
     */
    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public float getSpaceTop() {
        return mSpaceTop;
    }
}
