/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.charts.Chart), which no registry
 * serves. Only the members the app calls on both chart types.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A view that keeps its data, legend and description and draws the data in onDraw. Without data it
 * draws the no-data text.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Share of the values drawn, from 0 to 1; animateY moves it up.
     */
    protected float mPhaseY = 1f;

    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private String mNoDataText = "No chart data available.";
    private float mExtraLeftOffset;
    private float mExtraTopOffset;
    private float mExtraRightOffset;
    private float mExtraBottomOffset;
    private boolean mHighlightPerTapEnabled = true;
    private Highlight[] mIndicesToHighlight;
    private ValueAnimator mAnimator;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public String getNoDataText() {
        return mNoDataText;
    }

    /**
     * Extra room around the drawing, in the order left, top, right, bottom.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
    }

    public float getExtraLeftOffset() {
        return mExtraLeftOffset;
    }

    public float getExtraTopOffset() {
        return mExtraTopOffset;
    }

    public float getExtraRightOffset() {
        return mExtraRightOffset;
    }

    public float getExtraBottomOffset() {
        return mExtraBottomOffset;
    }

    /**
     * Tapping never highlights a value in this stub, whatever this flag says, because it has no
     * touch handling; in MPAndroidChart, a tap highlights the touched value while this flag is on.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTapEnabled;
    }

    /**
     * Highlights these values; null or an empty array clears all highlights.
     */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /**
     * Grows the drawn values from nothing to full over durationMillis with the given easing.
     */
    public void animateY(int durationMillis, Easing.EasingOption option) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mPhaseY = 0f;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMillis);
        mAnimator.setInterpolator(Easing.getEasingFunctionFromOption(option));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    /**
     * True when the index'th entry of the data set at dataSetIndex is highlighted.
     */
    protected boolean isHighlighted(int dataSetIndex, int index) {
        if (mIndicesToHighlight == null) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if (h.getDataSetIndex() == dataSetIndex && (int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Only the no-data text, the data and the description are drawn: the legend is kept but never
     * drawn, unlike MPAndroidChart, which lays out the legend, draws it and makes room for it in
     * the offsets.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            if (mNoDataText != null) {
                mPaint.setColor(Color.rgb(247, 189, 51));
                mPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            }
            return;
        }
        mViewPortHandler.restrainViewPort(mExtraLeftOffset + getPaddingLeft(), mExtraTopOffset + getPaddingTop(),
                mExtraRightOffset + getPaddingRight(), mExtraBottomOffset + getPaddingBottom());
        drawData(canvas);
        if (mDescription != null && mDescription.isEnabled() && mDescription.getText() != null) {
            mPaint.setColor(mDescription.getTextColor());
            mPaint.setTextSize(mDescription.getTextSize() * getResources().getDisplayMetrics().density);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            // The description offsets are used as raw pixels here, while MPAndroidChart takes them
            // in dp and converts them.
            canvas.drawText(mDescription.getText(), getWidth() - mDescription.getXOffset(),
                    getHeight() - mDescription.getYOffset(), mPaint);
        }
    }

    /**
     * Draws the data into the view port's content area.
     */
    protected abstract void drawData(Canvas canvas);
}
