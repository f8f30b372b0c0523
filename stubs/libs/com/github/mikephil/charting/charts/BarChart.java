/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.charts.BarChart), which no
 * registry serves. Only the members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * A bar chart: one bar per entry, x labels from the x axis formatter, y labels from the left axis.
 */
public class BarChart extends Chart<BarData> {

    /**
     * Bar width in x units.
     */
    private static final float BAR_WIDTH = 0.85f;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mPinchZoomEnabled = false;
    private boolean mDrawBarShadow = false;
    private boolean mDrawGridBackground = false;
    private boolean mDrawValueAboveBar = true;
    private boolean mDragYEnabled = true;
    private boolean mScaleYEnabled = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    /**
     * The right axis is handed out for setup but never drawn here, whereas MPAndroidChart draws
     * its labels on the right by default.
     */
    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * This flag and the grid background, drag Y and scale Y flags are only stored; nothing in this
     * class reads them. In MPAndroidChart they govern pinch zoom, the grey grid background, and
     * vertical dragging and scaling.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public boolean isDrawGridBackgroundEnabled() {
        return mDrawGridBackground;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    public void setDragYEnabled(boolean enabled) {
        mDragYEnabled = enabled;
    }

    public boolean isDragYEnabled() {
        return mDragYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        RectF content = new RectF(mViewPortHandler.getContentRect());
        float xLabelSize = mXAxis.getTextSize() * density;
        float yLabelSize = mAxisLeft.getTextSize() * density;

        // Axis range: the left axis minimum if one was set, and room above the top by spaceTop.
        float yMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : Math.min(0f, mData.getYMin());
        float yMax = Math.max(mData.getYMax(), yMin);
        yMax += (yMax - yMin) * mAxisLeft.getSpaceTop() / 100f;
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        float xMin = mData.getXMin() - BAR_WIDTH / 2f;
        float xMax = mData.getXMax() + BAR_WIDTH / 2f;

        // Room for the labels.
        if (mAxisLeft.isEnabled()) {
            mPaint.setTextSize(yLabelSize);
            String widest = mAxisLeft.getValueFormatter().getFormattedValue(yMax, mAxisLeft);
            content.left += mPaint.measureText(widest) + mAxisLeft.getXOffset() * density;
        }
        if (mXAxis.isEnabled()) {
            float room = xLabelSize + mXAxis.getYOffset() * density;
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                content.bottom -= room;
            } else {
                content.top += room;
            }
        }
        float base = Math.max(yMin, Math.min(0f, yMax));

        // Left axis labels, evenly spread over the range.
        if (mAxisLeft.isEnabled()) {
            mPaint.setColor(mAxisLeft.getTextColor());
            mPaint.setTextSize(yLabelSize);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            int count = mAxisLeft.getLabelCount();
            for (int i = 0; i < count; i++) {
                // Labels sit at even steps from yMin to yMax, so 0 to 110 with 6 labels gives 0,
                // 22, 44, 66, 88 and 110. MPAndroidChart picks rounded steps instead.
                float value = yMin + (yMax - yMin) * i / (count - 1);
                float y = mapY(value, yMin, yMax, content);
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    mPaint.setColor(Color.GRAY);
                    canvas.drawLine(content.left, y, content.right, y, mPaint);
                    mPaint.setColor(mAxisLeft.getTextColor());
                }
                canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(value, mAxisLeft),
                        content.left - mAxisLeft.getXOffset() * density, y + yLabelSize / 3f, mPaint);
            }
        }

        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                // Every bar is 0.85 x units wide and centred on its x, whereas MPAndroidChart
                // takes the bar width from BarData.
                float left = mapX(e.getX() - BAR_WIDTH / 2f, xMin, xMax, content);
                float right = mapX(e.getX() + BAR_WIDTH / 2f, xMin, xMax, content);
                float top = mapY(base + (e.getY() - base) * mPhaseY, yMin, yMax, content);
                float bottom = mapY(base, yMin, yMax, content);
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, right, content.bottom, mPaint);
                }
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, bottom), right, Math.max(top, bottom), mPaint);

                if (set.isDrawValuesEnabled()) {
                    float size = set.getValueTextSize() * density;
                    mPaint.setColor(set.getValueTextColor());
                    mPaint.setTextSize(size);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    float y = mDrawValueAboveBar ? Math.min(top, bottom) - size / 3f : Math.min(top, bottom) + size;
                    canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY(), e, s, mViewPortHandler),
                            (left + right) / 2f, y, mPaint);
                }
            }
        }

        // X labels under (or over) each bar of the first set.
        if (mXAxis.isEnabled() && mData.getDataSetCount() > 0) {
            IBarDataSet set = mData.getDataSetByIndex(0);
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(xLabelSize);
            mPaint.setTextAlign(Paint.Align.CENTER);
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? content.bottom + xLabelSize + mXAxis.getYOffset() * density / 2f
                    : content.top - mXAxis.getYOffset() * density / 2f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = set.getEntryForIndex(i).getX();
                canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(x, mXAxis),
                        mapX(x, xMin, xMax, content), y, mPaint);
            }
        }
    }

    private static float mapX(float x, float xMin, float xMax, RectF content) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private static float mapY(float y, float yMin, float yMax, RectF content) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }
}
