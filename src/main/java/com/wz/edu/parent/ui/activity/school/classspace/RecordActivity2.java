/*
 * A variant recording screen with the same start, end and hold-to-restart flow, producing an MP3
 * through AudioRecorder2Mp3Util at timestamped paths on external storage. onCreate also starts a
 * separate MediaRecorder that writes AMR to a log file; that recorder only drives the
 * VoiceLineView level meter. A background thread sends a message every 100 ms, and handler1 turns
 * the recorder's peak amplitude into a dB value for the meter. onDestroy stops the meter, releases
 * the MediaRecorder and MediaPlayer, and closes the MP3 recorder.
 */
package com.wz.edu.parent.ui.activity.school.classspace;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wz.edu.parent.R;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.record2mp3.AudioRecorder2Mp3Util;
import com.wz.edu.parent.widget.TimeaddTextView;
import com.wz.edu.parent.widget.VoiceLineView;

import java.io.File;
import java.io.IOException;

public class RecordActivity2 extends Activity implements View.OnClickListener {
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
    @BindView(R.id.voice_line)
    VoiceLineView voice_line;
    /**
     * DataUtil.getCurrentTime() runs once when the activity is constructed, so every take in this
     * instance shares these two paths.
     */
    private String FILE_NAME = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + DataUtil.getCurrentTime() + "record.raw";
    private String MP3_NAME = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + DataUtil.getCurrentTime() + "record.mp3";
    /**
     * Created eagerly. recordVoid stops it only when isPrepared is true, and onDestroy releases
     * it.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    public AudioRecorder2Mp3Util audioRecorder2Mp3Util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recoder_jiemian);
        ButterKnife.bind(this);
        initlisten();
        initdatas();
        fileRecord = new File(MP3_NAME);
        audioRecorder2Mp3Util = new AudioRecorder2Mp3Util(this);
        audioRecorder2Mp3Util.setOnFullTimeListener(new AudioRecorder2Mp3Util.OnFullTimeListener() {
            @Override
            public void timeover() {
                hasStoped = true;
            }
        });
    }

    private void initdatas() {
        voice_line = (VoiceLineView) findViewById(R.id.voice_line);
        voice_line.start();
        // MediaRecorder needs its calls in this order: source, format, encoder, output file,
        // prepare and then start. Any other order makes it throw IllegalStateException.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 设置音频录入源
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);// 设置音频输出格式
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT); // 设置音频编码格式
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "hello.log");// 这是音频的输出地址
        if (!file.exists()) {// 文件不存在，新建一个
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mMediaRecorder.setOutputFile(file.getAbsolutePath());
        // 1000 × 60 × 10 = 600000 ms, a ten-minute cap.
        mMediaRecorder.setMaxDuration(1000 * 60 * 10);// 最大期限
        try {
            mMediaRecorder.prepare();// 准备录音
        } catch (IOException e) {
            e.printStackTrace();
            // On a prepare or start failure the method returns before the meter thread starts, so
            // handler1 never reads the amplitude.
            return;
        }
        try {
            mMediaRecorder.start(); // 开始录音
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return;
        }
        // Posts every 100 ms until onDestroy sets meterStopped; an interrupt only cuts one sleep short.
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (!meterStopped) {
                    handler1.sendEmptyMessage(0);
                    try {
                        sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    private MediaRecorder mMediaRecorder;
    /**
     * volatile, so the meter thread sees the true value that onDestroy writes on the UI thread.
     */
    private volatile boolean meterStopped;
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ignores messages still queued after onDestroy set the flag, since the MediaRecorder
            // is released right after.
            if (meterStopped) {
                return;
            }
            // Peak amplitude divided by 100, then 30·log10 when the ratio exceeds 1. For example,
            // 10000 gives ratio 100 and 60 dB, and 32767 gives about 75 dB. Any amplitude of 100
            // or less gives 0.
            double ratio = (double) mMediaRecorder.getMaxAmplitude() / 100;
            double db = 0;// 分贝
            if (ratio > 1)
                db = 30 * Math.log10(ratio);
            voice_line.setVolume((int) db);
        }
    };
    private Handler handler = new Handler();

    private void initlisten() {
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses this activity's isRecording flag, which record_start sets and record_end
                // clears. On success it finishes at once, and onDestroy closes the recorder.
                if (isRecording) {
                    ToastUtil.showToast("正在录制语音");
                } else if (!fileRecord.exists()) {
                    ToastUtil.showToast("你还没有开始录音");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("FILE_NAME", audioRecorder2Mp3Util.getMp3Path());
                    intent.putExtra("time", tv_time.getText());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        // Same hold rule with integer seconds: a 2900 ms hold is below 3, so the finished UI is
        // restored and isrun is cleared. Longer holds leave the countdown to restart recording.
        iv_record_restart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cuttimedown();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    endtime = System.currentTimeMillis();
                    if ((endtime - starttime) / 1000 < 3) {
                        record_end();
                        isrun = false;
                        Toast.makeText(RecordActivity2.this, "按住时间太短~", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }
        });
    }

    @OnClick({R.id.iv_record_start, R.id.iv_record_end})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Start switches the UI and begins the MP3 take; the hold-to-restart countdown also calls recordVoid().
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

    /**
     * Resets and starts the seconds counter, and leaves only the end control visible.
     */
    public void record_start() {

        isRecording = true;
        tv_time_add.setTime(0);
        tv_time_add.setIsrun(true);
        re_end.setVisibility(View.VISIBLE);
        re_restart.setVisibility(View.GONE);
        re_start.setVisibility(View.GONE);
    }

    /**
     * Freezes the counter and stores "Ns" in tv_time for the "time" extra, then shows only the
     * restart controls.
     */
    public void record_end() {
        isRecording = false;
        tv_time_add.setIsrun(false);
        tv_time.setText(tv_time_add.getTime() + "s");
        re_restart.setVisibility(View.VISIBLE);
        tv_time1.setVisibility(View.GONE);
        re_end.setVisibility(View.GONE);
        re_start.setVisibility(View.GONE);
    }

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
                for (int a = 3; a >= 0; a--) {
                    final int finalA = a;
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (finalA > 0) {
                                    tv_time1.setText(finalA + "s 后即将开始重新录制");
                                } else {
                                    if ((System.currentTimeMillis() - starttime) > 3000) {
                                        if (isrun) {
                                            if (fileRecord.exists()) {
                                                fileRecord.delete();
                                            }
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
                        e.printStackTrace();
                        break;
                    }
                }
            }
        }.start();
    }

    private boolean hasStoped;

    public File fileRecord;

    private boolean isRecording;
    private long starttime;
    private long endtime;
    private boolean isrun;
    private boolean isPrepared;

    public void recordVoid() {
        // Stops playback only when isPrepared is true, then clears hasStoped so that recordend
        // will stop the new take.
        if (mediaPlayer != null && isPrepared) {
            isPrepared = false;
            mediaPlayer.stop();
        }
        hasStoped = false;
        if (new File(FILE_NAME).exists()) {
            new File(FILE_NAME).mkdirs();
        }
        audioRecorder2Mp3Util.setMp3Path(MP3_NAME);
        audioRecorder2Mp3Util.setRawPath(FILE_NAME);
        audioRecorder2Mp3Util.startRecording();
    }

    public void recordend() {
        // Skips the stop when the full-time callback already ended the take.
        if (hasStoped) {
            return;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioRecorder2Mp3Util.stopRecordingAndConvertFile();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (audioRecorder2Mp3Util != null) {
            audioRecorder2Mp3Util.close();
            audioRecorder2Mp3Util = null;
        }
        // The flag is set before the queued messages are removed, so the thread stops posting and
        // any message still being handled returns early.
        meterStopped = true;
        handler1.removeCallbacksAndMessages(null);
        if (mMediaRecorder != null) {
            // stop() throws a RuntimeException when nothing valid was recorded. Catching it lets
            // release() still run.
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}
