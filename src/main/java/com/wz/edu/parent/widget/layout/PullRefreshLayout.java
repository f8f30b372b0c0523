/*
 * Lets the user pull the wrapped content down from its top or up from its bottom. On release past
 * a threshold, the content is held offset with a spinning indicator while the owner refreshes or
 * loads more. onInterceptTouchEvent and onTouchEvent both feed trackDrag, which picks a direction
 * from the finger's travel, the content's scroll position and which listeners are set.
 * onTouchEvent then moves the content by half the finger's travel and turns the indicator. While
 * refreshing or loading, touches get default handling until setRefreshing(false) or
 * setLoading(false).
 */
package com.wz.edu.parent.widget.layout;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Wraps a scrolling view (its first child). Pulling down at the top of the content past a
 * threshold and letting go shows a spinning picture and calls onRefresh until
 * setRefreshing(false); pulling up at the bottom does the same at the bottom edge with onLoad
 * until setLoading(false).
 */
public class PullRefreshLayout extends FrameLayout {

    /**
     * The content moves half as far as the finger.
     */
    private static final float DRAG_RATIO = 0.5f;
    /**
     * Content offset, in dp, that a pull must reach to fire: at density 2 that is 128px, so the
     * finger must travel 256px.
     */
    private static final int TRIGGER_DP = 64;
    private static final int INDICATOR_DP = 32;
    private static final int BACK_DURATION = 250;

    private final ImageView mRefreshView;
    private final ImageView mLoadView;
    private final int mTouchSlop;
    private final int mTrigger;
    private OnRefreshListener mRefreshListener;
    private OnLoadListener mLoadListener;
    /**
     * While either flag is true the layout takes no pulls, and the content stays offset by
     * mTrigger.
     */
    private boolean mRefreshing;
    private boolean mLoading;

    /**
     * Y of the last ACTION_DOWN; the pull distance is measured from here, not from where the pull
     * was recognized.
     */
    private float mDownY;
    /**
     * 1 while pulling down, -1 while pulling up, 0 otherwise.
     */
    private int mDragDirection;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = (int) (TRIGGER_DP * density);
        int size = (int) (INDICATOR_DP * density);

        mRefreshView = new ImageView(context);
        mRefreshView.setVisibility(GONE);
        // The indicators are added in the constructor, before the content child; getTarget skips
        // them by identity, which still holds after bringToFront reorders them.
        addView(mRefreshView, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mLoadView = new ImageView(context);
        mLoadView.setVisibility(GONE);
        addView(mLoadView, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setRefreshDrawable(@DrawableRes int resId) {
        mRefreshView.setImageResource(resId);
        // Both indicators use the same picture.
        mLoadView.setImageResource(resId);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mLoadListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        showIndicator(mRefreshView, refreshing);
        // Animates the content to the held offset mTrigger when refreshing starts, or back to 0
        // when it ends.
        moveTarget(refreshing ? mTrigger : 0, true);
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
        showIndicator(mLoadView, loading);
        moveTarget(loading ? -mTrigger : 0, true);
    }

    /**
     * The wrapped content: the first child that is not one of the indicators.
     */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mRefreshView && child != mLoadView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing || mLoading) {
            return super.onInterceptTouchEvent(ev);
        }
        trackDrag(ev);
        // Once a direction is set, the layout takes the gesture, the child gets a cancel, and the
        // rest of the gesture arrives at onTouchEvent.
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing || mLoading) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (mDragDirection == 0 || action == MotionEvent.ACTION_DOWN) {
            // Touches that no child took arrive here from the start.
            trackDrag(ev);
            return true;
        }
        // Example: a finger 200px below mDownY gives an offset of 100.
        float offset = (ev.getY() - mDownY) * DRAG_RATIO;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection > 0) {
                    // Clamped, so moving back past the start point does not push the content the
                    // other way.
                    offset = Math.max(0, offset);
                    mRefreshView.setVisibility(VISIBLE);
                    // One full turn at the threshold: with mTrigger 128, an offset of 100 turns
                    // the picture about 281 degrees. A pull up gives negative angles, turning it
                    // the other way.
                    mRefreshView.setRotation(360f * offset / mTrigger);
                } else {
                    offset = Math.min(0, offset);
                    mLoadView.setVisibility(VISIBLE);
                    mLoadView.setRotation(360f * offset / mTrigger);
                }
                moveTarget(offset, false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = mDragDirection;
                // Reset so that the next gesture starts with no direction.
                mDragDirection = 0;
                if (direction > 0 && offset >= mTrigger) {
                    setRefreshing(true);
                    // Not null here: trackDrag sets direction 1 only when mRefreshListener is set,
                    // and direction -1 only when mLoadListener is set.
                    mRefreshListener.onRefresh();
                } else if (direction < 0 && -offset >= mTrigger) {
                    setLoading(true);
                    mLoadListener.onLoad();
                } else {
                    // Short pull: both calls hide the indicators and animate the content back to
                    // 0.
                    setRefreshing(false);
                    setLoading(false);
                }
                break;
        }
        return true;
    }

    /**
     * Decides from the finger's way whether a pull starts: down at the top of the content, or up
     * at its bottom, when someone listens for it.
     */
    private void trackDrag(MotionEvent ev) {
        View target = getTarget();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Needs more than the touch slop of travel and content that cannot scroll further
                // up (canScrollVertically(-1) false), so ordinary scrolling inside the content is
                // left alone.
                if (dy > mTouchSlop && mRefreshListener != null
                        && (target == null || !target.canScrollVertically(-1))) {
                    mDragDirection = 1;
                } else if (dy < -mTouchSlop && mLoadListener != null
                        && (target == null || !target.canScrollVertically(1))) {
                    mDragDirection = -1;
                }
                break;
            default:
                // Release, cancel and any other action end a pull before it has begun.
                mDragDirection = 0;
                break;
        }
    }

    private void moveTarget(float offset, boolean animate) {
        View target = getTarget();
        if (target == null) {
            return;
        }
        if (animate) {
            // Animated over BACK_DURATION (250ms) when settling; set directly while the finger
            // drags, so the content tracks the finger.
            target.animate().translationY(offset).setDuration(BACK_DURATION).start();
        } else {
            target.setTranslationY(offset);
        }
    }

    private void showIndicator(ImageView view, boolean show) {
        if (show) {
            view.setVisibility(VISIBLE);
            // Raises the indicator above the content in drawing order.
            view.bringToFront();
            RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // Spins one turn every 800ms around its center, without end, until clearAnimation.
            spin.setDuration(800);
            spin.setRepeatCount(Animation.INFINITE);
            spin.setInterpolator(new LinearInterpolator());
            view.startAnimation(spin);
        } else {
            view.clearAnimation();
            view.setVisibility(GONE);
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
