package com.wz.edu.parent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView whose content can be pulled past the top or the bottom by half the finger distance
 * and springs back on release. The listener hears each move and the release with the distance
 * the content is pulled (positive down, negative up).
 */
public class ReboundScrollView extends ScrollView {

    private static final float PULL_RATIO = 0.5f;
    private static final int BACK_DURATION = 300;

    private float mLastY;
    private boolean mPulling;
    private MyScrollListener mListener;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(MyScrollListener listener) {
        mListener = listener;
    }

    /**
     * The scrolled content: the only child of a ScrollView, or null while there is none.
     */
    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * True while the content is at its top, where a downward drag pulls it.
     */
    public boolean isCanPullDown() {
        return getContent() == null || getScrollY() == 0;
    }

    /**
     * True while the content is at its bottom, where an upward drag pulls it.
     */
    private boolean isCanPullUp() {
        View content = getContent();
        return content == null || content.getHeight() <= getHeight() + getScrollY();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                float offset = content.getTranslationY();
                if (mPulling || (dy > 0 && isCanPullDown()) || (dy < 0 && isCanPullUp())) {
                    float next = offset + dy * PULL_RATIO;
                    // Once the content is back in its place, normal scrolling takes over.
                    if (mPulling && (next == 0 || Math.signum(next) != Math.signum(offset))) {
                        mPulling = false;
                        content.setTranslationY(0);
                    } else {
                        mPulling = true;
                        content.setTranslationY(next);
                        notifyListener(MotionEvent.ACTION_MOVE, next);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    notifyListener(MotionEvent.ACTION_UP, content.getTranslationY());
                    content.animate().translationY(0).setDuration(BACK_DURATION).start();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void notifyListener(int event, float overScroll) {
        if (mListener != null) {
            mListener.onMyScrollEvent(event, overScroll);
        }
    }

    public interface MyScrollListener {
        /**
         * @param event      MotionEvent.ACTION_MOVE while pulling, ACTION_UP on release
         * @param overScroll how far the content is pulled, positive down
         */
        void onMyScrollEvent(int event, float overScroll);
    }
}
