/*
 * Records a short video with a prepared camera and microphone recorder, saves a JPEG still every
 * second with the first still used as the cover, and passes the finished video path and cover path
 * to another screen through EventBus. onCreate binds the views and prepares the recorder. Tapping
 * the ready button starts a recording section and the one-second timer. When the recorder reports
 * completion, the sections are concatenated and ensureVideo posts the result and closes this
 * screen. The timer listener, the Handler and the completion path all share picCount and picPath,
 * and onResume/onPause tie the recorder to the activity lifecycle.
 */
package com.wz.edu.parent.ui.activity.childvideo;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLCaptureFrameListener;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.config.Constant;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.ui.activity.school.classspace.EnsureVideoActivity;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the recorder's state listener in initView, so the callbacks below come from
 * the recorder. onRecordCompleted drives the save-and-return flow, and onError only shows a toast.
 */
public class JustRecordActivity extends BaseActivity<PresenterImpl> implements PLRecordStateListener {
    @BindView(R.id.surfaceview)
    GLSurfaceView surfaceView;
    @BindView(R.id.ready_layout)
    RelativeLayout readyLayout;
    @BindView(R.id.btn_ready)
    TextView readyTv;
    @BindView(R.id.text_time)
    TextView timeTv;
    /**
     * Created in initView, which runs inside onCreate; the lifecycle methods and the timer all
     * dereference it, so it must exist before onResume runs.
     */
    private PLShortVideoRecorder mShortVideoRecorder;
    /**
     * Counts the frames captured so far. The value 0 marks the first capture, which sets picPath,
     * and the count is what timeTv displays.
     */
    private int picCount = 0;
    // 每秒截取一帧保存为图片，第一帧作为视频封面
    private CountDownTimer timer = new CountDownTimer(100000000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // captureFrame reports through a listener, so picCount and picPath change inside
            // onFrameCaptured, not in onTick itself.
            mShortVideoRecorder.captureFrame(new PLCaptureFrameListener() {
                @Override
                public void onFrameCaptured(PLVideoFrame capturedFrame) {
                    try {
                        // Each file name is taken from the current millisecond, so captures about
                        // a second apart get distinct names.
                        String videoPicPath = Constant.SD_VIDEO_CACHA + getPicName();
                        // Only the first capture becomes the cover path that onRecordCompleted
                        // later passes on.
                        if (picCount == 0) {
                            picPath = videoPicPath;
                        }
                        picCount++;
                        // The displayed count stops at 10, matching the 10 000 ms limit set in
                        // initView; later captures are still written to disk.
                        if (picCount <= 10) {
                            // The label update is routed through mHandler so that timeTv is set on
                            // the thread whose looper the Handler uses.
                            mHandler.sendEmptyMessage(0);
                        }
                        FileOutputStream fos = new FileOutputStream(videoPicPath);
                        // Quality 100 is the highest JPEG setting; the bitmap is compressed
                        // straight into the file stream.
                        capturedFrame.toBitmap().compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        @Override
        public void onFinish() {
        }
    };
    private String picPath;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. Message
     * 0 copies picCount into timeTv.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    timeTv.setText(String.valueOf(picCount));
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Holds the time of the last back press that only showed the warning. Because it starts at 0,
     * the first press always warns.
     */
    private long oldClickTime = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_just_record);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Prefers a third camera, then the front camera, then the back camera, depending on which
     * facings the library reports as present.
     */
    private PLCameraSetting.CAMERA_FACING_ID chooseCameraFacingId() {
        if (PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD)) {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        } else if (PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)) {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        } else {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        }
    }

    /**
     * Builds every setting object and passes them all to prepare in one call. The back camera
     * previews at 4:3 and the 1080p preview level, and video is encoded at the 720p level, 25 fps
     * and 1024 * 1000 = 1 024 000 bits per second.
     */
    public void initView() {
        mShortVideoRecorder = new PLShortVideoRecorder();
        mShortVideoRecorder.setRecordStateListener(this);
        // camera setting
        PLCameraSetting cameraSetting = new PLCameraSetting();
        cameraSetting.setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK);
        cameraSetting.setCameraPreviewSizeRatio(PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_4_3);
        cameraSetting.setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_1080P);

        // microphone setting
        PLMicrophoneSetting microphoneSetting = new PLMicrophoneSetting();

