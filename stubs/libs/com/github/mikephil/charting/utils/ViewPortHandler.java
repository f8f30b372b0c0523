/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.utils.ViewPortHandler), which no
 * registry serves. Only the members the app and the chart stand-ins use.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Holds the chart's size and the content area left after the offsets.
 */
public class ViewPortHandler {

    private final RectF mContentRect = new RectF();
    private float mChartWidth;
    private float mChartHeight;

    /**
     * Sets the view size; the content area becomes the whole view until offsets are applied.
     */
    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
        mContentRect.set(0, 0, width, height);
    }

    /**
     * Shrinks the content area by the given offsets from each side.
     */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }
}
