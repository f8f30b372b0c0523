/*
 * Hosts a hold-to-record screen. Pressing the CircleProgressView shutter starts MovieRecorderView
 * recording, and releasing it either discards a too-short clip or stops and switches to a
 * send/cancel bar. Send returns the recorded file's path to the caller under the "videofile" extra
 * with RESULT_OK; cancel deletes the file and brings the shutter back. MovieRecorderView can also
 * end a recording itself, which shows the same send bar, or close the page through its onfinish
 * callback.
 */
package com.wz.edu.parent.widget.play;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.record.CircleProgressView;

/**
 *
 * 视频录制页面的用法.<br>
 * 使用方式： 直接启动这个activity,然后在 onActivityResult 里面接收返回值。<br>
 * intent.getStringExtra("videofile") :获取视频的路径 <br>
 */
public class RecoderViewActivity extends Activity {

    /**
     * Passed to the shutter as its maximum progress value.
     */
    private final static int MAX_PROGRESS = 10;

    private MovieRecorderView mRecorderView;
    private CircleProgressView mShutter;
    private LinearLayout videoSendLayout;
    private ImageView sendButton;
    private ImageView sendCancleButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recoder);

        mRecorderView = (MovieRecorderView) findViewById(R.id.movieRecorderView);
        mShutter = (CircleProgressView) findViewById(R.id.shoot_button);
        videoSendLayout = (LinearLayout) findViewById(R.id.videoSendLayout);
        sendButton = (ImageView) findViewById(R.id.sendButton);
        sendButton.setOnClickListener(onClickListener);
        sendCancleButton = (ImageView) findViewById(R.id.sendCancleButton);
        sendCancleButton.setOnClickListener(onClickListener);

        // MovieRecorderView calls this to close the page outright.
        mRecorderView.setListener(new MovieRecorderView.onfinish() {

            @Override
            public void onfinish() {
                finish();
            }
        });

        mShutter.setMaxProgress(MAX_PROGRESS);
        mShutter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true below consumes ACTION_DOWN, which is what lets this listener go
                // on to receive the matching ACTION_UP.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    mRecorderView.startRecording();
                    mShutter.showTouchStyle(100, 35);

                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    mShutter.showTouchStyle(65, 0);

                    // A getTimeCount of 2 or less counts as too short. Recording is stopped only
                    // if still active, the progress resets and any partial file is deleted,
                    // leaving the shutter visible for another try.
                    if (mRecorderView.getTimeCount() <= 2) {

                        if (mRecorderView.mIsRecording)
                            mRecorderView.stopRecording();
                        mRecorderView.resetProgress();
                        if (mRecorderView.getmVecordFile() != null)
                            mRecorderView.getmVecordFile().delete();// 删除视频文件

                        Toast.makeText(RecoderViewActivity.this, "视频录制时间太短~", Toast.LENGTH_SHORT).show();
                    } else {
                        // 暂停，底部显示确定和取消
                        mRecorderView.stopRecording();
                        showSendView();
                    }
                }
                return true;
            }
        });

        // Covers recordings that end without a finger lift, so the send bar still appears.
        mRecorderView.setOnRecordFinishListener(new MovieRecorderView.OnRecordFinishListener() {

            @Override
            public void onRecordFinish() {
                showSendView();
            }
        });

    }

    // 切换到发送视频界面
    private void showSendView() {
        videoSendLayout.setVisibility(View.VISIBLE);
        mShutter.setVisibility(View.GONE);
        mRecorderView.setRecoderViewInVisiable();
    }

    // 切换到录制视频界面
    private void showRecodeView() {
        videoSendLayout.setVisibility(View.GONE);
        mShutter.setVisibility(View.VISIBLE);
        mRecorderView.setRecoderViewVisiable();
        mRecorderView.resetProgress();
    }

    /**
     * The send branch calls getmVecordFile().getPath() with no null check, while the cancel branch
     * checks before deleting.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sendButton:
                    // 发送并关闭当前页面
                    Log.e("tag", "----------------------over");
                    Intent data = new Intent();
                    data.putExtra("videofile", mRecorderView.getmVecordFile().getPath());
                    RecoderViewActivity.this.setResult(Activity.RESULT_OK, data);
                    RecoderViewActivity.this.finish();

                    break;

                case R.id.sendCancleButton:
                    // 取消发送，返回录制界面
                    showRecodeView();
                    // 删除视频文件
                    if (mRecorderView.getmVecordFile() != null)
                        mRecorderView.getmVecordFile().delete();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An in-progress recording is ended first, then the camera is stopped.
        if (mRecorderView.mIsRecording)
            mRecorderView.stopRecording();
        mRecorderView.stopCamera();
    }

	/*
     * 标题栏返回
	 */
    public void finish(View v) {
        // Takes a View so it can serve as a view click handler; it only closes the page.
        finish();
    }
}
