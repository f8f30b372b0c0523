/*
 * Shows a splash screen that, after a short blank pause, displays the first cached advert image
 * with a skip countdown. It then opens MainActivity if a user is stored, or LoginActivity
 * otherwise. initAdvert reads the cached advert list on a background thread and posts UI work
 * through mHandler. Both calls to requestAdvert pass onlyCache true, so the network answer only
 * refreshes the cache and prefetches a changed image. countDownNext runs a Timer whose task posts
 * label updates and goNext to the UI thread. goNext and onDestroy both cancel the timer, and
 * onDestroy also drops pending handler posts so none fire after the screen is gone.
 */
package com.wz.edu.parent.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.MainActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.AdvertInfo;
import com.wz.edu.parent.bean.User;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.AdvertModel;
import com.wz.edu.parent.utils.ActivityUtils;
import com.wz.edu.parent.utils.record.ShareData;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity<PresenterImpl> {

    @BindView(R.id.showImg)
    ImageView showImg;
    @BindView(R.id.skipTv)
    TextView skipTv;

    private Timer timer;   //广告页计时器
    private final long blinkTime = 1000;//进入页面空白时闪动时间
    private final long totalTime = 6 * 1000;//进入广告总时长
    /**
     * Elapsed time in milliseconds used by the countdown; the label shows (totalTime - adTime) /
     * 1000 seconds left.
     */
    private long adTime = 0;  // 广告页倒计时 。
    private long timerPeriod = 1000;  //广告页间隔
    /**
     * Created with the activity on the main thread, so runnables posted here from initAdvert's
     * worker thread run on the UI thread.
     */
    private Handler mHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Log.e("tag", "----------------------------" +getClassName());
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0);

        initAdvert();
    }


    @Override
    protected void onDestroy() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        // Removes the delayed advert-display or goNext runnables if the activity is destroyed
        // before they run.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick(R.id.skipTv)
    public void click(){
        if (!isFinishing()) {
            goNext();
        }
    }

    /**
     * Cancels the countdown first so no further timer ticks post another goNext, then picks the
     * next screen and finishes the splash.
     */
    private void goNext() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        User user = ShareData.getUser(this);
        // isRember is fixed true, so the choice depends only on whether ShareData returns a stored
        // user.
        boolean isRember = true;
        if (user != null && isRember) {
            //已登录
            ActivityUtils.next(this, MainActivity.class);
        } else {
            //未登录
            ActivityUtils.next(this, LoginActivity.class);
        }
        finish();
    }


    /**
     * 开始广告页倒计时
     */
    private void countDownNext() {
        // Starts at blinkTime so the label first reads 5: (6000 - 1000) / 1000.
        adTime = blinkTime;
        skipTv.setVisibility(View.VISIBLE);
        skipTv.setText("跳过 | "+ (totalTime - adTime)/1000);
        if (null == timer) {
            timer = new Timer();
        } else {
            timer.cancel();
        }
        // With delay 0 the first tick runs at once. Traced: adTime goes 2000, 3000, 4000, 5000,
        // 6000 on ticks 0 to 4, and at 6000 goNext is posted, about four seconds after the
        // countdown starts.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                adTime += timerPeriod;
                if (adTime >= totalTime) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goNext();
                        }
                    });
                }

                // Label updates are posted to the UI thread because the TimerTask runs on the
                // Timer's own thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        skipTv.setText("跳过 | "+ (totalTime - adTime)/1000);
                    }
                });
            }
        }, 0, timerPeriod);
    }

    /**
     * 初始化广告页
     * 本地有图片就先展示，没有的话直接进入下一页面
     */
    private void initAdvert() {
        // The cache read runs off the main thread; every view change is posted back through
        // mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<AdvertInfo> result = ShareData.getAdvert();
                if (null != result) {
                    if (result.size() > 0) {
                        // 有广告，直接展示缓存里的，网络请求只更新缓存
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(SplashActivity.this).load(result.get(0).getImgUrl()).centerCrop().crossFade().into(showImg);
                                countDownNext();
                            }
                        }, blinkTime);
                        // Passes the shown image URL so requestAdvert can skip prefetching when
                        // the server still returns the same first image.
                        requestAdvert(true, result.get(0).getImgUrl());
                    } else {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                goNext();
                            }
                        }, totalTime / 3);
                        requestAdvert(true, null);
                    }
                } else {
                    // 没缓存，直接到下一页面
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            goNext();
                        }
                    }, totalTime / 3);
                    requestAdvert(true, null);
                }
            }
        }).start();
    }

    /**
     *  加载广告页图片
     * @param onlyCache true 只存缓存（那时候图片已经在显示了）
     *                  false 这时候加载图片，因为之前无图片显示
     */
    private void requestAdvert(final boolean onlyCache, final String oldUrl) {
        Callback<AdvertInfo> callback = new Callback<AdvertInfo>() {
            @Override
            public void onSuccess(AdvertInfo result) {

            }

            @Override
            public void onSuccess(List<AdvertInfo> result) {
                if (result != null) {
                    ShareData.saveAdvert(result);
                    if (result.size() == 0) {
                        if (!onlyCache) {
                            goNext();
                        }
                    } else {
                        if (!onlyCache) {
                            if (!isFinishing()) {
                                Glide.with(SplashActivity.this).load(result.get(0).getImgUrl())
                                        .centerCrop().skipMemoryCache(true).into(showImg);
                            }
                        } else {
                            if (oldUrl == null || !oldUrl.equals(result.get(0).getImgUrl())) {
                                // downloadOnly fetches the image into Glide's disk cache without
                                // displaying it, so the next launch can show it straight from the
                                // cache.
                                Glide.with(SplashActivity.this).load(result.get(0).getImgUrl()).downloadOnly(500, 500);
                            }
                        }
                    }
                }
            }

            @Override
            public void onHttpError(String msg) {
            }
        };
        AdvertModel advertModel = new AdvertModel();
        advertModel.getAdvertInfo(callback);
    }

}
