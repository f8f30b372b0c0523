/*
 * Bottom sheet built as a DialogFragment in code: Builder.show packs the titles and the
 * outside-tap flag into the fragment's arguments, hands over the listener directly and shows the
 * fragment, and onCreateDialog rebuilds the buttons from those arguments. The mCancelled flag
 * links the click handlers to onDismiss: however the dialog closes, onDismiss reports the flag's
 * last value, so each handler must set the flag before it dismisses.
 */
package com.wz.edu.parent.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wz.edu.parent.R;

/**
 * Bottom sheet with one button per option and a cancel button under them. A tap on an option
 * reports its index (0 for the first) and closes the sheet with isCancel false; the cancel
 * button, back and (when allowed) a tap outside close it with isCancel true.
 */
public class ActionSheet extends DialogFragment {

    private static final String ARG_CANCEL_TITLE = "cancel_title";
    private static final String ARG_OTHER_TITLES = "other_titles";
    private static final String ARG_CANCELABLE_OUTSIDE = "cancelable_outside";

    private ActionSheetListener mListener;
    /**
     * Starts true, so closing by back or by an outside tap, which sets no flag through a button,
     * is reported as a cancel.
     */
    private boolean mCancelled = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.parseColor("#F2F2F2"));
        // Null when the builder got no option titles; the sheet then holds only the cancel button.
        String[] titles = args.getStringArray(ARG_OTHER_TITLES);
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                // Each listener captures its own copy of the position, so the first option reports
                // 0, the second 1, and so on.
                final int index = i;
                TextView item = createButton(titles[i]);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cleared before dismissing because onDismiss reads it to report isCancel
                        // as false.
                        mCancelled = false;
                        if (mListener != null) {
                            mListener.onOtherButtonClick(ActionSheet.this, index);
                        }
                        dismissAllowingStateLoss();
                    }
                });
                content.addView(item);
            }
        }
        // The cancel title defaults to an empty string in the builder, which leaves this button
        // blank.
        TextView cancel = createButton(args.getString(ARG_CANCEL_TITLE));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCancelled = true;
                dismissAllowingStateLoss();
            }
        });
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelLp.topMargin = dp(8);
        // These params replace the ones set in createButton, so the cancel button gets an 8 dp top
        // gap instead of the 1 px bottom margin, and the grey background shows between the options
        // and cancel.
        content.addView(cancel, cancelLp);

        dialog.setContentView(content);
        // Outside taps close the sheet unless the builder turned them off; true is also the
        // fallback when the key is absent.
        dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELABLE_OUTSIDE, true));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.mypopwindow_anim_style);
        }
        return dialog;
    }

    private TextView createButton(String text) {
        TextView tv = new TextView(getActivity());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor("#3f87e3"));
        tv.setBackgroundColor(Color.WHITE);
        tv.setMinHeight(dp(48));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 1 px gap under each white button lets the #F2F2F2 background show through as a divider
        // line.
        lp.bottomMargin = 1;
        tv.setLayoutParams(lp);
        return tv;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Set before super so the onDismiss that follows reports a cancel.
        mCancelled = true;
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss(this, mCancelled);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 48 dp at density 1.5 is 72.0 plus 0.5, giving 72.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Collects the titles and the listener, then shows a new sheet.
     */
    public static class Builder {
        private final FragmentManager mFragmentManager;
        private String mCancelButtonTitle = "";
        private String[] mOtherButtonTitles;
        private boolean mCancelableOnTouchOutside = true;
        private ActionSheetListener mListener;

        public Builder(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            mCancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            mOtherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            mListener = listener;
            return this;
        }

        public ActionSheet show() {
            Bundle args = new Bundle();
            args.putString(ARG_CANCEL_TITLE, mCancelButtonTitle);
            args.putStringArray(ARG_OTHER_TITLES, mOtherButtonTitles);
            args.putBoolean(ARG_CANCELABLE_OUTSIDE, mCancelableOnTouchOutside);
            ActionSheet sheet = new ActionSheet();
            sheet.setArguments(args);
            // The listener is not part of the arguments Bundle; it is set directly on the new
            // fragment's field.
            sheet.mListener = mListener;
            // Adds the fragment under the tag "actionSheet"; the returned sheet lets the caller
            // dismiss it later.
            sheet.show(mFragmentManager, "actionSheet");
            return sheet;
        }
    }

    public interface ActionSheetListener {

        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }
}
