/*
 * Composes a post about one student, made of text plus at most one kind of attachment: up to nine
 * images, one recorded audio clip, or one mp4 video with a cover image. The `type` field records
 * which attachment is staged, and the ensure button routes on it. Text-only posts go straight to
 * the presenter, while attachments are gathered into a file list and passed to the presenter's
 * upload call. In edit mode an existing Lifesketch is loaded and its attachments shown, and the
 * ids of attachments the user drops are collected in deleteAttachIds. Audio plays through a bound
 * PlayService whose callbacks update the play button, and videos arrive through onActivityResult
 * or an EventBus event.
 */
package com.wz.edu.parent.ui.activity.home;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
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
import com.wz.edu.parent.bean.Lifesketch;
import com.wz.edu.parent.bean.LifesketchAttach;
import com.wz.edu.parent.bean.MessageTeacher;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.bean.TokenBean;
import com.wz.edu.parent.config.Constant;
import com.wz.edu.parent.presenter.PushHomeLandPresenter;
import com.wz.edu.parent.ui.activity.school.classspace.EnsureVideoActivity;
import com.wz.edu.parent.ui.activity.school.classspace.RecordActivity;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.UploadUtil;
import com.wz.edu.parent.utils.UriUtils;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.ActionSheet;
import com.wz.edu.parent.widget.RecyclerViewItemSpaces;
import com.wz.edu.parent.widget.pickerview.popwindow.StudentNamePickerPopWin;
import com.wz.edu.parent.widget.playvideo.JCPlayViedeoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own click, action-sheet and playback listener, so the dialogs and PlayService call
 * back into this activity's fields.
 */
public class PushHomeLandActivity extends BasePhotoActivity<PushHomeLandPresenter> implements View.OnClickListener, ActionSheet.ActionSheetListener, PlayService.IMusicListener {


    @BindView(R.id.chooseTypeL)
    LinearLayout chooseTypeL;

    @BindView(R.id.pic_Rv)
    RecyclerView pic_Rv;
    /**
     * 0图片，1音频，2视频，-1文字
     */
    private int type = -1;
    //选择或拍视频
    public String videoUri;

    ImageAdapter adapter;


