/*
 * Plays one audio or video item described by a PlayerConfig from the intent, using a single
 * MediaPlayer, a rotating cover animation and a polling thread that keeps the seek bar and time
 * label current. Control runs onCreate → init → initView, which builds the player and animator,
 * then initPlayer, which picks a downloaded local file if one exists and calls prepareAsync;
 * onPrepared either offers to resume from saved history or starts at once. For trial items,
 * playback is stopped once one tenth of the duration is reached and a login or buy prompt appears;
 * a payment event or a login refresh clears the trial flag. The flags isrun, isTouch, isstop and
 * isPrepared are shared between UI callbacks and the polling thread. History is written in
 * onDestroy before the player is released.
 */
package com.wz.edu.parent.ui.activity.school.synchronouscourse;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jaeger.library.StatusBarUtil;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.PlayHistory;
import com.wz.edu.parent.bean.PlayerConfig;
import com.wz.edu.parent.download.DownloadManager;
import com.wz.edu.parent.greendao.PlayHisDBmanager;
import com.wz.edu.parent.presenter.AudioPresenter;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.PaletteUtil;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.wxapi.WXPayEntryActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 展示音频和视频的播放
 */
public class MediaPlayActivity extends BaseActivity<AudioPresenter> implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

	/**
	 * Created once in initView; reset on completion so it can take a new data source, and released
	 * in onDestroy.
	 */
	private MediaPlayer mPlayer;
	private ImageView mPauseBtn;
	private ImageView mPlayBtn;
	TextView tv_title;
	private ImageView iv_fengmian;
	/**
	 * Spins the cover image; paused and resumed with playback, cancelled on completion, at the
	 * trial limit or on back.
	 */
	private ObjectAnimator animation;
	private ImageView iv_back;
	private SeekBar mSeekbar;
	private String itemId;

	/**
	 * 是否停止了播放
	 */
	private boolean isstop;
	/**
	 * 是否正在拖动进度条
	 */
	private boolean isTouch;
	/**
	 * Loop condition of every polling thread from startSeekbarTask; once false, the loop ends
	 * after its current 100 ms sleep.
	 */
	private boolean isrun = true;
	private PlayHistory playHistory;
	private AlertDialog ad;
	/**
	 * Duration in ms, cached in onPrepared before shouldShowLastSeek compares it with the saved
	 * position.
	 */
	private int duration;
	private boolean isPrepared; //播放器是否就绪
	/**
	 * Saved position in ms, copied from history by shouldShowLastSeek and passed to the resume
	 * dialog.
	 */
	private int seekPosition = 0;
	/**
	 * Starts true and goes back to true on completion; onPrepared clears it when it counts a play
	 * from position 0.
	 */
	private boolean isCompletion = true;
	/**
	 * Price text from the intent, shown in the payment dialog.
	 */
	private String price;
	/**
	 * Built on the first showBuyDialog call and reused after that.
	 */
	private Dialog buyDialog;
	
	/**
	 * Read from the "config" extra; when null, the views and player are set up but nothing is
	 * loaded.
	 */
	private PlayerConfig config;

	@BindView(R.id.rlRoot)
	View rlRoot;

	@BindView(R.id.llTitle)
	View llTitle;

	/**
	 * 播放次数
	 */
	public int playCount;
	
	
	/**
	 * The layout must be set before the status bar call and init, because both use views from it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_video2);
		StatusBarUtil.setTranslucentForImageView(this, 0, llTitle);
		init();
	}
	
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
	
	}
	
	/**
	 * Puts the buttons back into the playing state if the player kept playing while the activity
	 * was in the background.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(mPlayer!=null&&mPlayer.isPlaying()){
			mPauseBtn.setVisibility(View.VISIBLE);
			mPlayBtn.setVisibility(View.GONE);
		}
	}
	TextView vedioTiemTextView;
	/**
	 * initView always runs, so the views and player exist even without a config; only initPlayer
	 * depends on it.
	 */
	private void init(){
		config=(PlayerConfig)getIntent().getSerializableExtra("config");
		itemId=getIntent().getStringExtra("itemId");
		initView();
		if(config!=null){
			initPlayer();
		}
	}
	
	private void initView(){
		iv_back=(ImageView)findViewById(R.id.iv_back);
		iv_fengmian=(ImageView) findViewById(R.id.iv_fengmian);
		vedioTiemTextView = (TextView) findViewById(R.id.textView_showTime);
		mPauseBtn=(ImageView) findViewById(R.id.pauseBtn);
		mPlayBtn=(ImageView) findViewById(R.id.playBtn);
		tv_title=(TextView) findViewById(R.id.tv_title);
		mSeekbar=(SeekBar) findViewById(R.id.seekBar1);
		mSeekbar.setOnSeekBarChangeListener(this);
		mPlayer=new MediaPlayer();
		mPlayer.setOnCompletionListener(this);
		mPlayer.setOnPreparedListener(this);
		mPauseBtn.setOnClickListener(this);
		mPlayBtn.setOnClickListener(this);
		// One full turn takes 20000 ms with linear speed and restarts forever, so the cover turns
		// at a steady 18 degrees per second.
		animation = ObjectAnimator.ofFloat(iv_fengmian, "rotation", 0f, 360f);
		animation.setDuration(20000);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.RESTART);
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // The animator repeats forever, so it is cancelled before the activity closes.
                if (animation != null) {
                    animation.cancel();
                }
				finish();
			}
		});
	}
	
	/**
	 * Also called from refreshLoginState after login, so it reads the intent extras again instead
	 * of relying on init.
	 */
	private void initPlayer() {
		config=(PlayerConfig)getIntent().getSerializableExtra("config");
		itemId=getIntent().getStringExtra("itemId");
		price=getIntent().getStringExtra("price");
		if(null != config){
			if(config.isTrialWatching){
				
				// Payment events only matter in trial mode; onDestroy unregisters under the same
				// condition.
				EventBus.getDefault().register(this);
			}
			if(config.id!=null){
				// The history entry for this item drives the resume offer in onPrepared and is
				// updated by saveHistory.
				playHistory=PlayHisDBmanager.getInstance(this).queryPlayHistory(config.id);
			}
			// Returning false from both callbacks lets Glide still set the image or error
			// drawable; a loaded cover also starts the background colour extraction.
			Glide.with(this)
					.load(config.coverUrl)
					.listener(new RequestListener<String, GlideDrawable>() {
						@Override
						public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
							return false;
						}
						
						@Override
						public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
							setBGColor();
							return false;
						}
					})
					.error(R.mipmap.test)
					.centerCrop()
					.into(iv_fengmian);
			tv_title.setText(config.title);
			// A finished download replaces the remote url, so playback reads the local file.
			String localPath = DownloadManager.getInstance(this).getDownloadedLocalPath(config.url);
			if (localPath != null) {
				config.url = localPath;
			}
			if (config.url == null) {
				showToast("播放地址错误，请联系相关人员解决");
			} else {
				try {
					// The loading indicator stays until onPrepared; the buttons switch to the
					// playing state ahead of time.
					showLoading();
					isrun = true;
					mPauseBtn.setVisibility(View.VISIBLE);
					mPlayBtn.setVisibility(View.GONE);
					mSeekbar.setProgress(0);
					mPlayer.setDataSource(config.url);
					mPlayer.prepareAsync();//开始缓冲数据
				} catch (Exception e) {
					e.printStackTrace();
					dismissLoading();
				}
			}

		}

	}

	/****
	 * 音频、视频文件播放的实现方式
	 */
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	@Override
	public void onClick(View v) {


		// Trial limit: position × 10 ≥ duration means at least a tenth has played, e.g. at 30000
		// ms of a 300000 ms item.
		if (v == mPlayBtn) {
			//若为需要付费才能播放的资源
			if(null!=config&& config.isTrialWatching && mPlayer.getCurrentPosition() * 10 >= mPlayer.getDuration()){
				mPlayer.pause();
				animation.cancel();
				mPauseBtn.setVisibility(View.GONE);
				mPlayBtn.setVisibility(View.VISIBLE);
				isrun = false;
				// Users without a session are asked to log in first; logged-in users go straight
				// to the buy dialog.
				if(ShareData.getUser(this)==null){
					showLoginDialog("该资源需要登录后付费收听，请前往登录");
				}else{
					showBuyDialog();
				}
			}else {
				//当停止播放时播放按钮点击后，直接调用start方法继续播放（无需再调用setDataSource和prepare）
				if (isstop) {
					// isstop is set only by the pause button, so the prepared player can resume
					// from where it paused.
					mPlayer.start();
					mPauseBtn.setVisibility(View.VISIBLE);
					mPlayBtn.setVisibility(View.GONE);
					animation.resume();
				} else {
					// Reached after completion, when the player has been reset and needs a new
					// data source and prepare.
					if (TextUtils.isEmpty(config.url)) {
						showToast("播放地址为空！");

					} else {
						showLoading();
						isrun = true;
						mPauseBtn.setVisibility(View.VISIBLE);
						mPlayBtn.setVisibility(View.GONE);
						try {
							mSeekbar.setProgress(0);
							mPlayer.setDataSource(config.url);
							mPlayer.prepareAsync(); //默认为点播资源，直接缓冲数据

						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (SecurityException e) {
							e.printStackTrace();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}


		} else if (v == mPauseBtn) {
			// isstop marks a user pause so the next play tap resumes instead of loading again.
			if (mPlayer.isPlaying()) {
				isstop = true;
				onstop();
				animation.pause();

			}
		}

	}



	/**
	 * 播放完毕后，重置播放器
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {

        // Re-arms counting, so the next prepare from position 0 reports a new play.
        if(!isCompletion){
            isCompletion = true;
        }

	    if(playHistory!=null){
            // History is removed only when the final position exactly equals the duration;
            // otherwise it stays for saveHistory.
            if(mp.getCurrentPosition()==mp.getDuration()){
                PlayHisDBmanager.getInstance(this).deletePlayHistory(playHistory);
                playHistory=null;
            }
        }
		isstop = false;
		isrun = false;

		if (mPlayer.isPlaying()) {
			mPlayer.stop();
		}
		// reset returns the player to idle; with isstop false, the next play tap takes the
		// setDataSource path.
		mPlayer.reset();
		animation.cancel();
		mPlayBtn.setVisibility(View.VISIBLE);
		mPauseBtn.setVisibility(View.GONE);
		mSeekbar.setProgress(0);
		vedioTiemTextView.setText("00:00"+"/"+videoTimeString);
	}

	/**
	 * 当网络路径下，媒体文件缓冲到一定程度后，触发该事件
	 * 在这里start播放开启
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		// isPrepared gates pause in onstop and stop in onDestroy, which are invalid on an
		// unprepared player.
		isPrepared = true;
		dismissLoading();
		duration = mPlayer.getDuration();
		videoTimeString = getShowTime(mPlayer.getDuration());
		vedioTiemTextView.setText("00:00"+"/"+videoTimeString);
		// When a resume is offered, start, the animation and polling wait for the user's choice in
		// the dialog.
		if (shouldShowLastSeek()) {
			showDia(seekPosition);
		} else {
		    // Counts a play only for a fresh start at 0 that has not been counted since the last
		    // completion.
		    if(mp.getCurrentPosition()==0&&isCompletion){
		        isCompletion = false;
		        mPresenter.updateTimes(itemId);
            }
			mPlayer.start();
			animation.start();
			startSeekbarTask();
		}
	}


	private String videoTimeString;

	/**
	 * The dialog cannot be cancelled, so one of its two buttons must be chosen; both start
	 * playback and polling and count a play, and only the confirm button seeks to seekTime first.
	 */
	private void showDia(final int seekTime) {

		ad = new AlertDialog.Builder(this).create();
		View v = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
		TextView messageTv = (TextView) v.findViewById(R.id.tv_message);
		TextView ensureTv = (TextView) v.findViewById(R.id.tv_ensure);
		TextView cancelTv = (TextView) v.findViewById(R.id.tv_cancle);
		try {
			// If formatting throws, the dialog still shows, with an empty message.
			messageTv.setText("您上次播放到" + DataUtil.standardMinutesWithChinese(seekTime) + ",是否继续播放？");
		} catch (Exception e) {
			e.printStackTrace();
		}
		ad.setView(v);
		cancelTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
				mPlayer.start();
				animation.start();
				startSeekbarTask();
				mPresenter.updateTimes(itemId);
			}
		});
		ensureTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//当前的播放的计时设为上次播放的位置
				mPlayer.seekTo(seekTime);
				mPlayer.start();
				ad.dismiss();
				animation.start();
				startSeekbarTask();
				mPresenter.updateTimes(itemId);

			}
		});
		ad.setCanceledOnTouchOutside(false);
		ad.setCancelable(false);
		ad.show();

	}

	/**
	 * Leaving the activity pauses playback through onstop; isstop is not changed here.
	 */
	@Override
	protected void onPause() {
		onstop();
		super.onPause();
	}

	/**
	 * Pauses only when prepared, since pause on an unprepared player is an invalid state.
	 */
	protected void onstop() {

		if (isPrepared ) {
			mPlayer.pause();
			mPlayBtn.setVisibility(View.VISIBLE);
			mPauseBtn.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// Ends the polling loop before the player is released.
		isrun = false;
		if(config!=null&&config.isTrialWatching){
			EventBus.getDefault().unregister(this);
		}
		if (null != mPlayer) {
			// saveHistory reads the current position, so it must run before release.
			saveHistory();
			if (isPrepared &&mPlayer.isPlaying()) {
				mPlayer.stop();
			}
			mPlayer.release();
		}
		super.onDestroy();
	}

	@Override
	public void finish() {
		// Reports how many plays happened and which album, for the calling screen.
		if (playCount>0) {
			Intent data = new Intent();
			data.putExtra("playCount", playCount);
			data.putExtra("resId", config.albumId);
			setResult(RESULT_OK, data);
		}
		super.finish();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Each call starts a new thread that runs every 100 ms while isrun is true. It skips updates
	 * while isTouch is set, pushes duration and position into the seek bar, then on the UI thread
	 * enforces the trial limit and refreshes the time label.
	 */
	private void startSeekbarTask() {

		new Thread() {
			@Override
			public void run() {
				while (isrun) {
					if (!isTouch) {
						try {
							mSeekbar.setMax(mPlayer.getDuration());
							mSeekbar.setProgress(mPlayer.getCurrentPosition());
						} catch (IllegalStateException e) {
							e.printStackTrace();
						}
						MediaPlayActivity.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								try {

									// Same one-tenth trial check as the play button; isrun false
									// then ends this loop.
									if(null!=config&&config.isTrialWatching && mPlayer.getCurrentPosition() * 10 >= mPlayer.getDuration()){
										mPlayer.pause();
										animation.cancel();
										mPauseBtn.setVisibility(View.GONE);
										mPlayBtn.setVisibility(View.VISIBLE);
										isrun = false;
                                        if(ShareData.getUser(MediaPlayActivity.this)==null){
                                            showLoginDialogNotFinish("该资源需要登录后付费收听，请前往登录");
                                        }else{
                                            showBuyDialog();
                                        }
									}

									// Shows current/total while the formatted position differs
									// from the total and stays within the duration; otherwise
									// total/total.
									if (!getShowTime(mPlayer.getCurrentPosition()).equals(videoTimeString) && mPlayer.getCurrentPosition() <= mPlayer.getDuration()) {
										vedioTiemTextView.setText((getShowTime(mPlayer.getCurrentPosition()) + "/" + videoTimeString));
									} else {
										vedioTiemTextView.setText(videoTimeString + "/" + videoTimeString);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * Seek bar progress at the start of a drag made after the trial limit was reached; used to
	 * undo forward drags.
	 */
	private int seekPos;
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

		// At the trial limit, the start point is stored instead of pausing the polling updates.
		if (null != config && config.isTrialWatching && mPlayer.getCurrentPosition() * 10 >= mPlayer.getDuration()) {
			seekPos = seekBar.getProgress();
		} else {
			isTouch = true;
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// After the trial limit, a forward drag snaps back. Before it, a target past one tenth is
		// clamped: for 300000 ms, a drag to 45000 seeks to 30000. A target inside the tenth
		// restarts playback and polling. Non-trial items just seek.
		if (null != config && config.isTrialWatching && mPlayer.getCurrentPosition() * 10 >= mPlayer.getDuration() && seekBar.getProgress() > seekPos) {
			seekBar.setProgress(seekPos);
		} else if (null != config && config.isTrialWatching) {
			if (seekBar.getProgress() * 10 > mPlayer.getDuration()) {
				isTouch = false;
				mPlayer.seekTo(mPlayer.getDuration() / 10);
				vedioTiemTextView.setText(getShowTime(mPlayer.getDuration() / 10) + "/" + videoTimeString);
				seekBar.setProgress(mPlayer.getDuration() / 10);
			} else {
				mPlayer.start();
				mPlayer.seekTo(mSeekbar.getProgress());
				vedioTiemTextView.setText(getShowTime(mSeekbar.getProgress()) + "/" + videoTimeString);
				mPauseBtn.setVisibility(View.VISIBLE);
				mPlayBtn.setVisibility(View.GONE);
				animation.start();
				isrun = true;
				startSeekbarTask();
			}
		} else {
			isTouch = false;
			mPlayer.seekTo(mSeekbar.getProgress());
			vedioTiemTextView.setText(getShowTime(mSeekbar.getProgress()) + "/" + videoTimeString);
		}
	}


	public void getLongtime() {
		showLoading();
		new Thread() {
			@Override
			public void run() {
				super.run();
			}
		}.start();
	}



	/**
	 * Formats in GMT so no zone offset shifts the value; hours appear only above 60 minutes:
	 * 125000 ms gives "02:05", 3700000 ms (61 min) gives "01:01:40".
	 */
	public String getShowTime(long milliseconds) {
		//定义时间格式
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(milliseconds);
		SimpleDateFormat formatter;
		long m = milliseconds / (60 * 1000);
		if (m > 60) {
			formatter = new SimpleDateFormat("HH:mm:ss");
		} else {
			formatter = new SimpleDateFormat("mm:ss");
		}
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		String time = formatter.format(milliseconds);
		return time;
	}

	/**
	 * 购买提示对话框
	 */
	public void showBuyDialog(){
		// Cancel only closes the dialog; confirm closes it and opens the payment choice.
		if(buyDialog==null){
			buyDialog = new Dialog(this, R.style.alert_dialog);
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_bg_coner,null);
			TextView tipTv = (TextView) view.findViewById(R.id.tipTv);
			TextView sureTv = (TextView) view.findViewById(R.id.sureTv);
			tipTv.setText("此资源需要付费后收听，请购买后收听完整版");
			buyDialog.setContentView(view);
			view.findViewById(R.id.cancleTv).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					buyDialog.dismiss();
				}
			});
			view.findViewById(R.id.sureTv).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					buyDialog.dismiss();
					showBuyPop();
				}
			});
		}

		// Skips show when it is already visible.
		if(buyDialog!=null&&!buyDialog.isShowing()){
			buyDialog.show();
		}
	}

	/**
	 * 支付方式选择对话框
	 */
	private void showBuyPop(){
		// Full-screen payment dialog. Which option is chosen is stored only as which check image
		// is visible, and the pay button reads that.
		View layout = ((LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_pop_pay, null);
		TextView priceTv1 = (TextView) layout.findViewById(R.id.totalPriceTv);
		priceTv1.setText(price);
		final Dialog dialog = new Dialog(this, R.style.alert_dialog);
		dialog.setContentView(layout);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		final View wechatImg= layout.findViewById(R.id.wechatImg);
		final View alipayImg= layout.findViewById(R.id.alipayImg);
		layout.findViewById(R.id.closeImg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		layout.findViewById(R.id.wechatPayLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wechatImg.setVisibility(View.VISIBLE);
				alipayImg.setVisibility(View.GONE);
			}
		});
		layout.findViewById(R.id.alipayLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wechatImg.setVisibility(View.GONE);
				alipayImg.setVisibility(View.VISIBLE);
			}
		});
		layout.findViewById(R.id.payTv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The album id is parsed as a long for the WeChat order; a non-numeric id throws
				// NumberFormatException.
				if(wechatImg.getVisibility() == View.VISIBLE){
					//微信充值
						mPresenter.payWechat(Long.parseLong(config.albumId),"YOUR_WECHAT_APP_ID");
				} else if(alipayImg.getVisibility() == View.VISIBLE){
					//TODO   支付宝充值
				}
			}
		});
		dialog.show();
	}
	
	/***
	 * 保存播放历史
	 */
	private void saveHistory(){
		// Writes only when the config asks for history; the first save inserts a record, and later
		// saves update its position.
		if(null!=config&&config.isRecordHistory){
			int curPos=mPlayer.getCurrentPosition();
			if(playHistory==null){
				playHistory=new PlayHistory();
				playHistory.id=config.id;
				playHistory.coverUrl=config.coverUrl;
				playHistory.title=config.title;
				playHistory.mediaType=config.mediaType;
				playHistory.albumId=config.albumId;
				playHistory.playPosition=curPos;
				PlayHisDBmanager.getInstance(this).insertPlayHistory(playHistory);
			}else{
				playHistory.playPosition=curPos;
				PlayHisDBmanager.getInstance(this).updatePlayHistory(playHistory);;
			}
		}
	}

	/**
	 * 判断是否展示上次播放的位置
	 */
	private boolean shouldShowLastSeek(){
		// Offers a resume only if the saved position is over 20 s and more than 30 s remain: for
		// 600000 ms, 120000 qualifies, but 590000 leaves only 10000 and does not.
		if(playHistory!=null){
			seekPosition = playHistory.playPosition;
			if(duration-seekPosition>30000&&seekPosition>20000){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 刷新登录状态
	 */
	public void refreshLoginState(boolean isRefresh){
		// Runs on the UI thread because it touches the player and views; it clears the trial limit
		// and loads the item again.
		if(isRefresh){
			this.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					config.isTrialWatching=false;
					initPlayer();
				}
			});
		}
		
	}

	/**
	 * Glide's get() blocks, so the 500×500 bitmap is fetched on a worker thread. Palette then
	 * gives swatches: one swatch sets a solid background, two or more set a drawable from the
	 * first two.
	 */
	public void setBGColor() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Bitmap bitmap  = Glide.with(MediaPlayActivity.this)
							.load(config.coverUrl)
							.asBitmap()
							.into(500, 500).get();
					Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
						@Override
						public void onGenerated(Palette palette) {
							final List<Palette.Swatch> swatches = PaletteUtil.getSwatchs(palette);
							final int size = swatches.size();
							if (size>0) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (size < 2) {
											rlRoot.setBackgroundColor(swatches.get(0).getRgb());
										} else {
											rlRoot.setBackground(PaletteUtil.generateShapeDrawable(swatches.get(0).getRgb(), swatches.get(1).getRgb()));
										}
									}
								});
							}

						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();

	}
	/**
	 * EventBus delivers on the main thread; type 1 clears the trial flag so the one-tenth checks
	 * stop applying.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void paySuccess(WXPayEntryActivity.BuyMemberSuccess e){
		if(e.type==1){
			config.isTrialWatching=false;
		}
	}
	



}
