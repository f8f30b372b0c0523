/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.data.PieDataSet), which no
 * registry serves. Only the members the app calls.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * A labelled set of pie slices.
 */
public class PieDataSet extends DataSet<PieEntry> {

    private float mSliceSpace = 0f;
    private float mSelectionShift = 18f;

    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * Gap between slices in degrees, kept between 0 and 20.
     */
    public void setSliceSpace(float space) {
        mSliceSpace = Math.max(0f, Math.min(20f, space));
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    /**
     * How far a highlighted slice moves out of the pie.
     */
    public void setSelectionShift(float shift) {
        mSelectionShift = shift;
    }

    public float getSelectionShift() {
        return mSelectionShift;
    }
}
