package com.wz.edu.parent.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView for the week's recipe blocks that glides to a block's offset, taking longer the
 * more days it passes.
 */
public class MyScroll extends ScrollView {

    private static final int DURATION_PER_STEP = 150;
    private static final int MAX_DURATION = 600;

    public MyScroll(Context context) {
        super(context);
    }

    public MyScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param y     offset in pixels of the block to show at the top
     * @param steps how many blocks the move passes (0 jumps at once)
     */
    public void scrollToPosition(int y, int steps) {
        if (steps <= 0) {
            scrollTo(0, y);
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "scrollY", getScrollY(), y);
        animator.setDuration(Math.min(steps * DURATION_PER_STEP, MAX_DURATION));
        animator.start();
    }
}
