package com.wz.edu.parent.widget.play;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.io.File;
import java.io.IOException;

/**
 * Camera preview that records a video of up to RECORD_MAX_TIME seconds into an mp4 file of the
 * app's cache, with a bar showing the seconds recorded. The camera opens with the preview; if it
 * cannot be opened the onfinish listener is told (the screen closes). When a recording reaches
 * the limit it stops by itself and the OnRecordFinishListener is told.
 */
public class MovieRecorderView extends LinearLayout implements MediaRecorder.OnErrorListener {

    /**
     * Longest recording in seconds (the shutter's progress has the same number of steps).
     */
    private static final int RECORD_MAX_TIME = 10;
    private static final int TICK = 1000;

    private final SurfaceView mSurfaceView;
    private final SurfaceHolder mSurfaceHolder;
    private final ProgressBar mProgressBar;
    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    private File mVecordFile;
    private int mTimeCount;
    private OnRecordFinishListener mOnRecordFinishListener;
    private onfinish mFinishListener;

    /**
     * True between startRecording and the end of the recording.
     */
    public boolean mIsRecording;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mTimeCount++;
            mProgressBar.setProgress(mTimeCount);
            if (mTimeCount >= RECORD_MAX_TIME) {
                stopRecording();
                if (mOnRecordFinishListener != null) {
                    mOnRecordFinishListener.onRecordFinish();
                }
            } else {
                postDelayed(this, TICK);
            }
        }
    };

    public MovieRecorderView(Context context) {
        this(context, null);
    }

    public MovieRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int width = getResources().getDisplayMetrics().widthPixels;
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, width * 4 / 3));
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(RECORD_MAX_TIME);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                initCamera();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mIsRecording) {
                    stopRecording();
                }
                stopCamera();
            }
        });
    }

    private void initCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();
        } catch (Exception e) {
            stopCamera();
            if (mFinishListener != null) {
                mFinishListener.onfinish();
            }
        }
    }

    /**
     * Starts recording into a new file, with the time count from 0.
     */
    public void startRecording() {
        if (mIsRecording) {
            return;
        }
        initCamera();
        File dir = getContext().getExternalCacheDir() != null
                ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        mVecordFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        try {
            initRecord();
        } catch (IOException | RuntimeException e) {
            releaseRecord();
            return;
        }
        mIsRecording = true;
        mTimeCount = 0;
        mProgressBar.setProgress(0);
        postDelayed(mTick, TICK);
    }

    private void initRecord() throws IOException {
        mMediaRecorder = new MediaRecorder();
        if (mCamera != null) {
            mCamera.unlock();
            mMediaRecorder.setCamera(mCamera);
        }
        mMediaRecorder.setOnErrorListener(this);
        mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        CamcorderProfile profile = getProfile();
        if (profile != null) {
            mMediaRecorder.setProfile(profile);
        } else {
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setVideoSize(640, 480);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }
        mMediaRecorder.setOrientationHint(90);
        mMediaRecorder.setOutputFile(mVecordFile.getAbsolutePath());
        mMediaRecorder.prepare();
        mMediaRecorder.start();
    }

    /**
     * The camera's 480p settings, else its lowest ones; null when it publishes none.
     */
    private static CamcorderProfile getProfile() {
        try {
            int quality = CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)
                    ? CamcorderProfile.QUALITY_480P : CamcorderProfile.QUALITY_LOW;
            return CamcorderProfile.get(quality);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Ends the recording; the file keeps what was recorded so far.
     */
    public void stopRecording() {
        removeCallbacks(mTick);
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                // Stopping right after the start leaves no valid file; it is dropped.
                if (mVecordFile != null) {
                    mVecordFile.delete();
                }
            }
        }
        releaseRecord();
        mIsRecording = false;
    }

    private void releaseRecord() {
        if (mMediaRecorder != null) {
            mMediaRecorder.setOnErrorListener(null);
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mCamera != null) {
            try {
                mCamera.lock();
            } catch (RuntimeException ignored) {
                // Already locked when the recorder never took the camera.
            }
        }
    }

    /**
     * Closes the camera; it opens again with the next preview or recording.
     */
    public void stopCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void resetProgress() {
        mTimeCount = 0;
        mProgressBar.setProgress(0);
    }

    /**
     * Seconds recorded so far.
     */
    public int getTimeCount() {
        return mTimeCount;
    }

    /**
     * The file of the last recording, or null before the first one.
     */
    public File getmVecordFile() {
        return mVecordFile;
    }

    /**
     * Shows the recording time bar again (back to recording).
     */
    public void setRecoderViewVisiable() {
        mProgressBar.setVisibility(VISIBLE);
    }

    /**
     * Hides the recording time bar (while the take is offered for sending).
     */
    public void setRecoderViewInVisiable() {
        mProgressBar.setVisibility(INVISIBLE);
    }

    public void setOnRecordFinishListener(OnRecordFinishListener listener) {
        mOnRecordFinishListener = listener;
    }

    public void setListener(onfinish listener) {
        mFinishListener = listener;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        stopRecording();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    public interface OnRecordFinishListener {
        void onRecordFinish();
    }

    /**
     * Told when the camera cannot be used, so the screen can close.
     */
    public interface onfinish {
        void onfinish();
    }
}
