/*
 * Full-screen pager over an album's photos, with liking, sharing and saving to the gallery.
 * initData reads the "photoData" list and the tapped "photo" from the intent, builds imageUrls in
 * the same order as photoDetailArrayList, and opens at the tapped photo. onPageSelected keeps
 * selectPos, the like checkbox, the like count and the "n/total" title in step with the visible
 * page. actionClick sends like or unlike requests, and the presenter's success callbacks update
 * the stored photo. A long press offers saving, which downloads with Glide on a worker thread and
 * writes to the image cache and the gallery. dataChanged posts RegisterSuccess for PhotoActivity.
 */
package com.wz.edu.parent.ui.activity.school.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.PhotoDetail;
import com.wz.edu.parent.bean.ShareEntity;
import com.wz.edu.parent.config.Constant;
import com.wz.edu.parent.presenter.PhotoViewPresenter;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.PinchImageView;
import com.wz.edu.parent.utils.StrUtil;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.widget.HeaderView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

public class PhotoViewActivity extends BaseActivity<PhotoViewPresenter> implements ViewPager.OnPageChangeListener,
        com.wz.edu.parent.widget.ActionSheet.ActionSheetListener {
    /**
     * Same order as photoDetailArrayList, so one index addresses both a URL and its PhotoDetail.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    public ArrayList<PhotoDetail> photoDetailArrayList = new ArrayList<>();
    private PhotoDetail photoDetail;
    /**
     * Index of the tapped photo, found in initData; the pager starts there.
     */
    private int pos = 0;
    /**
     * Index of the page on screen, which actions use; it stays -1 until initData copies pos into
     * it.
     */
    private int selectPos = -1;
    /**
     * Position of the photo whose like request is pending; set in actionClick.
     */
    private int likePos = -1;
    @BindView(R.id.header)
    HeaderView headerView;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.cb_islike)
    CheckBox isLikeCb;
    @BindView(R.id.tv_like_count)
    TextView likeCountTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        initData();
    }

    private void initData() {
        photoDetailArrayList.addAll((ArrayList<PhotoDetail>) getIntent().getSerializableExtra("photoData"));
        photoDetail = (PhotoDetail) getIntent().getSerializableExtra("photo");
        for (int i = 0; i < photoDetailArrayList.size(); i++) {
            imageUrls.add(photoDetailArrayList.get(i).photourl);
        }
        // The tapped photo is found by matching URL strings. If two photos share a URL, the first
        // match wins, and indexOf returns -1 when none matches.
        pos = imageUrls.indexOf(photoDetail.photourl);
        Log.e("tag", "--------------------------" + pos + ", " + photoDetail.toString());
        if (imageUrls.size() > 0) {
            viewPager.setAdapter(new ViewPagerAdapter());
            Logger.e("第一次的位置：" + pos);
            // For example, tapping the third of ten photos gives pos 2, and the title reads
            // "3/10".
            viewPager.setCurrentItem(pos, true);
            viewPager.setOnPageChangeListener(this);
        } else {
            Toast.makeText(this, "图片获取错误", Toast.LENGTH_SHORT).show();
        }
        // In this class isLike == 0 means liked: likeSuccess writes 0 and delLikeSuccess writes 1.
        if (photoDetail.isLike == 0) {
            isLikeCb.setChecked(true);
        }
        selectPos = pos;
        likeCountTv.setText("" + photoDetail.praisecount);
        headerView.setTitleT((pos + 1) + "/" + imageUrls.size());
    }

    /**
     * Builds each page on demand. isViewFromObject compares by identity because instantiateItem
     * returns the inflated view itself, and destroyItem removes that same view.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(PhotoViewActivity.this).inflate(R.layout.item_viewpager_image, null);
            container.addView(view);
            PinchImageView img = (PinchImageView) view.findViewById(R.id.img);
            // A long press opens the action sheet, and its save button acts on selectPos, the page
            // currently shown.
            img.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    com.wz.edu.parent.widget.ActionSheet.createBuilder(PhotoViewActivity.this,
                            getSupportFragmentManager()).setCancelButtonTitle("取消")
                            .setCancelableOnTouchOutside(false)
                            .setOtherButtonTitles("保存图片")
                            .setListener(PhotoViewActivity.this)
                            .show();
                    return true;
                }
            });
            // The spinner is hidden only when a loaded drawable is set through setResource.
            final View progressBar = view.findViewById(R.id.progressBar);
            String url = imageUrls.get(position);
            if (!TextUtils.isEmpty(imageUrls.get(position)) && imageUrls.get(position).contains("?e=")) {
            }
            // With DiskCacheStrategy.ALL the source image is cached on disk as well, so the save
            // path's later load of the same URL can use it.
            Glide.with(PhotoViewActivity.this)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(R.mipmap.test)
                    .into(new ImageViewTarget<GlideDrawable>(img) {
                        @Override
                        protected void setResource(GlideDrawable glideDrawable) {
                            progressBar.setVisibility(View.GONE);
                            img.setImageDrawable(glideDrawable);
                        }

                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            super.onResourceReady(resource, glideAnimation);
                        }

                        public void setRequest(Request request) {
                            super.setRequest(request);
                        }
                    });
            return view;
        }
    }

    @OnClick({R.id.iv_share, R.id.cb_islike})
    public void actionClick(View v) {
        // Falls back to the start position if no page has been selected yet.
        if (selectPos == -1) {
            selectPos = pos;
        }
        switch (v.getId()) {
            case R.id.iv_share:
                Logger.e("selectpos:" + selectPos);
                Logger.e("分享地址：" + imageUrls.get(selectPos));
                // Shares the URL of the photo currently shown.
                showSharePop(new ShareEntity(imageUrls.get(selectPos), null, null, null, null, this, null, 1));
                break;
            case R.id.cb_islike:
                // The checkbox stays unclickable until a success callback re-enables it, so two
                // like requests can't overlap.
                isLikeCb.setClickable(false);
                // The target is remembered so the result lands on the photo that was clicked, even
                // if the user pages away before the reply.
                likePos = selectPos;
                // An already-liked photo (isLike 0) gets an unlike request; any other value gets a
                // like request.
                if (photoDetailArrayList.get(selectPos).isLike == 0) {
                    mPresenter.delLikePhoto(photoDetailArrayList.get(selectPos).photoId);
                } else {
                    mPresenter.likePhoto(photoDetailArrayList.get(selectPos).photoId);
                }
                break;
        }
    }


    /**
     * Marks the photo at likePos as liked and adds one to its count, so 4 likes become 5. The
     * label changes only if that photo is still on screen; otherwise onPageSelected shows the new
     * count on return.
     */
    public void likeSuccess() {
        showToast("点赞成功");
        photoDetailArrayList.get(likePos).isLike = 0;
        photoDetailArrayList.get(likePos).praisecount += 1;
        if (likePos == selectPos) {
            likeCountTv.setText("" + photoDetailArrayList.get(likePos).praisecount);
        }
        isLikeCb.setClickable(true);
    }

    /**
     * Reverse of likeSuccess: marks the photo at likePos as not liked and takes one from its
     * count.
     */
    public void delLikeSuccess() {
        showToast("取消点赞");
        photoDetailArrayList.get(likePos).isLike = 1;
        photoDetailArrayList.get(likePos).praisecount -= 1;
        if (likePos == selectPos) {
            likeCountTv.setText("" + photoDetailArrayList.get(likePos).praisecount);
        }
        isLikeCb.setClickable(true);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Syncs the checkbox, the count and the 1-based title with the stored data of the new page,
     * and records it as selectPos.
     */
    @Override
    public void onPageSelected(int position) {
        PhotoDetail data = photoDetailArrayList.get(position);
        if (data.isLike == 0) {
            isLikeCb.setChecked(true);
        } else {
            isLikeCb.setChecked(false);
        }
        selectPos = position;
        Logger.e("当前选中selectPos" + selectPos);
        likeCountTv.setText("" + data.praisecount);
        headerView.setTitleT((selectPos + 1) + "/" + imageUrls.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onDismiss(com.wz.edu.parent.widget.ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * The sheet has a single extra button, so index is not checked. The work runs on a new thread
     * because Glide's get() below blocks.
     */
    @Override
    public void onOtherButtonClick(com.wz.edu.parent.widget.ActionSheet actionSheet, int index) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = imageUrls.get(selectPos);
                // The cache file name is the MD5 of the URL plus ".png". If that file already
                // exists, success is reported without downloading again.
                String file = Constant.SD_IMAGE_CACHE + File.separator + StrUtil.md5(url) + ".png";
                File tem = new File(file);
                if (tem.exists()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast("保存成功");
                        }
                    });
                } else {
                    try {
                        if (!TextUtils.isEmpty(url) && url.contains("?e=")) {
                        }
                        // into(SIZE_ORIGINAL, SIZE_ORIGINAL).get() blocks until the full-size
                        // bitmap is decoded, or throws ExecutionException if loading fails.
                        Bitmap myBitmap = Glide.with(BaseApplication.getContext())
                                .load(url)
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .dontAnimate()
                                .centerCrop()
                                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                        if (myBitmap != null) {
                            saveImageToGallery(PhotoViewActivity.this, myBitmap, url);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast("下载失败，请重新下载");
                                }
                            });
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        showToast("保存失败");
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        showToast("保存失败");
                    }
                }
            }
        }).start();
    }

    /**
     * 保存图片为JPEG
     *
     *
     * 保存图片并且更新相册
     */
    @SuppressWarnings("deprecation")
    public void saveImageToGallery(final Context context, Bitmap bmp, String url) {
        // Builds the same path as the existence check in onOtherButtonClick, so an image saved
        // here is found there the next time.
        String file = Constant.SD_IMAGE_CACHE + File.separator + StrUtil.md5(url) + ".png";
        File imageFile = new File(file);
        FileOutputStream fos = null;
        try {
            // 保存图片
            fos = new FileOutputStream(imageFile);
            // Writes JPEG data at quality 100, whatever the file extension.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast("保存失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            // Deletes the partly written file so the existence check won't mistake it for a saved
            // image.
            imageFile.delete();
            showToast("保存失败");
            return;
        } finally {
            // The stream is closed on success and on every error path.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 更新相册
        try {
            // Copies the image into the MediaStore, using the file path as its title. A failure
            // here is only logged, and success is still reported.
            MediaStore.Images.Media
                    .insertImage(context.getContentResolver(), imageFile.getAbsolutePath(), file, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Posted to the UI thread because this method runs on the save worker thread. The
        // media-scanner broadcast that follows registers the cache file as well.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast("保存成功");
            }
        });
        // 发送广播
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(imageFile.getPath()))));
    }

    /**
     * Tells the subscribed PhotoActivity to reload its album.
     */
    public void dataChanged() {
        EventBus.getDefault().post(new RegisterSuccess());
    }

    /**
     * Event type carried by EventBus to PhotoActivity.onDataChanged, which logs its test field and
     * reloads.
     */
    public static class RegisterSuccess {
        String test = "changed";
    }

}
