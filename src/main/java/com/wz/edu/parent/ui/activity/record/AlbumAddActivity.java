/*
 * Builds a new album from a chosen date and up to nine photos. onCreate binds the views and sets
 * up the four-column grid and the header's submit button. Tapping the time text opens a date
 * picker that fills timeTv. Tapping the grid's add tile opens an ActionSheet, and the chosen
 * option starts a camera or gallery pick. takeSuccess appends the returned paths to picPaths,
 * which the adapter reads directly. On submit, the paths become Files and go to the presenter
 * together with the date text.
 */
package com.wz.edu.parent.ui.activity.record;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.wz.edu.parent.config.Constant;
import com.wz.edu.parent.presenter.AlbumAddPresenter;
import com.wz.edu.parent.ui.activity.school.classspace.PhotoViewActivity;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.widget.ActionSheet;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.pickerview.popwindow.DatePickerPopWin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建相册
 */

public class AlbumAddActivity extends BasePhotoActivity<AlbumAddPresenter> implements ActionSheet.ActionSheetListener {

    @BindView(R.id.pic_Rv)
    RecyclerView picRv;
    @BindView(R.id.headerview)
    HeaderView headerView;
    @BindView(R.id.text_time)
    TextView timeTv;
    private ImageAdapter adapter;
    /**
     * Rebuilt from picPaths on every submit, so it only holds a snapshot of the current selection.
     */
    private List<File> fileList=new ArrayList<>();
    /**
     * The one list behind the grid, since ImageAdapter reads and removes entries here directly;
     * additions, removals and the remaining pick quota all depend on its size.
     */
    private ArrayList<String> picPaths=new ArrayList<>();//图片路径
    /**
     * Last accepted date description from the picker, passed back through dateChose so the picker
     * reopens on that date; stays empty until a date is accepted.
     */
    private String bitstr="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_add);
        // Binding must happen before initPic, which uses picRv and headerView.
        ButterKnife.bind(this);
        initPic();
    }

    private void initPic() {
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        picRv.setLayoutManager(manager);
        adapter = new ImageAdapter();
        picRv.setAdapter(adapter);
        headerView.setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date is checked before the photos, so with neither chosen only the date
                // toast shows.
                if (TextUtils.isEmpty(timeTv.getText())){
                    showToast("需要先选择时间哦~");
                }else if (picPaths.size()==0){
                    showToast("需要先选择照片哦~");
                }else{
                    // Clearing first keeps repeated submits from sending the same files twice.
                    fileList.clear();
                    for (int i = 0; i <picPaths.size() ; i++) {
                        File image = new File(picPaths.get(i));
                        fileList.add(image);
                    }
                    // The shown date text gets a fixed " 09:10:00" suffix, so every album
                    // submitted here carries the same time of day.
                    mPresenter.pushFilesToQiNiu(fileList,timeTv.getText()+" 09:10:00");
                }
            }
        });
    }

    @OnClick({R.id.text_time})
    public void actionClick(View v){
        switch (v.getId()) {
            case R.id.text_time:
                showTime();
                break;
        }
    }
    private void showTime() {
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                Logger.e("year"+year);
                if (dateDesc!=null) {
                    // A true result is rejected with the toast, which leaves both bitstr and the
                    // shown date at their previous values.
                    if (DataUtil.judgeCurrTime(dateDesc)){
                        showToast("日期不能大于当前日期哦~");
                    }else {
                        bitstr = dateDesc;
                        // Month and day are joined without zero padding, so the shown text can
                        // differ in format from dateDesc, which is kept separately in bitstr.
                        timeTv.setText(year+"-"+month+"-"+day);
                    }
                }
            }
        }).btnTextSize(36).colorCancel(Color.parseColor("#3f87e3"))
                .colorConfirm(Color.parseColor("#3f87e3"))
                .minYear(2000).maxYear(2100)
                .dateChose(bitstr)
                .build();
        pickerPopWin.showPopWin(this);
    }
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // A new file named from the current milliseconds is made as the capture target, with its
        // cache folder created first if missing; the gallery branch never uses it.
        File file=new File(Constant.SD_IMAGE_CACHE + File.separator +System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // Index 0 matches the first title, "拍照" (camera), in getPhoto; any other index is the
        // gallery option.
        if (index == 0) {
            if (AppUtils.isCameraCanUse()) {
                // Camera shots are compressed to at most 800 pixels, gallery picks to 1000.
                CompressConfig compressConfig = CompressConfig.ofDefaultConfig().setMaxPixel(800);//压缩图片
                getTakePhoto().onEnableCompress(compressConfig,false);
                getTakePhoto().onPickFromCapture(imageUri);
            } else {
                Toast.makeText(this, "摄像头没有权限，请在设置中打开", Toast.LENGTH_SHORT).show();
            }

        } else {
            CompressConfig compressConfig = CompressConfig.ofDefaultConfig().setMaxPixel(1000);//压缩图片
            getTakePhoto().onEnableCompress(compressConfig, false);
            // The pick limit is the room left under nine, e.g. with 3 photos already chosen at
            // most 6 more can be picked.
            getTakePhoto().onPickMultiple(9-picPaths.size());
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // A null or empty image list adds nothing, but the grid is still refreshed.
        if (result.getImages()!=null&&result.getImages().size()>0){
            for (int i = 0; i <result.getImages().size() ; i++) {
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

    public void getPhoto(){
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setCancelableOnTouchOutside(false)
                .setOtherButtonTitles("拍照","从相册选择")
                .setListener(this)
                .show();
    }
    /**
     * Shows one tile per photo plus a trailing add tile while fewer than nine are chosen; a photo
     * tile has a delete badge and opens the viewer when tapped.
     */
    private class ImageAdapter extends
            RecyclerView.Adapter<ImageAdapter.MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                    AlbumAddActivity.this).inflate(R.layout.item_news_add_image,
                    parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Below nine photos the last position is the add tile; every position first gets the
            // add-tile click, and photo positions replace it below.
            if(picPaths.size()<9) {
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
            // Photo positions overwrite the listener set above and show the delete badge, undoing
            // the GONE that a recycled add-tile view may carry.
            if (picPaths.size()>0) {
                if (position <= picPaths.size() - 1) {
                    String path = picPaths.get(position);
                    BitmapFactory.decodeFile(path);
                    holder.del.setVisibility(View.VISIBLE);
                    holder.del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing by the bound position and then refreshing everything
                            // rebinds all tiles, so the captured positions match the list again.
                            picPaths.remove(position);
                            notifyDataSetChanged();
                        }
                    });
                    holder.iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(AlbumAddActivity.this, PhotoViewActivity.class);
                            // The viewer receives the whole path list and the tapped index, so it
                            // can page through every chosen photo.
                            intent.putExtra("url", picPaths);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });
                    Glide.with(AlbumAddActivity.this).load(path).thumbnail(0.8f).error(R.mipmap.test).into(holder.iv);
                }
            }
        }

        @Override
        public int getItemCount() {
            // One extra slot for the add tile under nine, e.g. 3 photos give 4 items, and 9 photos
            // give exactly 9 with no add tile.
            return picPaths.size()<9?picPaths.size()+1:9;
        }

        /**
         * Replaces the whole selection but does not notify the adapter, so the caller must refresh
         * the grid.
         */
        public void addData(ArrayList<String> imgPaths) {
            picPaths.clear();
            picPaths.addAll(imgPaths);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView iv;
            ImageView del;

            public MyViewHolder(View view) {
                super(view);
                iv = (ImageView) view.findViewById(R.id.iv_item_news_image);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                // Tiles are square with side (screen width − 80) / 4, e.g. a 1080-pixel screen
                // gives 250-pixel tiles.
                int width = (AppUtils.getScreenWidth(AlbumAddActivity.this) - 20*4) / 4;
                layoutParams.height = width;
                layoutParams.width = width;
                iv.setLayoutParams(layoutParams);

                del = (ImageView) view.findViewById(R.id.iv_item_del);
            }
        }

    }
}
