/*
 * Plays a PlayerConfig video in the JCVideoPlayerStandard view of activity_play_video, preferring
 * a downloaded local file over the remote url. onCreate reads the extras and calls initPlayer.
 * initPlayer loads saved play history, configures the view, sets up trial-and-pay hooks and fires
 * a tap on the thumb view. Start and completion callbacks show a resume prompt and report plays
 * through updateTimes, whose success increments playCount; finish returns that count to the
 * caller. onDestroy saves the current position to history and unregisters from the event bus.
 */
package com.wz.edu.parent.widget.playvideo;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.PlayHistory;
import com.wz.edu.parent.bean.PlayerConfig;
import com.wz.edu.parent.download.DownloadManager;
import com.wz.edu.parent.greendao.PlayHisDBmanager;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ResourceModle;
import com.wz.edu.parent.presenter.VideoPlayFroFindPersenter;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.wxapi.WXPayEntryActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPlayForFindActivity extends BaseActivity<VideoPlayFroFindPersenter> {
    private PlayerConfig config;
    /**
     * Last saved position copied from playHistory by shouldShowLastSeek, and also read by
     * mHandler.
     */
    private int seekPosition = 0;
    /**
     * Cleared after a play from zero is reported and set again on completion, so each run from the
     * beginning is counted once.
     */
    private boolean isCompletion = true;
    private JCVideoPlayerStandard jcVideoPlayerStandard;
    private ImageView jcVideoPlayerthumb;

    private PlayHistory playHistory;//播放历史

    private String itemId;
    /**
     * Incremented only by a successful updateTimes response and returned by finish when positive.
     */
    private int playCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_play_video);
        config = (PlayerConfig) getIntent().getSerializableExtra("config");
        itemId = getIntent().getStringExtra("itemId");
        initPlayer();
    }

    private void initPlayer() {
        if (config != null) {
            // A local copy wins; when both the local path and config.url are null, the screen
            // shows a toast and leaves the player unset, so later lifecycle methods null-check it.
            String localPath = DownloadManager.getInstance(this).getDownloadedLocalPath(config.url);
            if (localPath != null) config.url = localPath;//如果有本地地址，则优先从本地读取
            if (config.url == null) {
                showToast("播放地址错误，请联系相关人员解决");
                return;
            }
            playHistory = PlayHisDBmanager.getInstance(this).queryPlayHistory(config.id);
            // The layout's player is shown here; the other screen on this layout keeps it hidden.
            jcVideoPlayerStandard = (JCVideoPlayerStandard) findViewById(R.id.jc_video);
            jcVideoPlayerStandard.setVisibility(View.VISIBLE);
            jcVideoPlayerStandard.setIv_share();
            jcVideoPlayerStandard.titleTextView.setText(config.title);
            jcVideoPlayerStandard.setUp(config.url, 2, config.title);
            jcVideoPlayerthumb = (ImageView) findViewById(R.id.thumb);
            // Fires the thumb view's click handling programmatically, as if the user had tapped
            // it.
            jcVideoPlayerthumb.performClick();
            String price = getIntent().getStringExtra("price");
            // True for full access and false in trial mode; paySuccess switches it to true after a
            // purchase.
            jcVideoPlayerStandard.setPause(!config.isTrialWatching);
            if (config.isTrialWatching) {
                // Event-bus registration and the pay listener exist only in trial mode.
                EventBus.getDefault().register(this);
                jcVideoPlayerStandard.setOnPayListener(new JCVideoPlayer.OnPayListener() {
                    @Override
                    public void onWechatPay() {
                        // Long.parseLong throws NumberFormatException when albumId is null or not
                        // numeric.
                        mPresenter.payWechat(Long.parseLong(config.albumId), "YOUR_WECHAT_APP_ID");
                    }

                    @Override
                    public void onAlipay() {
                    }
                });
                jcVideoPlayerStandard.setPrice(price);
            }
            jcVideoPlayerStandard.setOnCompletion(new JCVideoPlayer.onCompletion() {
                @Override
                public void oncomple(long curPos) {
                    int duration = jcVideoPlayerStandard.getDuration();
                    if (!isCompletion) {
                        isCompletion = true;
                    }
                    // On reaching the end, the history record is deleted and the field is nulled,
                    // so a later saveHistory inserts a fresh record instead of updating this one.
                    if (null != playHistory && duration == curPos) {
                        PlayHisDBmanager.getInstance(VideoPlayForFindActivity.this).deletePlayHistory(playHistory);
                        playHistory = null;
                    }
                }

                @Override
                public void onStart(int startPos) {
                    if (startPos == 0) {
                        shouldShowLastSeek();
                    }
                    // Counts the play for itemId; on success, updateTimes increments playCount.
                    if (startPos == 0 && isCompletion) {
                        isCompletion = false;
                        updateTimes(itemId);
                    }
                }
            });
        }
    }

    /**
     * Stores the dialog in the ad field so that mHandler can dismiss it later; each call replaces
     * the previous reference.
     */
    private void showDia(final int seekTime) {
        ad = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        TextView tvMessage, tvEnsure, tvCancle;
        tvMessage = (TextView) view.findViewById(R.id.tv_message);
        tvEnsure = (TextView) view.findViewById(R.id.tv_ensure);
        tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
        try {
            tvMessage.setText("您上次播放到" + DataUtil.standardMinutesWithChinese(seekTime) + ",是否继续播放？");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ad.setView(view);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jcVideoPlayerStandard.onStart();
                ad.dismiss();
            }
        });
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCompletion = false;
                // The player seeks first and then starts, so playback resumes at seekTime rather
                // than at the current position.
                jcVideoPlayerStandard.seekToPosition(seekTime);
                jcVideoPlayerStandard.onStart();
                ad.dismiss();
            }
        });
        ad.setCanceledOnTouchOutside(false);
        ad.setCancelable(false);
        if (!isFinishing()) {
            ad.show();
        }
    }

    /**
     * Prompts only when the saved position lies between 20 s after the start and 30 s before the
     * end. For example, with duration 600000, a saved 120000 prompts, while 15000 or 580000 does
     * not.
     */
    private void shouldShowLastSeek() {
        if (playHistory != null) {
            seekPosition = playHistory.playPosition;
            int duration = jcVideoPlayerStandard.getDuration();
            if (duration - 30 * 1000 > seekPosition && seekPosition > 20 * 1000) {
                jcVideoPlayerStandard.onPause();
                showDia(seekPosition);
            }
        }
    }

    private AlertDialog ad;

    /**
     * Message 1 pauses and opens the resume prompt when a saved position exists; message 2
     * resumes, reports a play for config.id and dismisses ad, which showDia must have created
     * first.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int seekTime = seekPosition;
                    if (seekTime > 0) {
                        jcVideoPlayerStandard.onPause();
                        showDia(seekTime + 1800);
                    }
                    break;
                case 2:
                    jcVideoPlayerStandard.onStart();
                    updateTimes(config.id);
                    ad.dismiss();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Only the object form of onSuccess increments playCount; a list response or an HTTP error
     * leaves the count unchanged.
     */
    public void updateTimes(String id) {
        ResourceModle modle = new ResourceModle();
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object object) {
                playCount++;
            }

            @Override
            public void onSuccess(List list) {

            }

            @Override
            public void onHttpError(String msg) {

            }
        };
        modle.updataPlayTimes(id, callback, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is null when initPlayer returned early, so each lifecycle call checks it
        // first.
        if (null != jcVideoPlayerStandard) {
            jcVideoPlayerStandard.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (jcVideoPlayerStandard != null) {
            // The position is saved before onCompletion runs on the player.
            saveHistory();
            jcVideoPlayerStandard.onCompletion();
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void finish() {
        // The result is set only when at least one play was reported successfully.
        if (playCount > 0) {
            Intent data = new Intent();
            data.putExtra("playCount", playCount);
            data.putExtra("resId", config.albumId);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(WXPayEntryActivity.BuyMemberSuccess success) {
        if (success.type == 1) {//购买成功
            // Only type 1 marks a completed purchase; setPause(true) matches the full-access
            // setting used by initPlayer.
            jcVideoPlayerStandard.setPause(true);
        }
    }

    private void saveHistory() {
        if (null != config && config.isRecordHistory) {
            // The position comes from getCurrentPositionWhenPlaying; it is inserted as a new
            // record when no history exists, and otherwise overwrites the stored position.
            int curPos = jcVideoPlayerStandard.getCurrentPositionWhenPlaying();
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
     * Posts to the UI thread, clears trial mode and runs initPlayer again, which sets up the same
     * view afresh without trial hooks.
     */
    public void refreshLoginState(boolean isLogin) {
        if (isLogin) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    config.isTrialWatching = false;
                    initPlayer();
                }
            });
        }
    }

}