    private StudentListBean student;
    @BindView(R.id.iv_play_audio)
    ImageView playAudioIv;
    @BindView(R.id.tv_choosename)
    TextView tv_choosename;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.type_pic_ll)
    RelativeLayout type_pic_ll;
    @BindView(R.id.iv_picadd)
    ImageView iv_picadd;
    @BindView(R.id.iv_shipinadd)
    ImageView iv_shipinadd;
    @BindView(R.id.iv_voiadd)
    ImageView iv_voiadd;

    @BindView(R.id.Re_video)
    RelativeLayout Re_video;
    @BindView(R.id.Re_video1)
    RelativeLayout Re_video1;

    /**
     * Comma-terminated attachment ids to delete when an edit is saved, e.g. "12,15,"; the ensure
     * handler strips the trailing comma before calling editLifeSketch.
     */
    public StringBuffer deleteAttachIds;

    @BindView(R.id.tv_totledetl)
    TextView tv_totledetl;

    @BindView(R.id.iv_fengmian)
    ImageView iv_feng;
    @BindView(R.id.tv_detel)
    TextView tv_detel;
    @BindView(R.id.tv_congchoose)
    TextView tv_congchoose;
    @BindView(R.id.tv_conglu)
    TextView tv_conglu;
    @BindView(R.id.tv_detel1)
    TextView tv_detel1;
    @BindView(R.id.tv_conglu1)
    TextView tv_conglu1;
    @BindView(R.id.tv_ensure)
    TextView tv_ensure;

    @BindView(R.id.lin_videochoose)
    LinearLayout type_video_ll;
    @BindView(R.id.lin_videochoose1)
    LinearLayout type_vio_ll;
    public static final int PUSH_MSG = 1100;
    /**
     * Backing list for the image grid. When editing it mixes remote URLs of existing images with
     * local paths of new picks, and the picker and adapter keep it at nine entries at most.
     */
    ArrayList<String> picPaths = new ArrayList<>();
    /**
     * Remote URLs of the existing images when editing; releaseFile skips any path found here, so
     * only newly picked images are uploaded.
     */
    ArrayList<String> urls;
    /**
     * Files for one upload, cleared at the start of every releaseFile call.
     */
    private List<File> file = new ArrayList<>();
    /**
     * True while the attachments loaded for editing have not yet been queued for deletion;
     * showEidt sets it, and the first handler that queues them clears it, so their ids are
     * appended only once.
     */
    private boolean deleteEdit;
    private Lifesketch lifesketch;
    /**
     * Cover image path delivered by the video event; releaseFile uses it instead of bitmap.png
     * when isChoose is false.
     */
    private String videoScreenShoot;
    private boolean edit;
    /**
     * True when the video came through onActivityResult, where the cover is saved as bitmap.png on
     * external storage; false when it came from onVideoChoosed.
     */
    private boolean isChoose;
    /**
     * Maps each existing image URL to its attachment id, so removing that tile from the grid can
     * queue the id for deletion.
     */
    private HashMap<String, String> imgIds;
    private List<StudentListBean> studentList;
    public int newsId;
    /**
     * Kind of attachment the edited post had: 0 image, 1 video, 2 audio, -1 none or replaced. The
     * numbering for video and audio differs from `type`. The value is passed to editLifeSketch.
     */
    private int editType = -1;
    public boolean isvideo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_push_homeland1);

        // BIND_AUTO_CREATE creates PlayService when needed; mPlayService is filled only later, in
        // playConn's onServiceConnected.
        playIntent = new Intent(this, PlayService.class);
        bindService(playIntent, playConn, Context.BIND_AUTO_CREATE);

        // Must run before showEidt, which fills the adapter created here.
        initData();
        deleteAttachIds = new StringBuffer();
        // Read before showEidt, which searches this list for the edited post's student.
        studentList = ShareData.getUser(this).user.studentList;

        int classId;

        // -1 means no class was passed; the student then comes from the serialized "studentbean"
        // extra instead.
        classId = getIntent().getIntExtra("classId", -1);

        edit = getIntent().getBooleanExtra("edit", false);
        tv_choosename.setClickable(false);

        TokenBean uploadToken = ShareData.getUploadToken();
        // The upload token is refreshed when none is cached or the cached one is older than
        // 3,000,000 ms (50 minutes), measured from its currentTime field.
        if (uploadToken == null || System.currentTimeMillis() - uploadToken.currentTime > 3000000) {
            UploadUtil.getInstance(BaseApplication.getContext()).getToken(-1);
        }
        // Created before showEidt, which appends the existing image URLs to it.
        urls = new ArrayList<>();

        if (edit) {
            showEidt();
        } else {
            // The student is built from separate id, name and class extras.
            if (classId != -1) {
                String stuName = getIntent().getStringExtra("studentName");
                int studentId = getIntent().getIntExtra("studentId", 0);
                tv_choosename.setText(stuName);

                student = new StudentListBean();
                student.studentId = studentId;
                student.studentName = stuName;
                student.classesId = classId;
            } else {
                student = (StudentListBean) getIntent().getSerializableExtra("studentbean");
                tv_choosename.setText(student.studentName);
            }
        }
        et_content.addTextChangedListener(new TextWatcher() {


            private int cou = 0;
            int selectionEnd = 0;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {


                // cou ends up as the full current length of the text, which afterTextChanged
                // compares with the 1000-character limit.
                cou = before + count;
                String s = et_content.getText().toString();
                cou = s.length();
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Past 1000 characters the watcher shows a toast and moves the cursor to the end.
                // 50 ms later, outside this callback, it deletes from index 1000 to that cursor.
                // For example, pasting up to 1,020 characters keeps the first 1,000.
                if (cou > 1000) {
                    ToastUtil.showToast("您已达到字数上限，如果过长可以分成两条发送~");
                    et_content.setSelection(editable.length());
                    selectionEnd = et_content.getSelectionEnd();
                    et_content.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (editable.length() > 1000) {
                                // Math.min guards against the text having shrunk before the
                                // delayed deletion runs.
                                editable.delete(1000, Math.min(selectionEnd, editable.length()));
                            }
                        }
                    }, 50);
                }
            }
        });
        // Registration for onVideoChoosed; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        BaseApplication.initSmallVideo(this);

    }


    private PlayService mPlayService;
    private Intent playIntent;
    private boolean playAgain;


    @Override
    protected void onStop() {
        super.onStop();
        // Stops any audio playback when the screen leaves the foreground.
        if (mPlayService != null)
            mPlayService.stop();
    }

    /**
     * Takes the service from the binder and registers this activity for play and stop callbacks;
     * the listener is removed in onDestroy.
     */
    private ServiceConnection playConn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            PlayService.MyBinder binder = (PlayService.MyBinder) iBinder;
            mPlayService = binder.getService();
            mPlayService.addMusicListener(PushHomeLandActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    private void initData() {
        // Lays images out in a four-column vertical grid with 2 dp spacing on every side.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        pic_Rv.setLayoutManager(manager);
        int spacingH = AppUtils.dip2px(this, 2);
        int spacingV = AppUtils.dip2px(this, 2);
        pic_Rv.addItemDecoration(new RecyclerViewItemSpaces(spacingH, spacingV, spacingH, spacingV));
        adapter = new ImageAdapter();
        pic_Rv.setAdapter(adapter);
    }

    @Override
    @OnClick({R.id.tv_ensure, R.id.tv_choosename, R.id.iv_picadd, R.id.iv_voiadd,
            R.id.iv_shipinadd, R.id.tv_totledetl, R.id.tv_detel,
            R.id.tv_congchoose, R.id.tv_conglu, R.id.iv_fengmian1,
            R.id.tv_detel1, R.id.tv_conglu1, R.id.iv_fengmian})
    public void onClick(View v) {
        switch (v.getId()) {
            // Requires a chosen student. A staged attachment goes to releaseFile. Otherwise an
            // edit saves the text and the queued deletions, and a new post sends text only.
            case R.id.tv_ensure:
                if (student != null) {
                    if (type != -1) {
                        releaseFile();
                    } else {
                        if (edit) {
                            String content = et_content.getText().toString().trim();
                            String substring = "";
                            // Drops the trailing comma, e.g. "12,15," becomes "12,15"; with
                            // nothing queued the string stays empty.
                            if (deleteAttachIds.length() > 0) {
                                substring = deleteAttachIds.toString().substring(0, deleteAttachIds.length() - 1);
                            }
                            // When every existing image has been removed from the grid and imgIds
                            // is empty, the edit is sent with editType -1.
                            if (imgIds != null && imgIds.size() <= 0) {
                                editType = -1;
                            }
                            mPresenter.editLifeSketch(lifesketch.newId, content, "", substring, editType);
                        } else {
                            releaseConten();
                        }
                    }
                } else {
                    ToastUtil.showToast("请选择学生");
                }
                break;
            case R.id.tv_choosename:
                showStudent();
                break;
            case R.id.iv_picadd:
                // Only reveals the image grid; picking starts from the grid's add tile.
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
                // Clears all images. For an edited image post whose attachments are not yet
                // queued, deleteAttachIds is rebuilt with every original attachment id. Rebuilding
                // it rather than appending avoids duplicating ids already queued by single-tile
                // removals.
                chooseTypeL.setVisibility(View.VISIBLE);
                type_pic_ll.setVisibility(View.GONE);
                picPaths.clear();
                adapter.notifyDataSetChanged();
                if (editType == 0) {
                    if (deleteEdit) {
                        deleteAttachIds.delete(0, deleteAttachIds.length());
                        for (int i = 0; i < lifesketch.attachList.size(); i++) {
                            deleteAttachIds.append(lifesketch.attachList.get(i).attachmentId + ",");
                        }
                        deleteEdit = false;
                    }
                }
                editType = -1;
                type = -1;
                break;
            case R.id.tv_detel:
                // Removes the staged or existing video and shows the attachment choices again.
                chooseTypeL.setVisibility(View.VISIBLE);
                type_video_ll.setVisibility(View.GONE);
                editTypeChange();
                videoUri = "";

                break;
            case R.id.tv_congchoose:
                editTypeChange();
                chooseVideo();
                break;
            case R.id.tv_conglu:
                editTypeChange();
                recordVideo(this, 10, 0);
                break;
            case R.id.iv_fengmian:
                // Plays the current video, a local path or a remote URL, in the player screen with
                // mode 101.
                Intent intent = new Intent(this, JCPlayViedeoActivity.class);
                intent.putExtra("type", 101);
                intent.putExtra("urlpath", videoUri);
                startActivity(intent);
                break;
            case R.id.tv_detel1:
                // Removes the audio clip and deletes its local recording file, if one exists.
                playAudioIv.clearAnimation();
                chooseTypeL.setVisibility(View.VISIBLE);
                type_vio_ll.setVisibility(View.GONE);
                audioPath = "";
                editTypeChange();
                if (file1 != null && file1.exists()) {
                    file1.delete();
                }
                break;
            case R.id.tv_conglu1:
                editTypeChange();
                // Opens the audio action sheet 50 ms later, from the view's message queue.
                tv_conglu1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getAudio();
                    }
                },50);
                break;
            case R.id.iv_fengmian1:
                playAudio();
                break;


        }
    }

    /**
     * Drops the current attachment. While an edited post still holds its original attachment,
     * audio (editType 2) queues its single id. Video (editType 1) queues the ids of its first two
     * attachments, cover and video in either order. Images are queued by tv_totledetl instead.
     * Afterwards both editType and type are -1, so ensure sends text only until something new is
     * staged.
     */
    private void editTypeChange() {
        if (deleteEdit) {
            if (editType == 2) {
                deleteAttachIds.append(lifesketch.attachList.get(0).attachmentId + ",");
            } else if (editType == 1) {
                deleteAttachIds.append(lifesketch.attachList.get(0).attachmentId + "," + lifesketch.attachList.get(1).attachmentId + ",");
            }
            deleteEdit = false;
        }
        editType = -1;
        type = -1;
    }

    private void releaseConten() {
        String content = et_content.getText().toString().trim();
        // The empty string and -1 tell the presenter there is no attachment.
        mPresenter.releaseHomeLand("", student, content, -1);
    }

    /**
     * Plays audioPath, which is a local recording or, when editing, a remote URL. The button
     * switches to an animated background started 500 ms later. Its click handler then becomes a
     * toggle: after a stop it restarts the clip, otherwise it pauses or resumes and swaps the
     * icon.
     */
    private void playAudio() {
        if (!TextUtils.isEmpty(audioPath)) {
            mPlayService.play(audioPath, 0);//开始播放


            playAudioIv.setImageResource(R.color.transparent);
            playAudioIv.setBackgroundResource(R.drawable.circle);
            final AnimationDrawable animationDrawable = (AnimationDrawable) playAudioIv.getBackground();
            playAudioIv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.start();
                }
            }, 500);


            // Each call installs a new listener, replacing the previous one.
            playAudioIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (playAgain) {
                        mPlayService.play(audioPath, 0);
                        playAgain = false;
                    } else {
                        if (mPlayService.isPlaying()) {
                            mPlayService.pause();
                            playAudioIv.setImageResource(R.mipmap.homeland_btn_play);//暂停状态
                        } else {
                            mPlayService.play();
                            playAudioIv.setImageResource(R.mipmap.homeland_btn_stop);
                        }
                    }
                }
            });
        } else {
            ToastUtil.showToast("没有录音成功");
        }
    }

    //返回
    public void back() {
        // RESULT_OK lets the launching screen know a post was made.
        setResult(RESULT_OK);
        finish();
    }

    private void showStudent() {
        // The chosen student replaces the current one and its name goes into the label; teacher
        // picks are ignored.
        StudentNamePickerPopWin pickerPopWin = new StudentNamePickerPopWin.Builder(PushHomeLandActivity.this, new StudentNamePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(StudentListBean s) {
                student = s;
                tv_choosename.setText(s.studentName);
            }

            @Override
            public void onTeacherPickCompleted(MessageTeacher t) {
            }
        }).setList((ArrayList) studentList).build();
        pickerPopWin.showPopWin(this);
    }

    /**
     * 发布视频等
     */
    private void releaseFile() {
        // Keeps the screen on during the upload, then builds the file list for the staged type.
        // Images contribute only paths not in urls, which are the new local picks. Audio
        // contributes the recording if it exists. Video contributes the cover first and then the
        // video file.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        file.clear();
        switch (type) {
            case 0:
                for (int i = 0; i < picPaths.size(); i++) {
                    // For example, when editing with two existing URLs and one new pick, only the
                    // new local file is added.
                    if (urls != null && !urls.contains(picPaths.get(i))) {
                        File image = new File(picPaths.get(i));
                        file.add(image);
                    }
                }
                break;
            case 1:
                if (file1 != null && file1.exists()) {
                    file.add(file1);
                }
                break;
            case 2:
                File videoFile = new File(videoUri);
                // Nothing is added when the path is not an existing local file, such as an
                // existing video's remote URL.
                if (videoFile.exists()) {

                    File bitmapFile;
                    // The cover is bitmap.png when the video came through onActivityResult, or the
                    // event's screenshot path otherwise.
                    if (isChoose) {
                        bitmapFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "bitmap.png");
                    } else {
                        bitmapFile = new File(videoScreenShoot);
                    }
                    file.add(bitmapFile);
                    file.add(videoFile);
                }
                break;
            case -1:
                // 文字不处理
                break;
            default:
                break;

        }
        if (type != -1) {
            String content = et_content.getText().toString().trim();
            mPresenter.pushFuilesToQiNiu(type, file, edit, content, student);
        }
    }

    /**
     * 获取图片
     */
    private int gettype = -1;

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
     * 获取视频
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
     * 获取语音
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
     * Index 0 is the first button (take a photo, record a video or record audio), and index 1 is
     * the second (album or local video). The capture file, named by the current millisecond under
     * SD_IMAGE_CACHE, is prepared on every click.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {

        File file = new File(Constant.SD_IMAGE_CACHE + File.separator
                + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);

        if (index == 0) {
            switch (gettype) {
                case 1:
                    if (AppUtils.isCameraCanUse()) {
                        // Captured photos are compressed to at most 800 px; album picks below use
                        // 1000 px.
                        CompressConfig compressConfig = CompressConfig.ofDefaultConfig().setMaxPixel(800);
                        getTakePhoto().onEnableCompress(compressConfig, false);
                        getTakePhoto().onPickFromCapture(imageUri);
                    } else {
                        Toast.makeText(this, "摄像头没有权限，请在设置中打开", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    if (AppUtils.isCameraCanUse()) {
                        recordVideo(this, 10, 0);
                    } else {
                        Toast.makeText(this, "摄像头没有权限，请在设置中打开", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    if (AppUtils.isHasRecordPermission()) {
                        Intent intent = new Intent(this, RecordActivity.class);
                        // The recording comes back with request code AUDIO and is handled by
                        // getAudioContent.
                        startActivityForResult(intent, AUDIO);
                    } else {
                        Toast.makeText(this, "录音没有权限，请在设置中打开", Toast.LENGTH_SHORT).show();
                    }
                    break;

            }
        } else if (index == 1) {
            switch (gettype) {
                case 1:
                    CompressConfig config = CompressConfig.ofDefaultConfig().setMaxPixel(1000);
                    getTakePhoto().onEnableCompress(config, false);
                    // Requests the remaining slots, e.g. three images already staged allow six
                    // more; a full grid passes 0.
                    if (picPaths.size() == 9) {
                        getTakePhoto().onPickMultiple(0);
                    } else {
                        getTakePhoto().onPickMultiple(9 - picPaths.size());
                    }
                    break;
                case 2:
                    chooseVideo();
                    break;
                default:
                    break;
            }
        }

    }

    public void recordVideo(Context context, int limit_time, int size) {
    }

    @Override
    public void takeSuccess(TResult result) {
        // Appends each returned image path and marks the post as an image post; at nine images the
        // add tile disappears.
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

    private String audioPath;
    private File file1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful VIDEO and AUDIO results are handled here; every other result is left to
        // the superclass.
        if (requestCode == VIDEO && resultCode == RESULT_OK) {
            getVideoContent(data);
        } else if (requestCode == AUDIO && resultCode == RESULT_OK) {
            getAudioContent(data);
        }
    }

    private void getAudioContent(Intent data) {
        // A previous recording under a different name is deleted before the new one replaces it.
        if (!TextUtils.isEmpty(audioPath) && !audioPath.equals(data.getStringExtra("FILE_NAME"))) {
            if (file1 != null && file1.exists()) {
                file1.delete();
            }
        }
        audioPath = data.getStringExtra("FILE_NAME");
        file1 = new File(audioPath);
        if (file1.exists()) {
            type_vio_ll.setVisibility(View.VISIBLE);
            // The audio layout appears only when the reported file actually exists.
            type = 1;
        } else {
            ToastUtil.showToast("音频录制失败");
            type = -1;
        }

    }

    /**
     * The video path comes from the "videofile" extra or is resolved from the content URI, and it
     * must end in mp4. Clips without a readable duration, or longer than 10300 ms, are rejected
     * and all video state is reset. For example, 10,250 ms is accepted and 10,400 ms is rejected.
     * An accepted clip gets a thumbnail that is saved for upload.
     */
    private void getVideoContent(Intent data) {
        // Marks the cover as bitmap.png for releaseFile.
        isChoose = true;
        if (data != null) {
            String videoPath = data.getStringExtra("videofile");
            if (TextUtils.isEmpty(videoPath)) {
                Uri uri = data.getData();
                videoPath = UriUtils.getPath(this, uri);
            }

            videoUri = videoPath;

            if (TextUtils.isEmpty(videoUri)) {
                showToast("文件获取失败");
            } else if (!videoUri.endsWith("mp4")) {
                showToast("仅支持mp4格式的视频文件");
            } else {
                Log.e("tag", "-----------------------------------" + videoUri);
                type = 2;

                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(videoUri);
                // The duration is returned as milliseconds in a string, or null when unknown.
                String length = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                try {
                    mmr.release();
                } catch (RuntimeException | IOException e) {
                    e.printStackTrace();
                }
                Log.e(TAG, "onActivityResult:" + length);
                if (TextUtils.isEmpty(length)) {
                    showToast("文件获取失败");
                    type_video_ll.setVisibility(View.GONE);
                    videoUri = null;
                    type = -1;
                    deleteBitmap();
                } else if (Integer.parseInt(length) > 10300) {
                    showToast("视频长度超过10秒，无法上传");
                    type_video_ll.setVisibility(View.GONE);
                    videoUri = null;
                    type = -1;
                    deleteBitmap();
                } else {
                    if (videoUri != null) {
                        // The thumbnail is saved as bitmap.png only when a frame could be
                        // extracted.
                        Bitmap bitmap = getVideoThumbnail(videoUri);
                        iv_feng.setImageBitmap(bitmap);//设置缩略图
                        if (bitmap != null) {
                            saveBitmap(bitmap);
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


    @Override
    public void onMusicPlay(int songId) {
        // Removes the animated background started by playAudio and shows the stop icon.
        playAudioIv.setBackgroundResource(R.color.transparent);
        playAudioIv.setImageResource(R.mipmap.homeland_btn_stop);
    }

    @Override
    public void onMusicPause(int songId) {
    }

    @Override
    public void onMusicStop(int songId) {
        playAudioIv.setImageResource(R.mipmap.homeland_btn_play);
        // Makes the next tap on the button restart the clip instead of resuming it.
        playAgain = true;
    }

    private void deleteBitmap() {
        // Removes the shared cover file written by saveBitmap.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "bitmap.png");
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Overwrites the single bitmap.png in the external storage root. The quality value 80 is
     * ignored because PNG compression is lossless.
     */
    private void saveBitmap(Bitmap bitmap) {

        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "bitmap.png");

        if (file.exists()) {
            file.delete();
        }
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);

            fos.flush();
            fos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //获取视频略缩图
    @TargetApi(10)
    public Bitmap getVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        // Undoes the binding, listener, playback and EventBus registration set up in onCreate and
        // playConn.
        super.onDestroy();
        unbindService(playConn);
        if (mPlayService != null) {
            mPlayService.removeMusicListener(PushHomeLandActivity.this);
            mPlayService.stop();
        }
        mPlayService = null;
        EventBus.getDefault().unregister(this);
    }

    public void chooseVideo() {
        // Opens the system content picker limited to mp4 video; the result returns as VIDEO.
        Intent intent = new Intent();
        intent.setType("video/mp4");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, VIDEO);
    }


    /**
     * Loads the post being edited. If its student id is not in studentList, student stays null and
     * ensure asks the user to choose a student. The attachment kind is decided by the first
     * attachment's type.
     */
    private void showEidt() {
        deleteEdit = true;
        lifesketch = (Lifesketch) getIntent().getSerializableExtra("lifesketch");
        newsId = lifesketch.newId;
        for (StudentListBean s : studentList) {
            if (s.studentId == lifesketch.studentId) {
                student = s;
                break;
            }
        }
        tv_choosename.setClickable(false);
        tv_choosename.setText(lifesketch.studentName);
        et_content.setText(lifesketch.content);
        if (!TextUtils.isEmpty(lifesketch.content))
            et_content.setSelection(lifesketch.content.length());
        if (lifesketch.attachList != null) {
            if (lifesketch.attachList.size() > 0) {
                chooseTypeL.setVisibility(View.GONE);
                switch (lifesketch.attachList.get(0).attachmentType) {
                    case "IMAGE":
                        // Records each existing image URL with its id; addData then replaces
                        // picPaths with these URLs.
                        imgIds = new HashMap<>();
                        editType = 0;
                        type_pic_ll.setVisibility(View.VISIBLE);
                        for (LifesketchAttach attach : lifesketch.attachList) {
                            urls.add(attach.attachmentUrl);
                            imgIds.put(attach.attachmentUrl, attach.attachmentId);
                        }
                        adapter.addData(urls);
                        break;
                    case "VIDEO":
                        editType = 1;
                        type_video_ll.setVisibility(View.VISIBLE);
                        String Videourl = "";
                        String photourl = "";
                        try {
                            // The cover/video order is decided by the extension in the part of the
                            // first URL before "?e=": png or jpg means the first is the cover, mp4
                            // means it is the video. Without "?e=", substring throws, the
                            // exception is caught and both URLs stay empty.
                            if (lifesketch.attachList.get(0).attachmentUrl.substring(0, lifesketch.attachList.get(0).attachmentUrl.indexOf("?e=")).endsWith("png") || lifesketch.attachList.get(0).attachmentUrl.substring(0, lifesketch.attachList.get(0).attachmentUrl.indexOf("?e=")).endsWith("jpg")) {
                                photourl = lifesketch.attachList.get(0).attachmentUrl;
                                Videourl = lifesketch.attachList.get(1).attachmentUrl;
                            } else if (lifesketch.attachList.get(0).attachmentUrl.substring(0, lifesketch.attachList.get(0).attachmentUrl.indexOf("?e=")).endsWith("mp4")) {
                                Videourl = lifesketch.attachList.get(0).attachmentUrl;
                                photourl = lifesketch.attachList.get(1).attachmentUrl;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Glide.with(this).load(photourl).placeholder(R.color.f5f5f5).error(R.mipmap.test).into(iv_feng);
                        videoUri = Videourl;
                        break;
                    case "AUDIO":
                        editType = 2;
                        type_vio_ll.setVisibility(View.VISIBLE);
                        // Keeps the remote URL, so playAudio streams it; file1 stays null.
                        audioPath = lifesketch.attachList.get(0).attachmentUrl;

                        break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While a progress dialog is showing, back tears down the presenter and drops the dialog
        // reference instead of leaving the screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            mPresenter.onDestroy();
            progressDialog = null;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the entries of picPaths followed by an add tile while fewer than nine are staged.
     */
    private class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new MyViewHolder(LayoutInflater.from(PushHomeLandActivity.this).inflate(R.layout.item_news_add_image, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
            // Every tile gets the click listener, but only the last position, the add tile, opens
            // the photo sheet.
            if (picPaths.size() < 9) {
                myViewHolder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position < 9 && position == getItemCount() - 1) {
                            getPhoto();
                        }
                    }
                });
                if (position == getItemCount() - 1) {
                    myViewHolder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    myViewHolder.iv.setImageResource(R.mipmap.homeland_btn_addpicture);
                    myViewHolder.del.setVisibility(View.GONE);
                }
            }
            // Image tiles get a delete button. Removing an existing image also queues its
            // attachment id.
            if (picPaths.size() > 0 && position <= picPaths.size() - 1) {

                final String path = picPaths.get(position);
                myViewHolder.del.setVisibility(View.VISIBLE);
                myViewHolder.del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured at bind time; notifyDataSetChanged
                        // rebinds every tile, so positions stay current.
                        picPaths.remove(position);
                        if (imgIds != null) {
                            if (imgIds.containsKey(path)) {
                                deleteAttachIds.append(imgIds.get(path) + ",");
                                imgIds.remove(path);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
                myViewHolder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(PushHomeLandActivity.this)
                        .load(path)
                        .thumbnail(0.8f)
                        .error(R.mipmap.test)
                        .into(myViewHolder.iv);
            }

        }

        @Override
        public int getItemCount() {
            // For example, 3 paths give 4 items (3 images plus the add tile), and 9 paths give 9
            // items with no add tile.
            return picPaths.size() < 9 ? picPaths.size() + 1 : 9;
        }

        public void addData(ArrayList<String> imgPaths) {
            // Replaces, rather than appends to, the current images.
            picPaths.clear();
            picPaths.addAll(imgPaths);
            notifyDataSetChanged();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv;
            ImageView del;

            public MyViewHolder(View view) {
                super(view);
                iv = (ImageView) view.findViewById(R.id.iv_item_news_image);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                // Tiles are square with side (screen width − 80 px) / 4, e.g. 250 px on a 1080 px
                // wide screen.
                int screenWidth = (AppUtils.getScreenWidth(PushHomeLandActivity.this) - 80) / 4;
                layoutParams.height = screenWidth;
                layoutParams.width = screenWidth;
                iv.setLayoutParams(layoutParams);
                del = (ImageView) view.findViewById(R.id.iv_item_del);
            }
        }
    }

    /**
     * Request codes that onActivityResult matches for picked videos and recorded audio.
     */
    public static final int VIDEO = 111, AUDIO = 110;


    /**
     * Delivered on the main thread. It stages a video together with its own screenshot path, so
     * isChoose is false and releaseFile uploads that screenshot as the cover.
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


}
