/*
 * Shows a list of banners as swipeable pictures, with a row of dots marking the page in view, and
 * reports the banner of a tapped picture. initData copies the banners into mBanners, gives the
 * pager a fresh adapter that reads that list, and rebuilds one dot per banner. The page-change
 * listener set up in the constructor then recolors the dots as pages change. A tap is passed on
 * only when a listener has been set through setBannerListener.
 */
package com.wz.edu.parent.widget.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.wz.edu.parent.bean.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner at the top of the find screen: the banners' pictures in a pager with one dot per
 * picture below. A tap reports the banner shown.
 */
public class ViewNewsHeader extends FrameLayout {

    private final ViewPager mPager;
    private final LinearLayout mDots;
    /**
     * Own copy of the banners that both the adapter and the dot count read, so the two stay the
     * same length until the next initData.
     */
    private final List<Banner> mBanners = new ArrayList<>();
    private OnClickBanner mListener;

    public ViewNewsHeader(Context context) {
        this(context, null);
    }

    public ViewNewsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        // Added before the dot row, so the dots are drawn on top of the pictures.
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mDots = new LinearLayout(context);
        mDots.setGravity(Gravity.CENTER);
        int margin = dp(8);
        // Full width and pinned to the bottom edge 8dp up; with the row's center gravity the dots
        // sit centered over the bottom of the picture.
        LayoutParams dotsLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        dotsLp.bottomMargin = margin;
        addView(mDots, dotsLp);

        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * Shows the given banners from the first one.
     */
    public void initData(List<Banner> banners) {
        mBanners.clear();
        if (banners != null) {
            mBanners.addAll(banners);
        }
        // A new adapter makes the pager drop its old pages and start again at page 0, which
        // matches selectDot(0) below.
        mPager.setAdapter(new BannerAdapter());
        mDots.removeAllViews();
        int size = dp(6);
        for (int i = 0; i < mBanners.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // Half the dot size on each side, so neighboring dots are one dot width apart: at 6dp
            // that is 3dp + 3dp.
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            mDots.addView(dot, lp);
        }
        // With zero or one banner there is nothing to page between, so the row is hidden.
        mDots.setVisibility(mBanners.size() > 1 ? VISIBLE : GONE);
        selectDot(0);
    }

    public void setBannerListener(OnClickBanner listener) {
        mListener = listener;
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // The current dot is opaque white and the rest are white at alpha 0x80, about half
            // see-through.
            circle.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            mDots.getChildAt(i).setBackgroundDrawable(circle);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 1.5, dp(6) is 6 * 1.5 + 0.5 = 9.5, cut to 9.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mBanners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Banner banner = mBanners.get(position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(banner.imgUrl).centerCrop().into(imageView);
            // The banner is captured per page, while mListener is read at tap time, so a listener
            // set after initData still receives taps.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.ClickBanner(banner);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnClickBanner {
        Void ClickBanner(Banner banner);
    }
}
