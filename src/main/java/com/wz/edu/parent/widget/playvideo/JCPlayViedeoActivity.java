/*
 * Plays one video full screen from intent extras: the URL under Config.VIDEO_PATH, the title under
 * Config.VIDEO_TITLE, plus type, isPay, resId and price. initPlayer wires the SampleVideo player's
 * back, fullscreen and share handlers and starts playback. When isPay is false, initPay locks the
 * video behind a price and registers with EventBus until a WeChat purchase event unlocks it.
 * OrientationUtils handles landscape toggling. finish() detaches the EventBus registration, player
 * callbacks and all videos before closing.
 */
package com.wz.edu.parent.widget.playvideo;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Transition;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.ShareEntity;
import com.wz.edu.parent.playutils.GSYVideoManager;
import com.wz.edu.parent.playutils.GSYVideoPlayer;
import com.wz.edu.parent.playutils.utils.GSYVideoType;
import com.wz.edu.parent.playutils.utils.OrientationUtils;
import com.wz.edu.parent.presenter.VideoPresenter;
import com.wz.edu.parent.widget.play.Config;
import com.wz.edu.parent.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JCPlayViedeoActivity extends BaseActivity<VideoPresenter> {
    OrientationUtils orientationUtils;
    private SampleVideo videoPlayer;
    private boolean isPay;
    private String resId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to run before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_play_video);

        // Player-wide settings are applied before the view is looked up and bound to
        // OrientationUtils.
        GSYVideoType.enableMediaCodec();
        GSYVideoManager.instance().setVideoType(this, 1);
        videoPlayer = (SampleVideo) findViewById(R.id.video_player);
        orientationUtils = new OrientationUtils(this, videoPlayer);
        initPlayer();
    }

    private void initPlayer() {
        int type = getIntent().getIntExtra("type", -1);
        String urlPath = getIntent().getStringExtra(Config.VIDEO_PATH);
        final String title = getIntent().getStringExtra(Config.VIDEO_TITLE);
        // Defaults to true, so a missing isPay extra skips the payment setup entirely.
        isPay = getIntent().getBooleanExtra("isPay", true);
        resId = getIntent().getStringExtra("resId");

        // Any other value, including -1 when the type extra is absent, shows the share control.
        if (type != 101) {//101为直播
            videoPlayer.setShareVisible();
        }

        videoPlayer.setUp(urlPath, true, "");
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.color.color_black);
        videoPlayer.setThumbImageView(imageView);

        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });

        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        videoPlayer.setIsTouchWiget(true);

        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        videoPlayer.getTitleTextView().setText(title);

        // initPay registers this activity with EventBus, and finish() unregisters under the same
        // !isPay test, so the two conditions must stay in step.
        if (!isPay) {
            initPay();
        }
        videoPlayer.setListener(new SampleVideo.onShare() {
            @Override
            public void onshare() {
                // A null or empty title falls back to a plain share title. Otherwise the title is
                // appended after the prefix, e.g. "Lesson 1" gives "视频分享: Lesson 1".
                if (TextUtils.isEmpty(title)) {
                    String title = "视频分享";

                    ShareEntity shareEntity = new ShareEntity(urlPath, title, null, null, "点击查看视频详情", JCPlayViedeoActivity.this, null);
                    showSharePop(shareEntity);

                } else {
                    ShareEntity shareEntity = new ShareEntity(urlPath, "视频分享: " + title, null, null, "点击查看视频详情", JCPlayViedeoActivity.this, null);
                    showSharePop(shareEntity);
                }
            }
        });
        initTransition();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back simulates a fullscreen-button click, which runs resolveByClick to
        // leave landscape, and the page stays open.
        if (orientationUtils != null && orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        // On API 21 and above the default back handling applies. Older versions wait 500 ms, then
        // call finish() with a fade animation.
        if (Build.VERSION.SDK_INT >= 21) {
            super.onBackPressed();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            }, 500);
        }
    }

    private void initPay() {
        String price = getIntent().getStringExtra("price");
        // Playback is marked as needing purchase until paySuccess sets it back to true.
        videoPlayer.setSholudBuy(false);
        EventBus.getDefault().register(this);
        videoPlayer.setOnPayListener(new GSYVideoPlayer.OnPayListener() {
            @Override
            public void onWechatPay() {
                // Long.parseLong throws NumberFormatException if the resId extra is missing or not
                // numeric.
                mPresenter.payWechat(Long.parseLong(resId), "YOUR_WECHAT_APP_ID");
            }

            @Override
            public void onAlipay() {
            }
        });
        videoPlayer.setPrice(price);
    }


    //--------------------------------视频动画start-----------------------------//

    private Transition transition;

    private void initTransition() {
        videoPlayer.startPlayLogic();
        return;

    }

    /**
     * 监听transition动画
     *
     * @return true表示开启了动画监听，false反之
     */
    @TargetApi(21)
    private boolean addTransitionListener() {
        // Only a shared-element enter transition leads to a deferred start; without one the method
        // attaches nothing and returns false.
        transition = getWindow().getSharedElementEnterTransition();
        if (transition != null) {
            transition.addListener(new OnTransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {

                    super.onTransitionEnd(transition);
                    Log.e("tag", "--------------------onTransitionEnd");
                    videoPlayer.startPlayLogic();
                    // The listener removes itself so it fires once and playback is started a
                    // single time.
                    transition.removeListener(this);
                }

            });
            return true;
        }
        return false;
    }

    public static final String IMG_TRANSITION = "IMG_TRANSITION1";


    //--------------------------------视频动画end-----------------------------//

    @Override
    public void finish() {

        // Mirrors the registration in initPay, which happens only when isPay is false.
        if (!isPay) {
            EventBus.getDefault().unregister(this);
        }
        // Callbacks are detached first, then every player is released and completed, and only then
        // does the activity finish; the orientation listener is released last.
        videoPlayer.setStandardVideoAllCallBack(null);
        GSYVideoPlayer.releaseAllVideos();
        videoPlayer.onCompletion();
        super.finish();

        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
        dismissLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the activity leaves the foreground.
        if (videoPlayer != null)
            videoPlayer.onVideoPause();
    }

    //支付成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(WXPayEntryActivity.BuyMemberSuccess event) {
        // Delivered on the main thread; only BuyMemberSuccess events with type 1 unlock the video,
        // and other types are ignored.
        if (event.type == 1) {
            videoPlayer.setSholudBuy(true);

        }
    }

}
