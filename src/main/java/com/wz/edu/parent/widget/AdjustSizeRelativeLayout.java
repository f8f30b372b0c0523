package com.wz.edu.parent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that tells when the soft keyboard opens or closes. With adjustResize the window
 * shrinks by the keyboard height, so a height drop of more than a quarter of the old height is
 * taken as the keyboard opening, and the matching growth as it closing.
 */
public class AdjustSizeRelativeLayout extends RelativeLayout {

    private SoftkeyBoardListener mListener;

    public AdjustSizeRelativeLayout(Context context) {
        super(context);
    }

    public AdjustSizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustSizeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSoftKeyBoardListener(SoftkeyBoardListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh is 0 on the first layout, which is not a keyboard change.
        if (mListener == null || oldh == 0) {
            return;
        }
        int diff = oldh - h;
        if (diff > oldh / 4) {
            mListener.keyBoardVisable(diff);
        } else if (-diff > h / 4) {
            mListener.keyBoardInvisable(-diff);
        }
    }

    public interface SoftkeyBoardListener {
        void keyBoardVisable(int softKeybardHeight);

        void keyBoardInvisable(int softKeybardHeight);
    }
}