        // video encode setting
        PLVideoEncodeSetting videoEncodeSetting = new PLVideoEncodeSetting(this);
        videoEncodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3);
        videoEncodeSetting.setEncodingBitrateMode(PLVideoEncodeSetting.BitrateMode.BITRATE_PRIORITY);
        videoEncodeSetting.setEncodingBitrate(1024 * 1000);
        videoEncodeSetting.setEncodingFps(25);

        // audio encode setting
        PLAudioEncodeSetting audioEncodeSetting = new PLAudioEncodeSetting();

        // face beauty setting
        PLFaceBeautySetting faceBeautySetting = new PLFaceBeautySetting(1.0f, 0.5f, 0.5f);

        // recorder setting
        PLRecordSetting recordSetting = new PLRecordSetting();
        // Caps recording at 10 * 1000 = 10 000 ms.
        recordSetting.setMaxRecordDuration(10 * 1000);
        recordSetting.setVideoCacheDir(Constant.SD_VIDEO_CACHA);
        // The output name carries the time of preparation, so each launch of this screen writes a
        // new file to the cache directory.
        recordSetting.setVideoFilepath(Constant.SD_VIDEO_CACHA + getVideoName());


        // prepare attaches the recorder to surfaceView, so ButterKnife.bind must already have run
        // in onCreate.
        mShortVideoRecorder.prepare(surfaceView, cameraSetting, microphoneSetting, videoEncodeSetting, audioEncodeSetting, faceBeautySetting, recordSetting);
        readyTv.requestFocus();
    }

    private String getVideoName() {
        return "record" + System.currentTimeMillis() + ".mp4";
    }

    private String getPicName() {
        return "image" + System.currentTimeMillis() + ".jpg";
    }

    @OnClick(R.id.btn_ready)
    public void actionClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ready:
                // Starting a section and the timer together makes the once-per-second captures
                // line up with the recording.
                readyLayout.setVisibility(View.GONE);
                mShortVideoRecorder.beginSection();
                timer.start();
                break;
        }
    }

    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mShortVideoRecorder.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mShortVideoRecorder.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recorder and cancels the timer together, so no later tick calls
        // captureFrame on a destroyed recorder.
        if (mShortVideoRecorder != null && timer != null) {
            mShortVideoRecorder.destroy();
            timer.cancel();
        }
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onError(int i) {
        // The error code is ignored; any recorder error only shows a toast and leaves the screen
        // open.
        showToast("录制错误");
    }

    @Override
    public void onDurationTooShort() {

    }

    @Override
    public void onRecordStarted() {

    }

    @Override
    public void onRecordStopped() {

    }

    @Override
    public void onSectionIncreased(long l, long l1, int i) {

    }

    @Override
    public void onSectionDecreased(long l, long l1, int i) {

    }

    @Override
    public void onRecordCompleted() {
        // Moves from the recorder's callback onto the UI thread before showing the toast and
        // starting concatSections.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("录制完成,转码中，请稍等");
                // Joins the recorded sections into one file and reports the outcome through this
                // listener.
                mShortVideoRecorder.concatSections(new PLVideoSaveListener() {
                    @Override
                    public void onSaveVideoSuccess(String filePath) {
                        Log.e("wy", "录制完成");
                        // picPath is still null if no frame was captured before completion.
                        ensureVideo(filePath, picPath);
                    }

                    @Override
                    public void onSaveVideoFailed(int i) {
                        // On failure the screen closes without posting anything, so
                        // VideoCreateActivity keeps whatever video it had before.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("视频转码失败");
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onSaveVideoCanceled() {

                    }

                    @Override
                    public void onProgressUpdate(float v) {

                    }

                });
            }
        });
    }

    public void ensureVideo(String videoUri, String videoScreenshot) {
        // VideoCreateActivity receives this event on the main thread in onVideoChoosed, which sets
        // its video path and cover; finish then returns the user to it.
        EventBus.getDefault().post(new EnsureVideoActivity.ChooseVideo(videoUri,videoScreenshot));
        finish();
    }

    @Override
    public void onBackPressed() {
        long currentClickTime = System.currentTimeMillis();
        // Leaves only when two presses come less than 3000 ms apart. For example, presses at 10
        // 000 and 12 500 ms leave, while presses at 10 000 and 13 500 ms only warn again and
        // restart the window.
        if ((currentClickTime - oldClickTime) < 3000) {// 判断3秒内
            super.onBackPressed();
            // Closes only this screen.
        } else {
            oldClickTime = currentClickTime;
            showToast("再按一次退出视频录制");
        }
    }
}
