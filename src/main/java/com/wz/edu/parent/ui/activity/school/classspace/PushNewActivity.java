/*
 * Builds and sends a post made of text plus exactly one kind of attachment: up to nine images, one
 * recorded audio clip, or one mp4 video of at most about ten seconds with a cover image. Add
 * buttons open an ActionSheet whose choice is routed through gettype, and the results come back
 * through takeSuccess, onActivityResult or the EventBus callback onVideoChoosed. Each of these
 * sets the shared field type (0 images, 1 audio, 2 video, -1 none), which releaseFile reads to
 * collect files and pick the presenter call. picPaths is shared by the activity and the grid
 * adapter, and mediaPlayer plays back the recorded audio.
 */
package com.wz.edu.parent.ui.activity.school.classspace;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.BasePhotoActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.bean.TokenBean;
import com.wz.edu.parent.config.Constant;
import com.wz.edu.parent.presenter.PushNewsPresenter;
import com.wz.edu.parent.ui.activity.childvideo.JustRecordActivity;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.PermissionsChecker;
import com.wz.edu.parent.utils.UploadUtil;
import com.wz.edu.parent.utils.UriUtils;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.utils.record2mp3.AudioRecorder2Mp3Util;
import com.wz.edu.parent.widget.ActionSheet;
import com.wz.edu.parent.widget.play.RecoderViewActivity;
import com.wz.edu.parent.widget.playvideo.JCPlayViedeoActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the bound views and as the listener for every ActionSheet it
 * opens.
 */
public class PushNewActivity extends BasePhotoActivity<PushNewsPresenter> implements View.OnClickListener, ActionSheet.ActionSheetListener {
    /**
     * Request code for the audio recorder; onActivityResult matches it to read the recorded file.
     */
    public static final int AUDIO = 110;
    /**
     * Request code for video results; onActivityResult matches it before validating the returned
     * video.
     */
    public static final int VIDEO = 111;

