/*
 * Lets a user pick or record an mp4, pick a date and add a note, then submits the video with a
 * cover image through the presenter. A video arrives in one of two ways: from the picker through
 * onActivityResult with request code 111, or from JustRecordActivity as an EventBus event handled
 * in onVideoChoosed. Either way videoUri is set and imageView shows a preview. isChoose records
 * which path was taken and decides whether the cover comes from the presenter or from the
 * recorder's saved frame. The header's right button runs verify and then the upload.
 */
package com.wz.edu.parent.ui.activity.childvideo;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TResult;
import com.wz.edu.parent.BasePhotoActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.TokenBean;
import com.wz.edu.parent.presenter2.VideoCreatePresenter;
import com.wz.edu.parent.ui.activity.school.classspace.EnsureVideoActivity;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.UploadUtil;
import com.wz.edu.parent.utils.UriUtils;
import com.wz.edu.parent.utils.VideoUtil;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.ActionSheet;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.pickerview.popwindow.DatePickerPopWin;
import com.wz.edu.parent.widget.play.RecoderViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCreateActivity extends BasePhotoActivity<VideoCreatePresenter> implements ActionSheet.ActionSheetListener {
    @BindView(R.id.headerview)
    HeaderView headerView;
    @BindView(R.id.text_addvideo)
    TextView addvideoTv;
    @BindView(R.id.edit_content)
    EditText contentEt;
    @BindView(R.id.text_data)
    TextView dataTv;
    @BindView(R.id.imageview)
    ImageView imageView;
    private List<File> file = new ArrayList<>();
    private boolean isvideo;
    private String videoUri;
    /**
     * Set to true when the picker option is chosen and false when recording is chosen; the submit
     * handler uses it to choose the cover source.
     */
    private boolean isChoose;
    /**
     * Holds the last date description accepted from the picker, or empty before any pick;
     * dateChose hands it back so the picker opens on that date.
     */
    private String bitstr = "";
    /**
     * Cover path from the recording screen; it stays null until onVideoChoosed runs.
     */
    private String videoScreenShoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_create);
        initSmallVideo(this);
        // Pairs with the unregister in onDestroy, so the event from JustRecordActivity is received
        // while this screen is alive beneath the recorder.
        EventBus.getDefault().register(this);
        TokenBean tokenBean = ShareData.getUploadToken();
        // Fetches a fresh upload token when none is stored or the stored one is more than 3 000
        // 000 ms (50 minutes) old.
        if (tokenBean == null || System.currentTimeMillis() - tokenBean.currentTime > 3000000) {
            UploadUtil.getInstance(this).getToken(-1);
        }
        init();
    }

    private void init() {
        headerView.setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verify()) {
                    File real = new File(videoUri);
                    File shot;
                    // A picked video, or a recording with no saved frame, gets its thumbnail from
                    // the presenter; otherwise the recorder's first captured frame is used.
                    if (isChoose || videoScreenShoot == null) {
                        shot = mPresenter.getVideoThumbnail(real.getAbsolutePath());
                    } else {
                        shot = new File(videoScreenShoot);
                    }
                    // The upload time is the date text joined by a space to the current time from
                    // DataUtil.
                    mPresenter.pushVideoToQiNiu(real, shot, contentEt.getText().toString(), dataTv.getText() + " " + DataUtil.getCurrentTime());
                }
            }
        });
    }

    /**
     * Checks run in order and only the first failure is shown: missing video, a note longer than
     * 140 characters, then a missing date. For example, a 141-character note with a date picked
     * fails on the second check.
     */
    private boolean verify() {
        boolean result = false;
        if (TextUtils.isEmpty(videoUri)) {
            showToast("请先选择视频");
        } else if (contentEt.getText() != null && contentEt.getText().length() >140) {
            showToast("备注最长为140字节");
        } else if (TextUtils.isEmpty(dataTv.getText())) {
            showToast("请先选择时间");
        } else {
            result = true;
        }
        return result;
    }

    @OnClick({R.id.text_addvideo, R.id.imageview, R.id.text_data})
    public void actionClick(View view) {
        switch (view.getId()) {
            case R.id.text_data:
                showTime();
                break;
            case R.id.text_addvideo:
            case R.id.imageview:
                getVideo();
                break;
        }
    }

    private void showTime() {
        final DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(VideoCreateActivity.this, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                Logger.e("year" + year);
                if (dateDesc != null) {
                    // A date judged later than today is refused, and the previous date stays in
                    // place.
                    if (DataUtil.judgeCurrTime(dateDesc)) {
                        showToast("日期不能大于当前日期哦~");
                    } else {
                        bitstr = dateDesc;
                        // The shown text is built from the separate numbers, while bitstr keeps
                        // the picker's own description.
                        dataTv.setText(year + "-" + month + "-" + day);
                    }
                }
            }
        }).btnTextSize(36)// button字体大小
                .colorCancel(Color.parseColor("#3f87e3"))//按钮文字颜色
                .colorConfirm(Color.parseColor("#3f87e3"))//确定
                .minYear(2000) //最小year
                .maxYear(2100) // 最大year
                .dateChose(bitstr)// 日期选择
                .build();
        pickerPopWin.showPopWin(VideoCreateActivity.this);
    }

    public void getVideo() {
        setIsphoto(false);
        ActionSheet.createBuilder(this, this.getSupportFragmentManager()).setCancelButtonTitle("取消").setCancelableOnTouchOutside(false).setOtherButtonTitles("录制视频", "选择本地视频").setListener(this).show();
    }

    @Override
    public void takeSuccess(TResult result) {

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 0 is the first button title, recording; any other index opens the local file
        // picker.
        if (0 == index) {// 录制视频
            isChoose = false;
            if (AppUtils.isCameraCanUse()) {
                // recordVideo opens JustRecordActivity, whose result comes back through EventBus
                // rather than onActivityResult.
                recordVideo(VideoCreateActivity.this, 10, 0);
            } else {
                Toast.makeText(this, "摄像头没有权限，请在设置中打开", Toast.LENGTH_SHORT).show();
            }
        } else {
            isChoose = true;
            Intent intent = new Intent();
            // Requests mp4 content; the result returns under request code 111.
            intent.setType("video/mp4");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, 111);
        }
    }

    //录制视频
    public void recordVideo(Context context, int limitTime, int size) {
        startActivity(new Intent(this, JustRecordActivity.class));
    }

    public static void initSmallVideo(Context context) {
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the recorder view with request code 111 whatever the permission results are, so
        // its result goes through the same onActivityResult path.
        startActivityForResult(new Intent(this, RecoderViewActivity.class), 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 111 is handled; a cancel leaves the current video
        // untouched.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            imageView.setVisibility(View.VISIBLE);
            getVideoContent(data);
        }
    }

    private void getVideoContent(Intent data) {
        //获取 返回的 data
        if (data != null) {
            // A returned path in the videofile extra is used first; otherwise the content Uri from
            // the picker is resolved to a file path.
            String videoPath = data.getStringExtra("videofile");
            if (TextUtils.isEmpty(videoPath)) {
                Uri uri = data.getData();
                videoPath = UriUtils.getPath(VideoCreateActivity.this, uri);
            }
            // videoUri is assigned before validation and cleared again by the mp4 and length
            // checks, so a rejected file does not stay selected.
            videoUri = videoPath;
            if (TextUtils.isEmpty(videoPath)) {
                showToast("文件获取失败");
            } else if (!videoPath.endsWith("mp4")) {
                showToast("仅支持mp4格式的视频文件");
                videoUri = null;
            } else {
                //单位 毫秒
                Integer secondTime = VideoUtil.getVideoLength(videoUri);
                Log.e(TAG, "onActivityResult:" + secondTime);
                // The limit is 120 300 ms, two minutes plus 300 ms. For example, a 120 250 ms clip
                // passes and a 121 000 ms clip is rejected.
                if (secondTime > 120300) {
                    showToast("视频长度超过2分钟，无法上传");
                    videoUri = null;
                } else {
                    if (videoPath != null) {
                        // The thumbnail is set on imageView even when null, but the presenter
                        // saves it only when it is non-null.
                        Bitmap bitmap = mPresenter.getVideoThumbnailBitmap(videoPath);
                        imageView.setImageBitmap(bitmap);
                        if (bitmap != null) {
                            mPresenter.saveBitmap(bitmap);
                        }
                    } else {
                        showToast("文件获取失败！");
                    }
                }
            }
        } else {
            Toast.makeText(this, "视频查找出错", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so imageView and Glide are used directly. It leaves isChoose as
     * onOtherButtonClick set it, which is false for recording.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoChoosed(EnsureVideoActivity.ChooseVideo item){
        Logger.e("录制完成选择的视频");
        videoUri = item.videoUri;
        imageView.setVisibility(View.VISIBLE);
        Glide.with(this).load(item.videoScreenshot).into(imageView);
        videoScreenShoot = item.videoScreenshot;
    }
}
