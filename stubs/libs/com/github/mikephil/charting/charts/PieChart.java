/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.charts.PieChart), which no
 * registry serves. Only the members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * A pie chart: one slice per entry, sized by its share of the total, with an optional hole.
 */
public class PieChart extends Chart<PieData> {

    private boolean mDrawHole = true;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    /**
     * Center text is never drawn in this stub, whatever this flag says; MPAndroidChart draws it in
     * the hole.
     */
    private boolean mDrawCenterText = true;
    private boolean mUsePercentValues = false;
    private float mRotationAngle = 270f;
    /**
     * Only stored: dragging does not rotate the pie here, unlike MPAndroidChart, where a drag
     * turns it while rotation is on.
     */
    private boolean mRotationEnabled = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public int getTransparentCircleColor() {
        return mTransparentCircleColor;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public int getTransparentCircleAlpha() {
        return mTransparentCircleAlpha;
    }

    /**
     * Hole radius in percent of the pie radius.
     */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    /**
     * Radius of the translucent ring around the hole, in percent of the pie radius.
     */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadiusPercent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public boolean isDrawCenterTextEnabled() {
        return mDrawCenterText;
    }

    /**
     * With true, slice values are drawn as percent of the total.
     */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    /**
     * Angle in degrees where the first slice starts.
     */
    public void setRotationAngle(float angle) {
        // A negative angle stays negative here (-90 gives -90), while MPAndroidChart brings it
        // into 0 to 360 (270); both start the first slice at the same place.
        mRotationAngle = angle % 360f;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return mRotationEnabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float density = getResources().getDisplayMetrics().density;
        RectF content = mViewPortHandler.getContentRect();
        float shift = set.getSelectionShift() * density;
        float radius = Math.min(content.width(), content.height()) / 2f - shift;
        if (radius <= 0) {
            return;
        }
        float cx = content.centerX();
        float cy = content.centerY();

        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        if (total == 0f) {
            return;
        }

        float angle = mRotationAngle;
        float[] midAngles = new float[set.getEntryCount()];
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f * mPhaseY;
            midAngles[i] = angle + sweep / 2f;
            float r = isHighlighted(0, i) ? radius + shift : radius;
            RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
            mPaint.setColor(set.getColor(i));
            // The slice space is taken as degrees of arc here, while MPAndroidChart takes it in dp
            // and turns it into an angle.
            float gap = sweep > set.getSliceSpace() ? set.getSliceSpace() : 0f;
            canvas.drawArc(oval, angle + gap / 2f, sweep - gap, true, mPaint);
            angle += sweep;
        }

        if (mDrawHole) {
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mPaint);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mPaint);
        }

        if (set.isDrawValuesEnabled()) {
            // Values sit midway between the hole edge and the outer edge.
            float inner = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0f;
            float labelRadius = (inner + radius) / 2f;
            mPaint.setColor(set.getValueTextColor());
            mPaint.setTextSize(set.getValueTextSize() * density);
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry e = set.getEntryForIndex(i);
                float value = mUsePercentValues ? Math.abs(e.getValue()) / total * 100f : e.getValue();
                double rad = Math.toRadians(midAngles[i]);
                canvas.drawText(set.getValueFormatter().getFormattedValue(value, e, 0, mViewPortHandler),
                        cx + (float) (labelRadius * Math.cos(rad)), cy + (float) (labelRadius * Math.sin(rad)), mPaint);
            }
        }
    }
}
