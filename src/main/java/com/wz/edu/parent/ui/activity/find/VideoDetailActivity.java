/*
 * Shows the detail screen for one album, video or audio resource, whose id and type arrive in the
 * launching intent. Detail, purchase, subscription, VIP and related-activity results reach the
 * public setters. Those setters keep isPay, activityOk and detailOk, which together decide whether
 * the bottom bar floatLayout and its buy and reservation buttons are visible. A
 * TouchInterceptionFrameLayout slides the whole pager up by the header height minus the tab
 * height, with OverScroller flings, before the current page scrolls itself. NavigationAdapter
 * supplies three pages for albums and two otherwise. Results are shared with the pages through
 * EventBus objects: UpdateSuccess, AlbumText, Price and UpdateTimes.
 */
package com.wz.edu.parent.ui.activity.find;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;
import com.nineoldandroids.view.ViewHelper;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.PlayerConfig;
import com.wz.edu.parent.bean.ResourceDetail;
import com.wz.edu.parent.bean.ShareEntity;
import com.wz.edu.parent.bean.SubAlumb;
import com.wz.edu.parent.download.DownloadManager;
import com.wz.edu.parent.download.entity.FileInfo;
import com.wz.edu.parent.download.entity.TaskInfo;
import com.wz.edu.parent.greendao.DBManager;
import com.wz.edu.parent.presenter.VideoDetailPresenter;
import com.wz.edu.parent.ui.fragment.find.ActListFragment;
import com.wz.edu.parent.ui.fragment.find.AlbumIntroFragmnet;
import com.wz.edu.parent.ui.fragment.find.EvaluateFragment;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.DensityUtil;
import com.wz.edu.parent.utils.SharedUtil;
import com.wz.edu.parent.utils.StringUtils;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.SlidingIconTabLayout;
import com.wz.edu.parent.widget.playvideo.PlayVideoActivity1;
import com.wz.edu.parent.wxapi.WXPayEntryActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资源详情页 - mediaType : 0专辑, 3视频, 2音频
 */
