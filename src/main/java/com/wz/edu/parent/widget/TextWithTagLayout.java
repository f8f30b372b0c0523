/*
 * Lays out child views from left to right and starts a new row when the next one no longer fits,
 * showing at most two rows. setContent fills it with up to two single-line text views, split by
 * measured character width, followed by tag boxes. setLables fills it with plain label views
 * instead. onMeasure and onLayout use the same fit test and the same horizontal gap. Height comes
 * from the first child's height, so every row is sized as if it were as tall as that child.
 */
package com.wz.edu.parent.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wz.edu.parent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签展示控件，最多显示两行
 * 1、显示文本+标签
 *      使用方式：setContent(显示的文本，标签文本数组)
 * 2、只显示文本
 *      使用方式：setContent(显示的文本， null)
 * 3、显示标签集合
 *      使用方式：setLables(标签文本集合，是否累加到原来的标签上)
 */

public class TextWithTagLayout extends ViewGroup {
    /**
     * Text from the last setContent call that rebuilt the children; a later call with equal text
     * is skipped.
     */
    private String mText;

    private final int maxLines;

    private static final String TAG = "TextWithTagLayout";

    /**
     * Every label passed to setLables since the last replacing call; the list is created on first
     * use.
     */
    private List<String> lables;
    private List<String> lableSelected = new ArrayList<>();
    /**
     * 标签间距
     */
    private int LEFT_RIGHT_SPACE = 10;
    /**
     * Vertical gap in pixels between rows; LEFT_RIGHT_SPACE above is the horizontal gap added
     * after each child, in both measuring and layout.
     */
    private int ROW_SPACE = 0;

    public TextWithTagLayout(Context context) {
        this(context, null);
    }

