/*
 * Builds a row of tab views from a ViewPager's adapter inside a horizontal scroll view and keeps
 * them in step with the pager. setViewPager registers a page listener and fills the strip. Swipe
 * progress goes to the inner TabStrip, which draws the bar between the current and the next tab,
 * and to scrollToTab, which keeps the moving tab centred. Page selection marks one tab as
 * selected, and a tap on a tab asks the pager for its page. setCustomTabView and
 * setDistributeEvenly must be called before setViewPager, because they are read only while the
 * tabs are built.
 */
package com.wz.edu.parent.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one tab per page with the adapter's page title, a coloured bar
 * under the selected tab that follows the swipe, and a tap on a tab selects its page.
 */
public class SlidingIconTabLayout extends HorizontalScrollView {

    private static final int INDICATOR_HEIGHT_DP = 2;
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF2FA7F5;

    /**
     * Only child of the scroll view, holding the tab views in adapter order, so a child's index
     * equals its page index.
     */
    private final TabStrip mTabStrip;
    private ViewPager mViewPager;
    private int mTabViewLayoutId;
    private int mTabViewTextViewId;
    private boolean mDistributeEvenly;

    public SlidingIconTabLayout(Context context) {
        this(context, null);
    }

    public SlidingIconTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the visible width, which lets evenly distributed tabs
        // fill the whole bar.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Each tab is inflated from layoutResId; its title goes into the TextView textViewId.
     */
    public void setCustomTabView(@LayoutRes int layoutResId, @IdRes int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    /**
     * True gives every tab the same width and fills the strip.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        mTabStrip.colorizer = colorizer;
        mTabStrip.invalidate();
    }

    /**
     * Builds the tabs from the pager's adapter and follows its page changes.
     */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are cleared first so a later call rebuilds from the new pager; with null the
        // strip stays empty.
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge and positionOffset the fraction, 0 to 1,
                // of the way to the next page.
                mTabStrip.onPageScrolled(position, positionOffset);
                scrollToTab(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        populateTabStrip();
    }

    private void populateTabStrip() {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView titleView;
            // A layout id of 0 means no custom tab view was set, so a plain TextView is made. If
            // textViewId is not in the inflated layout the title is skipped but the tab still
            // works.
            if (mTabViewLayoutId != 0) {
                // Inflating with the strip as parent but not attached gives the view LinearLayout
                // params, which the weight code below casts.
                tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
                titleView = (TextView) tabView.findViewById(mTabViewTextViewId);
            } else {
                titleView = createDefaultTabView();
                tabView = titleView;
            }
            if (titleView != null) {
                titleView.setText(adapter.getPageTitle(i));
            }
            if (mDistributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // The default TextView has no params yet, so new ones are made.
                if (lp == null) {
                    lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                }
                // Zero width with weight 1 makes the strip split its width equally among the tabs.
                lp.width = 0;
                lp.weight = 1;
                tabView.setLayoutParams(lp);
            }
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabStrip.addView(tabView);
        }
        // Marks the starting tab and places the bar at once, since no scroll event has come yet.
        selectTab(mViewPager.getCurrentItem());
        mTabStrip.onPageScrolled(mViewPager.getCurrentItem(), 0);
    }

    private TextView createDefaultTabView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = dp(12);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.DKGRAY);
        return textView;
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            // setSelected lets state-list drawables or colours in the tab layout show the selected
            // tab.
            mTabStrip.getChildAt(i).setSelected(i == position);
        }
    }

    private void scrollToTab(int position, float offset) {
        View tab = mTabStrip.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Puts the tab's centre, moved by the swipe fraction of its width, at the centre of the
        // view. Example: tab left 300, width 200, offset 0.5, view width 1000 gives 300 + 100 -
        // 400 = 0. Negative targets are clamped to 0 so the first tabs stay flush left.
        int target = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, target), 0);
    }

    /**
     * Converts dp to pixels rounded to nearest: 2 dp at density 1.75 gives 3.5 + 0.5, so 4.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Gives the colour of the bar under the tab of a page.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    /**
     * Row of tabs that draws the selection bar under them.
     */
    private class TabStrip extends LinearLayout {
        private final Paint mPaint = new Paint();
        private TabColorizer colorizer;
        private int mPosition;
        private float mOffset;

        TabStrip(Context context) {
            super(context);
            // A LinearLayout skips onDraw by default; this turns drawing back on so the bar is
            // painted.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
        }

        void onPageScrolled(int position, float offset) {
            mPosition = position;
            mOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(mPosition);
            if (tab == null) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            // The colour follows the page the bar starts from, not the one it moves toward.
            int color = colorizer != null ? colorizer.getIndicatorColor(mPosition) : DEFAULT_INDICATOR_COLOR;
            View next = getChildAt(mPosition + 1);
            // While swiping, each edge moves linearly toward the next tab's edge. Example: tab
            // from 0 to 200, next from 200 to 400, offset 0.25 gives a bar from 50 to 250. On the
            // last tab there is no next one and the bar stays put.
            if (mOffset > 0 && next != null) {
                left += mOffset * (next.getLeft() - left);
                right += mOffset * (next.getRight() - right);
            }
            mPaint.setColor(color);
            // The bar lies along the bottom edge, two dp high.
            canvas.drawRect(left, getHeight() - dp(INDICATOR_HEIGHT_DP), right, getHeight(), mPaint);
        }
    }
}
