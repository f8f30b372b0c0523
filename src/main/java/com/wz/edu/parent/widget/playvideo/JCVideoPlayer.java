package com.wz.edu.parent.widget.playvideo;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * Video player view over MediaPlayer: plays the url given to setUp on a TextureView, and tells
 * the onCompletion listener when playback starts (with the position it starts from) and ends.
 * During a trial (setPause(false)) playback stops at a tenth of the video, as the app's audio
 * trial does, and onTrialEnd lets the subclass offer the purchase.
 */
public abstract class JCVideoPlayer extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, TextureView.SurfaceTextureListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 3;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 4;
    public static final int CURRENT_STATE_ERROR = 5;

    /**
     * How often the trial limit is checked while playing, in ms.
     */
    private static final int TRIAL_CHECK_DELAY = 500;

    protected int currentState = CURRENT_STATE_NORMAL;
    protected int currentScreen;
    protected String url;
    protected OnPayListener onPayListener;
    protected boolean canPlayAll = true;

    private final TextureView textureView;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    private int seekOnStart;
    private onCompletion completionListener;

    private final Runnable trialCheck = new Runnable() {
        @Override
        public void run() {
            if (currentState != CURRENT_STATE_PLAYING) {
                return;
            }
            if (isTrialOver()) {
                onPause();
                onTrialEnd();
            } else {
                postDelayed(this, TRIAL_CHECK_DELAY);
            }
        }
    };

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * @param url     the video address or local path
     * @param screen  how the player is shown (kept for the subclass)
     * @param objects extra data for the subclass (the standard player takes the title)
     */
    public void setUp(String url, int screen, Object... objects) {
        releasePlayer();
        this.url = url;
        this.currentScreen = screen;
        setState(CURRENT_STATE_NORMAL);
    }

    /**
     * Plays: starts the video when it is not loaded yet, or resumes it.
     */
    public void onStart() {
        if (currentState == CURRENT_STATE_PAUSE && mediaPlayer != null) {
            if (isTrialOver()) {
                onTrialEnd();
                return;
            }
            mediaPlayer.start();
            setState(CURRENT_STATE_PLAYING);
            post(trialCheck);
        } else if (currentState != CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_PREPARING) {
            startVideo();
        }
    }

    public void onPause() {
        if (currentState == CURRENT_STATE_PLAYING && mediaPlayer != null) {
            mediaPlayer.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    /**
     * Stops and releases the video and puts the player back to its first state.
     */
    public void onCompletion() {
        releasePlayer();
        setState(CURRENT_STATE_NORMAL);
    }

    /**
     * Goes to the position in ms, or starts there once the video is loaded.
     */
    public void seekToPosition(int position) {
        if (mediaPlayer != null && (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE)) {
            mediaPlayer.seekTo(position);
        } else {
            seekOnStart = position;
        }
    }

    /**
     * Length of the loaded video in ms, 0 before it is loaded.
     */
    public int getDuration() {
        if (mediaPlayer != null && currentState >= CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_ERROR) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * Position in ms while playing or paused, else 0.
     */
    public int getCurrentPositionWhenPlaying() {
        if (mediaPlayer != null && (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE)) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void setOnCompletion(onCompletion listener) {
        completionListener = listener;
    }

    public void setOnPayListener(OnPayListener listener) {
        onPayListener = listener;
    }

    /**
     * @param canPlayAll true when the whole video may be played, false for the trial
     */
    public void setPause(boolean canPlayAll) {
        this.canPlayAll = canPlayAll;
    }

    protected void startVideo() {
        releasePlayer();
        if (url == null) {
            return;
        }
        setState(CURRENT_STATE_PREPARING);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setDataSource(url);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            releasePlayer();
            setState(CURRENT_STATE_ERROR);
        }
    }

    private boolean isTrialOver() {
        int duration = getDuration();
        return !canPlayAll && duration > 0 && (long) getCurrentPositionWhenPlaying() * 10 >= duration;
    }

    private void releasePlayer() {
        removeCallbacks(trialCheck);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setState(int state) {
        currentState = state;
        onStateChanged(state);
    }

    /**
     * Lets the subclass show the controls that fit the new state.
     */
    protected abstract void onStateChanged(int state);

    /**
     * Playback stopped at the end of the trial.
     */
    protected abstract void onTrialEnd();

    @Override
    public void onPrepared(MediaPlayer mp) {
        int startPos = seekOnStart;
        seekOnStart = 0;
        if (startPos > 0) {
            mp.seekTo(startPos);
        }
        mp.start();
        setState(CURRENT_STATE_PLAYING);
        post(trialCheck);
        if (completionListener != null) {
            completionListener.onStart(startPos);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        long duration = mp.getDuration();
        removeCallbacks(trialCheck);
        setState(CURRENT_STATE_AUTO_COMPLETE);
        if (completionListener != null) {
            completionListener.oncomple(duration);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        releasePlayer();
        setState(CURRENT_STATE_ERROR);
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(trialCheck);
        super.onDetachedFromWindow();
    }

    /**
     * Buttons of the purchase offer shown when a trial ends.
     */
    public interface OnPayListener {
        void onWechatPay();

        void onAlipay();
    }

    /**
     * Start and end of playback.
     */
    public interface onCompletion {
        /**
         * @param startPos the position in ms playback starts from (0 for the beginning)
         */
        void onStart(int startPos);

        /**
         * @param curPos the position in ms where playback ended (the duration at the end)
         */
        void oncomple(long curPos);
    }
}
