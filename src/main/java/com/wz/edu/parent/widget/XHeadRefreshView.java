/*
 * Header for a pull-to-refresh list that shows a centred animated image. loading() starts the
 * frame animation, and normal() stops it and reloads the drawable from the resource. The
 * pull-progress callbacks do nothing, so the image only switches between these two states.
 */
package com.wz.edu.parent.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jwenfeng.library.pulltorefresh.view.HeadView;
import com.wz.edu.parent.R;

public class XHeadRefreshView extends LinearLayout implements HeadView {

    private ImageView iv;
    private AnimationDrawable animation;

    public XHeadRefreshView(Context context) {
        super(context);
        init();
    }

    public XHeadRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XHeadRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        iv = new ImageView(getContext());
        iv.setBackgroundResource(R.drawable.load_view_anim);
        // The cast needs load_view_anim to be a frame animation drawable.
        animation = (AnimationDrawable) iv.getBackground();
        // -2 is WRAP_CONTENT for both width and height.
        addView(iv, -2, -2);
        setPadding(10, 10, 10, 10);
    }
    @Override
    public void begin() {

    }

    @Override
    public void progress(float progress, float all) {

    }

    @Override
    public void finishing(float progress, float all) {

    }

    @Override
    public void loading() {
        animation.start();
    }

    @Override
    public void normal() {
        animation.stop();
        // Loading a new drawable and reassigning the field keeps later start and stop calls on the
        // drawable that is shown.
        iv.setBackgroundDrawable(null);
        iv.setBackgroundResource(R.drawable.load_view_anim);
        animation = (AnimationDrawable) iv.getBackground();
    }

    @Override
    public View getView() {
        return this;
    }
}
