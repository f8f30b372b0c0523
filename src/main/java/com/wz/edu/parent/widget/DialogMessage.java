/*
 * Wraps a title-less Dialog whose content is built in code: a rounded, translucent black panel
 * holding a spinner, a hidden horizontal bar with a maximum of 100, and a hidden message line.
 * mType decides which indicator is visible and what the message line shows: in the default type 0
 * it shows the text from setMessage, and in TYPE_PROGRESS it shows the bar's percentage. mMessage
 * keeps the last text so that switching back from the progress type restores it.
 */
package com.wz.edu.parent.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wz.edu.parent.R;

/**
 * Loading dialog: a spinner with an optional message. setType(1) turns it into a progress
 * dialog whose bar and percentage follow setProgress(0..100).
 */
public class DialogMessage {

    /**
     * Type of a dialog that shows a determinate progress bar.
     */
    public static final int TYPE_PROGRESS = 1;

    private final Context mContext;
    private final Dialog mDialog;
    private final ProgressBar mSpinner;
    private final ProgressBar mProgressBar;
    private final TextView mMessageTv;
    private int mType;
    /**
     * The last text passed to setMessage, kept even while the progress type hides it.
     */
    private String mMessage;

    public DialogMessage(Context context) {
        mContext = context;
        mDialog = new Dialog(context, R.style.alert_dialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth((int) (120 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * density);
        content.setBackgroundDrawable(bg);

        mSpinner = new ProgressBar(context);
        content.addView(mSpinner);

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        mProgressBar.setVisibility(ProgressBar.GONE);
        content.addView(mProgressBar, new LinearLayout.LayoutParams((int) (160 * density),
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mMessageTv = new TextView(context);
        mMessageTv.setTextColor(Color.WHITE);
        mMessageTv.setGravity(Gravity.CENTER);
        mMessageTv.setPadding(0, (int) (10 * density), 0, 0);
        mMessageTv.setVisibility(TextView.GONE);
        content.addView(mMessageTv);

        mDialog.setContentView(content);
        // Outside taps never close it; whether back does is set on each show through
        // showDialog(boolean).
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void showDialog() {
        showDialog(false);
    }

    /**
     * @param cancelable whether back closes the dialog
     */
    public void showDialog(boolean cancelable) {
        // A finishing activity's window is going away, so nothing is shown.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        mDialog.setCancelable(cancelable);
        // Avoids a second show; the cancelable flag above still updates while the dialog is
        // already up.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dissmissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void setMessage(String message) {
        mMessage = message;
        // In the progress type the line belongs to the percentage, so the text is only stored; an
        // empty or null message hides the line.
        if (mType != TYPE_PROGRESS) {
            mMessageTv.setText(message);
            mMessageTv.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
        }
    }

    /**
     * 0 (default) shows a spinner, {@link #TYPE_PROGRESS} a bar with the percentage.
     */
    public void setType(int type) {
        mType = type;
        boolean progress = type == TYPE_PROGRESS;
        mSpinner.setVisibility(progress ? ProgressBar.GONE : ProgressBar.VISIBLE);
        mProgressBar.setVisibility(progress ? ProgressBar.VISIBLE : ProgressBar.GONE);
        if (progress) {
            // Re-applies the bar's current value so the percentage appears at once, for example
            // "0%" before any update.
            setProgress(mProgressBar.getProgress());
        } else {
            // Restores the stored message, or hides the line when there was none.
            setMessage(mMessage);
        }
    }

    /**
     * @param progress percentage, 0..100
     */
    public void setProgress(int progress) {
        // The bar keeps the value even in spinner mode, so a later setType(TYPE_PROGRESS) starts
        // from it.
        mProgressBar.setProgress(progress);
        if (mType == TYPE_PROGRESS) {
            mMessageTv.setText(progress + "%");
            mMessageTv.setVisibility(TextView.VISIBLE);
        }
    }
}
