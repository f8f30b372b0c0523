/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.data.Entry), which no registry
 * serves. Only the members the app calls.
 */
package com.github.mikephil.charting.data;

/**
 * One data point: an x position and a y value.
 */
public class Entry {

    private final float mX;
    private final float mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
