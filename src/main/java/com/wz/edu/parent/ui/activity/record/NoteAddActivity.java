/*
 * Screen for writing a diary note with a date, weather, title, content and pictures. The date
 * comes from a popup picker, and the weather from the presenter, which reports back through
 * saveWeather. Pictures come from an action sheet that starts either camera capture or multiple
 * selection from the gallery. Their paths accumulate in picPaths, which the nested adapter shows
 * as a four-column grid ending in an add tile. On save, the fields are validated and the presenter
 * either creates the note directly or, when pictures exist, receives the files for upload first.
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
import com.jph.takephoto.model.TResult;
import com.wz.edu.parent.BasePhotoActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.TokenBean;
import com.wz.edu.parent.bean2.Weather;
import com.wz.edu.parent.config.Constant;
import com.wz.edu.parent.presenter.NoteAddPresenter;
import com.wz.edu.parent.ui.activity.school.classspace.PhotoViewActivity;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.UploadUtil;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.ActionSheet;
import com.wz.edu.parent.widget.pickerview.popwindow.DatePickerPopWin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NoteAddActivity extends BasePhotoActivity<NoteAddPresenter> implements ActionSheet.ActionSheetListener {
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
     * Rebuilt from picPaths on each save that has pictures; holds the File objects handed to the
     * upload call.
     */
    private List<File> fileList = new ArrayList<>();

    /**
     * -1 means no weather has been chosen yet, and verify rejects the save until saveWeather sets
     * a real id.
     */
    public int weatherId = -1;
    /**
     * Date description from the last accepted pick, passed back to the picker so it reopens on
     * that date; empty until a date is accepted.
     */
    private String bitstr = "";
    /**
     * Local paths of chosen pictures, shared by the picker callbacks, the grid adapter (which
     * shows and deletes entries) and the save step.
     */
    ArrayList<String> picPaths = new ArrayList<>();
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_add);
        ButterKnife.bind(this);

        TokenBean tokenBean=ShareData.getUploadToken();
        // The cached token is fetched again when missing or when its recorded time is more than
        // 1000*3000 = 3,000,000 ms (50 minutes) old.
        if(tokenBean==null || System.currentTimeMillis()-tokenBean.currentTime>1000*3000){
            UploadUtil.getInstance(this).getToken(-1);
        }

        initPic();
    }

    private void initPic(){
        GridLayoutManager layoutManager3 = new GridLayoutManager(this, 4);
        layoutManager3.setOrientation(GridLayoutManager.VERTICAL);
        picRv.setLayoutManager(layoutManager3);
        adapter = new ImageAdapter();
        picRv.setAdapter(adapter);
    }

    @OnClick({R.id.text_time,R.id.text_weather, R.id.text_save})
    public void actionClick(View view) {
        switch (view.getId()) {
            case R.id.text_time:
                showTime();
                break;
            case R.id.text_save:
                // verify returns true when a check fails, so this branch runs only when time,
                // content and weather are all present.
                if (!verify(timeTv.getText(), weatherId, contentEt.getText(),titleRt.getText().toString())) {
                    if(picPaths.size()==0){
                        // Without pictures the note is created at once. The time string is the
                        // picked date, a space, then DataUtil's current time, and the second
                        // argument is empty because there are no attachments.
                        mPresenter.createNote(timeTv.getText() + " " + DataUtil.getCurrentTime(), "",
                                contentEt.getText().toString(), weatherId,titleRt.getText().toString());
                    }else{
                        fileList.clear();
                        for (int i = 0; i < picPaths.size(); i++) {
                            File image = new File(picPaths.get(i));
                            fileList.add(image);
                        }
                        // With pictures, the same note fields travel with the file list to the
                        // presenter's upload step.
                        mPresenter.pushFilesToQiNiu(fileList, timeTv.getText() + " " + DataUtil.getCurrentTime(),
                                contentEt.getText().toString(), weatherId,titleRt.getText().toString());
                    }
                }
                break;
            case R.id.text_weather:
                mPresenter.getWeatherList();
                break;
        }
    }

    /**
     * Checks time, then content, then weather, showing a toast for the first one missing and
     * returning true. For example, a set time with empty content shows the content toast and
     * returns true. The title is passed in but not checked.
     */
    private boolean verify(CharSequence time, int weatherId, Editable content,String title) {
        boolean isEmpty = true;
        if (TextUtils.isEmpty(time)) {
            showToast("请选择时间");
        } else if (TextUtils.isEmpty(content)) {
            showToast("请输入日记内容");
        }else if (weatherId == -1) {
            showToast("请选择天气");
        } else {
            isEmpty = false;
        }
        return isEmpty;
    }

    /**
     * Receives the user's weather choice; storing its id is what lets verify pass the weather
     * check.
     */
    public void saveWeather(Weather weather) {
        weatherTv.setText(weather.weatherName);
        weatherId = weather.id;
    }

    private void showTime() {
        // The picker covers the years 2000 to 2100 and opens on bitstr.
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(NoteAddActivity.this, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                Logger.e("year" + year);
                if (dateDesc != null) {
                    // A date later than today is refused with a toast, and the previously shown
                    // date and bitstr stay as they were.
                    if (DataUtil.judgeCurrTime(dateDesc)) {
                        showToast("日期不能大于当前日期哦~");
                    } else {
                        bitstr = dateDesc;
                        timeTv.setText(year + "-" + month + "-" + day);
                    }
                }
            }
        }).btnTextSize(36).colorCancel(Color.parseColor("#3f87e3")).colorConfirm(Color.parseColor("#3f87e3"))
                .minYear(2000)
                .maxYear(2100)
                .dateChose(bitstr) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(NoteAddActivity.this);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // The file is named by the current milliseconds and only serves as the capture target; its
        // parent folder is created first so the camera can write there.
        File file = new File(Constant.SD_IMAGE_CACHE + File.separator + System.currentTimeMillis()
                + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        // Index 0 is the first extra button, camera capture; any other index picks from the
        // gallery.
        if (index == 0) {
            if (AppUtils.isCameraCanUse()) {
                // Camera images are compressed to at most 800 pixels, while gallery images below
                // allow 1000.
                CompressConfig compressConfig = CompressConfig.ofDefaultConfig().setMaxPixel(800);
                getTakePhoto().onEnableCompress(compressConfig, false);
                getTakePhoto().onPickFromCapture(imageUri);
            } else {

                Toast.makeText(this, "摄像头没有权限，请在设置中打开", Toast.LENGTH_SHORT).show();
            }
        } else {
            getTakePhoto().onEnableCompress(CompressConfig.ofDefaultConfig().setMaxPixel(1000), false);
            // Asks only for the slots left out of nine; for example, with 3 chosen, up to 6 more
            // can be picked.
            getTakePhoto().onPickMultiple(9-picPaths.size());
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Each returned image path is appended in order; the grid refreshes even when nothing came
        // back.
        if (result.getImages() != null && result.getImages().size() > 0) {
            for(int i =0;i<result.getImages().size();i++){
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
     * The sheet cannot be dismissed by touching outside it; the choice arrives in
     * onOtherButtonClick through this listener.
     */
    public void getPhoto() {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setCancelableOnTouchOutside(false)
                .setOtherButtonTitles("拍照", "从相册选择")
                .setListener(this).show();
    }

    /**
     * Shows one tile per picture, plus a trailing add tile while there are fewer than nine
     * pictures.
     */
    private class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(
                    NoteAddActivity.this).inflate(R.layout.item_news_add_image, parent, false));
            return myViewHolder;
        }


        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // While under nine pictures, the last position is the add tile, and tapping it opens
            // the action sheet. For example, with 2 pictures the count is 3 and position 2 is the
            // add tile.
            if(picPaths.size()<9) {
                holder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position < 9 && position == getItemCount() - 1) {
                            getPhoto();
                        }
                    }
                });
                if(position==getItemCount()-1) {
                    holder.iv.setImageResource(R.mipmap.homeland_btn_addpicture);
                    holder.del.setVisibility(View.GONE);

                }
            }

            // Positions inside picPaths show the picture with a delete badge and open a full view
            // on tap; these listeners replace the add listener set above on the same holder.
            if(picPaths.size()>0 && position<=picPaths.size()-1){
                String paths=picPaths.get(position);
                BitmapFactory.decodeFile(paths);//文件路径进行获取原图。
                holder.del.setVisibility(View.VISIBLE);
                holder.del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The full refresh rebinds every tile, so the listeners pick up the
                        // shifted positions after a removal.
                        picPaths.remove(position);
                        notifyDataSetChanged();
                    }
                });
                holder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(NoteAddActivity.this, PhotoViewActivity.class);
                        // PhotoViewActivity receives the whole path list and the tapped index.
                        intent.putExtra("url",picPaths);
                        intent.putExtra("position",position);
                        startActivity(intent);
                    }
                });

                Glide.with(NoteAddActivity.this).load(paths).thumbnail(0.8f).error(R.mipmap.test).into(holder.iv);

            }
        }

        @Override
        public int getItemCount() {
            // For example, 4 pictures give 5 items including the add tile; 9 pictures give exactly
            // 9.
            if(picPaths.size()<9){
                return picPaths.size() + 1;
            }
            return 9;
        }

        /**
         * Replaces the contents of picPaths without notifying, so the caller must refresh the
         * grid.
         */
        public void addData(ArrayList<String> imgPaths) {
            picPaths.clear();
            picPaths.addAll(imgPaths);

        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView iv,del;

            public MyViewHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv_item_news_image);
                RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) iv.getLayoutParams();
                // Tiles are square with side (screen width - 80) / 4 pixels; for example, a
                // 1080-pixel width gives 250.
                int w=(AppUtils.getScreenWidth(NoteAddActivity.this)-80)/4;
                params.height=w;
                params.width=w;
                iv.setLayoutParams(params);
                del = (ImageView) itemView.findViewById(R.id.iv_item_del);
            }
        }

    }

}
