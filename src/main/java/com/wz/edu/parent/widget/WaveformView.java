/*
 * Draws a moving sine wave on a transparent TextureView from a background thread, about every 15
 * ms. The wave is highest in the middle and flattens to the centre line at both edges. Its height
 * follows updateAmplitude, and its phase advances each frame so it scrolls. The draw thread starts
 * when the surface becomes available and stops when the surface is destroyed or setDestory is
 * called.
 */
package com.wz.edu.parent.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

public class WaveformView extends TextureView implements TextureView.SurfaceTextureListener {
    private Paint mPrimaryPaint;
    private Path mPath;
    private float mPrimaryWidth;
    private float mAmplitude;
    private float mPhase;
    private float mFrequency;
    private float mPhaseShift;
    private int mDensity;
    private int mWaveColor;
    private static final float MIN_AMPLITUDE = 0.0775f;

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveformView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPrimaryWidth = 4f;
        mAmplitude = MIN_AMPLITUDE;
        mWaveColor = Color.parseColor("#3f87e3");
        mDensity = 2;
        // At x = width the sine argument is 180 * 0.3875 / π, about 22.2 radians, which is roughly
        // 3.5 cycles across the view.
        mFrequency = 3.1f / 8;
        // Added to the phase after each frame, so the wave shifts by this many radians per frame.
        mPhaseShift = -0.75f / 4;
        mPhase = mPhaseShift;
        setOpaque(false);

        setSurfaceTextureListener(this);
        drawThread = new DrawingThread();
        initialize();
    }

    private void initialize() {

        mPrimaryPaint = new Paint();
        mPrimaryPaint.setStrokeWidth(mPrimaryWidth);
        mPrimaryPaint.setAntiAlias(true);
        mPrimaryPaint.setStyle(Paint.Style.STROKE);
        mPrimaryPaint.setColor(mWaveColor);
        mPath = new Path();
    }

    public void updateAmplitude(float newAmplitude) {
        // Values below MIN_AMPLITUDE are raised to it, so the wave's factor never drops under that
        // floor.
        mAmplitude = Math.max(newAmplitude, MIN_AMPLITUDE);
    }


    public class DrawingThread extends Thread {
        public boolean canRun;

        @Override
        public void run() {
            super.run();
            // isStarted records that this thread has run, which tells onSurfaceTextureAvailable
            // and setStrat that a new thread is needed.
            isStarted = true;
            while (canRun) {
                doDraw();
                try {
                    Thread.sleep(15);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private DrawingThread drawThread;

    public void setDestory() {//销毁
        drawThread.canRun = false;
    }
    public void setStrat(){
        drawThread.canRun = true;
        // A draw loop that setDestory has ended is replaced, as the surface is still there.
        if (isStarted && !drawThread.isAlive() && isAvailable()) {
            onSurfaceTextureAvailable(getSurfaceTexture(), getWidth(), getHeight());
        }
    }
    private boolean isStarted;

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A Thread can be started only once, so one that has already run is replaced before
        // starting.
        if (isStarted) {
            drawThread = new DrawingThread();
            isStarted = false;
        }
        drawThread.canRun = true;
        drawThread.start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        drawThread.canRun = false;
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    private void doDraw() {//线程绘画数据

        Canvas mCanvas = null;
        try {
            mCanvas = lockCanvas();
            if (mCanvas != null) {
                int width = getWidth();
                int height = getHeight();
                float centerHeight = height / 2f;
                float offset = 0;
                float widthsplit = width / 2f;
                // The peak offset is a quarter of the height less 4 px, scaled by the amplitude
                // factor.
                float maxAmplitude = centerHeight / 2f - 4.0f;
                float normalAmplitude = mAmplitude;
                // The view is not opaque, so each frame clears to transparent before drawing.
                mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                mPath.reset();

                for (int x = 0; x < width + mDensity; x += mDensity) {
                    // A parabola that is 0 at both edges and 1 in the middle. For width 200, x = 0
                    // gives 0, x = 100 gives 1 and x = 150 gives 0.75.
                    float scaling = 1 - (float) Math.pow(1 / widthsplit * (x - widthsplit), 2);
                    float y = scaling * maxAmplitude * normalAmplitude * (float) Math.sin(x * 180 * mFrequency / (width * Math.PI) + mPhase) + centerHeight + offset;
                    if (x == 0)
                        mPath.moveTo(x, y);
                    else
                        mPath.lineTo(x, y);
                }
                mCanvas.drawPath(mPath, mPrimaryPaint);
                mPhase += mPhaseShift;
            }
        } catch (Exception e) {
        } finally {
            // The canvas is posted only when lockCanvas returned one, even if drawing threw.
            if (mCanvas != null) {
                unlockCanvasAndPost(mCanvas);
            }
        }
    }
}
