/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.data.PieEntry), which no registry
 * serves. Only the members the app calls.
 */
package com.github.mikephil.charting.data;

/**
 * One slice: its value (kept as y) and its label.
 */
public class PieEntry extends Entry {

    private final String mLabel;

    public PieEntry(float value, String label) {
        super(0f, value);
        mLabel = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return mLabel;
    }
}
