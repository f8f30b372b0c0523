/*
 * Adds overlay controls on top of the TextureView that the base class adds first, and maps the
 * base class's states to what is shown. The cover shows when idle, after an error and on
 * completion, and the spinner shows while preparing. Taps on the cover call onStart; taps on the
 * rest of the player toggle pause, but only while playing or paused. The purchase overlay appears
 * only through onTrialEnd, and goes away only through setPause(true), which also resumes a video
 * the trial stopped. Pay button taps go to the OnPayListener held by the base class.
 */
package com.wz.edu.parent.widget.playvideo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wz.edu.parent.R;

/**
 * The JCVideoPlayer with its controls: the title at the top, a cover (id thumb) that starts the
 * video when tapped, a spinner while loading, and, when a trial ends, the price with WeChat and
 * Alipay buttons. Tapping the picture pauses or resumes.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    public TextView titleTextView;
    private final ImageView thumbImageView;
    private final ProgressBar loadingProgressBar;
    private final LinearLayout payLayout;
    private final TextView priceTextView;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp converted to pixels for the title padding; at a density of 3 this is 36 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);

        thumbImageView = new ImageView(context);
        thumbImageView.setId(R.id.thumb);
        thumbImageView.setBackgroundColor(Color.BLACK);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER);
        thumbImageView.setImageResource(android.R.drawable.ic_media_play);
        // The cover is shown only when no video is loaded, so onStart goes through startVideo and
        // loads the video again, from any position set with seekToPosition.
        thumbImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onStart();
            }
        });
        // Children are stacked in the order they are added, so the cover sits above the video and
        // below the title, the spinner and the overlay.
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTextView.setPadding(padding, padding, padding, padding);
        titleTextView.setSingleLine(true);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        loadingProgressBar = new ProgressBar(context);
        loadingProgressBar.setVisibility(GONE);
        addView(loadingProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        payLayout = new LinearLayout(context);
        payLayout.setOrientation(LinearLayout.VERTICAL);
        payLayout.setGravity(Gravity.CENTER);
        payLayout.setBackgroundColor(0xCC000000);
        payLayout.setVisibility(GONE);
        // Clickable, so taps on the overlay are taken by it and do not reach the player's own
        // pause toggle underneath.
        payLayout.setClickable(true);
        priceTextView = new TextView(context);
        priceTextView.setTextColor(Color.WHITE);
        priceTextView.setGravity(Gravity.CENTER);
        priceTextView.setText("试看结束，购买后观看完整内容");
        payLayout.addView(priceTextView);
        // true marks the WeChat button and false the Alipay one.
        payLayout.addView(createPayButton("微信支付", true));
        payLayout.addView(createPayButton("支付宝支付", false));
        addView(payLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Only the playing and paused states toggle. In the other states the cover is shown and
        // takes the taps, except while preparing, when a tap does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentState == CURRENT_STATE_PLAYING) {
                    onPause();
                } else if (currentState == CURRENT_STATE_PAUSE) {
                    // When the position is already past the trial limit, onStart shows the
                    // purchase overlay again instead of playing.
                    onStart();
                }
            }
        });
    }

    private TextView createPayButton(String text, final boolean wechat) {
        TextView button = new TextView(getContext());
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, both buttons do nothing.
                if (onPayListener == null) {
                    return;
                }
                if (wechat) {
                    onPayListener.onWechatPay();
                } else {
                    onPayListener.onAlipay();
                }
            }
        });
        return button;
    }

    /**
     * @param objects the first one, when given, is the title
     */
    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        // The varargs may arrive null or empty; in that case, or when the first value is null, the
        // earlier title stays.
        if (objects != null && objects.length > 0 && objects[0] != null) {
            titleTextView.setText(objects[0].toString());
        }
    }

    /**
     * Price shown with the purchase offer at the end of the trial.
     */
    public void setPrice(String price) {
        // A null price leaves only the currency sign on the second line.
        priceTextView.setText("试看结束，购买后观看完整内容\n¥" + (price == null ? "" : price));
    }

    /**
     * @param canPlayAll true once the video is paid for: the offer goes away and a video stopped
     *                   by the trial plays on
     */
    @Override
    public void setPause(boolean canPlayAll) {
        // Read before the base call: a visible overlay means onTrialEnd ran, and the base class
        // left the video paused at the limit.
        boolean stoppedByTrial = payLayout.getVisibility() == VISIBLE;
        super.setPause(canPlayAll);
        if (canPlayAll) {
            payLayout.setVisibility(GONE);
            if (stoppedByTrial) {
                // With canPlayAll now true, the trial check no longer stops playback, so onStart
                // resumes from the paused position.
                onStart();
            }
        }
    }

    /**
     * This player has no share button, so there is nothing to hide.
     */
    public void setIv_share() {
    }

    @Override
    protected void onStateChanged(int state) {
        // Idle, error and completed show the cover, so a tap starts the video again; preparing,
        // playing and paused hide it. The spinner shows only while preparing.
        thumbImageView.setVisibility(state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_ERROR
                || state == CURRENT_STATE_AUTO_COMPLETE ? VISIBLE : GONE);
        loadingProgressBar.setVisibility(state == CURRENT_STATE_PREPARING ? VISIBLE : GONE);
    }

    @Override
    protected void onTrialEnd() {
        // State changes never hide this overlay; only setPause(true) does.
        payLayout.setVisibility(VISIBLE);
    }
}
