/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components.Description), which no
 * registry serves. Only the members the app calls.
 */
package com.github.mikephil.charting.components;

/**
 * The text drawn in the chart's bottom right corner.
 */
public class Description extends ComponentBase {

    private String mText = "Description Label";

    public Description() {
        setTextSize(8f);
    }

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