    @BindView(R.id.tv_ensure)
    TextView tv_ensure;
    @BindView(R.id.chooseTypeL)
    LinearLayout chooseTypeL;
    @BindView(R.id.iv_voiadd)
    ImageView iv_voiadd;
    @BindView(R.id.iv_shipinadd)
    ImageView iv_shipinadd;
    @BindView(R.id.iv_picadd)
    ImageView iv_picadd;
    @BindView(R.id.Re_video)
    RelativeLayout Re_video;
    @BindView(R.id.Re_video1)
    RelativeLayout Re_video1;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.iv_fengmian)
    ImageView iv_feng;
    @BindView(R.id.iv_fengmian1)
    ImageView iv_feng1;
    @BindView(R.id.tv_choosename)
    TextView tv_choosename;
    @BindView(R.id.tv_congchoose)
    TextView tv_congchoose;
    @BindView(R.id.tv_conglu)
    TextView tv_conglu;
    @BindView(R.id.tv_conglu1)
    TextView tv_conglu1;
    @BindView(R.id.tv_detel)
    TextView tv_detel;
    @BindView(R.id.tv_detel1)
    TextView tv_detel1;
    @BindView(R.id.tv_totledetl)
    TextView tv_totledetl;
    @BindView(R.id.lin_videochoose1)
    LinearLayout type_vio_ll;

    /**
     * Attachment kind that releaseFile switches on: 0 images, 1 audio, 2 video, -1 nothing chosen.
     * Each delete button sets it back to -1.
     */
    private int type = -1;//定义消息类型
    private int position = -1;
    private String audioPath;
    private String videoScreenShoot;
    public String videoUri;
    /**
     * True when the video came through onActivityResult, so releaseFile uses the fixed bitmap.png
     * cover. False when it came from onVideoChoosed, which supplies its own screenshot path.
     */
    private boolean isChoose;
    /**
     * Class id passed to the presenter upload calls; onCreate sets it from the current child or
     * falls back to 10.
     */
    private int classesId;
    /** Started from the class space: the post goes to the class (res/space/release), not the circle. */
    public boolean classSpace;

    //建立文件对象
    private File file1;
    /**
     * Audio file set by getAudioContent; releaseFile, playAudio and the audio delete button all
     * check that it exists.
     */
    private PermissionsChecker mPermissionsChecker;
    private boolean isvideo;
    /**
     * Set when playback is paused mid-clip, so the next tap resumes instead of loading the file
     * again.
     */
    private boolean isrun;

    @BindView(R.id.pic_Rv)
    RecyclerView pic_Rv;

    /**
     * Sets gettype to 1 so onOtherButtonClick reads the two buttons as camera capture and album
     * pick.
     */
    public void getPhoto() {
        gettype = 1;
        setIsphoto(true);
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setCancelableOnTouchOutside(false)
                .setOtherButtonTitles("拍照", "从相册选择")
                .setListener(this).show();
    }

    /**
     * Sets gettype to 2, so the first button records a video and the second picks a local one.
     */
    public void getVideo() {
        gettype = 2;
        setIsphoto(false);

        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setCancelableOnTouchOutside(false)
                .setOtherButtonTitles("录制视频", "选择本地视频")
                .setListener(this).show();
    }

    /**
     * Sets gettype to 3; the sheet has a single button, so only index 0 in onOtherButtonClick can
     * follow.
     */
    private void getAudio() {
        setIsphoto(false);
        gettype = 3;
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setCancelableOnTouchOutside(false)
                .setOtherButtonTitles("录制语音")
                .setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * index is the position of the tapped button in the current sheet, and gettype tells which
     * sheet was shown. A new timestamp-named jpg file is built on every call, but only photo
     * capture uses its Uri.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        //获取拍照和录视频的文件
        File file = new File(Constant.SD_IMAGE_CACHE + File.separator + System.currentTimeMillis() + ".jpg");
        // Creates the cache folder first so the camera has somewhere to write the capture file.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);

        if (index == 0) {//拍照获视频
            switch (gettype) {
                case 1://拍照
                    if (AppUtils.isCameraCanUse()) {
                        // Captured photos are compressed to at most 800 pixels, while album picks
                        // below use 1000.
                        CompressConfig compressConfig = CompressConfig.ofDefaultConfig().setMaxPixel(800);
                        getTakePhoto().onEnableCompress(compressConfig, false);
                        getTakePhoto().onPickFromCapture(imageUri);
                    } else {
                        Toast.makeText(this, "摄像头没有权限，请在设置中打开", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2://去录像
                    if (AppUtils.isCameraCanUse()) {
                        // The limit arguments are passed but recordVideo does not read them.
                        recordVideo(this, 10, 0);
                    } else {
                        Toast.makeText(this, "摄像头没有权限，请在设置中打开", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3://录音
                    if (AppUtils.isHasRecordPermission()) {
                        Intent intent = new Intent(this, RecordActivity.class);
                        startActivityForResult(intent, AUDIO);
                    } else {
                        Toast.makeText(this, "录音没有权限，请在设置中打开", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } else if (index == 1) {//从相册选择
            switch (gettype) {
                case 1://从相册选择图片
                    getTakePhoto().onEnableCompress(CompressConfig.ofDefaultConfig().setMaxPixel(1000), false);
                    // Asks only for the free slots, so the list stays at nine; with 3 images
                    // already chosen, up to 6 more can be picked.
                    getTakePhoto().onPickMultiple(9 - picPaths.size());
                    break;
                case 2:
                    mPresenter.chooseVideo();
                    break;
            }
        }
    }

    /**
     * Which ActionSheet is open: 1 images, 2 video, 3 audio. Set by getPhoto, getVideo and
     * getAudio before the sheet is shown.
     */
    public int gettype = -1; //1是图片，2是视频，3是录音

    /**
     * 确认发表
     */
    private void releaseFile() {
        if (TextUtils.isEmpty(tv_choosename.getText().toString())) {

        }
        // The shared upload list is rebuilt from scratch on each tap, so files from an earlier
        // attempt are not sent twice.
        file.clear();
        // Audio length in whole seconds; it stays 0 for images and video.
        int time = 0;
        switch (type) {
            case 0://图片
                for (int i = 0; i < picPaths.size(); i++) {
                    File file1 = new File(picPaths.get(i));
                    file.add(file1);
                }
                break;
            case 1://音频
                // MediaPlayer.create returns null when the file can't be opened, so the duration
                // is read only when a player exists. A 7500 ms clip gives 7 seconds after integer
                // division.
                MediaPlayer durationPlayer = file1.exists() ? MediaPlayer.create(this, Uri.fromFile(file1)) : null;
                if (durationPlayer != null) {
                    time = durationPlayer.getDuration() / 1000;
                    // The player is only used to measure the length, so it is released right away.
                    durationPlayer.release();
                }
                if (file1.exists())
                    file.add(file1);
                break;
            case 2://视频
                File videofile = new File(videoUri);
                File bitmapFile = null;
                // Picks the cover to send with the video; the cover goes into the list before the
                // video file.
                if (isChoose) {//选择文件封面
                    bitmapFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "bitmap.png");
                } else {//截取帧
                    bitmapFile = new File(videoScreenShoot);
                }
                file.add(bitmapFile);
                file.add(videofile);
                break;
        }

        // A post needs either text or at least one file.
        if (TextUtils.isEmpty(et_content.getText().toString()) && file.size() == 0) {
            showToast("请输入内容");
        } else {
            // With attachments, files, type and audio length go to the upload call. Without them,
            // a class-space post is released with type -1 and no files, and anything else is
            // posted to the friend circle.
            if (file != null && file.size() > 0) {
                mPresenter.pushFilesToQiNiu(classesId, et_content.getText().toString(), type, file, time);
            } else if (classSpace) {
                mPresenter.releaseSpace(classesId, et_content.getText().toString(), -1, null, 0);
            } else {
                mPresenter.addFriendCircle(et_content.getText().toString(), "");
            }
        }
    }

    /**
     * A three-way toggle on one MediaPlayer: pause while playing, resume if paused (isrun),
     * otherwise load audioPath from the start.
     */
    private void playAudio() {
        // Guards the case where the recording was never made or its file was deleted.
        if (!file1.exists()) {
            Toast.makeText(this, "你还没有开始录音或者录音失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                iv_feng1.setImageResource(R.mipmap.homeland_btn_play);
                isrun = true;
                return;
            } else {
                if (isrun) {
                    mediaPlayer.start();
                    iv_feng1.setImageResource(R.mipmap.homeland_btn_stop);
                    isrun = false;
                    return;
                } else {
                    iv_feng1.setImageResource(R.mipmap.homeland_btn_stop);
                    // setDataSource only works on an idle player; the completion listener resets
                    // the player so a replay can come back to this branch.
                    mediaPlayer.setDataSource(audioPath);
                    mediaPlayer.prepare();
                }
            }
        } catch (IOException e) {
            iv_feng1.setImageResource(R.mipmap.homeland_btn_play);
            showToast("播放失败");
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // The listeners are attached after prepare on each path that gets this far; the pause and
        // resume branches return before reaching them.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Shows the play icon again and resets the player, so the next tap reloads the
                // file.
                iv_feng1.setImageResource(R.mipmap.homeland_btn_play);
                mediaPlayer.reset();
            }
        });
    }

    /**
     * Returns the class name shown on screen to the caller as the result, then closes.
     */
    public void back() {
        Intent intent = new Intent();
        intent.putExtra("classname", tv_choosename.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Called by the photo library for camera and album results alike. New paths are added after
     * the existing ones, and the grid is refreshed to show them.
     */
    @Override
    public void takeSuccess(TResult result) {
        type = 0;
        if (result.getImages() != null && result.getImages().size() > 0) {
            for (int i = 0; i < result.getImages().size(); i++) {
                picPaths.add(result.getImages().get(i).getPath());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * Only successful results with the audio or video request code are handled; anything else is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VIDEO && resultCode == RESULT_OK) {
            getVideoContent(data);
        } else if (requestCode == AUDIO && resultCode == RESULT_OK) {
            getAudioContent(data);
        }
    }

    /**
     * The recorder returns the file path in the "FILE_NAME" extra. The audio block is shown only
     * when that file exists, but type becomes 1 either way.
     */
    private void getAudioContent(Intent data) {
        type = 1;
        audioPath = data.getStringExtra("FILE_NAME");
        file1 = new File(audioPath);
        if (file1.exists()) {//如果文件存在 就显示出来
            type_vio_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes the path from the "videofile" extra, or resolves the returned Uri if that extra is
     * empty. The video is accepted only if the path ends in mp4 and its length metadata is at most
     * 10300 ms.
     */
    private void getVideoContent(Intent data) {
        isChoose = true;
        if (data != null) {
            String videoPath = data.getStringExtra("videofile");
            if (TextUtils.isEmpty(videoPath)) {
                Uri mUri = data.getData();
                videoPath = UriUtils.getPath(this, mUri);
            }
            videoUri = videoPath;
            if (TextUtils.isEmpty(videoPath)) {
                showToast("文件获取失败");
            } else if (!videoPath.endsWith("mp4")) {
                showToast("仅支持mp4格式的视频文件");
            } else {
                type = 2;
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(videoUri);
                String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                try {
                    // Release is wrapped because it may throw, and a failure here should not stop
                    // the length check.
                    mmr.release();
                } catch (RuntimeException | IOException e) {
                    e.printStackTrace();
                }
                Log.e(TAG, "onActivityResult:" + duration);
                // The limit is in milliseconds: a 10200 ms clip passes, while 10400 ms or missing
                // metadata resets the video state and asks the presenter to delete its saved
                // cover.
                if (TextUtils.isEmpty(duration) || Integer.parseInt(duration) > 10300) {
                    showToast(TextUtils.isEmpty(duration) ? "文件获取失败" : "视频长度超过10秒，无法上传");
                    type_video_ll.setVisibility(View.GONE);
                    videoUri = null;
                    type = -1;
                    mPresenter.deleteBitmap();
                } else {
                    if (videoPath != null) {
                        // The thumbnail is shown as the cover and saved by the presenter only when
                        // it could be made.
                        Bitmap bitmap = mPresenter.getVideoThumbnail(videoPath);
                        iv_feng.setImageBitmap(bitmap);
                        if (bitmap != null) {
                            mPresenter.saveBitmap(bitmap);
                        }
                        type_video_ll.setVisibility(View.VISIBLE);
                    } else {
                        showToast("文件获取失败！");
                    }
                }
            }
        } else {
            Toast.makeText(this, "视频查找出错", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * EventBus delivers this on the main thread, so the views can be updated directly. The event
     * carries both the video path and its screenshot, which becomes the upload cover.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoChoosed(EnsureVideoActivity.ChooseVideo item) {
        Logger.e("选择了视频");
        videoUri = item.videoUri;
        type = 2;
        Glide.with(this).load(item.videoScreenshot).into(iv_feng);
        videoScreenShoot = item.videoScreenshot;
        isChoose = false;
        type_video_ll.setVisibility(View.VISIBLE);
    }

    /**
     * Files handed to the upload call; releaseFile clears and refills it on every send.
     */
    private List<File> file = new ArrayList<>();
    /**
     * 开始录制视频
     *
     * @param context
     * @param recordLimitSeconds
     */
    public void recordVideo(Context context, int recordLimitSeconds, int recordMinSeconds) {
        // Starts the recorder with startActivity, not for a result, so nothing comes back through
        // onActivityResult.
        startActivity(new Intent(this, JustRecordActivity.class));
    }


    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Chooses the video or audio recorder by isvideo, opening it with the matching request
        // code.
        if (isvideo) {
            Intent intent = new Intent(this, RecoderViewActivity.class);
            startActivityForResult(intent, VIDEO);
        } else {
            Intent intent = new Intent(this, RecordActivity.class);
            startActivityForResult(intent, AUDIO);
        }
    }

    public boolean isvideo() {
        return isvideo;
    }

    MediaPlayer mediaPlayer = new MediaPlayer();
    public AudioRecorder2Mp3Util audioRecorder2Mp3Util;

    /**
     * Frees the player and the recorder and unregisters from EventBus, matching the registration
     * made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (audioRecorder2Mp3Util != null) {
            audioRecorder2Mp3Util.close();
            audioRecorder2Mp3Util = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_push_news);
        // The "classname" extra, when given, overrides the class name taken from the current
        // child.
        name = getIntent().getStringExtra("classname");
        classSpace = getIntent().getBooleanExtra("classSpace", false);
        // This value is replaced by the lines below: the current child's class id, or 10 when
        // there is no current child.
        classesId = getIntent().getIntExtra("classid", -1);
        BaseApplication.initSmallVideo(this);
        StudentListBean curChild = ShareData.getCurChild();
        if (curChild == null) {
            classesId = 10;
        } else {
            classesId = curChild.classesId;
            tv_choosename.setText(curChild.className);
        }
        if (name != null) {
            tv_choosename.setText(name);
        }
        //token检测，过期就请求七牛获取token
        TokenBean uploadToken = ShareData.getUploadToken();
        // Asks for a new upload token when none is stored or the stored one is older than 50
        // minutes (3,000,000 ms).
        if (uploadToken == null || System.currentTimeMillis() - uploadToken.currentTime > 50 * 60 * 1000) {
            //50分钟失效
            UploadUtil.getInstance(this).getToken(-1);
        }
        initData();
        // Registering last means onVideoChoosed can only run once the views and adapter exist.
        EventBus.getDefault().register(this);
    }

    @BindView(R.id.type_pic_ll)
    RelativeLayout type_pic_ll;
    @BindView(R.id.lin_videochoose)
    LinearLayout type_video_ll;
    private List<Integer> list_id = new ArrayList<>();
    private String name;

    private void initData() {
        // The mp3 recorder is made here and closed in onDestroy.
        audioRecorder2Mp3Util = new AudioRecorder2Mp3Util(this);
        // A four-column grid; the cell size is set to match in MyViewHolder.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(LinearLayout.VERTICAL);
        pic_Rv.setLayoutManager(gridLayoutManager);
        adapter = new ImageAdapter();
        pic_Rv.setAdapter(adapter);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only shows a warning at 1000 characters or more; the text itself is not cut.
                if (charSequence.length() >= 1000) {
                    Toast.makeText(PushNewActivity.this, "内容最多输入1000字", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    @OnClick({R.id.iv_picadd, R.id.ll_add_pic, R.id.iv_voiadd, R.id.iv_shipinadd, R.id.iv_fengmian, R.id.tv_ensure
            , R.id.tv_totledetl, R.id.tv_congchoose, R.id.tv_conglu, R.id.tv_detel, R.id.tv_conglu1, R.id.tv_detel1, R.id.iv_fengmian1})
    public void onClick(View v) {
        switch (v.getId()) {
            // Each delete button shows the type chooser again, hides its own block and sets type
            // back to -1, so releaseFile sends no stale attachment.
            case R.id.tv_ensure:
                releaseFile();
                break;
            case R.id.iv_picadd:
                chooseTypeL.setVisibility(View.GONE);
                type_pic_ll.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_voiadd:
                getAudio();
                break;
            case R.id.iv_shipinadd:
                getVideo();
                break;
            case R.id.tv_totledetl:
                chooseTypeL.setVisibility(View.VISIBLE);
                type_pic_ll.setVisibility(View.GONE);
                picPaths.clear();
                adapter.notifyDataSetChanged();
                type = -1;
                break;
            case R.id.tv_detel:
                chooseTypeL.setVisibility(View.VISIBLE);
                type_video_ll.setVisibility(View.GONE);
                type = -1;
                break;

            case R.id.tv_congchoose:
                mPresenter.chooseVideo();
                break;
            case R.id.tv_conglu:
                recordVideo(this, 10, 0);

                break;
            case R.id.iv_fengmian:
                Intent intent = new Intent(this, JCPlayViedeoActivity.class);
                intent.putExtra("type", 101);
                intent.putExtra("urlpath", videoUri);
                startActivity(intent);
                break;

            case R.id.tv_detel1:
                chooseTypeL.setVisibility(View.VISIBLE);
                type_vio_ll.setVisibility(View.GONE);
                // The recorded file is removed from disk, so playAudio and releaseFile no longer
                // find it.
                if (file1.exists()) {
                    file1.delete();
                }
                type = -1;
                break;
            case R.id.tv_conglu1:
                getAudio();
                break;

            case R.id.iv_fengmian1:
                playAudio();
                break;
            default:
                break;
        }
    }

    ImageAdapter adapter;

    /**
     * Shows picPaths in the grid, with an extra add tile at the end while fewer than nine images
     * are chosen.
     */
    private class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageAdapter.MyViewHolder(LayoutInflater.from(PushNewActivity.this).inflate(R.layout.item_news_add_image, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // The add tile exists only below nine images. Its click checks the position again, so
            // only the last cell opens the photo sheet.
            if (picPaths.size() < 9) {
                holder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position < 9 && position == getItemCount() - 1) {//说明是点击最后一个添加元素
                            getPhoto();
                        }
                    }
                });
                if (position == getItemCount() - 1) {//如果是最后一个
                    holder.iv.setImageResource(R.mipmap.homeland_btn_addpicture);
                    holder.del.setVisibility(View.GONE);
                }
            }

            // Image cells show a delete badge, open the full-screen viewer on tap, and load the
            // file with Glide.
            if (picPaths.size() > 0 && position <= picPaths.size() - 1) {
                String path = picPaths.get(position);
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                holder.del.setVisibility(View.VISIBLE);
                holder.del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the bound position and then redraws the whole grid, so every
                        // cell is bound again with new positions.
                        picPaths.remove(position);
                        notifyDataSetChanged();
                    }
                });
                holder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PushNewActivity.this, PhotoViewActivity.class);
                        intent.putExtra("url", picPaths);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });
                Glide.with(PushNewActivity.this).load(path).thumbnail(0.8f).error(R.mipmap.test).into(holder.iv);
            }
        }

        @Override
        public int getItemCount() {
            // 3 images give 4 cells (3 plus the add tile); 9 images give 9 cells and no add tile.
            return picPaths.size() < 9 ? picPaths.size() + 1 : 9;
        }

        /**
         * Replaces the whole selection but does not notify the grid; callers must refresh it.
         */
        public void addData(ArrayList<String> imgPaths) {
            picPaths.clear();
            picPaths.addAll(imgPaths);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv, del;

            public MyViewHolder(View view) {
                super(view);
                iv = (ImageView) view.findViewById(R.id.iv_item_news_image);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                int width = AppUtils.getScreenWidth(PushNewActivity.this);
                // Square cells are a quarter of the screen width minus 20 px per column: a 1080 px
                // screen gives (1080 - 80) / 4 = 250 px.
                int cellSize = (width - 20 * 4) / 4;
                layoutParams.height = cellSize;
                layoutParams.width = cellSize;
                iv.setLayoutParams(layoutParams);
                del = (ImageView) view.findViewById(R.id.iv_item_del);
            }
        }
    }

    /**
     * Chosen image paths, filled by takeSuccess and read by the adapter, releaseFile and the
     * album-pick limit.
     */
    ArrayList<String> picPaths = new ArrayList<String>();

}
