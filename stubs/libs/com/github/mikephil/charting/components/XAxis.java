/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components.XAxis), which no
 * registry serves. Only the members the app calls.
 */
package com.github.mikephil.charting.components;

/**
 * The horizontal axis of a bar chart.
 */
public class XAxis extends AxisBase {

    /**
     * Where the labels are drawn.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
