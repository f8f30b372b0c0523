package com.wz.edu.parent.playutils;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.wz.edu.parent.R;

import java.util.Locale;

/**
 * Video player view on the shared system MediaPlayer of GSYVideoManager: a TextureView to draw
 * on, a cover shown until playback starts, a title bar with a back button and a control bar
 * (play/pause, progress, times, fullscreen). Subclasses may inflate their own layout
 * (getLayoutId()) as long as it keeps the gsy_* ids.
 * Positions and durations are in milliseconds.
 */
public class GSYVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    /**
     * The pay buttons shown during a trial.
     */
    public interface OnPayListener {
        void onWechatPay();

        void onAlipay();
    }

    /**
     * startPos is where playback began (0 from the start); curPos is where it ended.
     */
    public interface OnPlayerStatusChanged {
        void onStart(int startPos);

        void oncomple(long curPos);
    }

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final int PROGRESS_INTERVAL = 300;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected OnPayListener mOnPayListener;
    protected OnPlayerStatusChanged mOnPlayerStatusChanged;

    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ImageView mStartButton;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mIsTouchWiget;
    /** Position to start from once prepared. */
    private int mSeekOnStart;
    /** The activity paused while the video was still preparing. */
    private boolean mPauseOnPrepared;
    /** Last known position, kept after pause, completion and release. */
    private int mLastPosition;
    private int mDuration;
    private float mDownX;
    private int mDownPosition;
    private int mSeekTarget = -1;
    /** The user is dragging the seek bar thumb. */
    private boolean mTrackingTouch;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                if (!mTrackingTouch) {
                    updateProgress(getCurrentPositionWhenPlaying());
                }
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The layout inflated into this view; it must hold the gsy_* ids of gsy_video_player.
     */
    protected int getLayoutId() {
        return R.layout.gsy_video_player;
    }

    private void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mTextureViewContainer = (ViewGroup) findViewById(R.id.gsy_surface_container);
        mThumbImageViewLayout = (ViewGroup) findViewById(R.id.gsy_thumb);
        mTitleTextView = (TextView) findViewById(R.id.gsy_title);
        mBackButton = (ImageView) findViewById(R.id.gsy_back);
        mFullscreenButton = (ImageView) findViewById(R.id.gsy_fullscreen);
        mStartButton = (ImageView) findViewById(R.id.gsy_start);
        mProgressBar = (SeekBar) findViewById(R.id.gsy_progress);
        mCurrentTimeTextView = (TextView) findViewById(R.id.gsy_current);
        mTotalTimeTextView = (TextView) findViewById(R.id.gsy_total);

        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        mTextureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mTrackingTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTrackingTouch = false;
                if (mDuration > 0) {
                    seekTo((int) ((long) seekBar.getProgress() * mDuration / seekBar.getMax()));
                }
            }
        });
        mTextureViewContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touchSeek(v, event);
            }
        });
    }

    /**
     * Sets the video (a web address or a local path) and its title. cacheWithPlay is accepted
     * for the callers' sake; the video is streamed as it plays, without a cache.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitleTextView.setText(title);
        if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    /**
     * Opens the video set with setUp and plays it once prepared.
     */
    public void startPlayLogic() {
        if (mUrl == null || mUrl.length() == 0) {
            Toast.makeText(getContext(), "播放地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        mPauseOnPrepared = false;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (!GSYVideoManager.instance().prepare(this, mUrl)) {
            onError(0, 0);
        }
    }

    /**
     * Called by GSYVideoManager when the media is ready.
     */
    void onPrepared() {
        MediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
        if (mp == null) {
            return;
        }
        mDuration = mp.getDuration();
        int startPos = mSeekOnStart;
        mSeekOnStart = 0;
        if (startPos > 0) {
            mp.seekTo(startPos);
        }
        if (mPauseOnPrepared) {
            mPauseOnPrepared = false;
            mLastPosition = startPos;
            setStateAndUi(CURRENT_STATE_PAUSE);
            updateProgress(startPos);
            return;
        }
        mp.start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mOnPlayerStatusChanged != null) {
            mOnPlayerStatusChanged.onStart(startPos);
        }
    }

    /**
     * Called by GSYVideoManager when the video has played to its end.
     */
    void onAutoCompletion() {
        mLastPosition = mDuration;
        updateProgress(mDuration);
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mOnPlayerStatusChanged != null) {
            mOnPlayerStatusChanged.oncomple(mLastPosition);
        }
        GSYVideoManager.instance().releaseMediaPlayer();
    }

    /**
     * Called by GSYVideoManager when the media cannot be played.
     */
    void onError(int what, int extra) {
        GSYVideoManager.instance().releaseMediaPlayer();
        setStateAndUi(CURRENT_STATE_ERROR);
        Toast.makeText(getContext(), "视频播放出错", Toast.LENGTH_SHORT).show();
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseOnPrepared = true;
            return;
        }
        MediaPlayer mp = ownPlayer();
        if (mCurrentState == CURRENT_STATE_PLAYING && mp != null) {
            mp.pause();
            mLastPosition = mp.getCurrentPosition();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseOnPrepared = false;
            return;
        }
        MediaPlayer mp = ownPlayer();
        if (mCurrentState == CURRENT_STATE_PAUSE && mp != null) {
            mp.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /**
     * Resumes playback from position.
     */
    public void onVideoResumeToPosition(int position) {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mSeekOnStart = position;
            mPauseOnPrepared = false;
            return;
        }
        seekTo(position);
        onVideoResume();
    }

    public void seekTo(int position) {
        MediaPlayer mp = ownPlayer();
        if (mp != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            mp.seekTo(position);
            mLastPosition = position;
            updateProgress(position);
        } else if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mSeekOnStart = position;
        }
    }

    /**
     * Position of the playing or paused video, else 0.
     */
    public int getCurrentPositionWhenPlaying() {
        MediaPlayer mp = ownPlayer();
        if (mp != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            mLastPosition = mp.getCurrentPosition();
            return mLastPosition;
        }
        return 0;
    }

    /**
     * Position of the playing or paused video, else the last one known (the duration after
     * playing to the end).
     */
    public int getCurpos() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            return getCurrentPositionWhenPlaying();
        }
        return mLastPosition;
    }

    /**
     * Duration of the video once prepared, else 0.
     */
    public int getDuration() {
        return mDuration;
    }

    /**
     * Stops and releases this player's video and puts the view back to its start state, cover
     * shown.
     */
    public void onCompletion() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            getCurrentPositionWhenPlaying();
        }
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().releaseMediaPlayer();
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /**
     * Releases whatever video any player is playing.
     */
    public static void releaseAllVideos() {
        GSYVideoPlayer player = GSYVideoManager.instance().listener();
        if (player != null) {
            player.onCompletion();
        }
        GSYVideoManager.instance().releaseMediaPlayer();
    }

    /**
     * The cover shown until playback starts.
     */
    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /**
     * Whether a horizontal swipe over the video seeks.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /**
     * The listener for all status callbacks of the player; null stops them (set before releasing
     * so the teardown reports nothing). Same listener as setOnPlayerStatusChanged.
     */
    public void setStandardVideoAllCallBack(OnPlayerStatusChanged callBack) {
        mOnPlayerStatusChanged = callBack;
    }

    public void setOnPlayerStatusChanged(OnPlayerStatusChanged onPlayerStatusChanged) {
        mOnPlayerStatusChanged = onPlayerStatusChanged;
    }

    /**
     * The listener of the trial pay buttons that subclasses show.
     */
    public void setOnPayListener(OnPayListener onPayListener) {
        mOnPayListener = onPayListener;
    }

    /**
     * Applies a state: cover, play/pause icon and progress updates.
     */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        mHandler.removeCallbacks(mProgressTask);
        switch (state) {
            case CURRENT_STATE_PLAYING:
                mThumbImageViewLayout.setVisibility(GONE);
                mStartButton.setImageResource(R.mipmap.homeland_btn_stop);
                mHandler.post(mProgressTask);
                break;
            case CURRENT_STATE_PAUSE:
                mStartButton.setImageResource(R.mipmap.homeland_btn_play);
                break;
            case CURRENT_STATE_PREPAREING:
                mStartButton.setImageResource(R.mipmap.homeland_btn_play);
                break;
            default:
                mThumbImageViewLayout.setVisibility(VISIBLE);
                mStartButton.setImageResource(R.mipmap.homeland_btn_play);
                break;
        }
    }

    private void clickStart() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                startPlayLogic();
                break;
        }
    }

    /** The shared MediaPlayer while it plays this view's video, else null. */
    private MediaPlayer ownPlayer() {
        GSYVideoManager manager = GSYVideoManager.instance();
        return manager.listener() == this ? manager.getMediaPlayer() : null;
    }

    private boolean touchSeek(View v, MotionEvent event) {
        if (!mIsTouchWiget || mDuration <= 0
                || (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE)) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownPosition = getCurrentPositionWhenPlaying();
                mSeekTarget = -1;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                if (mSeekTarget >= 0 || Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    int width = Math.max(1, v.getWidth());
                    mSeekTarget = (int) Math.max(0, Math.min(mDuration, mDownPosition + dx / width * mDuration));
                    updateProgress(mSeekTarget);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSeekTarget >= 0) {
                    seekTo(mSeekTarget);
                    mSeekTarget = -1;
                }
                return true;
            default:
                return false;
        }
    }

    private void updateProgress(int position) {
        if (mDuration > 0) {
            mProgressBar.setProgress((int) ((long) position * mProgressBar.getMax() / mDuration));
        }
        mCurrentTimeTextView.setText(formatTime(position));
        mTotalTimeTextView.setText(formatTime(mDuration));
    }

    private static String formatTime(int ms) {
        int seconds = ms / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        GSYVideoManager.instance().setDisplay(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        GSYVideoPlayer owner = GSYVideoManager.instance().listener();
        if (owner == null || owner == this) {
            GSYVideoManager.instance().setDisplay(null);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
