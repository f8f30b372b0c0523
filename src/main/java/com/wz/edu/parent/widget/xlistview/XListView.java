/*
 * Turns vertical finger drags into the height of a refresh header and the bottom margin of a
 * load-more footer, both row views owned by the list, and decides on release whether to start a
 * refresh or a load. Drags are scaled down by OFFSET_RATIO, and released rows animate back over
 * SCROLL_DURATION ms. The flags mPullRefreshing and mPullLoading mark a pending request from the
 * moment IXListViewListener is told until the caller ends it with stopRefresh, stopRefreshNoDelay
 * or stopLoadMore. The list registers itself as its own scroll listener to learn the row count,
 * and it passes scroll events on to any listener the caller sets.
 */
package com.wz.edu.parent.widget.xlistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh and load-more. Its own header is always row 0: pulling it down
 * past its height and letting go calls onRefresh until stopRefresh. When load-more is on, a
 * footer is the last row: pulling up at the end of the list or tapping the footer calls
 * onLoadMore until stopLoadMore, whose text the footer then shows.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Finger travel is divided by this, so a 90 px drag opens the header or footer by 50 px.
     */
    private static final float OFFSET_RATIO = 1.8f;
    /**
     * Full header height, which is also the pull past which a release starts a refresh; at density
     * 2 that is 120 px, reached after about 216 px of finger travel.
     */
    private static final int HEADER_HEIGHT_DP = 60;
    /**
     * Footer pull, in dp, past which a release starts a load.
     */
    private static final int PULL_LOAD_MORE_DELTA_DP = 50;
    /**
     * Length of the animations that close the header or footer, in ms.
     */
    private static final int SCROLL_DURATION = 400;
    /**
     * How long "刷新成功"/"刷新失败" stays before the header closes, in ms.
     */
    private static final int RESULT_SHOW_TIME = 500;

    private ValueAnimator mHeaderAnimator;
    private ValueAnimator mFooterAnimator;
    /**
     * Raw screen Y of the last touch event, or -1 when no gesture is being tracked.
     */
    private float mLastY = -1;
    private OnScrollListener mScrollListener;
    private IXListViewListener mListener;

    private final RefreshHeader mHeader;
    private final int mHeaderHeight;
    private boolean mEnablePullRefresh = true;
    /**
     * True from startRefresh until mCloseHeader runs, including the time the result text is shown;
     * while it is true a release never starts another refresh.
     */
    private boolean mPullRefreshing;

    private final LoadFooter mFooter;
    private final int mPullLoadDelta;
    /**
     * Set once the footer is added in setAdapter; until then footer drags are ignored.
     */
    private boolean mFooterAdded;
    private boolean mEnablePullLoad;
    /**
     * True while onLoadMore is pending; it blocks a second startLoadMore and keeps the LOADING
     * label during drags.
     */
    private boolean mPullLoading;
    /**
     * Old style: the footer keeps no text while idle and appears only when pulled.
     */
    private boolean mFooterHiddenWhenIdle;
    /**
     * Row count from the last onScroll, counting the header and footer rows, so mTotalItemCount -
     * 1 is the last row's position.
     */
    private int mTotalItemCount;

    /**
     * Clears the flag before resetHeaderHeight, so the header animates fully shut instead of
     * stopping at its full height.
     */
    private final Runnable mCloseHeader = new Runnable() {
        @Override
        public void run() {
            mPullRefreshing = false;
            mHeader.setState(RefreshHeader.STATE_NORMAL);
            resetHeaderHeight();
        }
    };

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (HEADER_HEIGHT_DP * density);
        mPullLoadDelta = (int) (PULL_LOAD_MORE_DELTA_DP * density);
        // Goes through super because the override below only stores the caller's listener; without
        // this, onScroll would never run and mTotalItemCount would stay 0.
        super.setOnScrollListener(this);

        mHeader = new RefreshHeader(context, mHeaderHeight);
        // Added as row 0, unselectable and with no data; its container starts at height 0, so the
        // row takes no room until it is pulled.
        addHeaderView(mHeader, null, false);

        mFooter = new LoadFooter(context);
        // A tap loads more only while load-more is on, and startLoadMore ignores taps while a load
        // is pending.
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEnablePullLoad) {
                    startLoadMore();
                }
            }
        });
        // Starts with load-more off, so the footer is hidden until setPullLoadEnable(true).
        setPullLoadEnable(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Added here, so that the load-more footer comes after any footer the caller adds.
        if (!mFooterAdded) {
            // The flag keeps a second setAdapter from adding the footer twice.
            mFooterAdded = true;
            addFooterView(mFooter, null, false);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // INVISIBLE hides the text and spinner but keeps any height the header already has.
        mHeader.setContentVisible(enable);
    }

    /**
     * Turns load-more on or off; when on, the footer shows its text and can be tapped.
     */
    public void setPullLoadEnable(boolean enable) {
        mFooterHiddenWhenIdle = false;
        setLoadEnabled(enable);
    }

    /**
     * Like setPullLoadEnable, but the idle footer stays empty (for a list with no rows): it only
     * shows while pulled up or loading.
     */
    public void setPullLoadEnableOld(boolean enable) {
        mFooterHiddenWhenIdle = true;
        setLoadEnabled(enable);
    }

    private void setLoadEnabled(boolean enable) {
        mEnablePullLoad = enable;
        // Turning load-more off also drops a pending load, so a later stopLoadMore leaves the
        // footer's state alone; turning it on while a load runs keeps the LOADING label.
        if (!enable) {
            mPullLoading = false;
            mFooter.setState(LoadFooter.STATE_HIDDEN);
        } else if (!mPullLoading) {
            mFooter.setState(mFooterHiddenWhenIdle ? LoadFooter.STATE_HIDDEN : LoadFooter.STATE_NORMAL);
        }
    }

    /**
     * Ends a refresh: the header tells whether it worked, then closes.
     */
    public void stopRefresh(boolean success) {
        if (mPullRefreshing) {
            mHeader.setState(success ? RefreshHeader.STATE_SUCCESS : RefreshHeader.STATE_FAIL);
            // Clearing first means a repeated stopRefresh restarts the RESULT_SHOW_TIME delay
            // instead of queuing a second close; a call with no refresh running does nothing.
            removeCallbacks(mCloseHeader);
            postDelayed(mCloseHeader, RESULT_SHOW_TIME);
        }
    }

    /**
     * Ends a refresh and closes the header at once.
     */
    public void stopRefreshNoDelay(boolean success) {
        if (mPullRefreshing) {
            removeCallbacks(mCloseHeader);
            // Runs the close at once on this thread, so the header shows the normal pull hint
            // instead of a result and animates shut.
            mCloseHeader.run();
        }
    }

    /**
     * Ends a load-more; the idle footer then shows footerText (for example "加载完成").
     */
    public void stopLoadMore(String footerText) {
        // The text is stored even when load-more is off; LoadFooter shows it from its next
        // STATE_NORMAL.
        mFooter.setNormalText(footerText);
        if (mPullLoading) {
            mPullLoading = false;
        }
        // Only while load-more is on; an empty footerText then collapses the idle footer, since
        // LoadFooter.updateVisibility treats it as nothing to show.
        if (mEnablePullLoad) {
            mFooter.setState(mFooterHiddenWhenIdle ? LoadFooter.STATE_HIDDEN : LoadFooter.STATE_NORMAL);
        }
    }

    private void startLoadMore() {
        // Keeps a tap or a pull from sending a second onLoadMore while one is pending.
        if (mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooter.setState(LoadFooter.STATE_LOADING);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private void startRefresh() {
        // Drops a close still pending from an earlier stopRefresh, which would otherwise end this
        // new refresh after RESULT_SHOW_TIME.
        removeCallbacks(mCloseHeader);
        mPullRefreshing = true;
        mHeader.setState(RefreshHeader.STATE_REFRESHING);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Starts tracking if the down event never reached this view, so the first move is not
        // measured from -1.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                // Stops a closing animation, so the finger takes over from the current height.
                cancel(mHeaderAnimator);
                cancel(mFooterAnimator);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header takes the drag only while row 0 is on screen and the header is
                // already open or the finger moves down; otherwise the move falls through to the
                // footer check or to normal scrolling.
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0
                        && (mHeader.getVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RATIO);
                } else if (mEnablePullLoad && mFooterAdded && getLastVisiblePosition() == mTotalItemCount - 1
                        && (mFooter.getPullHeight() > 0 || deltaY < 0)) {
                    // Reached only while the last row is on screen and the footer is already
                    // pulled or the finger moves up; an upward drag gives a negative deltaY, so
                    // its negation grows the pull.
                    updateFooterHeight(-deltaY / OFFSET_RATIO);
                }
                break;
            default:
                // Any other action, such as up or cancel, ends the gesture and decides what the
                // release does.
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A release with the header opened past its full height starts a refresh;
                    // either way, resetHeaderHeight then shrinks it to full height or closes it.
                    if (mEnablePullRefresh && !mPullRefreshing && mHeader.getVisibleHeight() > mHeaderHeight) {
                        startRefresh();
                    }
                    resetHeaderHeight();
                }
                if (getLastVisiblePosition() == mTotalItemCount - 1) {
                    // Likewise, a footer pull past mPullLoadDelta starts a load before the footer
                    // springs back.
                    if (mEnablePullLoad && mFooter.getPullHeight() > mPullLoadDelta) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // The list always gets the event too, so normal scrolling and clicks still work alongside
        // the pull.
        return super.onTouchEvent(ev);
    }

    private void updateHeaderHeight(float delta) {
        // The cast truncates toward zero, so a move under OFFSET_RATIO px changes nothing;
        // setVisibleHeight keeps the result at 0 or more.
        mHeader.setVisibleHeight((int) delta + mHeader.getVisibleHeight());
        // During a refresh, the REFRESHING label stays whatever the height.
        if (!mPullRefreshing) {
            mHeader.setState(mHeader.getVisibleHeight() > mHeaderHeight
                    ? RefreshHeader.STATE_READY : RefreshHeader.STATE_NORMAL);
        }
        // Keeps the list at its top, so the growing header stays in view.
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = mHeader.getVisibleHeight();
        // Nothing to do when the header is closed; during a refresh, a header at or below full
        // height is left where it is.
        if (height == 0 || (mPullRefreshing && height <= mHeaderHeight)) {
            return;
        }
        // For example, while refreshing and pulled to 200 px with a 120 px header, it animates
        // from 200 to 120; when not refreshing, it animates to 0.
        int finalHeight = mPullRefreshing ? mHeaderHeight : 0;
        cancel(mHeaderAnimator);
        mHeaderAnimator = ValueAnimator.ofInt(height, finalHeight);
        mHeaderAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mHeader.setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        start(mHeaderAnimator);
    }

    private void updateFooterHeight(float delta) {
        // The state is chosen from the new height before that height is applied; setPullHeight
        // clamps a negative total to 0.
        int height = mFooter.getPullHeight() + (int) delta;
        if (!mPullLoading) {
            mFooter.setState(height > mPullLoadDelta ? LoadFooter.STATE_READY : LoadFooter.STATE_NORMAL);
        }
        mFooter.setPullHeight(height);
    }

    private void resetFooterHeight() {
        int height = mFooter.getPullHeight();
        if (height > 0) {
            cancel(mFooterAnimator);
            mFooterAnimator = ValueAnimator.ofInt(height, 0);
            mFooterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mFooter.setPullHeight((Integer) animation.getAnimatedValue());
                }
            });
            start(mFooterAnimator);
        }
        // Restores the idle label after a pull that did not start a load.
        if (!mPullLoading && mEnablePullLoad) {
            mFooter.setState(mFooterHiddenWhenIdle ? LoadFooter.STATE_HIDDEN : LoadFooter.STATE_NORMAL);
        }
    }

    private static void start(ValueAnimator animator) {
        animator.setDuration(SCROLL_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    private static void cancel(ValueAnimator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Kept for the end-of-list checks in onTouchEvent.
        mTotalItemCount = totalItemCount;
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Called by the list when the user asks for fresh data or the next page.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Header row: opens as the list is pulled down and shows what letting go will do.
     */
    private static class RefreshHeader extends LinearLayout {
        static final int STATE_NORMAL = 0;
        static final int STATE_READY = 1;
        static final int STATE_REFRESHING = 2;
        static final int STATE_SUCCESS = 3;
        static final int STATE_FAIL = 4;

        private final LinearLayout mContainer;
        private final ProgressBar mProgress;
        private final TextView mHint;

        RefreshHeader(Context context, int contentHeight) {
            super(context);
            setOrientation(VERTICAL);
            mContainer = new LinearLayout(context);
            mContainer.setGravity(Gravity.CENTER);
            // Starts at height 0; setVisibleHeight changes only this container, and the outer
            // header row wraps it.
            addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

            // The spinner is half the full height, and the hint fills the full height beside it.
            int progressSize = contentHeight / 2;
            mProgress = new ProgressBar(context);
            mProgress.setVisibility(GONE);
            mContainer.addView(mProgress, new LayoutParams(progressSize, progressSize));
            mHint = new TextView(context);
            mHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mHint.setTextColor(Color.GRAY);
            mHint.setPadding(contentHeight / 6, 0, 0, 0);
            mContainer.addView(mHint, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, contentHeight));
            setState(STATE_NORMAL);
        }

        void setState(int state) {
            // The spinner shows only while refreshing; any unknown state gets the normal pull
            // hint.
            mProgress.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
            switch (state) {
                case STATE_READY:
                    mHint.setText("松开刷新数据");
                    break;
                case STATE_REFRESHING:
                    mHint.setText("正在加载...");
                    break;
                case STATE_SUCCESS:
                    mHint.setText("刷新成功");
                    break;
                case STATE_FAIL:
                    mHint.setText("刷新失败");
                    break;
                default:
                    mHint.setText("下拉刷新");
                    break;
            }
        }

        void setContentVisible(boolean visible) {
            mContainer.setVisibility(visible ? VISIBLE : INVISIBLE);
        }

        void setVisibleHeight(int height) {
            LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
            // A negative height from an upward drag is clamped to 0.
            lp.height = Math.max(0, height);
            mContainer.setLayoutParams(lp);
        }

        int getVisibleHeight() {
            return mContainer.getLayoutParams().height;
        }
    }

    /**
     * Footer row: idle text, "release" hint while pulled up, spinner while loading.
     */
    private static class LoadFooter extends LinearLayout {
        static final int STATE_HIDDEN = 0;
        static final int STATE_NORMAL = 1;
        static final int STATE_READY = 2;
        static final int STATE_LOADING = 3;

        private final LinearLayout mContent;
        private final ProgressBar mProgress;
        private final TextView mHint;
        /**
         * Idle text; an empty string makes the idle footer collapse.
         */
        private String mNormalText = "查看更多";
        /**
         * Starts as 0, which is STATE_HIDDEN.
         */
        private int mState;

        LoadFooter(Context context) {
            super(context);
            setOrientation(VERTICAL);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            mContent = new LinearLayout(context);
            mContent.setGravity(Gravity.CENTER);
            mContent.setPadding(0, padding, 0, padding);
            addView(mContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mProgress = new ProgressBar(context);
            mContent.addView(mProgress, new LayoutParams(padding * 2, padding * 2));
            mHint = new TextView(context);
            mHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mHint.setTextColor(Color.GRAY);
            mHint.setPadding(padding / 2, 0, 0, 0);
            mContent.addView(mHint);
        }

        void setNormalText(String text) {
            // A null is stored as empty, which updateVisibility reads as nothing to show; the hint
            // changes only at the next setState(STATE_NORMAL).
            mNormalText = text == null ? "" : text;
        }

        void setState(int state) {
            // Stored before updateVisibility, which reads it.
            mState = state;
            updateVisibility();
            mProgress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
            switch (state) {
                case STATE_READY:
                    mHint.setText("松开载入更多");
                    break;
                case STATE_LOADING:
                    mHint.setText("正在加载...");
                    break;
                case STATE_NORMAL:
                    mHint.setText(mNormalText);
                    break;
                default:
                    mHint.setText("");
                    break;
            }
        }

        /**
         * How far the footer is pulled up past the end of the list, as its bottom margin.
         */
        void setPullHeight(int height) {
            LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            lp.bottomMargin = Math.max(0, height);
            mContent.setLayoutParams(lp);
            updateVisibility();
        }

        /**
         * An idle footer with nothing to say takes no room unless it is being pulled.
         */
        private void updateVisibility() {
            boolean empty = mState == STATE_HIDDEN || (mState == STATE_NORMAL && mNormalText.length() == 0);
            // GONE removes the footer's height from the list, while a pull margin above 0 keeps it
            // shown so the drag can be seen.
            mContent.setVisibility(empty && getPullHeight() == 0 ? GONE : VISIBLE);
        }

        int getPullHeight() {
            // Set only through setPullHeight, so it is 0 or more.
            return ((LayoutParams) mContent.getLayoutParams()).bottomMargin;
        }
    }
}
