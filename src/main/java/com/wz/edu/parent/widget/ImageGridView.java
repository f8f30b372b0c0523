/*
 * Shows a list of image urls as a grid of square ImageViews that Glide fills, keeping one child
 * view per url. setImagesData trims the list to nine, adds or removes children to match and asks
 * for layout. onMeasure then sizes the cells and the total height, and onLayout places each child
 * by its index, using the cell size and column count that onMeasure and setImagesData left in the
 * fields.
 */
package com.wz.edu.parent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of up to nine square thumbnails, three to a row (four images are laid out two by two).
 * Tapping a thumbnail reports its index in the url list.
 */
public class ImageGridView extends ViewGroup {

    private static final int MAX_COUNT = 9;

    /**
     * Copy of the urls now shown; child i always displays mUrls.get(i).
     */
    private final List<String> mUrls = new ArrayList<>();
    private int mSpacing;
    /**
     * Two columns only when there are exactly four images, so they form a two by two block; reset
     * on each setImagesData.
     */
    private int mColumns = 3;
    /**
     * Side of a cell in pixels, computed in onMeasure and read by onLayout.
     */
    private int mCellSize;
    private OnImgItemClickListener mOnItemClickListener;

    public ImageGridView(Context context) {
        this(context, null);
    }

    public ImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (4 * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the given images (at most nine), reusing the thumbnail views already made.
     */
    public void setImagesData(ArrayList<String> urls) {
        mUrls.clear();
        if (urls != null) {
            mUrls.addAll(urls.subList(0, Math.min(urls.size(), MAX_COUNT)));
        }
        mColumns = mUrls.size() == 4 ? 2 : 3;
        // Children beyond the new count are dropped from the end and new ones get the next index,
        // so each view's stored click position stays equal to its index.
        while (getChildCount() > mUrls.size()) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < mUrls.size()) {
            addView(createImageView(getChildCount()));
        }
        for (int i = 0; i < mUrls.size(); i++) {
            Glide.with(getContext()).load(mUrls.get(i)).centerCrop().into((ImageView) getChildAt(i));
        }
        requestLayout();
    }

    public void setmOnItemClickListener(OnImgItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The position is fixed when the view is made; it stays right because views are only added and
     * removed at the end.
     */
    private ImageView createImageView(final int position) {
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onImgItemClick(ImageGridView.this, imageView, position);
                }
            }
        });
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int available = width - getPaddingLeft() - getPaddingRight();
        // Cells always take a third of the width minus two gaps, even with two columns, so four
        // images keep the same size as the rest. Example: 1080 px wide, no padding, density 3
        // gives spacing 12 and a cell of (1080 - 24) / 3 = 352.
        mCellSize = (available - mSpacing * 2) / 3;
        // Rounds up: five images in three columns give (5 + 2) / 3 = 2 rows, so the height becomes
        // 2 * 352 + 12 = 716 plus padding.
        int rows = (count + mColumns - 1) / mColumns;
        int cellSpec = MeasureSpec.makeMeasureSpec(mCellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = rows * mCellSize + (rows - 1) * mSpacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / mColumns;
            int column = i % mColumns;
            int left = getPaddingLeft() + column * (mCellSize + mSpacing);
            int top = getPaddingTop() + row * (mCellSize + mSpacing);
            getChildAt(i).layout(left, top, left + mCellSize, top + mCellSize);
        }
    }

    public interface OnImgItemClickListener {
        void onImgItemClick(ViewGroup parent, ImageView view, int position);
    }
}
