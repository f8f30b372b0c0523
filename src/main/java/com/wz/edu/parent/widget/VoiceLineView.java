/*
 * Draws a stroked sine line, three waves across the width, whose height scales with the last
 * volume given. start posts a runnable that shifts the phase and redraws every 40 ms until
 * detaching clears mRunning; setVolume only changes mAmplitude, which the next frame picks up.
 */
package com.wz.edu.parent.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Moving sine line whose height follows the recording volume. setVolume takes the level in
 * decibels (0 silent, about 100 loudest); start() sets the line moving until the view is
 * detached.
 */
public class VoiceLineView extends View {

    private static final int FRAME_DELAY = 40;
    private static final float MAX_VOLUME = 100f;
    private static final float MIN_AMPLITUDE = 0.05f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Fraction of the available half height used by the wave, from 0.05 to 1.
     */
    private float mAmplitude = MIN_AMPLITUDE;
    private float mPhase;
    private boolean mRunning;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            // Lowering the phase each frame shifts the wave along the x axis, so it seems to
            // travel.
            mPhase -= 0.3f;
            invalidate();
            postDelayed(this, FRAME_DELAY);
        }
    };

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.parseColor("#3f87e3"));
    }

    public void setVolume(int volume) {
        // Clamps to 0..100 and scales to 0..1: 60 gives 0.6, 150 gives 1, and 2 gives 0.02, which
        // the next line raises to 0.05 so a faint line stays visible.
        float level = Math.max(0, Math.min(volume, MAX_VOLUME)) / MAX_VOLUME;
        mAmplitude = Math.max(MIN_AMPLITUDE, level);
    }

    public void start() {
        // The flag keeps a second call from posting a second frame loop, which would double the
        // speed.
        if (!mRunning) {
            mRunning = true;
            post(mFrame);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the flag and removing the pending frame ends the loop; start can run it again
        // later.
        mRunning = false;
        removeCallbacks(mFrame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float middle = getHeight() / 2f;
        // Leaves room for the stroke so peaks at full amplitude stay inside the view.
        float maxHeight = middle - mPaint.getStrokeWidth();
        mPath.reset();
        for (int x = 0; x <= width; x += 4) {
            // Envelope that is 0 at both ends and 1 in the middle, so the line is pinned at the
            // edges and tallest in the centre.
            float scaling = (float) Math.sin(Math.PI * x / width);
            float y = middle + (float) (mAmplitude * maxHeight * scaling * Math.sin(2 * Math.PI * 3 * x / width + mPhase));
            if (x == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        canvas.drawPath(mPath, mPaint);
    }
}
