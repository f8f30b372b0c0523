/*
 * Plays the anchor's live preview in a video view under a transparent header. onCreate builds a
 * TXLivePlayer bound to that view, tunes its cache and asks the presenter for the preview URL.
 * Player events then swap the default image for the status bar, or bring the paused image back and
 * stop playback. Tapping the status bar asks the presenter to start or stop the live stream
 * according to its label.
 */
package com.wz.edu.parent.ui.activity.account.anchorcenter;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.presenter.MyLivePlayPresenter;
import com.wz.edu.parent.widget.HeaderView;

public class MyLivePlayActivity extends BaseActivity<MyLivePlayPresenter> implements ITXLivePlayListener {
    @BindView(R.id.headerView)
    HeaderView headerView;
    @BindView(R.id.llState)
    View llState;

    @BindView(R.id.txCloudVideoView)
    TXCloudVideoView txCloudVideoView;

    @BindView(R.id.tvState)
    public TextView tvState;

    @BindView(R.id.ivDefault)
    ImageView ivDefault;

    public TXLivePlayer mLivePlayer;

    private TXLivePlayConfig mPlayConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play);
        StatusBarUtil.setTranslucentForImageView(this, 0, headerView);
        // Turns the screen on when shown and keeps it on, so the preview is not cut by the screen
        // timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initContentView();
        init();
        mPresenter.getPreviewUrl();
    }


    private void initContentView() {
        headerView.setBgColor(Color.parseColor("#00000000"));
        headerView.setBackBtn(R.mipmap.btn_back_white);
        llState.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llState:
                    // Same label rule as the management screen: the start-live text sends 1, and
                    // anything else sends 0.
                    if (tvState.getText().toString().equals("开始直播")) {
                        mPresenter.changePlayStatus(1);
                    } else {
                        mPresenter.changePlayStatus(0);
                    }

                    break;
            }
        }
    };



   /**
    * 初始化播放配置
    */
    private void init() {

        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setPlayerView(txCloudVideoView);
        mLivePlayer.setPlayListener(this);
        mLivePlayer.enableHardwareDecode(false);
        mLivePlayer.setRenderRotation(0);

        mPlayConfig = new TXLivePlayConfig();
        // Cache time adapts automatically between the limits of 1 and 5 set below. None of it
        // applies until the config is passed to setConfig.
        mPlayConfig.setAutoAdjustCacheTime(true);
        mPlayConfig.setMinAutoAdjustCacheTime(1);
        mPlayConfig.setMaxAutoAdjustCacheTime(5);
        mLivePlayer.setConfig(mPlayConfig);
    }



    @Override
    public void onPlayEvent(int event, Bundle param) {
        final String msg = param.getString("EVT_DESCRIPTION");
        Log.e("msgmsg", event + msg);
        if (event == 2007) {

        } else if (event == 2004) {
            // Acts only while the default image is visible: it hides the image and reveals the
            // status bar, so repeats of this event change nothing.
            if (ivDefault.isShown()) {
                dismissLoading();
                ivDefault.setVisibility(View.GONE);
                llState.setVisibility(View.VISIBLE);
            }
        } else if (event == 2005) {

        } else if (event == -2301 || event == 2006) {//断开连接或播放结束
            dismissLoading();
            ivDefault.setImageResource(R.drawable.pause_publish);
            // Shows the paused image again. The listener is detached before stopping, so no
            // further events arrive for this playback.
            ivDefault.setVisibility(View.VISIBLE);

            if (mLivePlayer != null) {
                mLivePlayer.setPlayListener(null);
                mLivePlayer.stopPlay(true);
            }

        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {


    }

    @Override
    public void onDestroy() {
        // Stops playback and releases the video view before super. stopPlay also detaches the
        // listener.
        mLivePlayer.stopPlay(true);
        txCloudVideoView.onDestroy();
        stopPlay(true);
        super.onDestroy();
    }


    /**
     * Null-checked stop that detaches the listener first. clearLastFrame is passed straight to the
     * player.
     */
    protected void stopPlay(boolean clearLastFrame) {
        if (mLivePlayer != null) {
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(clearLastFrame);
        }
    }
}
