package com.wz.edu.parent.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wz.edu.parent.R;

/**
 * Title bar drawn at the top of the screens: a back button on the left, the title in the middle
 * and an optional text button on the right. The title and the right text may come from the
 * layout as android:text and android:hint; the right button is hidden while it has no text.
 * The back button finishes the host activity unless setBackClick replaces that.
 */
public class HeaderView extends RelativeLayout {

    private ImageView backBtn;
    private TextView titleTv;
    private TextView rightTv;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        int height = dp(48);
        setMinimumHeight(height);
        if (getBackground() == null) {
            setBackgroundResource(R.color.colorPrimary);
        }

        backBtn = new ImageView(getContext());
        backBtn.setImageResource(R.mipmap.btn_back_white);
        backBtn.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams backLp = new LayoutParams(height, height);
        backLp.addRule(ALIGN_PARENT_LEFT);
        backLp.addRule(CENTER_VERTICAL);
        addView(backBtn, backLp);
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        titleTv = new TextView(getContext());
        titleTv.setTextColor(0xFFFFFFFF);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleTv.setSingleLine(true);
        titleTv.setGravity(Gravity.CENTER);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        titleLp.addRule(CENTER_IN_PARENT);
        addView(titleTv, titleLp);

        rightTv = new TextView(getContext());
        rightTv.setTextColor(0xFFFFFFFF);
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTv.setGravity(Gravity.CENTER);
        rightTv.setPadding(dp(12), 0, dp(12), 0);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        rightLp.addRule(CENTER_VERTICAL);
        addView(rightTv, rightLp);

        // android.R.attr.text (0x0101014f) sorts before android.R.attr.hint (0x01010150).
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                new int[]{android.R.attr.text, android.R.attr.hint});
        CharSequence title = a.getText(0);
        CharSequence right = a.getText(1);
        a.recycle();
        titleTv.setText(title);
        setRightText(right == null ? null : right.toString());
    }

    public void setTitleT(String title) {
        titleTv.setText(title);
    }

    /**
     * Replaces the back arrow, for example with a close cross.
     */
    public void setBackBtn(@DrawableRes int resId) {
        backBtn.setImageResource(resId);
    }

    /**
     * Replaces the default back action (finishing the activity).
     */
    public void setBackClick(OnClickListener listener) {
        backBtn.setOnClickListener(listener);
    }

    public void setRightBtnClick(OnClickListener listener) {
        rightTv.setOnClickListener(listener);
    }

    /**
     * Sets the right button text; an empty text hides the button.
     */
    public void setRightText(String text) {
        rightTv.setText(text);
        rightTv.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    /**
     * The text now shown on the right button ("" when none).
     */
    public String getRightTxt() {
        return rightTv.getText().toString();
    }

    public void setRightVisibility(int visibility) {
        rightTv.setVisibility(visibility);
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
