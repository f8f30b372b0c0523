/*
 * Gives every RecyclerView item the same fixed pixel gaps on each side through getItemOffsets.
 */
package com.wz.edu.parent.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the same gaps in pixels around every item of a RecyclerView.
 */
public class RecyclerViewItemSpaces extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public RecyclerViewItemSpaces(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Gaps of adjacent items add up: top 8 and bottom 8 leave 16 px between two rows.
        outRect.set(left, top, right, bottom);
    }
}