    public TextWithTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TextWithTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxLines = 2;
    }

    /**
     * 设置数据
     * @param add true 集合添加数据
     * @param lables
     */
    public void setLables(List<String> lables,boolean add) {
        if (this.lables == null) {
            this.lables = new ArrayList<>();
        }
        // With add true the new labels are appended and their views follow the existing children;
        // with add false the views and the list are both cleared first.
        if (add) {
            this.lables.addAll(lables);
        } else {
            removeAllViews();
            this.lables.clear();
            if (lables != null) {
                this.lables.addAll(lables);
            }
        }
        // Views are built only for the labels passed in this call, so appending leaves the earlier
        // label views in place.
        if (lables != null && lables.size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (String lable : lables) {
                TextView tv_lable = new TextView(getContext());
                tv_lable.setText(lable);
                addView(tv_lable);
            }
        }
    }
    /**
     * Returns the stored list itself, so changes made by the caller are seen here.
     */
    public List<String> getSelectedLables(){
        return lableSelected;
    }

    /**
     * Width is always the size from the width spec. Unless the height is exact, rows are counted
     * by replaying the wrap rule that onLayout uses. The height is then the row count times the
     * first child's height plus the row gaps, capped at two rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children must be measured first, because the row count reads their measured widths.
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int height = 0;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            int childCount = getChildCount();
            if (childCount <= 0) {
                height = 0 ;
            } else {
                int widthSpace = width;
                int row = 1;
                for (int i = 0; i < childCount; i++) {
                    View view = getChildAt(i);
                    int childW = view.getMeasuredWidth();
                    Log.v(TAG, "标签宽度:" + childW + " 行数：" + row + "  剩余宽度：" + widthSpace);
                    // For example, with width 300 and children 120, 120 and 80, the space goes
                    // 300, 180, 170, 50, 40. The 80 does not fit in 40, so row becomes 2 and space
                    // restarts at 300 - 80 = 220, then 210 after the gap.
                    if(widthSpace >= childW){
                        widthSpace -= childW;
                    }else {
                        row++;
                        widthSpace = width - childW;
                    }
                    // The gap follows every child, including the last one in a row. A child fits
                    // when the used width, all earlier gaps and its own width add up to at most
                    // the width, which is the same test as right > width in onLayout.
                    widthSpace -= LEFT_RIGHT_SPACE;
                }

                int childH = getChildAt(0).getMeasuredHeight();
                // Two rows of 40 px children with ROW_SPACE 0 give 80; three rows would give 120
                // and be cut to 80 below.
                height = (childH) * row + ROW_SPACE * (row - 1);
                Log.v(TAG, "总高度:" + height + " 行数：" + row + "  标签高度：" + childH);
                if (height > childH * 2) {
                    height = childH * 2;
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Children are placed in order from the view's left and top edge, with a running right edge. A
     * child moves to the next row when it would pass the measured width. Placing stops at the
     * first child whose row starts at or below twice its height, which is the third row when
     * ROW_SPACE is 0; that child and all later ones get no layout.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int row = 0;
        int right = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            int childW = childView.getMeasuredWidth();
            int childH = childView.getMeasuredHeight();
            right += childW;
            // Bottom of the current row, where each earlier row takes this child's height plus
            // ROW_SPACE.
            int botom = (childH + ROW_SPACE) * row + childH;
            if (right > getMeasuredWidth()) {
                row++;
                right = childW;
                botom = (childH + ROW_SPACE) * row + childH;
            }

            // With ROW_SPACE 0 and 40 px children, row 2 has its top at 80, which equals 2 * 40,
            // so layout stops there.
            if (botom - childH >= childH * 2) {
                break;
            }
            childView.layout(right - childW, botom - childH, right, botom);
            // Adding the gap after the child means the next fit test includes it.
            right += LEFT_RIGHT_SPACE;
        }
    }

    /**
     * Rebuilds the children only when there are none, no text is stored, or the text differs from
     * the stored one. A call with the same text keeps the current views and ignores the new tags.
     * The text becomes at most two one-line views, and the tags follow as boxes as tall as a text
     * line.
     */
    public void setContent(String text, String[] tags) {

        if (getChildCount() <= 0||mText == null||!mText.equals(text)) {
            removeAllViews();
            mText=text;
            /**
             * 限制显示两行，超出的部分全部放入第二行
             */

            int width = getMeasuredWidth()-(this.getPaddingLeft()+this.getPaddingRight()+5);
            // The available width is the measured width less both paddings and 5 px. Before the
            // first measure it is 0 or less, and then the width > 0 test below keeps the whole
            // text in one view.
            if (text != null) {
                TextView textView = new TextView(getContext());
                textView.setLines(1);
                textView.setTextSize(14);
                textView.setIncludeFontPadding(false);
                // Widths are measured with the paint of a throwaway TextView set to the same size
                // and font padding as the content views, so the sums match what those views draw.
                TextPaint textPaint = textView.getPaint();
                int lineNumber = 1,clipLen = 0,clipIndex = 0;
                List<String> clipText = new ArrayList<>();
                for (int i = 0; i< text.length(); i++){
                    clipLen+=getCharWidth(textPaint, text.charAt(i));
                    // For example, with width 100 and 14 px characters, the sum reaches 112 at i =
                    // 7. Characters 0 to 6 (98 px) then become the first line, and counting
                    // restarts at i.
                    if(width>0&&clipLen>width){
                        // On the second overflow the whole remainder goes into the second view
                        // whatever its width, and -1 marks that it has already been added.
                        if(lineNumber>=2){
                            clipText.add(text.substring(clipIndex,text.length()));
                            clipIndex = -1;
                            break;
                        }
                        clipText.add(text.substring(clipIndex,i));
                        clipIndex = i;
                        clipLen = 0;
                        lineNumber++;
                    }
                }
                // Adds the rest when the loop ended without a second overflow; this is the only
                // piece when nothing overflowed.
                if(clipIndex!=-1){
                    clipText.add(text.substring(clipIndex,text.length()));
                }
                for (String t: clipText) {
                    TextView tv_content = new TextView(getContext());
                    tv_content.setText(t);
                    tv_content.setLines(1);
                    tv_content.setTextSize(14);
                    tv_content.setTextColor(Color.parseColor("#333333"));
                    tv_content.setIncludeFontPadding(false);
                    tv_content.setPadding(2, 2, 2, 2);
                    addView(tv_content);
                }
            }
            if(tags!=null){
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Tag boxes take the height of the first child measured without limits, so they
                // line up with a text line. With no text they wrap their content.
                if(getChildCount()>0){
                    //测量第一个子控件，使标签高度与文本行高度一致
                    int width1 = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    // Both specs are UNSPECIFIED, so their sizes are ignored and the child takes
                    // its natural size.
                    int height1 = MeasureSpec.makeMeasureSpec(1, MeasureSpec.UNSPECIFIED);
                    //设置将子控件测量到大小
                    getChildAt(0).measure(width1, height1);
                    height = getChildAt(0).getMeasuredHeight();
                }

                for (int i = 0; i < tags.length; i++) {
                    // Empty tags get no box. Each tag is an 11 sp white TextView centred inside a
                    // RelativeLayout that has the fixed height.
                    if(!tags[i].equals("")){
                        TextView textView = new TextView(getContext());
                        textView.setText(tags[i]);
                        textView.setLines(1);
                        textView.setTextSize(11);
                        textView.setTextColor(Color.WHITE);
                        textView.setBackgroundResource(R.drawable.shape_tag_bg);
                        textView.setIncludeFontPadding(false);
                        textView.setPadding(2, 2, 2, 2);
                        RelativeLayout relativeLayout = new RelativeLayout(getContext());
                        relativeLayout.setGravity(Gravity.CENTER);
                        relativeLayout.addView(textView);
                        addView(relativeLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,height));
                    }
                }
            }
        }
    }

    /**
     * 设置文本内容
     * @param clipText
     */
    private void setContentText(List<String> clipText) {
        // Adds one 14 sp single-line view per piece, built the same way as the text views in
        // setContent; null or empty input adds nothing.
        if(clipText==null||clipText.size()==0){
            return;
        }
        for (String t: clipText) {
            TextView tv_content = new TextView(getContext());
            tv_content.setText(t);
            tv_content.setLines(1);
            tv_content.setTextSize(14);
            tv_content.setTextColor(Color.parseColor("#333333"));
            tv_content.setIncludeFontPadding(false);
            tv_content.setPadding(2, 2, 2, 2);
            addView(tv_content);
        }
    }

    /**
     * 设置标签
     * @param tags
     */
    private void setContentTags(String[] tags) {
        // Builds tags the same way as setContent and sizes them to the current first child, so it
        // has to run after setContentText.
        if(tags==null||tags.length==0){
            return;
        }
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if(getChildCount()>0){
            //测量第一个子控件，使标签高度与文本行高度一致
            int width1 = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int height1 = MeasureSpec.makeMeasureSpec(1, MeasureSpec.UNSPECIFIED);
            //设置将子控件测量到大小
            getChildAt(0).measure(width1, height1);
            height = getChildAt(0).getMeasuredHeight();
        }
        for (int i = 0; i < tags.length; i++) {
            if(!tags[i].equals("")){
                TextView textView = new TextView(getContext());
                textView.setText(tags[i]);
                textView.setLines(1);
                textView.setTextSize(11);
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.shape_tag_bg);
                textView.setIncludeFontPadding(false);
                textView.setPadding(2, 2, 2, 2);
                RelativeLayout relativeLayout = new RelativeLayout(getContext());
                relativeLayout.setGravity(Gravity.CENTER);
                relativeLayout.addView(textView);
                addView(relativeLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,height));
            }
        }
    }

    /**
     * 计算显示的内容
     * @param text
     * @param tags
     */
    private void calculate(final String text, final String[] tags) {
        // Splits the text into at most two pieces on a new thread, then posts to the view's queue
        // so the children are replaced on the UI thread. Unlike setContent there is no width > 0
        // check. Setting clipIndex to text.length() - 1 marks that the remainder was already
        // added.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int width = getMeasuredWidth()-(getPaddingLeft()+getPaddingRight()+5);
                /**
                 * 限制显示两行，超出的部分全部放入第二行
                 */

                TextView textView = new TextView(getContext());
                textView.setLines(1);
                textView.setTextSize(14);
                textView.setIncludeFontPadding(false);
                TextPaint textPaint = textView.getPaint();
                int lineNumber = 1,clipLen = 0,clipIndex = 0;
                final List<String> clipText = new ArrayList<>();
                for (int i = 0; i< text.length(); i++){
                    clipLen+=getCharWidth(textPaint, text.charAt(i));
                    if(clipLen>width){
                        if(lineNumber>=2){
                            clipText.add(text.substring(clipIndex,text.length()));
                            clipIndex = text.length()-1;
                            break;
                        }
                        clipText.add(text.substring(clipIndex,i));
                        clipIndex = i;
                        clipLen = 0;
                        lineNumber++;
                    }
                }
                if(clipIndex!=text.length()-1){
                    clipText.add(text.substring(clipIndex,text.length()));
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        removeAllViews();
                        /**
                         * 设置文本内容
                         */
                        setContentText(clipText);
                        /**
                         * 设置标签
                         */
                        setContentTags(tags);

                    }
                });
            }
        }).start();
    }

    /**
     * 获取一段文字的长度
     *
     * @param textView
     * @param shortStr
     * @return
     */
    public float getTextViewLength(TextView textView, String shortStr) {
        // Returns the string's width in pixels as drawn with the view's paint.
        TextPaint paint = textView.getPaint();
        return paint.measureText(shortStr);
    }

    /**
     * 获取单个字符长度
     * @param paint
     * @param c
     * @return
     */
    public float getCharWidth(TextPaint paint,char c){
        // setContent and calculate add these up one character at a time to find where a line
        // overflows.
        return paint.measureText(String.valueOf(c));
    }
}
