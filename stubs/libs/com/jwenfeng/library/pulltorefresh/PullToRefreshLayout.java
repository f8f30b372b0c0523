/*
 * Stand-in for PullToRefreshLayout of the jwenfeng pull-to-refresh library
 * (com.jwenfeng.library.pulltorefresh), which no registry serves. Only the members the app calls.
 */
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.jwenfeng.library.pulltorefresh.view.FooterView;
import com.jwenfeng.library.pulltorefresh.view.HeadView;

/**
 * A FrameLayout around its content with a header above and a footer below. Pulling down when the
 * content is at its top slides the header in; released past the header's height it shows
 * loading and calls refresh() until finishRefresh(). Pulling up at the bottom does the same with
 * the footer, loadMore() and finishLoadMore(). There is no settle animation.
 */
public class PullToRefreshLayout extends FrameLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final int touchSlop;
    private HeadView headView;
    private FooterView footerView;
    private BaseRefreshListener refreshListener;
    private int state = IDLE;
    private boolean dragging;
    private boolean pullingDown;
    private float downY;
    /**
     * Current pull distance: above 0 pulls the header in, below 0 the footer.
     */
    private float pull;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setHeaderView(HeadView headView) {
        if (this.headView != null) {
            removeView(this.headView.getView());
        }
        this.headView = headView;
        View view = headView.getView();
        view.setVisibility(INVISIBLE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setFooterView(FooterView footerView) {
        if (this.footerView != null) {
            removeView(this.footerView.getView());
        }
        this.footerView = footerView;
        View view = footerView.getView();
        view.setVisibility(INVISIBLE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Ends a refresh: the header goes back to normal and out of sight.
     */
    public void finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            setPull(0);
        }
        if (headView != null) {
            headView.normal();
        }
    }

    /**
     * Ends a load-more: the footer goes back to normal and out of sight.
     */
    public void finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            setPull(0);
        }
        if (footerView != null) {
            footerView.normal();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && state == IDLE) {
                    float dy = ev.getY() - downY;
                    View content = getContent();
                    if (dy > touchSlop && headView != null
                            && (content == null || !content.canScrollVertically(-1))) {
                        startDrag(true);
                    } else if (dy < -touchSlop && footerView != null
                            && (content == null || !content.canScrollVertically(1))) {
                        startDrag(false);
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return onInterceptTouchEvent(ev);
                }
                float distance = (ev.getY() - downY) / 2;
                if (pullingDown) {
                    setPull(Math.max(0, distance));
                    headView.progress(pull, headerHeight());
                } else {
                    setPull(Math.min(0, distance));
                    footerView.progress(-pull, footerHeight());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return dragging;
        }
    }

    private void startDrag(boolean down) {
        dragging = true;
        pullingDown = down;
        pull = 0;
        if (down) {
            headView.begin();
        } else {
            footerView.begin();
        }
    }

    private void release() {
        if (pull > 0) {
            if (pull >= headerHeight() && refreshListener != null) {
                state = REFRESHING;
                setPull(headerHeight());
                headView.loading();
                refreshListener.refresh();
            } else {
                headView.finishing(pull, headerHeight());
                setPull(0);
                headView.normal();
            }
        } else if (pull < 0) {
            if (-pull >= footerHeight() && refreshListener != null) {
                state = LOADING;
                setPull(-footerHeight());
                footerView.loading();
                refreshListener.loadMore();
            } else {
                footerView.finishing(-pull, footerHeight());
                setPull(0);
                footerView.normal();
            }
        }
    }

    /**
     * Moves the content by the pull and slides the header or footer in behind it.
     */
    private void setPull(float value) {
        pull = value;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(pull);
        }
        if (headView != null) {
            View head = headView.getView();
            head.setVisibility(pull > 0 ? VISIBLE : INVISIBLE);
            head.setTranslationY(pull - headerHeight());
        }
        if (footerView != null) {
            View foot = footerView.getView();
            foot.setVisibility(pull < 0 ? VISIBLE : INVISIBLE);
            foot.setTranslationY(footerHeight() + pull);
        }
    }

    /**
     * The first child that is neither the header nor the footer.
     */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((headView == null || child != headView.getView())
                    && (footerView == null || child != footerView.getView())) {
                return child;
            }
        }
        return null;
    }

    private float headerHeight() {
        return Math.max(1, headView.getView().getHeight());
    }

    private float footerHeight() {
        return Math.max(1, footerView.getView().getHeight());
    }
}
