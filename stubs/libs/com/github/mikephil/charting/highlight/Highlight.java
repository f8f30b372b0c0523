/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.highlight.Highlight), which no
 * registry serves. Only the members the chart stand-ins use.
 */
package com.github.mikephil.charting.highlight;

/**
 * A highlighted value: its x (the entry index for a pie) and its data set.
 */
public class Highlight {

    private final float mX;
    private final int mDataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        mX = x;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
