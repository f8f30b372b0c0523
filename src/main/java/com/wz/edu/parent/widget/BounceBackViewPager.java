package com.wz.edu.parent.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that lets the first and the last page be dragged past the edge by half the finger
 * distance and springs back when the finger lifts.
 */
public class BounceBackViewPager extends ViewPager {

    private static final float DRAG_RATIO = 0.5f;
    private static final int BACK_DURATION = 250;

    private float mLastX;
    private boolean mOverDragging;

    public BounceBackViewPager(Context context) {
        super(context);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastX = ev.getX();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mLastX;
                mLastX = ev.getX();
                if (getAdapter() != null && (mOverDragging || isAtEdge(dx))) {
                    float translation = getTranslationX() + dx * DRAG_RATIO;
                    // Stop over-dragging once the pager is back in its place.
                    if (mOverDragging && (translation == 0 || Math.signum(translation) != Math.signum(getTranslationX()))) {
                        mOverDragging = false;
                        setTranslationX(0);
                    } else {
                        mOverDragging = true;
                        setTranslationX(translation);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOverDragging) {
                    mOverDragging = false;
                    animate().translationX(0).setDuration(BACK_DURATION).start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * dx &gt; 0 drags towards the previous page, which only the first page cannot show.
     */
    private boolean isAtEdge(float dx) {
        int last = getAdapter().getCount() - 1;
        return (dx > 0 && getCurrentItem() == 0 && !canScrollHorizontally(-1))
                || (dx < 0 && getCurrentItem() == last && !canScrollHorizontally(1));
    }
}