public class VideoDetailActivity extends BaseActivity<VideoDetailPresenter> implements
        ObservableScrollViewCallbacks {

    @BindView(R.id.headerView)
    HeaderView headerView;
    @BindView(R.id.image)
    View mImageView;
    @BindView(R.id.overlay)
    View mOverlayView;
    @BindView(R.id.whiteDivider)
    View whiteDivider;
    @BindView(R.id.orderCourseTv)
    View orderCourseTv;
    @BindView(R.id.buyTv)
    View buyTv;
    @BindView(R.id.isnotLiveLayout)
    View isnotLiveLayout;
    @BindView(R.id.coverImg)
    ImageView coverImg;
    @BindView(R.id.playImg)
    View playImg;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.tagLayout)
    LinearLayout tagLayout;
    @BindView(R.id.playTimesTv)
    TextView playTimesTv;
    @BindView(R.id.subscribeTv)
    TextView subscribeTv;
    @BindView(R.id.sliding_classes)
    SlidingIconTabLayout slidingTabLayout;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    View tablayout;
    @BindView(R.id.floatLayout)
    View floatLayout;
    @BindView(R.id.interceptionLayout)
    TouchInterceptionFrameLayout mInterceptionLayout;
    @BindView(R.id.ll_net_error)
    View netErrorView;

    /**
     * Created once in setTab; onUpOrCancelMotionEvent starts a fling on it and updateLayout steps
     * it frame by frame.
     */
    private OverScroller mScroller;
    /**
     * Obtained on the first down event and cleared on later ones; it receives the moves the
     * interception listener handles.
     */
    private VelocityTracker mVelocityTracker;
    /**
     * Translation of the interception layout at the last down event; onMoveMotionEvent offsets
     * each tracked event by how far the layout has moved since then.
     */
    private float mBaseTranslationY;
    private static final int INVALID_POINTER = -1;
    /**
     * 每一页是否已滑动到边界
     */
    private SparseArray<Boolean> sparseArray;
    /**
     * Shared by onScrollChanged, which stores page scrollY values, and updateFlexibleSpace, which
     * stores layout translations; each compares the new value with it to pick setGone or
     * setVisible.
     */
    private int lastPosition; //上次滑动位置
    private boolean onScroll;
    /**
     * True while the header is not fully collapsed; onScrollChanged ignores page scrolls while it
     * is set.
     */
    private boolean onSpace;
    /**
     * Set when page 0 jumps to the last page, so the next scroll-up check on the last page only
     * clears it instead of jumping straight back.
     */
    private boolean isJustNow;//是不是刚刚切换过页面

    /**
     * Request code for OrderCourseActivity; its OK result triggers a new reservation query.
     */
    private static final int ORDER_COURSE = 10011;
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Becomes true for free resources in initView, after a WeChat success event of type 1, or in
     * setPriceTv when the VIP price works out to zero.
     */
    public boolean isPay;
    public boolean isVip;  // 是否VIP
    /**
     * Kept at zero until setTab has run once, so the header, tabs and listeners are configured
     * only one time.
     */
    private int flag;
    private int subCount;//订阅数量
    private NavigationAdapter mAdapter;
    /**
     * Full header height in pixels; mFlexibleSpaceHeight minus mTabHeight is how far the layout
     * may slide up, leaving the tab strip visible.
     */
    private int mFlexibleSpaceHeight;
    private int mTabHeight;
    /**
     * Static, so it outlives this activity; every NavigationAdapter constructor resets the entries
     * for its pages to 0.
     */
    private static SparseArray<Integer> cacheScrollY = new SparseArray<>();
    public int mediaType;
    public int history;
    private String activityId;//关联活动id
    /**
     * activityOk means the related-activity answer has been applied; detailOk means resource
     * detail (and, for paid items, the bar state) has been applied. Bar changes that depend on
     * both wait for both.
     */
    private boolean activityOk;
    private boolean detailOk;
    private ResourceDetail resourceBean;
    String id;
    private static final int PLAY_RES = 10010;
    /**
     * Starts true, so initView writes the "订阅 n" text only after setSub has cleared it or when no
     * user is logged in.
     */
    private boolean isSub = true; //是否订阅
    /**
     * Set false when a WeChat payment starts; while false, every onResume asks the presenter to
     * check the stored trade number, until paySuccess sets it back to true.
     */
    private boolean hasPayResult = true;//是否有支付结果
    public boolean needShow = false; // 是否需要展示对话框
    /**
     * Read by setPriceTv: when it is set and a VIP gets a zero price, the new paid state is also
     * posted to the pages.
     */
    public boolean needToast = false; // 是否需要通知购买状态
    /**
     * List position from the launching intent, returned unchanged in UpdateTimes so the list can
     * update the right row.
     */
    private int position;
    /**
     * Set alongside floatLayout's visibility whenever the bar is hidden or shown by the rules
     * below.
     */
    private boolean noFloatBar = false;
    /**
     * 55 dp converted to pixels for the current screen density.
     */
    private int floatLayoutHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the butterknife-bound views are touched and before
        // initData builds the pager.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail2);
        id = getIntent().getStringExtra("id");
        mediaType = getIntent().getIntExtra("mediaType", -1);
        position = getIntent().getIntExtra("position", -1);
        history = getIntent().getIntExtra("history", -1);
        // The detail request is issued before initData, but initView depends only on its result,
        // so pages and tabs are built while it is pending.
        mPresenter.getResourceDetail(id);


        // Posted with a 10 ms delay on the header's queue, so these queries are issued after
        // onCreate returns; subscription and VIP are asked only for a logged-in user, while the
        // activity lookup is always made.
        headerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ShareData.getUser(VideoDetailActivity.this) != null) {
                    mPresenter.isSub(id);
                    mPresenter.IsVip(true);
                }
                mPresenter.getActivityByRes(id);
            }
        }, 10);
        // Reset before initData so setTab performs its one-time setup.
        flag = 0;
        floatLayoutHeight = DensityUtil.dip2px(this, 55);
        initData();
        // Registers for paySuccess; onDestroy unregisters before the activity goes away.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        dismissLoading();
        // playRes disables this layout before launching the player, and returning to the screen
        // re-enables it.
        isnotLiveLayout.setClickable(true);
        // A WeChat payment was started without a result event; the trade number saved in
        // SharedUtil is checked again.
        if(!hasPayResult){
            mPresenter.checkPay(SharedUtil.getString(this,"trade_no"),WECHAT_APP_ID);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissLoading();
    }

    public void getIsVip() {
        // Asks the presenter for VIP state with false, whereas onCreate and onRefresh pass true.
        mPresenter.IsVip(false);
    }

    public boolean getVip() {
        return isVip;
    }
    public void postInof(){
        // Posts the boxed isVip value itself as the event, so subscribers must accept a Boolean.
        EventBus.getDefault().post(isVip);
    }

    /**
     * 设置显示数据
     */
    public void initView(ResourceDetail resourceBean) {
        // Stored before the null check, so a failed load leaves resourceBean null; the click
        // handlers check for that.
        this.resourceBean = resourceBean;
        if (resourceBean == null) {
            setNetErrorView(true);
            return;
        }
        // The type comes from the loaded detail, not from the intent; a value other than 0, 3 or 2
        // returns here and leaves price, tags and counts untouched.
        if (resourceBean.mediaType == 0) {
            headerView.setTitleT("专辑详情");
        } else if (resourceBean.mediaType == 3) {
            headerView.setTitleT("视频详情");
        } else if (resourceBean.mediaType == 2) {
            headerView.setTitleT("音频详情");
        } else {
            return;
        }
        GlideUtils.loadImage(this, resourceBean.coverImgUrl, coverImg, R.mipmap.find_img_article, R.mipmap.find_img_article);
        titleTv.setText(resourceBean.title);
        // Only payable "1" triggers a purchase check and shows the price; any other value is
        // treated as free, which marks it paid and ready.
        if ("1".equals(resourceBean.payable)) {
            mPresenter.isPay(id, true);
            priceTv.setText("￥" + formatPrice(resourceBean.price));
        } else {
            isPay = true;
            detailOk = true;
            whiteDivider.setVisibility(View.GONE);
        }
        tagLayout.removeAllViews();
        if (!TextUtils.isEmpty(resourceBean.tags)) {
            // One label is added per comma-separated tag; existing children of tagLayout are
            // removed first.
            String[] tags = resourceBean.tags.split(",");
            for (int i = 0; i < tags.length; i++) {
                TextView textView = new TextView(this);
                textView.setBackgroundResource(R.drawable.shape_tag_bg);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setText(tags[i]);
                textView.setPadding(4, 0, 4, 0);
                textView.setIncludeFontPadding(false);
                textView.setTextSize(11);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 10, 0);
                textView.setLayoutParams(lp);
                tagLayout.addView(textView);
            }
        }
        // For a free item whose bar is already hidden and no activity id is stored yet, only the
        // noFloatBar flag is recorded.
        if ("0".equals(resourceBean.payable) && floatLayout.getVisibility() == View.GONE && TextUtils.isEmpty(activityId)) {
            floatLayout.setVisibility(View.GONE);
            noFloatBar = true;
        }
        subCount = resourceBean.subscribeAmount;
        // A negative count from the server is shown as 0.
        subCount = subCount >= 0 ? subCount : 0;
        if (!isSub) {
            subscribeTv.setText("订阅 " + subCount);
        }
        // Guests get the count text directly, and for paid items setFloatBar runs with isPay still
        // false, so the buy button appears.
        if (ShareData.getUser(this) == null) {
            subscribeTv.setText("订阅 " + subCount);
            if ("1".equals(resourceBean.payable)) {
                setFloatBar();
            }
        }

        playTimesTv.setText("已播放" + (resourceBean.viewTimes > 0 ? resourceBean.viewTimes : 0) + "次");
        UpdateSuccess updateSuccess = new UpdateSuccess();
        updateSuccess.resourceDetail = resourceBean;
        // The resource id is overwritten with the intent id before posting, so subscribers and
        // sharing use the id this screen was opened with.
        resourceBean.id = id;
        EventBus.getDefault().post(updateSuccess);

        // Description and author go to the intro page as a separate event.
        AlbumText albumText = new AlbumText();
        albumText.description = resourceBean.description;
        albumText.author = resourceBean.author;
        EventBus.getDefault().post(albumText);
    }

    public void setFloatBar() {
        // Marks details as applied even when called from payment or VIP paths.
        detailOk = true;
        if (isPay) { // 底部两个按钮都隐藏
            whiteDivider.setVisibility(View.GONE);
            buyTv.setVisibility(View.GONE);
            // The whole bar hides only after the activity answer arrived and no reservation button
            // is shown; otherwise only buy and divider hide.
            if (activityOk) {
                if (orderCourseTv.getVisibility() != View.VISIBLE) {
                    floatLayout.setVisibility(View.GONE);
                    noFloatBar = true;
                }
            }
        } else {
            buyTv.setVisibility(View.VISIBLE);
            // For unpaid items the bar becomes visible only once the activity answer is in; before
            // that only the buy button is set visible.
            if (activityOk) {
                floatLayout.setVisibility(View.VISIBLE);
                noFloatBar = false;
            }
        }
    }


    public String formatPrice(float price) {
        // Rounds to cents first: 12.345 becomes round(1234.5) = 1235, then 12.35; 5 becomes 5.0
        // and is formatted as "5.00".
        float n = Math.round(price * 100) * 1.0f / 100.0f; //四舍五入保留两位小数
        // The pattern forces at least one integer digit and exactly two decimals, using the
        // default locale's decimal separator.
        DecimalFormat decimalFormat = new DecimalFormat("#######0.00");
        return decimalFormat.format(n);
    }

    private void initData() {
        sparseArray = new SparseArray<>();
        // Page keys match NavigationAdapter: albums have three pages and no play button in the
        // header, videos and audio have two.
        if (mediaType == 0) {        //专辑
            playImg.setVisibility(View.GONE);
            sparseArray.put(0, false);
            sparseArray.put(1, false);
            sparseArray.put(2, false);
        } else { //视频、音频
            sparseArray.put(0, false);
            sparseArray.put(1, false);
        }
        mAdapter = new NavigationAdapter(getSupportFragmentManager(), mediaType, id);
        viewPager.setAdapter(mAdapter);
        // setTab binds the tab strip to the pager, so the adapter must be set first.
        setTab();
    }
    @OnClick({R.id.orderCourseTv, R.id.buyTv, R.id.shareImg, R.id.isnotLiveLayout, R.id.subscribeTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.orderCourseTv:
                if (ShareData.getUser(this) == null) {
                    showLoginDialogNotFinish("游客无法预约，请登录后操作");
                } else {
                    Intent intent = new Intent(this, OrderCourseActivity.class);
                    intent.putExtra("actId", id);
                    startActivityForResult(intent, ORDER_COURSE);
                }
                break;
            case R.id.buyTv:
                if (ShareData.getUser(this) == null) {
                    showLoginDialogNotFinish("游客无法购买，请登录后操作");
                } else {
                    // The pay dialog reads resourceBean's price fields.
                    showBuyPop();
                }
                break;
            case R.id.shareImg:
                if (resourceBean != null) {
                    // The share link is built from resourceBean.id, which initView set to the
                    // intent id; the type text comes from mediaType.
                    showSharePop(new ShareEntity("http://admin.example/admin/wechat/wechat_toDetail.action?id=" + resourceBean.id,
                            resourceBean.title, StringUtils.setTitleType(mediaType), resourceBean.coverImgUrl,
                            resourceBean.desc,
                            this, null));
                } else {
                    ToastUtil.showToast("资源不存在");
                }
                break;
            case R.id.isnotLiveLayout:
                if (resourceBean != null) {
                    // 判断是否是专辑
                    if (mediaType != 0) {
                        if (resourceBean.items.size() <= 0) {
                            ToastUtil.showToast("暂无资源");
                            return;
                        }
                        // Unpaid guests go straight to trial play; an unpaid logged-in user
                        // triggers a fresh purchase check instead of playing; paid users play in
                        // full.
                        if (!isPay) {
                            if (ShareData.getUser(this) == null) {
                                playRes(false);
                            } else {
                                mPresenter.isPay(id, true);
                            }
                        } else {
                            playRes(isPay);
                        }
                    }
                }
                break;
            case R.id.subscribeTv:
                if (ShareData.getUser(this) == null) {
                    showLoginDialogNotFinish("游客无法订阅，请登录后操作");
                } else {
                    // Disabled until changeSub re-enables it; the current isSub tells the
                    // presenter whether to cancel or subscribe.
                    subscribeTv.setClickable(false);
                    mPresenter.subscribeOrCancle(id, isSub);
                }
                break;
            default:
                break;
        }
    }

    public void playRes(boolean isPay) {
        // Requires loaded detail with at least one item; only the first item is played.
        if (resourceBean == null || resourceBean.items.size() == 0) {
            showToast("播放地址错误，请联系管理员~");
            return;
        }
        // Prevents a second launch while the player is starting; onResume or the no-intent path
        // below re-enables it.
        isnotLiveLayout.setClickable(false);
        ResourceDetail.Item item = resourceBean.items.get(0);
        PlayerConfig config = new PlayerConfig(resourceBean.id, item.title, item.url, item.coverUrl,
                mediaType + "", resourceBean.id, null);
        // Trial mode marks the config as trial and turns off history recording.
        if (!isPay) { // 试看模式
            config.isTrialWatching = true;
            config.isRecordHistory = false;
        }
        Intent intent = null;
        // Only mediaType 3 builds an intent here; other albums are played from their programme list.
        switch (mediaType) {
            case 3: // 视频
                intent = new Intent(this, PlayVideoActivity1.class);
                intent.putExtra("config", config);
                intent.putExtra("itemId",item.id);
                // The price passed to the player is price times vipSales for VIPs, else price
                // times sales; price 100 with sales 0.8 gives "80.00元".
                if (isVip) {
                    intent.putExtra("price", formatPrice(resourceBean.price * resourceBean.vipSales) + "元");
                } else {
                    intent.putExtra("price", formatPrice(resourceBean.price * resourceBean.sales) + "元");
                }
                intent.putExtra("TRANSITION", false);
                break;
            default:
                break;
        }
        // Audio and any other type build no intent, so the play area is re-enabled and nothing
        // launches.
        if (intent == null) {
            isnotLiveLayout.setClickable(true);
            return;
        }
        startActivityForResult(intent, PLAY_RES);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    private void showBuyPop() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = mLayoutInflater.inflate(R.layout.layout_pop_pay, null);
        TextView priceTv = (TextView) view.findViewById(R.id.totalPriceTv);

        // Same price rule as playRes: VIPs see price times vipSales, others price times sales,
        // formatted to two decimals.
        if (isVip) {  //有vip
            priceTv.setText(formatPrice(resourceBean.price * resourceBean.vipSales) + "元");
        } else {
            priceTv.setText(formatPrice(resourceBean.price * resourceBean.sales) + "元");
        }
        final Dialog dialog = new Dialog(this, R.style.alert_dialog);
        dialog.setContentView(view);
        // The dialog window fills the screen; the layout draws its own backdrop and panel.
        dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setWindowAnimations(R.style.mydialog_fade_in_out);
        final View wechatImg = view.findViewById(R.id.wechatImg);
        final View alipayImg = view.findViewById(R.id.alipayImg);
        view.findViewById(R.id.closeImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The two pay options behave like radio buttons: choosing one shows its check image and
        // hides the other.
        view.findViewById(R.id.wechatPayLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatImg.setVisibility(View.VISIBLE);
                alipayImg.setVisibility(View.GONE);
            }
        });
        view.findViewById(R.id.alipayLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatImg.setVisibility(View.GONE);
                alipayImg.setVisibility(View.VISIBLE);
            }
        });
        // The chosen method is read from which check image is visible when pay is pressed.
        view.findViewById(R.id.payTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (wechatImg.getVisibility() == View.VISIBLE) {
                    // Long.parseLong throws NumberFormatException if the resource id is not
                    // numeric; after the request, hasPayResult false makes onResume poll for the
                    // result.
                    mPresenter.payWechat(Long.parseLong(id),WECHAT_APP_ID);
                    hasPayResult = false;
                } else if (alipayImg.getVisibility() == View.VISIBLE) {
                }
            }
        });
        dialog.show();
    }

    private void setTab() {
        // The whole setup runs only while flag is 0; flag is incremented at the end.
        if (flag == 0) {
            mFlexibleSpaceHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
            mTabHeight = getResources().getDimensionPixelSize(R.dimen.tab_height);
            // Pages start below the header by padding the wrapper with the full header height.
            findViewById(R.id.pager_wrapper).setPadding(0, mFlexibleSpaceHeight, 0, 0);
            slidingTabLayout.setCustomTabView(R.layout.tab_txt_layout, R.id.tab_name_txt);
            slidingTabLayout.setCustomTabColorizer(new SlidingIconTabLayout.TabColorizer() {
                @Override
                public int getIndicatorColor(int position) {
                    return getResources().getColor(R.color.blue_color);
                }
            });
            slidingTabLayout.setDistributeEvenly(true);
            slidingTabLayout.setViewPager(viewPager);
            ((FrameLayout.LayoutParams) tablayout.getLayoutParams()).topMargin = mFlexibleSpaceHeight - mTabHeight;

            // Touch slop and maximum fling velocity come from the platform so gestures match
            // system thresholds.
            final ViewConfiguration vc = ViewConfiguration.get(this);
            mSlop = vc.getScaledTouchSlop();
            mMaximumVelocity = vc.getScaledMaximumFlingVelocity();
            mInterceptionLayout.setScrollInterceptionListener(mInterceptionListener);
            mScroller = new OverScroller(getApplicationContext());

            // After layout, the interception layout is made screen height plus header height tall,
            // so it still fills the screen when slid up by the collapse range; the header visuals
            // are then synced with the current translation.
            ScrollUtils.addOnGlobalLayoutListener(mInterceptionLayout, new Runnable() {
                @Override
                public void run() {
                    final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mInterceptionLayout.getLayoutParams();
                    lp.height = AppUtils.getScreenHeight(VideoDetailActivity.this) + mFlexibleSpaceHeight;
                    mInterceptionLayout.requestLayout();
                    updateFlexibleSpace();
                }
            });

            viewPager.setCurrentItem(0);
            flag++;
        }
    }

    /**
     * @return 资源id
     */
    public String getData() {
        return id;
    }
    /**
     * 是否有关联的活动
     */
    public void setActivityVisible(String activityVisible) {
        // Null or empty means no related activity: the divider hides and the bar stays only for
        // details already applied, payable "1" and unpaid; detailOk is tested first, so payable is
        // read only after details arrived.
        if (activityVisible == null || activityVisible.isEmpty()) {
            whiteDivider.setVisibility(View.GONE);
            activityOk = true;
            if (detailOk && "1".equals(resourceBean.payable) && !isPay) {
                floatLayout.setVisibility(View.VISIBLE);
            } else {
                floatLayout.setVisibility(View.GONE);
                noFloatBar = true;
            }

        } else {// 显示预约课程
            // Logged-in users store the activity id and ask whether they already reserved; guests
            // always see the reservation button, with the bar shown once details are applied.
            if (ShareData.getUser(this) != null) {
                activityId = activityVisible;
                mPresenter.isReserveAct(id);
            } else {
                orderCourseTv.setVisibility(View.VISIBLE);
                if (detailOk) {
                    floatLayout.setVisibility(View.VISIBLE);
                }
                noFloatBar = false;
            }
        }
    }

    /**
     * 购买
     */
    public void showBuyDialog(String tip) {
        final Dialog dialog = new Dialog(this, R.style.alert_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bg_coner, null);
        TextView tipTv = (TextView) view.findViewById(R.id.tipTv);
        // An empty or null tip falls back to the default purchase prompt; confirming opens the pay
        // dialog.
        if (TextUtils.isEmpty(tip)) {
            tipTv.setText("此课程需要付费购买后才可以观看哦\r\n是否前往购买");
        } else {
            tipTv.setText(tip);
        }
        dialog.setContentView(view);
        dialog.show();
        view.findViewById(R.id.cancleTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.sureTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showBuyPop();
            }
        });
    }

    public void setSub(String sub) {
        // Any string containing the character 0 counts as not subscribed, so "10" would too; sub
        // must be non-null.
        if (sub.contains("0")) {
            subCount = subCount >= 0 ? subCount : 0;
            subscribeTv.setText("订阅 " + subCount);
            isSub = false;
        } else {
            isSub = true;
            subscribeTv.setBackgroundResource(R.drawable.bg_sub);
            subscribeTv.setTextColor(Color.parseColor("#b2b2b2"));
            subscribeTv.setText("取消订阅");
        }
    }

    public void changeSub(String s) {

        // The branch follows the state before the request. Cancelling and subscribing are each
        // applied only on "success"; otherwise only the button is re-enabled.
        if (isSub && "success".equals(s)) { //取消成功
            ToastUtil.showToast("取消订阅成功");
            // Counts move by one on each success: 5 becomes 4 on cancel and 6 on subscribe.
            subCount -= 1;
            subscribeTv.setBackgroundResource(R.drawable.bg_order_tv);
            subscribeTv.setTextColor(Color.parseColor("#3f87e3"));
            subscribeTv.setText("订阅 " + subCount);
            isSub = false;
            // For albums the local subscription record is kept in step: removed on cancel, stored
            // with the current item count on subscribe; the id must parse as a long.
            if (resourceBean != null && resourceBean.mediaType == 0 && resourceBean.items != null) {
                DBManager.getInstance(this).deleteSubAlumb(Long.parseLong(resourceBean.id));
            }

        } else if ("success".equals(s)) {  //订阅
            ToastUtil.showToast("订阅成功");
            subscribeTv.setBackgroundResource(R.drawable.bg_sub);
            subscribeTv.setTextColor(Color.parseColor("#b2b2b2"));
            subscribeTv.setText("取消订阅");
            subCount += 1;
            isSub = true;
            if (resourceBean != null && resourceBean.mediaType == 0 && resourceBean.items != null) {
                DBManager.getInstance(this).insertOrUpdateSubAlumb(new SubAlumb(Long.valueOf(resourceBean.id), resourceBean.items.size(), 0));
            }
        }


        // Re-enabled on every outcome, including failure, so the user can retry.
        subscribeTv.setClickable(true);
    }

    /**
     * 标识每一个fragment是否已滑动到边界
     */
    public void setIsCanScroll(int i, boolean bool) {
        // Pages report whether their own content reached its scroll boundary; the interception
        // listener reads these flags to decide page switches.
        sparseArray.put(i, bool);
    }


    // 垂直滑动

    private final TouchInterceptionFrameLayout.TouchInterceptionListener mInterceptionListener = new TouchInterceptionFrameLayout.TouchInterceptionListener() {
        @Override
        public boolean shouldInterceptTouchEvent(MotionEvent ev, boolean moving, float diffX, float diffY) {
            if (!mScrolled && mSlop < Math.abs(diffX) && Math.abs(diffY) < Math.abs(diffX)) {
                // Horizontal scroll is maybe handled by ViewPager
                return false;
            }

            // A page without a Scrollable view, or not yet created, never lets the layout move.
            Scrollable scrollable = getCurrentScrollable();
            if (scrollable == null) {
                mScrolled = false;
                return false;
            }

            // If interceptionLayout can move, it should intercept.
            // And once it begins to move, horizontal scroll shouldn't work any longer.
            int flexibleSpace = mFlexibleSpaceHeight-mTabHeight;
            int translationY = (int) ViewHelper.getTranslationY(mInterceptionLayout);
            // A positive diffY sets scrollingUp and a negative one sets scrollingDown; zero sets
            // neither and falls through to not intercepting.
            boolean scrollingUp = 0 < diffY;
            boolean scrollingDown = diffY < 0;
            // A page flagged at its boundary never intercepts a downward drag; on page 0 it also
            // jumps to the last page and records the jump in isJustNow.
            if (sparseArray.get(viewPager.getCurrentItem()) && scrollingDown) {
                // 第一页滑动到边界时切换到最后一页
                if (viewPager.getCurrentItem() == 0) {
                    viewPager.setCurrentItem(mAdapter.getCount() - 1);
                    isJustNow = true;
                }
                return false;
            }
            if (scrollingUp) {

                // 最后一页处于顶部时切回第一页
                if (viewPager.getCurrentItem() == mAdapter.getCount() - 1 && translationY == 0 && (sparseArray.get(viewPager.getCurrentItem()) || mAdapter.getCommentHeight() == 0)) {
                    if (isJustNow) {
                        isJustNow = false;
                    } else if (viewPager.getCurrentItem() == mAdapter.getCount() - 1) {
                        viewPager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                viewPager.setCurrentItem(0);
                            }
                        }, 100);
                    }
                }
                // Any negative translation means the header can expand further, so the layout
                // takes the gesture.
                if (translationY < 0) {
                    mScrolled = true;
                    return true;
                }
            } else if (scrollingDown) {
                // The first page hands over to the last page only when its scroll offset has
                // reached the intro height and the header is fully collapsed.
                if (viewPager.getCurrentItem() == 0 && mAdapter.getScrollYHeight() >= mAdapter.getFirstHeight() && translationY == -flexibleSpace) {
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(mAdapter.getCount() - 1);
                        }
                    }, 100);
                }
                // Any translation above the collapse limit means the header can still collapse, so
                // the layout takes the gesture; at the limit the page scrolls instead.
                if (-flexibleSpace < translationY) {
                    mScrolled = true;
                    return true;
                }
            }

            mScrolled = false;
            return false;
        }

        @Override
        public void onDownMotionEvent(MotionEvent ev) {
            // Each new gesture stops a running fling and starts velocity tracking from the
            // layout's current translation.
            mActivePointerId = ev.getPointerId(0);
            mScroller.forceFinished(true);

            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            } else {
                mVelocityTracker.clear();
            }
            mBaseTranslationY = ViewHelper.getTranslationY(mInterceptionLayout);
            mVelocityTracker.addMovement(ev);
        }

        @Override
        public void onMoveMotionEvent(MotionEvent ev, float diffX, float diffY) {
            int flexibleSpace = mFlexibleSpaceHeight - mTabHeight;
            // New translation is clamped to the collapse range: with a 192 px range, -150 plus a
            // diffY of -60 gives -210 and is clamped to -192.
            float translationY = ScrollUtils.getFloat(ViewHelper.getTranslationY(mInterceptionLayout) + diffY, -flexibleSpace, 0);
            MotionEvent e = MotionEvent.obtainNoHistory(ev);
            // Shifting the copied event by the layout's movement since the down event tracks
            // finger speed relative to where the layout started.
            e.offsetLocation(0, translationY - mBaseTranslationY);
            mVelocityTracker.addMovement(e);
            updateFlexibleSpace(translationY);
        }

        @Override
        public void onUpOrCancelMotionEvent(MotionEvent ev) {
            if (mVelocityTracker != null) {
                // Velocity in pixels per second, capped at the platform maximum, drives a fling of
                // the translation bounded to the collapse range.
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int velocityY = (int) mVelocityTracker.getYVelocity(mActivePointerId);
                mActivePointerId = INVALID_POINTER;
                mScroller.forceFinished(true);
                int baseTranslationY = (int) ViewHelper.getTranslationY(mInterceptionLayout);
                int minY = -(mFlexibleSpaceHeight - mTabHeight);
                int maxY = 0;
                mScroller.fling(0, baseTranslationY, 0, velocityY, 0, 0, minY, maxY);
                // The first step is posted so updateLayout runs after this touch event finishes.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        updateLayout();
                    }
                });
            }
        }
    };

    /**
     * Each call advances the fling once, applies the clamped translation, and posts itself again;
     * the loop ends when computeScrollOffset reports the fling finished.
     */
    private void updateLayout() {
        boolean needsUpdate = false;
        float translationY = 0;
        if (mScroller.computeScrollOffset()) {
            translationY = mScroller.getCurrY();
            int flexibleSpace = mFlexibleSpaceHeight - mTabHeight;
            if (-flexibleSpace <= translationY && translationY <= 0) {
                needsUpdate = true;
            } else if (translationY < -flexibleSpace) {
                translationY = -flexibleSpace;
                needsUpdate = true;
            } else if (0 < translationY) {
                translationY = 0;
                needsUpdate = true;
            }
        }
        if (needsUpdate) {
            updateFlexibleSpace(translationY);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    updateLayout();
                }
            });
        }
    }

    /**
     * Every page's fragment view must contain a Scrollable with id scroll; another view type there
     * would fail the cast.
     */
    private Scrollable getCurrentScrollable() {
        Fragment fragment = getCurrentFragment();
        if (fragment == null) {
            return null;
        }
        View view = fragment.getView();
        if (view == null) {
            return null;
        }
        return (Scrollable) view.findViewById(R.id.scroll);
    }

    public int getPosition() {
        return position;
    }

    private Fragment getCurrentFragment() {
        // Returns the cached fragment for the current index, or null if it has not been created
        // yet.
        return mAdapter.getItemAt(viewPager.getCurrentItem());
    }

    @Override
    public void onScrollChanged(final int scrollY, boolean firstScroll, boolean dragging) {
        Log.e("tag", "-----------------------" + mAdapter.getScrollYHeight() + "   " + mAdapter.getFirstHeight());
        // Applied 20 ms later; page scrolls change lastPosition only when the header is fully
        // collapsed, since onSpace is cleared only there.
        headerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scrollY != lastPosition && !onSpace) {
                    if (scrollY > lastPosition) {
                        setGone(Math.abs(scrollY - lastPosition));
                    } else {
                        setVisible(Math.abs(lastPosition - scrollY));
                    }
                    lastPosition = scrollY;
                }
            }
        }, 20);

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    private int mSlop;
    private boolean mScrolled;
    private int mActivePointerId = INVALID_POINTER;
    private int mMaximumVelocity;

    /**
     * Re-applies header visuals for the layout's current translation, used after the layout is
     * resized.
     */
    private void updateFlexibleSpace() {
        updateFlexibleSpace(ViewHelper.getTranslationY(mInterceptionLayout));
    }

    private void updateFlexibleSpace(float translationY) {
        int flexibleSpace = mFlexibleSpaceHeight - mTabHeight;
        // onSpace is cleared only at full collapse: with a 192 px range, -192 clears it while -100
        // or 0 sets it.
        if (Math.abs(translationY) == flexibleSpace) {
            onSpace = false;
        } else {
            onSpace = true;
        }
        if (translationY > lastPosition) {
            setVisible(Math.abs(translationY - lastPosition));
        } else {
            setGone(Math.abs(lastPosition - translationY));
        }
        // Stored truncated to int, so onScrollChanged compares against whole pixels.
        lastPosition = (int) translationY;
        ViewHelper.setTranslationY(mInterceptionLayout, translationY);
        int minOverlayTransitionY = mOverlayView.getHeight();
        ViewHelper.setTranslationY(mImageView, ScrollUtils.getFloat(-translationY / 2, minOverlayTransitionY, 0));
        // Overlay alpha grows with collapse against the full header height: a 240 px header at
        // -192 gives 0.8, never reaching 1 within the range.
        float flexibleRange = mFlexibleSpaceHeight;
        ViewHelper.setAlpha(mOverlayView, ScrollUtils.getFloat(-translationY / flexibleRange, 0, 1));
    }

    public int getType() {
        return mediaType;
    }

    public void updateTimes(int playCount) {
        // Requires loaded detail; the count only grows here.
        resourceBean.viewTimes += playCount;
        playTimesTv.setText("已播放" + resourceBean.viewTimes + "次");
    }

    public boolean getPay() {
        return isPay;
    }

    /**
     * 获得是否购买
     */
    public void getIsPay() {
        // Only albums re-check purchase, passing false where the detail path passes true.
        if (mediaType == 0) {
            mPresenter.isPay(id, false);
        }
    }

    public void postIsPay() {
        // Only albums post the paid state, as a Price event for the pages.
        if (mediaType == 0) {
            Price price = new Price();
            price.isPay = isPay;
            EventBus.getDefault().post(price);
        }
    }

    public void setPriceTv() {
        // A VIP whose price times vipSales is exactly zero counts as paid, e.g. price 30 with
        // vipSales 0; the bar is refreshed in every case.
        if (isVip && resourceBean.price * resourceBean.vipSales == 0) {
            isPay = true;
            if (needToast) {
                postIsPay();
            }
        }
        setFloatBar();
    }

    /**
     * 0  预约
     *
     * @param orderTv
     */
    public void setorderTv(int orderTv) {
        // 0 shows the reservation button and the bar once details are applied; any other value
        // hides button and divider and hides the bar only for applied, paid details. Both mark the
        // activity answer as received.
        if (orderTv == 0) {
            orderCourseTv.setVisibility(View.VISIBLE);
            if (detailOk) {
                floatLayout.setVisibility(View.VISIBLE);
                noFloatBar = false;
            }
        } else {
            whiteDivider.setVisibility(View.GONE);
            orderCourseTv.setVisibility(View.GONE);
            if (detailOk && isPay) {
                floatLayout.setVisibility(View.GONE);
                noFloatBar = true;
            }
        }
        activityOk = true;
    }

    public void setGone(float morething8) {
    }

    public void setVisible(float less8) {
    }

    public void setNetErrorView(boolean isShow) {
        if (isShow) {
            netErrorView.setVisibility(View.VISIBLE);
        } else {
            netErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The player returns how many plays happened and which resource; only a positive count
        // updates the shown total and is posted with the list position from the launching intent.
        if (requestCode == PLAY_RES && resultCode == RESULT_OK) { //播放视频返回
            int playCount = data.getIntExtra("playCount", 0);
            String resId = data.getStringExtra("resId");
            if (playCount > 0) {
                resourceBean.viewTimes += playCount;
                playTimesTv.setText("已播放" + resourceBean.viewTimes + "次");

                UpdateTimes updateTimes = new UpdateTimes();
                updateTimes.playCount = playCount;
                updateTimes.position = position;
                updateTimes.resId = resId;
                EventBus.getDefault().post(updateTimes);
            }
        } else if (requestCode == ORDER_COURSE && resultCode == RESULT_OK) { //预约课程
            // After a reservation screen reports OK, the reservation state is asked for again.
            mPresenter.isReserveAct(id);
        }
    }

    private void clickDownload(ResourceDetail resoucre) {
        // Albums act on all items together, driven by counts of their task states; other types act
        // on the first item alone.
        if (resoucre.mediaType == 0) {
            if (resoucre.items == null || resoucre.items.size() <= 0 || resoucre.taskInfos == null) {
                return;
            }
            boolean hasDownloading = false;
            boolean hasPaused = false;
            boolean hasFailed = false;
            int completed = 0;
            // States are grouped as the code lists them: 6 counts toward completed, 5 or 0 set
            // hasPaused, 7 sets hasFailed, and 4, 2 or 3 set hasDownloading.
            for (TaskInfo taskInfo : resoucre.taskInfos) {
                if (taskInfo.getState() == 6) {
                    completed++;
                } else if (taskInfo.getState() == 5 || taskInfo.getState() == 0) {
                    hasPaused = true;
                } else if (taskInfo.getState() == 7) {
                    hasFailed = true;
                } else if (taskInfo.getState() == 4
                        || taskInfo.getState() == 2 || taskInfo.getState() == 3) {
                    hasDownloading = true;
                }
            }
            // Nothing happens only when every item is in state 6; three items in states 6, 6 and 5
            // give completed 2, so all three are started again.
            if (completed == 0 || completed != resoucre.items.size()) {
                // Any task in states 4, 2 or 3 pauses every item by URL; otherwise every item is
                // started, whichever other states were seen.
                if (hasDownloading) {
                    // 暂停全部
                    for (ResourceDetail.Item itemsBean : resoucre.items) {
                        DownloadManager.getInstance(this).pauseDownload(itemsBean.url);
                    }
                } else if (hasPaused || hasFailed){
                    // 开启全部
                    for (ResourceDetail.Item itemsBean : resoucre.items) {
                        FileInfo fileInfo = new FileInfo();
                        fileInfo.setResId(itemsBean.id);
                        fileInfo.setCoverUrl(itemsBean.coverUrl);
                        fileInfo.setResName(itemsBean.title);
                        fileInfo.setResUrl(itemsBean.url);
                        fileInfo.setResType(resoucre.mediaType + "");
                        fileInfo.setAlbumId(resoucre.id);
                        fileInfo.setAlbumName(resoucre.title);
                        fileInfo.setCompleted(false);
                        DownloadManager.getInstance(this).startDownload(fileInfo);
                    }
                } else {
                    for (ResourceDetail.Item itemsBean : resoucre.items) {
                        FileInfo fileInfo = new FileInfo();
                        fileInfo.setResId(itemsBean.id);
                        fileInfo.setCoverUrl(itemsBean.coverUrl);
                        fileInfo.setResName(itemsBean.title);
                        fileInfo.setResUrl(itemsBean.url);
                        fileInfo.setResType(resoucre.mediaType + "");
                        fileInfo.setAlbumId(resoucre.id);
                        fileInfo.setAlbumName(resoucre.title);
                        fileInfo.setCompleted(false);
                        DownloadManager.getInstance(this).startDownload(fileInfo);
                    }
                }
            }
        } else {
            if (resoucre.items == null || resoucre.items.size() <= 0) {
                ToastUtil.showToast("下载链接为空~~~");
                return;
            }
            // Single resources switch on the first item's task state; states without a case do
            // nothing.
            if (resoucre.items.get(0).taskInfo != null) {
                switch (resoucre.items.get(0).taskInfo.getState()) {
                    case -1:
                        // State -1 starts a new download described from the resource itself rather
                        // than from its item.
                        FileInfo fileInfo = new FileInfo();
                        fileInfo.setResId(resoucre.id);
                        fileInfo.setCoverUrl(resoucre.coverImgUrl);
                        fileInfo.setResName(resoucre.title);
                        fileInfo.setResUrl(resoucre.items.get(0).url);
                        fileInfo.setResType(resoucre.mediaType + "");
                        fileInfo.setCompleted(false);
                        DownloadManager.getInstance(this).startDownload(fileInfo);
                        break;
                    case 0:
                    case 5:
                        // States 0, 5 and 7 restart the stored file record found by URL; if none
                        // is stored, nothing starts.
                        FileInfo fileInfo2 = DBManager.getInstance(this).getDownloadFileInfoByResUrl(resoucre.items.get(0).url);
                        if (fileInfo2 != null) {
                            DownloadManager.getInstance(this).startDownload(fileInfo2);
                        }
                        break;
                    case 7:
                        FileInfo fileInfo3 = DBManager.getInstance(this).getDownloadFileInfoByResUrl(resoucre.items.get(0).url);
                        if (fileInfo3 != null) {
                            DownloadManager.getInstance(this).startDownload(fileInfo3);
                        }
                        break;
                    case 4:
                        DownloadManager.getInstance(this).pauseDownload(resoucre.items.get(0).url);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void initDownloadTvState() {
        if (resourceBean.mediaType == 0) {
            if (resourceBean.items == null || resourceBean.items.size() <= 0 || resourceBean.taskInfos == null) {
                return;
            }
            int completed = 0;
            for (TaskInfo taskInfo : resourceBean.taskInfos) {
                if (taskInfo.getState() == 6) {
                    completed++;
                }
            }
        } else {
            if (resourceBean.items.get(0).taskInfo != null) {
                resourceBean.items.get(0).taskInfo.getState();
            }
        }
    }

    private void initDownloadState() {
        // Requires loaded detail with at least one item.
        if (resourceBean == null || resourceBean.items == null || resourceBean.items.size() <= 0) {
            return;
        }
        if (resourceBean.mediaType == 0) {
            if (resourceBean.taskInfos == null) {
                resourceBean.taskInfos = new ArrayList<>();
            } else {
                resourceBean.taskInfos.clear();
            }
            // Album task states are rebuilt in item order, one entry per item.
            for (ResourceDetail.Item item : resourceBean.items) {
                resourceBean.taskInfos.add(DownloadManager.getInstance(this).getFileDownloadState(item.url));
            }
        } else {
            resourceBean.items.get(0).taskInfo = DownloadManager.getInstance(this).getFileDownloadState(resourceBean.items.get(0).url);
        }
        // Tells the pager the data changed so its pages can refresh.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Receives a task under the "dtask" extra and replaces the matching stored task by URL.
     */
    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (resourceBean == null || resourceBean.items == null || resourceBean.items.size() < 1) {
                return;
            }
            TaskInfo taskInfo = (TaskInfo) intent.getSerializableExtra("dtask");
            if (resourceBean.mediaType == 0) { //专辑
                TaskInfo temp = null;
                for (TaskInfo info : resourceBean.taskInfos) {
                    if (info.getUrl() != null && info.getUrl().equals(taskInfo.getUrl())) {
                        temp = info;
                        break;
                    }
                }
                if (temp != null) {
                    // The matched task is removed and the new one appended, so taskInfos no longer
                    // follows item order after an update.
                    resourceBean.taskInfos.remove(temp);
                    resourceBean.taskInfos.add(taskInfo);
                    initDownloadTvState();
                }
            } else {
                // Single resources accept only updates whose URL equals the first item's URL.
                if (resourceBean.items.get(0).url.equals(taskInfo.getUrl())) {
                    resourceBean.items.get(0).taskInfo = taskInfo;
                    initDownloadTvState();
                }
            }
        }
    };

    @OnClick(R.id.ll_net_error)
    public void onRefresh() {
        dismissLoading();
        mPresenter.getResourceDetail(id);
        mPresenter.IsVip(true);
        headerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ShareData.getUser(VideoDetailActivity.this) != null) {
                    mPresenter.isSub(id);
                }
                mPresenter.getActivityByRes(id);
            }
        }, 10);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(WXPayEntryActivity.BuyMemberSuccess success) {
        // Type 1 marks the item paid and refreshes the bar; any other type checks the stored trade
        // number and stops onResume from polling.
        if(success.type==1){
            isPay = true;
            setFloatBar();

        }else {
            mPresenter.checkPay(SharedUtil.getString(this,"trade_no"),WECHAT_APP_ID);
            hasPayResult = true;
        }
    }

    /**
     * Only a login triggers reloading; the work runs on the UI thread so the caller may be on any
     * thread.
     */
    public void refreshLoginState(boolean login) {
        if (login) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    needShow = false;
                    mPresenter.getResourceDetail(id);
                    mPresenter.isSub(id);
                    mPresenter.IsVip(false);
                }
            });
        }
    }

    /**
     * Event posted by postIsPay carrying the album's paid state.
     */
    public static class Price {
        public boolean isPay;
    }

    /**
     * Event posted by initView with the intro text for the intro page.
     */
    public static class AlbumText {
        public String description;
        public String author;
    }

    /**
     * Event posted by onActivityResult with the extra plays for one list row.
     */
    public static class UpdateTimes {
        public int position;
        public String resId;
        public int playCount;
    }

    /**
     * Event posted by initView carrying the whole loaded detail, with id set to this screen's id.
     */
    public static class UpdateSuccess {
        public ResourceDetail resourceDetail;
    }

    /**
     * 详情页标签适配器
     */
    private static class NavigationAdapter extends CacheFragmentStatePagerAdapter {

        /**
         * cacheScrollY is static, so all adapter instances share it and the most recently created
         * one overwrites it; each adapter keeps its own TITLES.
         */
        private String[] TITLES;
        /**
         * Resource type from the intent: 0 builds album pages, anything else video or audio pages.
         */
        private int type;
        /**
         * Built once in the constructor; createItem hands out these instances instead of creating
         * new ones.
         */
        private List<BaseFragment> fragments = new ArrayList<>();

        public NavigationAdapter(FragmentManager fm, int type, String id) {
            super(fm);
            this.type = type;
            // Albums get intro, programme list and comments; other types get intro and comments,
            // and only type 3 is titled as video.
            if (type == 0) {   // 专辑
                fragments.add(new AlbumIntroFragmnet());
                fragments.add(new ActListFragment());
                fragments.add(EvaluateFragment.getNewInstance(id));
                cacheScrollY.put(0, 0);
                cacheScrollY.put(1, 0);
                cacheScrollY.put(2, 0);
                TITLES = new String[]{"专辑介绍", "节目列表", "评论详情"};
            } else {  // 视频、音频
                cacheScrollY.put(0, 0);
                cacheScrollY.put(1, 0);
                fragments.add(new AlbumIntroFragmnet());
                fragments.add(EvaluateFragment.getNewInstance(id));
                if (type == 3) {
                    TITLES = new String[]{"视频介绍", "评论详情"};
                } else {
                    TITLES = new String[]{"音频介绍", "评论详情"};
                }
            }
        }

        @Override
        protected Fragment createItem(int position) {
            // Positions run from 0 to getCount() minus 1, so the remainder by 4 equals the
            // position; a position without a case yields null.
            int pattern = position % 4;
            Fragment fragment = null;
            if (type == 0) {
                switch (pattern) {
                    case 0:
                        fragment = fragments.get(0);
                        break;
                    case 1:
                        fragment = fragments.get(1);
                        break;
                    case 2:
                        fragment = fragments.get(2);
                        break;
                }
            } else {
                switch (pattern) {
                    case 0:
                        fragment = fragments.get(0);
                        break;
                    case 1:
                        fragment = fragments.get(1);
                        break;

                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Page count comes from the title array: 3 for albums, 2 otherwise.
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        /**
         * Intro page height, compared with its scroll offset when deciding whether page 0 hands
         * over to the last page.
         */
        public int getFirstHeight() {
            return ((AlbumIntroFragmnet) fragments.get(0)).getHeight();
        }

        public int getCommentHeight() {
            // The comment page is always the last page, whatever the type.
            return ((EvaluateFragment) fragments.get(getCount() - 1)).getHeight();
        }

        public int getScrollYHeight() {
            // The intro page's current scroll offset, read by the interception listener.
            return ((AlbumIntroFragmnet) fragments.get(0)).getScrollY();
        }
    }
}
