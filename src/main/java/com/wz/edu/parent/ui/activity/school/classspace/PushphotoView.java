/*
 * Full-screen photo viewer that reads a list of image URLs and a starting index from the launching
 * Intent, builds one zoomable PinchImageView per URL and pages through them with a ViewPager. The
 * field position tracks the page on screen, and both the share button and the save action read it.
 * A single tap on an image closes the screen until the share icon has been tapped. A long press
 * opens an action sheet whose save entry downloads the full-size bitmap on a worker thread, writes
 * it to the image cache folder, registers it with the media store and asks the media scanner to
 * index it.
 */
package com.wz.edu.parent.ui.activity.school.classspace;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.PhotoDetail;
import com.wz.edu.parent.bean.ShareEntity;
import com.wz.edu.parent.config.Constant;
import com.wz.edu.parent.presenter.SchoolViewNoticePresenter;
import com.wz.edu.parent.utils.PinchImageView;
import com.wz.edu.parent.utils.StrUtil;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.widget.ActionSheet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class PushphotoView extends BaseActivity<SchoolViewNoticePresenter> implements ViewPager.OnPageChangeListener, ActionSheet.ActionSheetListener {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.re_share)
    RelativeLayout re_share;// 分享
    @BindView(R.id.iv_weixin)
    ImageView iv_weixin;
    @BindView(R.id.iv_weibo)
    ImageView iv_weibo;
    @BindView(R.id.linnear1)
    LinearLayout linnear1; // 圆点
    @BindView(R.id.re2)
    RelativeLayout re2;
    @BindView(R.id.iv_share)
    ImageView iv_share;

    /**
     * Holds one view per URL, at the same index as urlList. The pager adapter hands these out
     * instead of creating pages on demand.
     */
    private PinchImageView[] mImageViews;
    private ImageView[] tips;
    private int count;
    /**
     * Index of the visible page, first taken from the Intent and then updated by onPageSelected.
     */
    public int position;
    ArrayList<String> urlList = new ArrayList<String>();
    public ArrayList<PhotoDetail> photoList = new ArrayList<>();
    /**
     * Gates the tap-to-close behaviour. OnClick sets it to false and the shown code never sets it
     * back, so after sharing, a tap no longer closes the screen.
     */
    private boolean isclicked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_notice_photo);
        // Binding has to happen before initView, because initView uses viewPager.
        ButterKnife.bind(this);
        getData();// 数据来于 查看图片的地方
        initView();
    }

    public void getData() {
        urlList.clear();
        // Expects the "url" extra to be an ArrayList of strings. The list is cleared first, so a
        // repeated call replaces its contents rather than appending to them.
        urlList.addAll((ArrayList<String>) getIntent().getSerializableExtra("url"));
        // Defaults to the first image when no position is passed.
        position = getIntent().getIntExtra("position", 0);
        count = urlList.size();
    }

    private void initView() {
        tips = new ImageView[urlList.size()];
        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(PushphotoView.this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(10, 10);
            imageView.setLayoutParams(layoutParams);
            tips[i] = imageView;
        }
        // Every page view is created and its image request started here, before the pager asks for
        // any page. The same placeholder is shown while loading and on error.
        mImageViews = new PinchImageView[urlList.size()];
        for (int i = 0; i < mImageViews.length; i++) {
            final PinchImageView imageView = new PinchImageView(PushphotoView.this);
            mImageViews[i] = imageView;
            String url = urlList.get(i);
            GlideUtils.loadImage(PushphotoView.this, url, imageView, R.mipmap.fing_img_loading, R.mipmap.fing_img_loading);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isclicked) {
                        PushphotoView.this.onBackPressed();
                    }
                }
            });
        }

        viewPager.setAdapter(new MyAdapter());
        viewPager.setOnPageChangeListener(this);
        // Selecting the start page after the adapter is set lets the pager open on the requested
        // image. position already holds this value, so nothing depends on onPageSelected firing
        // for it.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        dismissLoading();
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Runs on a new thread because Glide's get() below blocks until the bitmap is ready.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // position is always below the list size here, so the modulo leaves it unchanged:
                // with three images, 2 % 3 = 2.
                final String url = urlList.get(position % mImageViews.length);
                // The cache name depends only on the URL's MD5, so an already saved URL maps to
                // the same file and is reported as saved without a new download.
                String filePath = Constant.SD_IMAGE_CACHE + File.separator + StrUtil.md5(url) + ".png";
                File f = new File(filePath);
                if (f.exists()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast("保存成功");
                        }
                    });
                } else {
                    Bitmap myBitmap = null;
                    try {
                        // Requests the image at its original size and waits for it. A failure
                        // arrives as InterruptedException or ExecutionException, and each of these
                        // ends in a failure toast.
                        myBitmap = Glide.with(BaseApplication.getContext())
                                .load(url)
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .dontAnimate()
                                .centerCrop()
                                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                        if (myBitmap != null) {
                            saveImageToGallery(PushphotoView.this, myBitmap, url);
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
                        showToast("下载失败，请重新下载");
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        showToast("下载失败，请重新下载");
                    }

                }
            }
        }).start();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Keeps position in step with the visible page, so sharing and saving use the image on
        // screen.
        position = arg0;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.iv_share})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share: // 点击分享
                isclicked = false;
                // Shares the URL of the current page.
                ShareEntity shareEntity = new ShareEntity(urlList.get(position), null, null, null, null, PushphotoView.this, null, 1);
                showSharePop(shareEntity);
                break;

        }
    }

    /**
     * Serves the prebuilt views from mImageViews. The page object returned by instantiateItem is
     * the view itself, which is why isViewFromObject compares by identity.
     */
    public class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urlList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mImageViews[position % mImageViews.length]);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mImageViews[position % mImageViews.length], 0);
            // The long-click listener is set each time a page is instantiated. Each one opens the
            // same single-choice sheet, and the choice comes back to onOtherButtonClick.
            mImageViews[position % mImageViews.length].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActionSheet.createBuilder(PushphotoView.this, getSupportFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setCancelableOnTouchOutside(false)
                            .setOtherButtonTitles("保存图片")
                            .setListener(PushphotoView.this).show();
                    return true;
                }
            });
            return mImageViews[position % mImageViews.length];
        }

    }

    /**
     * 保存图片到SD卡
     */
    public void saveImageToGallery(Context context, Bitmap bmp, String url) {
        // 首先保存图片
        String filePath = Constant.SD_IMAGE_CACHE + File.separator + StrUtil.md5(url) + ".png";
        // This path must stay identical to the one built in onOtherButtonClick, because that
        // method checks for this file to decide whether a download is needed.
        File imageFile = new File(filePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast("保存失败");
            // If the file cannot be opened, nothing was written, so the method returns without
            // touching the media store.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            // On a write error the partly written file is deleted, so a later save attempt does
            // not treat it as already saved.
            imageFile.delete();
            showToast("保存失败");
            return;
        } finally {
            // Closes the stream on every path, including the early returns above.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // Copies the saved file into the system media store with the cache path as its title.
            // A failure here is only logged, and the success toast still follows.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    imageFile.getAbsolutePath(), filePath, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // This method is called from the worker thread, so the toast is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast("保存成功");
            }
        });

        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imageFile.getPath()))));
    }
}
