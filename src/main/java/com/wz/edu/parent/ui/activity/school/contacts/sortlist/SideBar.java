/*
 * Draws a column of 27 index letters, A to Z then #, each in an equal horizontal slot of the
 * view's height. A touch or drag maps the finger's y to a slot and calls the listener only when
 * the slot changes. changeLetter sets the same highlight from outside without calling the
 * listener. The highlighted index in chosen is the state shared by touch, changeLetter and
 * drawing.
 */
package com.wz.edu.parent.ui.activity.school.contacts.sortlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z (and #) index bar. Touching or dragging over it reports the letter under the
 * finger; changeLetter highlights the letter of the list's current section.
 */
public class SideBar extends View {

    /**
     * The order fixes slot positions: index i is drawn and hit-tested in slot i.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_CHOSEN = Color.parseColor("#3f87e3");

    /**
     * One paint is reused for every letter. Colour and bold are reset on each letter, so no state
     * leaks between letters.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * May stay null; touches still move the highlight but report nothing.
     */
    private OnTouchingLetterChangedListener listener;
    /**
     * Index of the highlighted letter, -1 for none.
     */
    private int chosen = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12sp is converted to pixels with the display's metrics, so the text scales with the
        // user's font size.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        // Centre alignment makes x the letter's middle, not its left edge.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a height of 540 gives 540 / 27 = 20 px per slot.
        float slot = (float) getHeight() / LETTERS.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? COLOR_CHOSEN : COLOR_NORMAL);
            paint.setFakeBoldText(i == chosen);
            // Baseline centred in the letter's slot.
            float y = slot * i + slot / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Example: y = 135 on a 540 px bar gives 135 / 540 * 27 = 6.75, so index 6, G. The
            // cast truncates toward zero, so y slightly above the top still gives 0, while y at or
            // past the bottom gives 27 and is rejected.
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            // Skipping the current index means a drag within one slot reports its letter only
            // once.
            if (index >= 0 && index < LETTERS.length && index != chosen) {
                chosen = index;
                invalidate();
                if (listener != null) {
                    listener.onTouchingLetterChanged(LETTERS[index]);
                }
            }
        }
        // Returning true for every event, including up, keeps the move events coming to this view
        // during a drag.
        return true;
    }

    /**
     * Highlights letter; a letter not on the bar clears the highlight.
     */
    public void changeLetter(char letter) {
        // -1 stays if nothing matches, so lowercase or other characters clear the highlight.
        int index = -1;
        for (int i = 0; i < LETTERS.length; i++) {
            // The letters are unique, so the loop's last match is the only match. # matches index
            // 26.
            if (LETTERS[i].charAt(0) == letter) {
                index = i;
            }
        }
        // Redraws only on a real change, and never calls the listener, so a list scrolling under
        // the bar cannot echo back into it.
        if (index != chosen) {
            chosen = index;
            invalidate();
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
