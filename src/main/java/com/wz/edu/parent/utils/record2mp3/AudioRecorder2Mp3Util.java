package com.wz.edu.parent.utils.record2mp3;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.wz.edu.parent.ui.activity.school.classspace.RecordActivity;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice message from the microphone to the file set with setMp3Path.
 *
 * There is no MP3 (LAME) encoder in this build, so nothing is converted: android.media
 * .MediaRecorder writes AAC audio in an MPEG-4 container straight to the "mp3" path, and that
 * file is what getMp3Path hands back (players detect the format from the content, not the name).
 * The raw path is kept only so cleanFile can remove a file left there; this class writes
 * nothing to it.
 *
 * A recording stops by itself after MAX_DURATION_MS; the full-time listener hears of it first,
 * then the record listener. Listeners are called on the main thread. While recording, a
 * RecordActivity gets the microphone level through its update(float) about ten times a second.
 */
public class AudioRecorder2Mp3Util {

    /** cleanFile flag: the raw file. */
    public static final int RAW = 1;
    /** cleanFile flag: the recorded file. */
    public static final int MP3 = 2;

    private static final int MAX_DURATION_MS = 60 * 1000;
    private static final int LEVEL_INTERVAL_MS = 100;

    public interface RecordListener {
        /** The recording has stopped and the file is complete. */
        void OnrecordFinish();
    }

    public interface OnFullTimeListener {
        /** The recording reached its time limit and was stopped. */
        void timeover();
    }

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private boolean isRecording;
    private String rawPath;
    private String mp3Path;
    private RecordListener listener;
    private OnFullTimeListener onFullTimeListener;

    private final Runnable levelTask = new Runnable() {
        @Override
        public void run() {
            if (isRecording && recorder != null) {
                if (activity instanceof RecordActivity) {
                    try {
                        ((RecordActivity) activity).update(recorder.getMaxAmplitude());
                    } catch (RuntimeException e) {
                        Logger.e(e);
                    }
                }
                handler.postDelayed(this, LEVEL_INTERVAL_MS);
            }
        }
    };

    public AudioRecorder2Mp3Util(Activity activity) {
        this.activity = activity;
    }

    public void setRawPath(String rawPath) {
        this.rawPath = rawPath;
    }

    public void setMp3Path(String mp3Path) {
        this.mp3Path = mp3Path;
    }

    public String getMp3Path() {
        return mp3Path;
    }

    public boolean getIsRecording() {
        return isRecording;
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    public void setOnFullTimeListener(OnFullTimeListener onFullTimeListener) {
        this.onFullTimeListener = onFullTimeListener;
    }

    /**
     * Starts recording to the mp3 path, replacing an earlier file there. Does nothing while a
     * recording runs or when no path is set; a recorder that cannot start shows a toast.
     */
    public void startRecording() {
        if (isRecording || mp3Path == null) {
            return;
        }
        File out = new File(mp3Path);
        if (out.getParentFile() != null && !out.getParentFile().exists()) {
            out.getParentFile().mkdirs();
        }
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(mp3Path);
            recorder.setMaxDuration(MAX_DURATION_MS);
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopRecorder();
                        if (onFullTimeListener != null) {
                            onFullTimeListener.timeover();
                        }
                        if (listener != null) {
                            listener.OnrecordFinish();
                        }
                    }
                }
            });
            recorder.prepare();
            recorder.start();
            isRecording = true;
            handler.postDelayed(levelTask, LEVEL_INTERVAL_MS);
        } catch (IOException | RuntimeException e) {
            Logger.e(e);
            releaseRecorder();
            ToastUtil.showToast("录音失败，请检查录音权限");
        }
    }

    /**
     * Stops the recording; the file at the mp3 path is then complete and the record listener is
     * told. Does nothing when not recording.
     */
    public void stopRecordingAndConvertFile() {
        if (!isRecording) {
            return;
        }
        stopRecorder();
        if (listener != null && mp3Path != null && new File(mp3Path).exists()) {
            listener.OnrecordFinish();
        }
    }

    /**
     * Deletes the files named by flags: RAW (1), MP3 (2), or both (3).
     */
    public void cleanFile(int flags) {
        if ((flags & RAW) != 0 && rawPath != null) {
            new File(rawPath).delete();
        }
        if ((flags & MP3) != 0 && mp3Path != null) {
            new File(mp3Path).delete();
        }
    }

    /**
     * Stops a running recording without telling the listeners and frees the recorder.
     */
    public void close() {
        stopRecorder();
    }

    private void stopRecorder() {
        handler.removeCallbacks(levelTask);
        if (recorder != null && isRecording) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when no audio was captured; the file is then unusable.
                Logger.e(e);
                if (mp3Path != null) {
                    new File(mp3Path).delete();
                }
            }
        }
        releaseRecorder();
    }

    private void releaseRecorder() {
        isRecording = false;
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
