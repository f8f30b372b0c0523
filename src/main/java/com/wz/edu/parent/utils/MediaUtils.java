/*
 * Drives one static MediaPlayer, shared by every caller, for audio from a path or URL.
 * setMediaPlayer or setUrlAndPlay creates the player, and startPrepare or setUrlAndPlay loads and
 * synchronously prepares a source. statrPlay, pause, stop and seekToPositon then change playback.
 * currentState records the last action as a PLAY_ constant, and sourceReady records whether a
 * prepared source is loaded, which statrPlay uses to choose between resuming and reloading.
 */
package com.wz.edu.parent.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;

import java.io.IOException;

public class MediaUtils {

	private static MediaPlayer mediaPlayer;
	public static final int PLAY_START = 0;
	public static final int PLAY_PAUSE = 1;
	public static final int PLAY_STOP = 3;
	public static final int PLAY_PREPARE = 4;
	private static int currentState;
	private static OnCompletionListener listener;
	/**
	 * Set true only after prepare succeeds and false on reset or stop, so a failed load leaves it
	 * false.
	 */
	private static boolean sourceReady;

	public static void setMediaPlayer() {
		if (mediaPlayer == null) {
			synchronized (MediaUtils.class) {
				if (mediaPlayer == null) {
					mediaPlayer = new MediaPlayer();
					sourceReady = false;
				}
			}
		}
	}

	public static void startPrepare(String path) {
		try {
			// Assumes the player already exists; startPrepare does not create it, so
			// setMediaPlayer must run first.
			mediaPlayer.reset();
			sourceReady = false;
			mediaPlayer.setDataSource(path);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(listener);
			currentState = PLAY_PREPARE;
			sourceReady = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setOncompleteListener(OnCompletionListener mListener) {
		// Stored in a static field and applied only by startPrepare; setUrlAndPlay installs its
		// own completion listener.
		listener = mListener;
	}

	/**
	 * When a prepared source is not playing, this resumes it and ignores path; otherwise path
	 * loads a new source.
	 */
	public static void statrPlay(String path) {
		if (mediaPlayer != null) {
			if (!mediaPlayer.isPlaying() && sourceReady) {
				mediaPlayer.start();
				currentState = PLAY_START;
			} else {
				setUrlAndPlay(path);
			}
		} else {
			setUrlAndPlay(path);
		}
	}

	private static void setUrlAndPlay(String path) {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		try {
			mediaPlayer.reset();
			sourceReady = false;
			mediaPlayer.setDataSource(path);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.prepare();
			mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					mediaPlayer.start();
				}
			});

			mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					// At the end the track is paused and rewound to 0, so the source stays
					// prepared and a later statrPlay resumes it from the start.
					mp.pause();
					mediaPlayer.seekTo(0);
				}
			});
			currentState = PLAY_PREPARE;
			sourceReady = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void pause() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				currentState = PLAY_PAUSE;
			}
		}
	}

	public static void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			currentState = PLAY_STOP;
			sourceReady = false;
		}

	}

	public static String getRestTime() {
		int restTime = mediaPlayer.getDuration()
				- mediaPlayer.getCurrentPosition();
		return DataUtil.standardMinutes(restTime);
	}

	public static int getCurrentState() {
		return currentState;
	}

	public static void releasePlayer() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public static int getCurrentPos() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			return mediaPlayer.getCurrentPosition();
		}
		// -1 means there is no player or it is not playing; it is not a position.
		return -1;
	}

	public static int getTotalTime() {
		if (mediaPlayer != null) {
			return mediaPlayer.getDuration();
		}
		return 0;
	}

	public static void seekToPositon(int curPosition) {
		// Playback starts after the seek in both branches, whether or not it was playing; the
		// player must exist.
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			mediaPlayer.seekTo(curPosition);
			mediaPlayer.start();
		} else {
			mediaPlayer.seekTo(curPosition);
			mediaPlayer.start();
		}
	}

}
