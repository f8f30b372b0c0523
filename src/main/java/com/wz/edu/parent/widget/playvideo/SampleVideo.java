package com.wz.edu.parent.widget.playvideo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wz.edu.parent.playutils.GSYVideoPlayer;

/**
 * The app's video player: GSYVideoPlayer with a share button (setShareVisible) and the trial of
 * paid videos. During a trial (setSholudBuy(false)) playback stops at a tenth of the video, as
 * the app's audio trial does, and the price is offered with WeChat and Alipay buttons until
 * setSholudBuy(true).
 */
public class SampleVideo extends GSYVideoPlayer {

    /**
     * How often the trial limit is checked while playing, in ms.
     */
    private static final int TRIAL_CHECK_DELAY = 500;

    private ImageView mShareButton;
    private LinearLayout mPayLayout;
    private TextView mPriceTextView;
    private boolean mCanPlayAll = true;
    private onShare mShareListener;

    private final Runnable mTrialCheck = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING) {
                return;
            }
            int duration = getDuration();
            if (!mCanPlayAll && duration > 0 && (long) getCurrentPositionWhenPlaying() * 10 >= duration) {
                onVideoPause();
                mPayLayout.setVisibility(VISIBLE);
            } else {
                postDelayed(this, TRIAL_CHECK_DELAY);
            }
        }
    };

    public SampleVideo(Context context) {
        super(context);
        initViews(context);
    }

    public SampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        float density = getResources().getDisplayMetrics().density;
        int bar = (int) (48 * density);
        int padding = (int) (12 * density);

        mShareButton = new ImageView(context);
        mShareButton.setImageResource(android.R.drawable.ic_menu_share);
        mShareButton.setPadding(padding, padding, padding, padding);
        mShareButton.setVisibility(GONE);
        mShareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareListener != null) {
                    mShareListener.onshare();
                }
            }
        });
        addView(mShareButton, new LayoutParams(bar, bar, Gravity.TOP | Gravity.END));

        // Leaves the title bar and the control bar free, so back still works.
        mPayLayout = new LinearLayout(context);
        mPayLayout.setOrientation(LinearLayout.VERTICAL);
        mPayLayout.setGravity(Gravity.CENTER);
        mPayLayout.setBackgroundColor(0xCC000000);
        mPayLayout.setClickable(true);
        mPayLayout.setVisibility(GONE);
        mPriceTextView = new TextView(context);
        mPriceTextView.setTextColor(Color.WHITE);
        mPriceTextView.setGravity(Gravity.CENTER);
        mPriceTextView.setText("试看结束，购买后观看完整内容");
        mPayLayout.addView(mPriceTextView);
        mPayLayout.addView(createPayButton("微信支付", true, padding));
        mPayLayout.addView(createPayButton("支付宝支付", false, padding));
        LayoutParams payLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        payLp.topMargin = bar;
        payLp.bottomMargin = bar;
        addView(mPayLayout, payLp);
    }

    private TextView createPayButton(String text, final boolean wechat, int padding) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPayListener == null) {
                    return;
                }
                if (wechat) {
                    mOnPayListener.onWechatPay();
                } else {
                    mOnPayListener.onAlipay();
                }
            }
        });
        return button;
    }

    /**
     * Same as setUp: the video (a web address or a local path) and its title.
     */
    public void setUpUrl(String url, boolean cacheWithPlay, String title) {
        setUp(url, cacheWithPlay, title);
    }

    /**
     * Price shown with the purchase offer at the end of the trial.
     */
    public void setPrice(String price) {
        mPriceTextView.setText("试看结束，购买后观看完整内容\n¥" + (price == null ? "" : price));
    }

    /**
     * @param canPlayAll true when the whole video may be played (bought); false starts the
     *                   trial. Once bought, the offer goes away and a video stopped by the trial
     *                   plays on.
     */
    public void setSholudBuy(boolean canPlayAll) {
        mCanPlayAll = canPlayAll;
        if (canPlayAll && mPayLayout.getVisibility() == VISIBLE) {
            mPayLayout.setVisibility(GONE);
            onVideoResume();
        }
    }

    /**
     * Shows the share button in the title bar.
     */
    public void setShareVisible() {
        mShareButton.setVisibility(VISIBLE);
    }

    public void setListener(onShare listener) {
        mShareListener = listener;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        removeCallbacks(mTrialCheck);
        if (state == CURRENT_STATE_PLAYING) {
            post(mTrialCheck);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTrialCheck);
        super.onDetachedFromWindow();
    }

    /**
     * Told when the share button is tapped.
     */
    public interface onShare {
        void onshare();
    }
}
