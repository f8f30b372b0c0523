package com.wz.edu.parent.widget.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round shutter button of the video recorder: a white disc inside a translucent ring. While it
 * is held (see showTouchStyle) a blue arc goes round the ring, one step a second, and is full
 * after the max progress in seconds.
 */
public class CircleProgressView extends View {

    private static final int DEFAULT_SIZE_DP = 80;
    private static final int RING_WIDTH_DP = 6;
    private static final int STEP_DELAY = 1000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final float mRingWidth;
    private int mMaxProgress = 100;
    private int mProgress;
    private int mCirclePercent = 65;
    private int mRingAlphaPercent;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            if (mProgress < mMaxProgress) {
                mProgress++;
                invalidate();
                postDelayed(this, STEP_DELAY);
            }
        }
    };

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingWidth = RING_WIDTH_DP * getResources().getDisplayMetrics().density;
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = Math.max(1, maxProgress);
        invalidate();
    }

    /**
     * Shows the button pressed or released, and starts or stops the progress with it.
     *
     * @param circlePercent    size of the white disc, in percent of the button's radius
     * @param ringAlphaPercent opacity of the ring in percent; above 0 means held, and the
     *                         progress runs from 0, while 0 means released and clears it
     */
    public void showTouchStyle(int circlePercent, int ringAlphaPercent) {
        mCirclePercent = circlePercent;
        mRingAlphaPercent = ringAlphaPercent;
        removeCallbacks(mStep);
        mProgress = 0;
        if (ringAlphaPercent > 0) {
            postDelayed(mStep, STEP_DELAY);
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mStep);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - mRingWidth / 2;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRingWidth);
        mPaint.setColor(Color.argb(mRingAlphaPercent * 255 / 100, 255, 255, 255));
        canvas.drawCircle(cx, cy, radius, mPaint);

        if (mProgress > 0) {
            mPaint.setColor(Color.parseColor("#3f87e3"));
            mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawArc(mArcRect, -90, 360f * mProgress / mMaxProgress, false, mPaint);
        }

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, (radius - mRingWidth) * mCirclePercent / 100f, mPaint);
    }
}
