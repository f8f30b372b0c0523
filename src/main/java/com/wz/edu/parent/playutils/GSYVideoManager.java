package com.wz.edu.parent.playutils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;

/**
 * Holds the one MediaPlayer that all GSYVideoPlayer views share: starting a video in one player
 * releases whatever another player was playing. Its events go to the player that started it.
 */
public class GSYVideoManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    private static final String TAG = "GSYVideoManager";
    private static GSYVideoManager sInstance;

    private MediaPlayer mediaPlayer;
    private GSYVideoPlayer listener;
    private Surface surface;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /**
     * Chooses the playing engine. The system MediaPlayer is the only engine here, so every type
     * plays with it.
     */
    public void setVideoType(Context context, int videoType) {
    }

    /** The player the current media reports to, or null. */
    GSYVideoPlayer listener() {
        return listener;
    }

    MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Releases the current media and prepares url (a web address or a local path) for player.
     * Returns false when the source cannot be opened.
     */
    boolean prepare(GSYVideoPlayer player, String url) {
        releaseMediaPlayer();
        listener = player;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(url);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "cannot open " + url, e);
            releaseMediaPlayer();
            return false;
        }
    }

    /**
     * The surface the video is drawn on; null detaches it.
     */
    void setDisplay(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    /**
     * Stops and frees the current media; its player gets no more events.
     */
    void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
        listener = null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (listener != null) {
            listener.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onAutoCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "play error " + what + "/" + extra);
        if (listener != null) {
            listener.onError(what, extra);
        }
        return true;
    }
}
