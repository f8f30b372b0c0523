/*
 * A bound service that plays one audio URL at a time with a single MediaPlayer and reports play,
 * pause and stop to registered IMusicListeners. play(url, pos) resumes a paused player for the
 * same URL. Otherwise it stores url and pos, notifies a pause, and prepares the new source on a
 * worker thread. The prepared and completion callbacks post to handler, which starts or stops
 * playback. Audio-focus changes stop, pause or change the volume. stop, pause, onDestroy and the
 * worker lock on the service instance.
 */
package com.wz.edu.parent.ui.activity.home;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.wz.edu.parent.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlayService extends Service {

	private MediaPlayer mPlayer;
	private AudioManager mAudioManager;
	private MyBinder mBinder = new MyBinder();
	/**
	 * URL of the current item; a stop notification clears it to "", so the next play of that URL
	 * prepares again instead of resuming.
	 */
	private String musisUrl;
	/**
	 * List position from the last play call, reported in play and pause notifications.
	 */
	private int curPos;
	/**
	 * Set only by pause(); resume, stop and a new URL clear it, and play uses it with a URL match
	 * to decide whether to resume.
	 */
	public boolean isPause;
	private static final int STATE_PLAY = 1;
	private static final int STATE_PAUSE = 3;
	private static final int STATE_STOP = 4;
	/**
	 * Plain list: duplicates are allowed, and removeMusicListener removes one occurrence.
	 */
	private List<IMusicListener> listeners = new ArrayList<>();
	// 音乐播放回调事件
	public interface IMusicListener {
		void onMusicPlay(int songId);
		void onMusicPause(int pos);
		void onMusicStop(int pos);
	}

	public class MyBinder extends Binder {
		public PlayService getService() {
			return PlayService.this;
		}
	}

	@Override
	public void onCreate() {
		mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	/**
	 * Restarts only an existing, non-playing player and sends no notification.
	 */
	public void resume() {
		if (mPlayer != null && !mPlayer.isPlaying()) {
			mPlayer.start();
			isPause = false;
		}
	}

	public boolean isPlaying() {
		return mPlayer == null ? false : mPlayer.isPlaying();
	}

	public void play() {
		play(musisUrl,curPos);
	}
	/**
	 * Message 0 comes from onPrepared and starts playback with a play notification; message 1
	 * comes from onCompletion and runs stop(). Returning false lets the Handler's own
	 * handleMessage run as well.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what==0 && mPlayer != null) {
				mPlayer.start();
				notifyMusicState(STATE_PLAY);
			} else if(msg.what==1) {
				stop();
			}
			return false;
		}
	});
	public void play(String url,int pos) {
		
		// Creation locks on PlayService.class, a different monitor from the instance lock used by
		// stop, pause and the worker.
		if (mPlayer==null) {
			synchronized (PlayService.class) {
				if (mPlayer==null) {
					mPlayer = new MediaPlayer();
				}
			}
		}
		// A null or empty URL does nothing beyond creating the player.
		if(!TextUtils.isEmpty(url)){

			if(isPause&&url.equals(musisUrl)){
				mPlayer.start();

			} else{
				isPause = false;
				musisUrl = url;
				curPos = pos;

				notifyMusicState(STATE_PAUSE);
				// Preparation runs off the calling thread; reset drops the previous source before
				// setDataSource.
				new Thread(new Runnable(){
					@Override
					public void run() {
						synchronized (PlayService.this) {
						if (mPlayer == null) {
							return;
						}
						mPlayer.reset();
						try {
							mPlayer.setDataSource(musisUrl);
							int result = mAudioManager.requestAudioFocus(audioFocusChangeListener,
									// 指定声音的类型
									AudioManager.STREAM_MUSIC,
									// 指定音频焦点的类型。长期焦点，用于播放音乐/电影之类的时间较长的音频。
									AudioManager.AUDIOFOCUS_GAIN);
							// The callbacks are installed only when focus is granted, but
							// prepareAsync runs either way.
							if(AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result){
								mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
									@Override
									public void onPrepared(MediaPlayer mp) {
										handler.sendEmptyMessage(0);
									}
								});
								mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
									@Override
									public void onCompletion(MediaPlayer mp) {
										handler.sendEmptyMessage(1);
									}
								});
								mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener(){
									@Override
									public boolean onError(MediaPlayer mp, int what, int extra) {
										ToastUtil.showToast("音频文件有误，不能播放");
										return false;
									}
								});
							}
							mPlayer.prepareAsync();
						} catch (IOException e) {
							e.printStackTrace();
							notifyMusicState(STATE_STOP);
						}
						}
					}
				}).start();
			}
		}
	}

	/**
	 * Notifies stop even when nothing is playing, then resets so the same MediaPlayer can take a
	 * new source.
	 */
	public void stop() {
		synchronized (this) {
		if (mPlayer!=null) {
			if (mPlayer.isPlaying()) {
				mPlayer.stop();
			}
			notifyMusicState(STATE_STOP);
			mPlayer.reset();
			isPause = false;
		}
		}
	}

	public void pause() {
		synchronized (this) {
		if (mPlayer!=null&&mPlayer.isPlaying()) {
			mPlayer.pause();;
			isPause = true;
		}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mAudioManager.abandonAudioFocus(audioFocusChangeListener);
		synchronized (this) {
			stop();
			if (mPlayer!=null) {
				mPlayer.release();
			}
			mPlayer = null;
		}
	}
	AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener(){
		@Override
		public void onAudioFocusChange(int focusChange) {
			// Full gain restores volume; permanent loss stops; transient loss pauses; a ducking
			// loss halves the volume.
			switch (focusChange) {
				case AudioManager.AUDIOFOCUS_GAIN:
					if(mPlayer != null) {
						mPlayer.setVolume(1.0f, 1.0f);

					}
					break;
				case AudioManager.AUDIOFOCUS_LOSS:
					stop();

					break;
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
					pause();
					break;
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
					if(mPlayer != null) {
						mPlayer.setVolume(0.5f, 0.5f);
					}
					break;
			}
		}
	};
	  
    public void addMusicListener(IMusicListener listener) {
    	listeners.add(listener);
        
    }

	public void removeMusicListener(IMusicListener listener) {
    	listeners.remove(listener);
    }

	public void notifyMusicState(int state) {
		notifyMusicState(state, curPos, 0);
	}

    /**
     * A stop notification clears musisUrl and reports -1 to every listener; null entries are
     * skipped.
     */
    public void notifyMusicState(int state, int curPos, long max) {
        for (IMusicListener listener : listeners) {
            if (listener == null)
                continue;
            switch (state) {
                case STATE_PLAY:
                    listener.onMusicPlay(curPos);
                    break;
                case STATE_PAUSE:
                    listener.onMusicPause(curPos);
                    break;
                case STATE_STOP:
                	curPos = -1;
                	musisUrl ="";
                	listener.onMusicStop(-1);
                	break;
            }
        }
    }
}
