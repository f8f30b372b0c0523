/*
 * Plays a video from the playPath extra in a CustomVideoView with a MediaController, showing the
 * playPath1 image as a cover and playPath2 as the title. A rotation animation on the cover tracks
 * playback. It starts 500 ms after the player is prepared and restarts on the play button. It
 * stops on pause, completion, back or destroy. The pause and play buttons swap visibility each
 * time playback starts or stops.
 */
package com.wz.edu.parent.widget.playvideo;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.CustomVideoView;

public class PlayVideoActivity extends Activity {
    @BindView(R.id.video_view)
    CustomVideoView video_view;
    @BindView(R.id.iv_pause)
    ImageView iv_pause;
    @BindView(R.id.iv_paly)
    ImageView iv_paly;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_fengmian)
    ImageView iv_fengmian;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Delays the cover animation after preparation; onDestroy clears its pending callbacks.
     */
    private Handler handler = new Handler();
    private boolean isrun;
    private Animation animation;
    private String path;
    private int play;
    private String path1;
    private String path2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video1);
        // Binds the annotated fields, so it must come after setContentView and before any of them
        // is used.
        ButterKnife.bind(this);
        path = getIntent().getStringExtra("playPath");
        path1 = getIntent().getStringExtra("playPath1");
        path2 = getIntent().getStringExtra("playPath2");
        tv_title.setText(path2);
        // Glide shows R.mipmap.test instead if the cover image fails to load.
        Glide.with(this).load(path1).error(R.mipmap.test).centerCrop().into(iv_fengmian);
        setVideo(path);
        animation = AnimationUtils.loadAnimation(this, R.anim.anim_xuanzhuan);
        // Linear interpolation keeps the rotation at constant speed, and fill-after false returns
        // the cover to its original pose when the animation is cleared.
        LinearInterpolator lir = new LinearInterpolator();
        animation.setInterpolator(lir);
        animation.setFillAfter(false);
        iv_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                video_view.pause();
                iv_pause.setVisibility(View.GONE);
                iv_paly.setVisibility(View.VISIBLE);
                iv_fengmian.clearAnimation();
            }
        });
        iv_paly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                video_view.start();
                iv_paly.setVisibility(View.GONE);
                iv_pause.setVisibility(View.VISIBLE);
                iv_fengmian.startAnimation(animation);
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animation != null) {
                    iv_fengmian.clearAnimation();
                }
                finish();
            }
        });
    }

    private void setVideo(String path) {
        video_view.setVideoPath(path);
        //显示控制条
        video_view.setMediaController(new MediaController(this));
        //焦点
        video_view.seekTo(0);
        video_view.requestFocus();
        // Playback starts only once the player reports it is prepared, so the pause button is
        // shown at that point, not earlier.
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                video_view.start();
                iv_pause.setVisibility(View.VISIBLE);
                iv_paly.setVisibility(View.GONE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv_fengmian.startAnimation(animation);
                    }
                },500);

            }
        });
        // On completion the controls return to the paused state, so the play button can restart
        // the video.
        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                iv_fengmian.clearAnimation();
                iv_pause.setVisibility(View.GONE);
                iv_paly.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable, including a delayed animation start that
        // has not run yet.
        handler.removeCallbacksAndMessages(null);
        if (animation != null) {
            iv_fengmian.clearAnimation();
        }
    }
}
