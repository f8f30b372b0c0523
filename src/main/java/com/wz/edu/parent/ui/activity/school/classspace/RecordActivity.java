/*
 * Records a voice clip to MP3 through AudioRecorder2Mp3Util, shows a running seconds counter and a
 * waveform, plays the take back, and returns the MP3 path and duration text to the calling
 * activity. The start control runs record_start for the UI and then recordVoid for the recorder.
 * The end control runs record_end and then recordend. Holding the restart image or the btn_record
 * text starts a three-second countdown that begins a fresh take if the press is still active; an
 * earlier release restores the finished-state UI. The recorder's full-time callback sets hasStoped
 * so that recordend skips a second stop.
 */
package com.wz.edu.parent.ui.activity.school.classspace;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wz.edu.parent.R;
import com.wz.edu.parent.config.Constant;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.record2mp3.AudioRecorder2Mp3Util;
import com.wz.edu.parent.widget.DialogMessage;
import com.wz.edu.parent.widget.TimeaddTextView;
import com.wz.edu.parent.widget.WaveformView;

import java.io.File;
import java.io.IOException;

public class RecordActivity extends Activity implements View.OnClickListener {
    @BindView(R.id.iv_record_start)
    ImageView iv_record_start;
    @BindView(R.id.iv_record_end)
    ImageView iv_record_end;
    @BindView(R.id.iv_record_restart)
    ImageView iv_record_restart;
    @BindView(R.id.re_start)
    RelativeLayout re_start;
    @BindView(R.id.re_end)
    RelativeLayout re_end;
    @BindView(R.id.re_restart)
    RelativeLayout re_restart;
    @BindView(R.id.tv_time_add)
    TimeaddTextView tv_time_add;
    @BindView(R.id.tv_ensure)
    TextView tv_ensure;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_time1)
    TextView tv_time1;
    @BindView(R.id.back_btn)
    ImageButton back_btn;

    MediaPlayer player;
    /**
     * Raw capture path that recordVoid hands to the recorder; it and MP3_NAME are fixed, so every
     * take in this screen reuses the same two paths.
     */
    private String FILE_NAME = Constant.SD_AUDIO_CACHA + File.separator + "record.raw";
    private String MP3_NAME = Constant.SD_AUDIO_CACHA + File.separator + "record.mp3";
    DialogMessage dialogMessage;
    @BindView(R.id.voice_line)
    WaveformView mWaveformView;

    private Handler handler = new Handler();
    /**
     * Set true on each press in cuttimedown and cleared on an early release; the countdown thread
     * starts a new take only if it is still true when the count reaches zero.
     */
    private boolean isrun;
    /**
     * Press time in milliseconds, used both for the release-duration check and for the countdown's
     * elapsed-time check.
     */
    private long starttime;
    private long endtime;
    public File fileRecord;
    /**
     * Set by the recorder's full-time callback and cleared by recordVoid; while it is true,
     * recordend returns without stopping the recorder.
     */
    private boolean hasStoped;
    private boolean isRecording;
    private boolean isPrepared;
    private boolean isPause;


    /**
     * Only the btn_play branch acts here; btn_record has no case, and its presses are taken by the
     * touch listener set in initlisten.
     */
    @OnClick({R.id.btn_play, R.id.btn_record})
    public void actionClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play:
                // The existence check looks at fileRecord (MP3_NAME), while playback uses
                // getMp3Path(), which recordVoid sets to the same MP3_NAME.
                if (!fileRecord.exists()) {
                    ToastUtil.showToast("你还没有开始录音");
                    return;
                }
                String audioUrl = audioRecorder2Mp3Util.getMp3Path();
                playAudio(audioUrl);
                break;
        }
    }


    private void playAudio(String path) {
        // Each call releases the previous MediaPlayer, makes a new one and replaces the field.
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // prepare() is synchronous; on an IOException the player is released and the field is
            // nulled so that onDestroy does not release it again.
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast("播放失败");
            player.release();
            player = null;
            return;
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                player.start();
            }
        });
        // Completion only pauses the player, so the instance stays alive until the next playAudio
        // call or onDestroy releases it.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                player.pause();
            }
        });
    }

    public AudioRecorder2Mp3Util audioRecorder2Mp3Util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recoder_jiemian);
        ButterKnife.bind(this);
        initlisten();
        // fileRecord tracks the MP3 output, and its parent directories are created up front so
        // that the recorder can write into the cache folder.
        fileRecord = new File(MP3_NAME);
        if (!fileRecord.getParentFile().exists()) {
            fileRecord.getParentFile().mkdirs();
        }
        audioRecorder2Mp3Util = new AudioRecorder2Mp3Util(this);
        // When the recorder reports that it has finished, record_end switches the UI to the
        // finished state.
        audioRecorder2Mp3Util.setListener(new AudioRecorder2Mp3Util.RecordListener() {
            @Override
            public void OnrecordFinish() {
                record_end();
            }
        });

        audioRecorder2Mp3Util.setOnFullTimeListener(new AudioRecorder2Mp3Util.OnFullTimeListener() {
            @Override
            public void timeover() {
                hasStoped = true;
            }
        });
    }

    private void initlisten() {
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // Checks run in a fixed order: an active recording blocks first, then a missing
               // MP3, and only after that is the result returned.
               if(  audioRecorder2Mp3Util.getIsRecording()){
                   ToastUtil.showToast("正在录制语音");
               }
               else   if (!fileRecord.exists()) {
                    ToastUtil.showToast("你还没有开始录音");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("FILE_NAME", audioRecorder2Mp3Util.getMp3Path());
                    // The "time" extra is the text that record_end wrote, for example "12s".
                    intent.putExtra("time", tv_time.getText());
                    setResult(Activity.RESULT_OK, intent);
                    // The result is set at once, and the raw file cleanup, recorder close and
                    // finish run about 100 ms later on the UI thread.
                    tv_ensure.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            audioRecorder2Mp3Util.cleanFile(AudioRecorder2Mp3Util.RAW);
                            audioRecorder2Mp3Util.close();
                            finish();
                        }
                    }, 100);
                }
            }
        });
        // A held press of over three seconds lets the countdown restart recording. Seconds are
        // counted by integer division: a 2900 ms hold gives 2, which is below 3, so record_end
        // runs and isrun is cleared before the countdown ends. A 3500 ms hold gives 3, so nothing
        // happens on release. Returning true consumes every event.
        iv_record_restart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_record_restart.setImageResource(R.mipmap.homeland_voice_btn_03_hover);
                    cuttimedown();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    endtime = System.currentTimeMillis();
                    iv_record_restart.setImageResource(R.mipmap.homeland_voice_btn_03);
                    if ((endtime - starttime) / 1000 < 3) {
                        record_end();
                        isrun = false;
                        Toast.makeText(RecordActivity.this, "按住时间太短", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }
        });


        // Same hold-to-restart handling as the restart image; it also swaps that image's pressed
        // and normal icons.
        reRecordTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_record_restart.setImageResource(R.mipmap.homeland_voice_btn_03_hover);
                    cuttimedown();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    endtime = System.currentTimeMillis();
                    iv_record_restart.setImageResource(R.mipmap.homeland_voice_btn_03);
                    if ((endtime - starttime) / 1000 < 3) {
                        record_end();
                        isrun = false;
                        Toast.makeText(RecordActivity.this, "按住时间太短", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }
        });
    }

    @OnClick({R.id.iv_record_start, R.id.iv_record_end, R.id.back_btn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back is routed through onBackPressed, which refuses to leave while the recorder
            // reports that it is recording.
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.iv_record_start:
                record_start();
                recordVoid();
                break;
            case R.id.iv_record_end:
                record_end();
                recordend();
                break;
        }
    }

    @Override
    public void onBackPressed()  {
        if (  audioRecorder2Mp3Util.getIsRecording()) {
            ToastUtil.showToast("正在录制语音");
        }else{
            super.onBackPressed();
        }

    }

    /**
     * Resets the seconds counter to 0 and starts it, leaves only the end control visible, and
     * hides the bottom layout.
     */
    public void record_start() {
        isRecording = true;
        tv_time_add.setTime(0);
        tv_time_add.setIsrun(true);
        re_end.setVisibility(View.VISIBLE);
        re_restart.setVisibility(View.GONE);
        re_start.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Freezes the counter and writes its value as "Ns" into tv_time, the text that confirm sends
     * back. Only the restart controls and the bottom layout are shown.
     */
    public void record_end() {
        isRecording = false;
        tv_time_add.setIsrun(false);
        tv_time.setText(tv_time_add.getTime() + "s");
        re_restart.setVisibility(View.VISIBLE);
        tv_time1.setVisibility(View.GONE);
        re_end.setVisibility(View.GONE);
        re_start.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
    }
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.btn_record)
    TextView reRecordTv;

    /**
     * Also sets the seconds counter running and shows the countdown label, before the worker
     * thread begins posting ticks.
     */
    private void cuttimedown() {
        isrun = true;
        starttime = System.currentTimeMillis();
        tv_time_add.setIsrun(true);
        tv_time1.setVisibility(View.VISIBLE);
        // Count down 3 seconds, then restart recording if the button is still held
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Posts ticks for a = 3, 2, 1 and 0 to the UI thread, sleeping 1 s after each. The
                // zero tick therefore arrives after about 3 s of sleeps.
                for (int a = 3; a >= 0; a--) {
                    final int finalA = a;
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (finalA > 0) {
                                    tv_time1.setText(finalA + "s 后即将开始重新录制");
                                } else {
                                    // A new take needs both more than 3000 ms since the press and
                                    // isrun still true, which means no early release cleared it.
                                    if ((System.currentTimeMillis() - starttime) > 3000) {
                                        if (isrun) {
                                            if (fileRecord.exists()) {
                                                fileRecord.delete();
                                            }
                                            audioRecorder2Mp3Util.cleanFile(3);
                                            record_start();
                                            recordVoid();
                                            tv_time1.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        });
                        sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt ends the countdown loop, so no zero tick is posted.
                        e.printStackTrace();
                        break;
                    }
                }
            }
        }.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released and nulled. The recorder reference is only dropped.
        if (player != null) {
            player.release();
            player = null;
        }
        if (audioRecorder2Mp3Util != null) {
            audioRecorder2Mp3Util = null;
        }
    }

    public void recordVoid() {
        // Clears hasStoped so that recordend will stop this take. The paths are set before
        // startRecording.
        hasStoped = false;
        if (new File(FILE_NAME).exists()) {
            new File(FILE_NAME).mkdirs();
        }
        audioRecorder2Mp3Util.setMp3Path(MP3_NAME);
        audioRecorder2Mp3Util.setRawPath(FILE_NAME);
        audioRecorder2Mp3Util.startRecording();
    }

    public void recordend() {
        // A take that already ended on the full-time callback is not stopped a second time.
        if (hasStoped) {
            return;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Clears the keep-screen-on flag, then asks the recorder to stop and convert the take to
        // MP3.
        audioRecorder2Mp3Util.stopRecordingAndConvertFile();
    }

    /**
     * Scales the volume before drawing it, so 5000 becomes 5000 × 0.1 / 1000 = 0.5. The call is
     * ignored once onPause has set isPause.
     */
    public void update(float volume) {
        if (isPause){
            return;
        }
        mWaveformView.updateAmplitude(volume *0.1f/ 1000);
    }

    @Override
    protected void onPause() {
        // After this point update no longer feeds the waveform, and the waveform view is torn
        // down.
        isPause=true;
        mWaveformView.setDestory();
        super.onPause();
    }

    /**
     * Builds the dialog lazily and reuses it across calls until dismissLoading drops it.
     */
    public void showLoading() {
        if (dialogMessage == null) {
            dialogMessage = new DialogMessage(this);
            dialogMessage.setMessage("生成文件中，请稍等~");
        }
        dialogMessage.showDialog();
    }

    public void dismissLoading() {
        if (dialogMessage != null) {
            dialogMessage.dissmissDialog();
        }
        // The field is nulled even when no dialog exists, so the next showLoading builds a fresh
        // one.
        dialogMessage = null;
    }

}
