package com.wz.edu.parent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class BookScrollView extends ScrollView {

    public mScrollChangeListener listener;

    public BookScrollView(Context context) {
        super(context);
    }

    public BookScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
    }

    /**
     * d is the gap between the last child's bottom and the viewport's bottom. For example, bottom
     * 2000, height 800 and scrollY 1200 give 0, which reports onBottom as well as passing the
     * change to super.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        View view = getChildAt(getChildCount() - 1);
        int d = view.getBottom();
        d -= (getHeight() + getScrollY());
        // reached the bottom of the content
        if (d == 0) {
            if (listener != null) {
                listener.onBottom(l, t, oldl, oldt);
            }
            super.onScrollChanged(l, t, oldl, oldt);
        }else {
            super.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnCustomScrollchangeListener(mScrollChangeListener listener){
        this.listener = listener;
    }

    public interface mScrollChangeListener{
        void onBottom(int l, int t, int oldl, int oldt);
    }
}
