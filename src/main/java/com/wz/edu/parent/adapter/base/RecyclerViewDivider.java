/*
 * getItemOffsets reserves dividerHeight px after every item, the last one included. onDraw then
 * paints a rectangle into that gap for each attached child. The orientation must match the layout
 * manager's, but the constructor only checks that it is one of the two constants.
 */
package com.wz.edu.parent.adapter.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a solid line of the given height (px) and colour resource between the items of a
 * LinearLayoutManager list, below each item (VERTICAL) or to its right (HORIZONTAL).
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int dividerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, @ColorRes int dividerColor) {
        // Any other value is rejected here, so the code below can treat every non-VERTICAL value
        // as HORIZONTAL.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be VERTICAL or HORIZONTAL");
        }
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        // The colour is resolved once at construction; later changes to the resource's value are
        // not picked up.
        paint.setColor(ContextCompat.getColor(context, dividerColor));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The gap is added below every item, so a vertical list also ends with one divider's
            // space after its last row.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The child's margin is added so the line starts just outside it, inside the
                // reserved gap. For example, bottom 200, margin 8 and height 2 give a line from y
                // 208 to y 210.
                int top = child.getBottom() + params.bottomMargin;
                // The line spans the list's width minus its padding, not the child's width, so it
                // stays full length even under narrow items.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + dividerHeight, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
