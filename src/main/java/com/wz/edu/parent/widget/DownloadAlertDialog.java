/*
 * Wraps a non-cancelable, title-less Dialog built in code: a white panel with a fixed title, a
 * horizontal bar and a right-aligned size line. setLoading drives both the bar and the size text
 * from byte counts, while showDialog and dissmissDialog only open and close the window.
 */
package com.wz.edu.parent.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Dialog shown while the new app version downloads: a bar and "x.xM/y.yM" of the bytes so far.
 * It cannot be cancelled; the caller dismisses it when the download ends.
 */
public class DownloadAlertDialog {

    private final Context mContext;
    private final Dialog mDialog;
    private final ProgressBar mProgressBar;
    private final TextView mSizeTv;

    public DownloadAlertDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelable off, neither back nor an outside tap closes the dialog.
        mDialog.setCancelable(false);

        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);

        TextView titleTv = new TextView(context);
        titleTv.setText("正在下载新版本");
        titleTv.setTextColor(Color.parseColor("#333333"));
        content.addView(titleTv);

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        content.addView(mProgressBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mSizeTv = new TextView(context);
        mSizeTv.setGravity(Gravity.END);
        mSizeTv.setTextColor(Color.parseColor("#999999"));
        // Gravity END right-aligns the size text under the full-width bar.
        content.addView(mSizeTv, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mDialog.setContentView(content);
    }

    public void showDialog() {
        // Skips showing on a finishing activity, whose window is going away.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        mDialog.show();
    }

    public void dissmissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * @param total   bytes of the whole file
     * @param current bytes downloaded so far
     */
    public void setLoading(int total, int current) {
        // The bar's maximum is the byte total, floored at 1 so that a zero or negative total still
        // gives a valid range.
        mProgressBar.setMax(total > 0 ? total : 1);
        mProgressBar.setProgress(current);
        // Bytes are shown in units of 1048576 with one decimal: a total of 5242880 and a current
        // of 1572864 give "1.5M/5.0M".
        mSizeTv.setText(String.format("%.1fM/%.1fM", current / 1048576f, total / 1048576f));
    }
}
