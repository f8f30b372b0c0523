/*
 * Lets the user edit an existing diary note: a date, a weather choice, a title, body text and up
 * to nine pictures. onCreate reads the note from the Intent and initPic fills the form and the
 * picture grid from it. The shared picPaths list backs the grid and collects pictures from the
 * camera or album through takeSuccess. On save, verify runs first, then the pictures are split
 * into new local files and existing http URLs, and the presenter either uploads the files or sends
 * the URLs directly. setSuccess posts an UpdateNote event and closes the screen.
 */
package com.wz.edu.parent.ui.activity.record;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.wz.edu.parent.BasePhotoActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.TokenBean;
import com.wz.edu.parent.bean2.RecordNote;
import com.wz.edu.parent.bean2.Weather;
import com.wz.edu.parent.config.Constant;
import com.wz.edu.parent.presenter2.EditNotePresenter;
import com.wz.edu.parent.ui.activity.school.classspace.PhotoViewActivity;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.UploadUtil;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.ActionSheet;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.pickerview.popwindow.DatePickerPopWin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditNoteActivity extends BasePhotoActivity<EditNotePresenter> implements ActionSheet.ActionSheetListener {

    @BindView(R.id.header)
    HeaderView headerView;
    @BindView(R.id.text_time)
    TextView timeTv;
    @BindView(R.id.text_weather)
    TextView weatherTv;
    @BindView(R.id.edit_content)
    EditText contentEt;
    @BindView(R.id.pic_Rv)
    RecyclerView picRv;
    @BindView(R.id.edit_title)
    EditText titleRt;

    /**
     * Adapter for the picture grid; it reads and changes picPaths directly.
     */
    private ImageAdapter adapter;
    /**
     * Note being edited, taken from the "note" Intent extra; it stays null when the extra is
     * absent.
     */
    private RecordNote note;

    /**
     * Refilled on every save with the picPaths entries that are local files still to be uploaded.
     */
    private List<File> fileList = new ArrayList();
    /**
     * Refilled on every save with the picPaths entries that already start with "http".
     */
    public List<String> oldList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_add);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // A token older than 3000000 ms (50 minutes), or no stored token at all, triggers a fresh
        // upload-token request.
        TokenBean token = ShareData.getUploadToken();
        if (token == null || System.currentTimeMillis() - token.currentTime > 3000000) {
            UploadUtil.getInstance(this).getToken(-1);
        }

        // The form is filled only when this extra is present; without it the fields start empty
        // and weatherId stays -1.
        note = (RecordNote) getIntent().getSerializableExtra("note");
        initPic();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initPic() {
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        picRv.setLayoutManager(manager);
        adapter = new ImageAdapter();
        picRv.setAdapter(adapter);

        // Copies every stored field into the views and seeds weatherId so that verify accepts an
        // unchanged weather choice.
        if (note != null) {
            // Keeps the first ten characters of dtupdate, so that string must be at least ten
            // characters long or substring throws.
            timeTv.setText(note.dtupdate.substring(0, 10));
            weatherTv.setText(note.weatherName);
            weatherId = note.weatherId;
            titleRt.setText(note.title);
            contentEt.setText(note.content);
            // Replaces any pictures with the note's attachment URLs, which start the grid in its
            // remote, already-uploaded state.
            picPaths.clear();
            for (int i = 0; i < note.attachList.size(); i++) {
                picPaths.add(note.attachList.get(i).attachUrl);
            }
            adapter.notifyDataSetChanged();
        }
        headerView.setTitleT("日记修改");
    }

    @OnClick({R.id.text_time, R.id.text_weather, R.id.text_save})
    public void actionClick(View v) {
        switch (v.getId()) {
            case R.id.text_time:
                showTime();
                break;
            case R.id.text_save:
                // verify returns true when a check fails, so the save only goes ahead when it
                // returns false.
                if (!verify(timeTv.getText(), weatherId, contentEt.getText(), titleRt.getText().toString())) {
                    if (picPaths.size() == 0) {
                        showToast("还是选点图吧~");
                        return;
                    }

                    // Each save rebuilds both lists from picPaths, so entries from an earlier
                    // attempt do not build up.
                    fileList.clear();
                    oldList.clear();
                    for (int i = 0; i < picPaths.size(); i++) {
                        if (!picPaths.get(i).startsWith("http")) {
                            File file = new File(picPaths.get(i));
                            fileList.add(file);
                        } else {
                            oldList.add(picPaths.get(i));
                        }
                    }

                    // With no new local files there is nothing to upload, so the kept URLs are
                    // joined with commas (for example [a, b] becomes "a,b") and sent with the
                    // update.
                    if (fileList.size() == 0) {
                        String picUrl = "";
                        for (int i = 0; i < oldList.size(); i++) {
                            if (TextUtils.isEmpty(picUrl)) {
                                picUrl = oldList.get(i);
                            } else {
                                picUrl += "," + oldList.get(i);
                            }
                        }
                        // The stored time is the picked date, a space, then the current clock time
                        // from DataUtil.
                        mPresenter.updataNote(timeTv.getText() + " " + DataUtil.getCurrentTime(), picUrl, contentEt.getText().toString(),
                                weatherId, titleRt.getText().toString(), note.id);

                        return;
                    }
                    // With at least one local file, the presenter receives the files together with
                    // the form values and the note id.
                    mPresenter.pushFilesToQiNiu(fileList, timeTv.getText() + " " + DataUtil.getCurrentTime(), contentEt.getText().toString(),
                            weatherId, titleRt.getText().toString(), note.id);
                }
                break;
            case R.id.text_weather:
                mPresenter.getWeatherList();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the fields in a fixed order (time, content, weather, title), shows a toast only for
     * the first one that fails, and returns true if any check fails.
     */
    private boolean verify(CharSequence time, int weatherId, Editable content, String title) {
        boolean resulr = false;
        if (TextUtils.isEmpty(time)) {
            showToast("请选择时间");
            resulr = true;
        } else if (TextUtils.isEmpty(content)) {
            showToast("请输入日记内容");
            resulr = true;
        } else if (weatherId == -1) {
            showToast("请选择天气");
            resulr = true;
        } else if (TextUtils.isEmpty(title)) {
            showToast("请输入标题");
            resulr = true;
        }
        return resulr;
    }

    /**
     * -1 means no weather has been chosen; verify rejects a save while it holds -1.
     */
    public int weatherId = -1;

    /**
     * Called with the user's weather choice; it updates both the label and the id that the save
     * sends.
     */
    public void saveWeather(Weather weather) {
        weatherTv.setText(weather.weatherName);
        weatherId = weather.id;

    }

    /**
     * Empty event type, posted on EventBus after a successful update.
     */
    public class UpdateNote {

    }

    /**
     * Last accepted date description from the picker, reused as its initial selection.
     */
    private String bitstr = "";

    /**
     * Opens a date picker spanning the years 2000 to 2100; a date that DataUtil.judgeCurrTime
     * flags is refused with a toast, and any other date is stored and shown as year-month-day
     * without zero padding.
     */
    private void showTime() {
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                Logger.e("year" + year);
                if (dateDesc != null) {
                    if (DataUtil.judgeCurrTime(dateDesc)) {
                        showToast("日期不能大于当前日期哦~");
                    } else {
                        bitstr = dateDesc;
                        timeTv.setText(year + "-" + month + "-" + day);
                    }
                }
            }
        }).btnTextSize(36) // button text size
                .colorCancel(Color.parseColor("#3f87e3"))//color of cancel button
                .colorConfirm(Color.parseColor("#3f87e3"))//color of confirm button
                .minYear(2000) //min year in loop
                .maxYear(2100) // max year in loop
                .dateChose(bitstr) // date chose when init popwindow
                .build();

        pickerPopWin.showPopWin(this);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {

        // The capture target file is named after the current millisecond in the image cache
        // directory, and that directory is created if it is missing.
        File file = new File(Constant.SD_IMAGE_CACHE + File.separator + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // Button 0 takes a photo with the camera; any other index picks from the album.
        if (index == 0) {
            if (AppUtils.isCameraCanUse()) {
                // Camera photos are compressed to at most 800 pixels, album pictures to at most
                // 1000.
                CompressConfig compressConfig = CompressConfig.ofDefaultConfig().setMaxPixel(800);
                getTakePhoto().onEnableCompress(compressConfig, false);
                getTakePhoto().onPickFromCapture(imageUri);
            } else {
                Toast.makeText(this, "摄像头没有权限，请在设置中打开", Toast.LENGTH_SHORT).show();
            }
        } else {
            getTakePhoto().onEnableCompress(CompressConfig.ofDefaultConfig().setMaxPixel(1000), false);
            // The album limit is what remains of nine; for example, with 4 pictures already
            // present, at most 5 more can be picked.
            getTakePhoto().onPickMultiple(9 - picPaths.size());
        }
    }

    /**
     * Single list behind the grid, holding both local paths and http URLs; the position of each
     * entry matches its grid cell.
     */
    ArrayList<String> picPaths = new ArrayList<>();

    /**
     * Appends the path of every returned image to picPaths and refreshes the grid; an empty or
     * null result only triggers the refresh.
     */
    @Override//返回对应图片信息uri/path
    public void takeSuccess(TResult result) {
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
     * Shows the sheet whose button choice reaches onOtherButtonClick.
     */
    public void getPhoto() {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setCancelableOnTouchOutside(false)
                .setOtherButtonTitles("拍照", "从相册选择")
                .setListener(this).show();
    }


    /**
     * Shows one cell per picture plus a trailing "add" cell while there are fewer than nine
     * pictures.
     */
    private class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(EditNoteActivity.this).inflate(
                    R.layout.item_news_add_image, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // With fewer than nine pictures, the last cell has no picture entry and acts as the
            // add button that opens getPhoto.
            if (picPaths.size() < 9) {
                holder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position < 9) {
                            if (position == getItemCount() - 1) {
                                getPhoto();
                            }
                        }
                    }
                });

                if (position == getItemCount() - 1) {
                    holder.iv.setImageResource(R.mipmap.homeland_btn_addpicture);
                    holder.del.setVisibility(View.GONE);
                }
            }

            // Cells that map to a picture get a delete button, open a full-screen viewer on tap
            // and load the image with Glide.
            if (picPaths.size() > 0 && position <= picPaths.size() - 1) {
                String path = picPaths.get(position);
                BitmapFactory.decodeFile(path);
                holder.del.setVisibility(View.VISIBLE);

                holder.del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the entry at the bound position and redraws the whole grid so
                        // that positions line up with the list again.
                        picPaths.remove(position);
                        notifyDataSetChanged();
                    }
                });

                holder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(EditNoteActivity.this, PhotoViewActivity.class);
                        // The viewer receives the whole list and the tapped index.
                        intent.putExtra("url", picPaths);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });

                Glide.with(EditNoteActivity.this)
                        .load(path)
                        .thumbnail(0.8f)
                        .error(R.mipmap.test)
                        .into(holder.iv);
            }
        }

        @Override
        public int getItemCount() {

            // For example, 3 pictures give 4 cells (the last one is the add cell), and 9 pictures
            // give exactly 9 cells with no add cell.
            return picPaths.size() < 9 ? picPaths.size() + 1 : 9;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView iv, del;

            public MyViewHolder(View view) {
                super(view);
                iv = (ImageView) view.findViewById(R.id.iv_item_news_image);
                RelativeLayout.LayoutParams paramsiv = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                // Four square cells per row fill the screen width minus 80 px; for example, a 1080
                // px screen gives (1080 - 80) / 4 = 250 px.
                int with = (AppUtils.getScreenWidth(EditNoteActivity.this) - 80) / 4;
                paramsiv.height = with;
                paramsiv.width = with;
                iv.setLayoutParams(paramsiv);

                del = (ImageView) view.findViewById(R.id.iv_item_del);
            }
        }

        /**
         * Replaces picPaths with the given paths but does not refresh the grid, so the caller must
         * notify the adapter.
         */
        public void addData(ArrayList<String> imgPaths) {
            picPaths.clear();
            picPaths.addAll(imgPaths);
        }
    }


    /**
     * Posts the UpdateNote event before finishing, so subscribers learn about the change.
     */
    public void setSuccess() {
        EventBus.getDefault().post(new UpdateNote());
        finish();
    }
}
