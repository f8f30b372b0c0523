/*
 * Plays one video described by the PlayerConfig intent extra in a full-screen SampleVideo view,
 * using a downloaded local file instead of the remote url when one exists. onCreate reads the
 * extras and calls init, which sets up the player view, orientation handling, the optional
 * trial-and-pay hooks and the saved play history. It then starts playback either at once or when
 * the shared-element enter transition ends. Player status callbacks use the isCompletion flag to
 * drive the resume prompt and the play-count report. onDestroy writes the current position back
 * into play history, and finish hands playCount and the album id back to the caller when playCount
 * is positive.
 */
package com.wz.edu.parent.widget.playvideo;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.PlayHistory;
import com.wz.edu.parent.bean.PlayerConfig;
import com.wz.edu.parent.download.DownloadManager;
import com.wz.edu.parent.greendao.PlayHisDBmanager;
import com.wz.edu.parent.playutils.GSYVideoManager;
import com.wz.edu.parent.playutils.GSYVideoPlayer;
import com.wz.edu.parent.playutils.utils.GSYVideoType;
import com.wz.edu.parent.playutils.utils.OrientationUtils;
import com.wz.edu.parent.presenter.VideoPlayFroFindPersenter;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayVideoActivity1 extends BaseActivity<VideoPlayFroFindPersenter> {

    private PlayerConfig config;

    /**
     * True until a start at position zero has been reported through updateTimes; onStart clears it
     * and oncomple sets it again, so one play count is sent per run from the beginning.
     */
    private boolean isCompletion = true;
    private PlayHistory playHistory;
    /**
     * Saved position copied from playHistory, in the same unit as getDuration, and offered in the
     * resume prompt.
     */
    private int seekPosition;
    public static final String IMG_TRANSITION = "IMG_TRANSITION";
    public static final String TRANSITION = "TRANSITION";
    /**
     * Read from the TRANSITION extra; it chooses both how playback starts (initTransition) and how
     * back navigation leaves (onBackPressed).
     */
    private boolean isTransition;
    private Transition transition;
    OrientationUtils orientationUtils;
    @BindView(R.id.video_player)
    SampleVideo videoPlayer;

    private String itemId;
    /**
     * Sent back through setResult by finish only when greater than zero.
     */
    public int playCount;
    /**
     * Set by finish so completion callbacks that arrive while the screen is closing no longer
     * touch play history.
     */
    private boolean isDestory;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window settings come before setContentView, because requestWindowFeature must be
        // called before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_play);
        ButterKnife.bind(this);
        //开启硬解码
        GSYVideoType.enableMediaCodec();
        GSYVideoManager.instance().setVideoType(this, 1);
        config = (PlayerConfig) getIntent().getSerializableExtra("config");
        itemId = getIntent().getStringExtra("itemId");
        init();
    }

    /**
     * Also re-run by refreshLoginState after login, so every step here must tolerate a second call
     * on the same player view.
     */
    private void init() {
        if (config != null) {
            isTransition = getIntent().getBooleanExtra(TRANSITION, false);
            // A downloaded copy replaces config.url; if neither a local path nor a url exists, a
            // toast is shown and no player setup happens.
            String localPath = DownloadManager.getInstance(this).getDownloadedLocalPath(config.url);
            if (localPath != null) config.url = localPath;//如果有本地地址，则优先从本地读取
            if (config.url == null) {
                showToast("播放地址错误，请联系相关人员解决");
                return;
            }

            // On a re-run, the previous OrientationUtils stops listening so that two instances do
            // not both react to rotation.
            if (orientationUtils != null)
                orientationUtils.releaseListener();
            orientationUtils = new OrientationUtils(this, videoPlayer);

            if (config.isTrialWatching) {
                initPay();
            }

            // Looked up by config.id; null means no saved position, so no resume prompt is shown
            // and saveHistory will insert a new record.
            playHistory = PlayHisDBmanager.getInstance(this).queryPlayHistory(config.id);

            videoPlayer.setUpUrl(config.url, true, "");
            //增加封面
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.color.color_black);
            videoPlayer.setThumbImageView(imageView);

            if (!TextUtils.isEmpty(config.title)) {
                videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
                videoPlayer.getTitleTextView().setText(config.title);
            }
            videoPlayer.getBackButton().setVisibility(View.VISIBLE);

            //设置全屏按键功能
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orientationUtils.resolveByClick();
                }
            });

            videoPlayer.setIsTouchWiget(true);

            //设置返回按键功能
            videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // Completion and start events from the player feed the history reset, the resume
            // prompt and the play-count report.
            videoPlayer.setOnPlayerStatusChanged(new GSYVideoPlayer.OnPlayerStatusChanged() {

                @Override
                public void oncomple(long curPos) {
                    if (!isDestory) {
                        int duration = videoPlayer.getDuration();
                        if (!isCompletion) {
                            isCompletion = true;
                        }
                        // The saved position is reset only when playback stopped exactly at the
                        // end; for example, with curPos 600000 and duration 600000 it is stored as
                        // 0, so the next open does not prompt.
                        if (playHistory != null && curPos != 0 && duration == curPos) {
                            playHistory.playPosition = 0;
                            PlayHisDBmanager.getInstance(PlayVideoActivity1.this).updatePlayHistory(playHistory);
                        }
                    }
                }

                @Override
                public void onStart(int startPos) {
                    if (startPos == 0) {
                        shouldShowLastSeek();
                    }
                    // When startPos is 0 both checks can pass in one call: the prompt is shown and
                    // the play is counted at the same time.
                    if (startPos == 0 && isCompletion) {
                        isCompletion = false;
                        mPresenter.updateTimes(itemId);
                    }
                }
            });

            // Playback is started from here, either directly or after the enter transition.
            initTransition();
        }
    }

    /**
     * Builds a dialog that cannot be cancelled: "cancel" resumes from the current position and
     * "ensure" resumes at seekTime; the player stays paused until one of them is tapped.
     */
    private void showDia(final int seekTime) {
        final android.app.AlertDialog ad;
        ad = new android.app.AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        TextView tvMessage, tvEnsure, tvCancle;
        tvMessage = (TextView) view.findViewById(R.id.tv_message);
        tvEnsure = (TextView) view.findViewById(R.id.tv_ensure);
        tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
        // If formatting the time throws, the message stays empty but the dialog is still shown.
        try {
            tvMessage.setText("您上次播放到" + DataUtil.standardMinutesWithChinese(seekTime) + ",是否继续播放？");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ad.setView(view);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoPlayer.onVideoResume();
                ad.dismiss();
            }
        });
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared before seeking, so a later start event does not count the resumed play
                // again.
                isCompletion = false;
                videoPlayer.onVideoResumeToPosition(seekTime);
                ad.dismiss();
            }
        });
        ad.setCanceledOnTouchOutside(false);
        ad.setCancelable(false);
        // Skips the dialog when the activity is already finishing.
        if (!isFinishing()) {
            ad.show();
        }
    }

    private void initPay() {
        String price = getIntent().getStringExtra("price");
        // initPay only runs for trial viewing, so this passes false; paySuccess later passes true
        // after a purchase.
        videoPlayer.setSholudBuy(!config.isTrialWatching);
        // Registration happens only in trial mode, which is why onDestroy checks isRegistered
        // before unregistering.
        EventBus.getDefault().register(this);
        videoPlayer.setOnPayListener(new GSYVideoPlayer.OnPayListener() {
            @Override
            public void onWechatPay() {
                // Long.parseLong throws NumberFormatException if albumId is null or not numeric.
                mPresenter.payWechat(Long.parseLong(config.albumId), "YOUR_WECHAT_APP_ID");
            }

            @Override
            public void onAlipay() {
            }
        });
        videoPlayer.setPrice(price);
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    public void finish() {
        isDestory=true;
        // The caller receives a result only when playCount is positive; otherwise the result is
        // left unchanged.
        if (playCount > 0) {
            Intent data = new Intent();
            data.putExtra("playCount", playCount);
            data.putExtra("resId", config.albumId);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (videoPlayer != null) {
            // saveHistory reads the position from the player, so it runs before releaseAllVideos
            // and onCompletion reset it.
            saveHistory();
            videoPlayer.setStandardVideoAllCallBack(null);
            GSYVideoPlayer.releaseAllVideos();
            videoPlayer.onCompletion();//ui复位
        }
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    /**
     * Runs only when config.isRecordHistory is set: it inserts a new PlayHistory when none was
     * loaded, and otherwise updates the loaded record's position.
     */
    private void saveHistory() {
        if (null != config && config.isRecordHistory) {
            int curPos = videoPlayer.getCurpos();
            if (null == playHistory) {
                playHistory = new PlayHistory();
                playHistory.id = config.id;
                playHistory.coverUrl = config.coverUrl;
                playHistory.title = config.title;
                playHistory.mediaType = config.mediaType;
                playHistory.albumId = config.albumId;
                playHistory.playPosition = curPos;
                PlayHisDBmanager.getInstance(this).insertPlayHistory(playHistory);
            } else {
                playHistory.playPosition = curPos;
                PlayHisDBmanager.getInstance(this).updatePlayHistory(playHistory);
            }
        }
    }

    /**
     * Prompts only when the saved position is more than 20 s from the start and more than 30 s
     * before the end. For example, with duration 600000: saved 120000 prompts (570000 > 120000 >
     * 20000); saved 15000 or 580000 does not.
     */
    private void shouldShowLastSeek() {
        if (playHistory != null) {
            seekPosition = playHistory.playPosition;
            int duration = videoPlayer.getDuration();
            if (duration - 30 * 1000 > seekPosition && seekPosition > 20 * 1000) {
                videoPlayer.onVideoPause();
                showDia(seekPosition);
            }
        }
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null && orientationUtils.getScreenType() == 0) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        // With a transition, super.onBackPressed runs the reverse shared-element animation;
        // otherwise finish runs after a 500 ms delay, followed by a fade animation.
        if (isTransition && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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

    /**
     * 有共享元素转场时等转场结束再开始播放，否则直接播放
     */
    private void initTransition() {
        // API 21 is the first level with shared-element window transitions.
        if (isTransition && Build.VERSION.SDK_INT >= 21) {
            postponeEnterTransition();
            // The player is tagged with the IMG_TRANSITION name so that it is matched with the
            // launching screen's shared element.
            ViewCompat.setTransitionName(videoPlayer, IMG_TRANSITION);
            addTransitionListener();
            startPostponedEnterTransition();
        } else {
            videoPlayer.startPlayLogic();
        }
    }

    /**
     * 页面跳转事件监听
     */
    @TargetApi(21)
    private boolean addTransitionListener() {
        transition = getWindow().getSharedElementEnterTransition();
        if (transition != null) {
            transition.addListener(new OnTransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                    videoPlayer.startPlayLogic();
                    // The listener removes itself after the first end event, so a later run of the
                    // transition does not start playback again.
                    transition.removeListener(this);
                }
            });
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(WXPayEntryActivity.BuyMemberSuccess success) {
        // Only type 1 counts as a completed purchase; other types leave the player unchanged.
        if (success.type == 1) {//购买成功
            videoPlayer.setSholudBuy(true);
        }
    }

    /**
     * Can be called off the main thread; the work is posted to the UI thread, where trial mode is
     * cleared and init rebuilds and restarts the player.
     */
    public void refreshLoginState(boolean isLogin) {
        if (isLogin) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    config.isTrialWatching = false;
                    init();
                }
            });
        }
    }
}
