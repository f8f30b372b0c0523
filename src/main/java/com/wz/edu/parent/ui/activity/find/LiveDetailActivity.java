/*
 * Detail screen for a live-session resource, with an intro and a comments tab and a bottom float
 * bar that holds buy and reservation buttons. onCreate starts three presenter requests: detail,
 * related activity and VIP status. Public methods such as initView, setActivityVisible, setorderTv
 * and setPriceTv take the loaded data and set visibility. The detailOk and activityOk flags record
 * which of the detail and activity steps has finished, so the step that finishes second can show
 * the float bar whatever order they complete in. isPay and userId then decide what the play button
 * does.
 */
package com.wz.edu.parent.ui.activity.find;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.jaeger.library.StatusBarUtil;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.ResourceDetail;
import com.wz.edu.parent.bean.ShareEntity;
import com.wz.edu.parent.presenter.LivePresenter;
import com.wz.edu.parent.ui.activity.school.zhibo.PlayActivity;
import com.wz.edu.parent.ui.activity.school.zhibo.PushVideoActivity;
import com.wz.edu.parent.ui.fragment.find.LiveCommentFragment;
import com.wz.edu.parent.ui.fragment.find.LiveIntroFragment;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.SlidingIconTabLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LiveDetailActivity extends BaseActivity<LivePresenter> implements ObservableScrollViewCallbacks {
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_price1)
    TextView priceTv;
    @BindView(R.id.sliding_classes)
    SlidingIconTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.coverImg)
    ImageView coverImg;
    @BindView(R.id.floatLayout)
    View floatLayout;
    @BindView(R.id.orderCourseTv)
    View orderCourseTv;
    @BindView(R.id.priceLayout)
    View priceLayout;
    @BindView(R.id.buyTv)
    View buyTv;
    @BindView(R.id.whiteDivider)
    View whiteDivider;
    /**
     * Kept as a String from the intent, but parsed with Long.parseLong for play and payment, so it
     * must be numeric.
     */
    private String id;
    private String photourl;
    private long id1;
    private List<Fragment> mFragments;
    private String priceStr;
    private String activityId;
    private ResourceDetail resourceBean;
    public boolean isVip;
    public boolean isPay;
    private boolean isSub;
    /**
     * Holds the resource author's id once initView runs. Until then, author comparisons against
     * the logged-in user compare with -1.
     */
    private int userId = -1;
    /**
     * Set by initView once price and pay state are being handled. Visibility code checks it before
     * showing the float bar.
     */
    private boolean detailOk;
    /**
     * Set once activity or reservation state is known, by setorderTv, setActivityVisible, or the
     * no-activity branch.
     */
    private boolean activityOk;
    private boolean noFloatBar;
    private String payId;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_detail_wy);
        // Hidden until initView fills it from the loaded detail.
        priceLayout.setVisibility(View.GONE);
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0);
        id = getIntent().getStringExtra("id");
        mPresenter.getResourceDetail(id);
        mPresenter.getActivityByRes(id);
        mPresenter.IsVip();
    }

    @OnClick({R.id.btn_play, R.id.backImg, R.id.buyTv, R.id.orderCourseTv, R.id.shareImg})
    public void actionClick(View view) {
        switch (view.getId()) {
            case R.id.btn_play:
                if (ShareData.getUser(this) == null) {
                    showLoginDialogNotFinish("游客无法观看直播，请登录后操作");
                } else {
                    // The logged-in author goes to the push screen. Others need isPay to reach the
                    // player, or they get the buy prompt.
                    if (ShareData.getUser(this).user.userId == userId) {
                        Intent intent = new Intent(this, PushVideoActivity.class);
                        id1 = Long.parseLong(id);
                        intent.putExtra("id", id1);
                        startActivity(intent);
                    } else {
                        if (isPay) {
                            Intent intent = new Intent(this, PlayActivity.class);
                            id1 = Long.parseLong(id);
                            intent.putExtra("photourl", photourl);
                            intent.putExtra("id", id1);
                            startActivity(intent);
                        } else {
                            showBuyDialog();
                        }
                    }
                }
                break;
            case R.id.backImg:
                finish();
                break;
            case R.id.orderCourseTv:
                if (ShareData.getUser(this) == null) {
                    showLoginDialogNotFinish("游客无法预约，请登录后操作");
                } else {
                    //预约课程
                    Intent intent = new Intent(this, OrderCourseActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
                break;
            case R.id.buyTv:
                if (ShareData.getUser(this) == null) {
                    showLoginDialogNotFinish("游客无法购买，请登录后操作");
                } else {
                    showBuyPop();
                }
                break;
            case R.id.shareImg://分享
                // Sharing does nothing until initView has stored the detail.
                if (resourceBean == null) {
                    break;
                }
                showSharePop(new ShareEntity("http://admin.edu-portal.example/admin/wechat/wechat_toDetail.action?id=" + resourceBean.id,resourceBean.title,null,
                        resourceBean.coverImgUrl,resourceBean.desc,this, null));
                break;
        }
    }

    /**
     * Builds two fresh fragments, intro and comments, for the pager. It runs inside initView, so
     * each detail load replaces the adapter.
     */
    private void initViewpager(String author, String content) {
        mFragments = new ArrayList<>();
        mFragments.add(LiveIntroFragment.getInstance(author, content));
        mFragments.add(LiveCommentFragment.getInstance(id));
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        slidingTabLayout.setCustomTabView(R.layout.tab_txt_layout, R.id.tab_name_txt);//选项卡颜色设置
        slidingTabLayout.setCustomTabColorizer(new SlidingIconTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.blue_color);
            }
        });
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setViewPager(viewPager);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        private final String[] TITLES = {"直播介绍", "直播评论"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragments built in initViewpager, in the same order as TITLES.
            return mFragments.get(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismisses any loading indicator when the screen returns or is left, so it is not left
        // showing.
        dismissLoading();
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissLoading();
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    public void setNetErrorView(boolean netErrorView) {

    }

    public void changeSub(String text) {

    }


    public void setPriceTv() {
        // Only payable ("1") resources get a price string. For a VIP the price is price times
        // vipSales, e.g. 100 × 0.8 gives "80.00". A zero product means the VIP watches free, so
        // isPay is set. resourceBean must already be set by initView.
        if ("1".equals(resourceBean.payable)) {
            if (isVip) {
                if ((resourceBean.price * resourceBean.vipSales) == 0) {
                    isPay = true;
                }
                priceStr = formatPrice(resourceBean.price * resourceBean.vipSales);
            } else {
                priceStr = formatPrice(resourceBean.price);
            }
            setFloatBar();
        }

    }

    public String formatPrice(float price1) {
        // Rounds to cents, then formats with at least one integer digit and two decimals. For
        // example, 12.345 becomes 1235 cents, then 12.35, then "12.35", and 0.5 becomes "0.50".
        // Math.round on a float caps at Integer.MAX_VALUE cents.
        float price2 = Math.round(price1 * 100) * 1.0f / 100;
        DecimalFormat df = new DecimalFormat("#######0.00");
        return df.format(price2);
    }

    public void setFloatBar() {
        // Once paid, the buy button goes. The bar hides only when the activity step is done and no
        // reservation button is showing; otherwise the bar stays visible.
        if (isPay) {
            whiteDivider.setVisibility(View.GONE);
            buyTv.setVisibility(View.GONE);
            //还有预约按钮
            if (activityOk && orderCourseTv.getVisibility() != View.VISIBLE) {
                floatLayout.setVisibility(View.GONE);
                noFloatBar = true;
            } else {
                floatLayout.setVisibility(View.VISIBLE);
                noFloatBar = false;
            }

        } else {
            // Unpaid: the buy button shows, and the bar appears only after the activity step has
            // finished.
            buyTv.setVisibility(View.VISIBLE);
            if (activityOk) {
                //活动信息已加载则显示购买栏
                floatLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 0 shows the reservation button, and the bar too if the detail is loaded. Any other value
     * hides the button, and also hides the bar when the detail is loaded and already paid. Either
     * way this marks the activity step done.
     */
    public void setorderTv(int isOrder) {
        if (isOrder == 0) {
            orderCourseTv.setVisibility(View.VISIBLE);
            if (detailOk) {
                floatLayout.setVisibility(View.VISIBLE);
            }
            //如果显示预定和购买则显示悬浮栏
            noFloatBar = false;
        } else {
            whiteDivider.setVisibility(View.GONE);
            orderCourseTv.setVisibility(View.GONE);
            if (detailOk) {
                if (isPay) {
                    floatLayout.setVisibility(View.GONE);
                    noFloatBar = true;
                }

            }
        }
        activityOk = true;
    }


    public void setActivityVisible(String activityId) {
        //如果有活动才显示
        if (ShareData.getUser(this) == null || ShareData.getUser(this).user.userId != userId) {
            // With an activity, a logged-in user's reservation state is requested by the resource
            // id, not the activity id. A guest sees the reservation button straight away.
            if (activityId != null && !"".equals(activityId)) {
                if (ShareData.getUser(this) != null) {
                    this.activityId = activityId;
                    mPresenter.isReserveAct(id);
                } else {
                    activityOk = true;
                    orderCourseTv.setVisibility(View.VISIBLE);
                    if (detailOk) {
                        floatLayout.setVisibility(View.VISIBLE);
                    }
                    noFloatBar = false;
                }
            } else {
                // No activity: the bar stays only when the detail is loaded and the resource is
                // payable and unpaid.
                whiteDivider.setVisibility(View.GONE);
                if (detailOk) {
                    if ("1".equals(resourceBean.payable) && !isPay) {
                        floatLayout.setVisibility(View.VISIBLE);
                    } else {
                        floatLayout.setVisibility(View.GONE);
                        noFloatBar = true;
                    }
                } else {
                    floatLayout.setVisibility(View.GONE);
                    noFloatBar = true;
                }
                activityOk = true;
            }
        }
    }


    /**
     * 底部充值的dialog
     */
    private void showBuyPop() {
        View popView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_pop_pay, null);
        TextView priceTv = (TextView) popView.findViewById(R.id.totalPriceTv);
        priceTv.setText(priceStr+"元");
        final Dialog dialog = new Dialog(this, R.style.alert_dialog);
        dialog.setContentView(popView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setWindowAnimations(R.style.mydialog_fade_in_out);
        final View wechatImg = popView.findViewById(R.id.wechatImg);
        final View alipayImg = popView.findViewById(R.id.alipayImg);
        popView.findViewById(R.id.closeImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        popView.findViewById(R.id.wechatPayLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two marks act as a radio choice. The pay button reads whichever one is
                // visible, and if neither is visible no payment is requested.
                wechatImg.setVisibility(View.VISIBLE);
                alipayImg.setVisibility(View.GONE);
            }
        });
        popView.findViewById(R.id.alipayLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatImg.setVisibility(View.GONE);
                alipayImg.setVisibility(View.VISIBLE);
            }
        });
        popView.findViewById(R.id.payTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (wechatImg.getVisibility() == View.VISIBLE) {
                    // The resource id is parsed to long, so a non-numeric id throws here.
                    mPresenter.payWechat(Long.parseLong(id), "YOUR_WECHAT_APP_ID");
                } else if (alipayImg.getVisibility() == View.VISIBLE) {
                }
            }
        });
        dialog.show();
    }


    /**
     * 充值提示的dialog
     */
    public void showBuyDialog() {
        // Asks first; confirming closes this dialog and opens the payment dialog.
        final Dialog dialog = new Dialog(this, R.style.alert_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bg_coner, null);
        TextView tipTv = (TextView) view.findViewById(R.id.tipTv);
        tipTv.setText("此课程需要付费购买后才可以观看哦\r\n是否前往购买");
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Joins only the non-empty parts with newlines. For example, ("A", "B", null) gives "A\nB".
     */
    public void showMsg(String title, String msg1, String msg2) {
        // Prepare the alert box
        String msg = title;
        if (msg1 != null && msg1.length() != 0) {
            msg += "\n" + msg1;
        }
        if (msg2 != null && msg2.length() != 0) {
            msg += "\n" + msg2;
        }

        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

        // Set the message to display
        alertbox.setMessage(msg);

        // Set a title for alert box
        alertbox.setTitle("提示");

        // Add a positive button without a click listener
        alertbox.setPositiveButton("OK", null);

        // show alert box
        alertbox.create().show();
    }

    /**
     * 初始化界面信息
     */
    public void initView(ResourceDetail resourceBean) {
        // The pager is built before userId and resourceBean are stored.
        this.initViewpager(resourceBean.author, resourceBean.description);
        this.userId = resourceBean.authorId;
        this.resourceBean = resourceBean;
        // Payable resources overwrite this text again further down. A non-payable one keeps it
        // only when its price is positive.
        if(resourceBean.price > 0){
            priceTv.setText("¥"+formatPrice(resourceBean.price));
        }
        priceLayout.setVisibility(View.VISIBLE);
        titleTv.setText(resourceBean.title);
        GlideUtils.loadImage(this, resourceBean.coverImgUrl, coverImg, R.mipmap.fing_img_loading, R.mipmap.fing_img_loading);
        photourl = resourceBean.coverImgUrl;

        // The author sees no float bar and no pay logic, and detailOk stays false for them.
        if (ShareData.getUser(this) != null && ShareData.getUser(this).user.userId == userId) {
            floatLayout.setVisibility(View.GONE);
            noFloatBar = true;
        } else {
            if ("1".equals(resourceBean.payable)) {
                // A guest's bar is computed at once with isPay still false. For a logged-in user,
                // the pay state is requested from the presenter instead.
                if (ShareData.getUser(this) == null) {
                    setFloatBar();
                } else {
                    mPresenter.isPay(id);
                }
                priceTv.setText("￥" + formatPrice(resourceBean.price));
                detailOk = true;
            } else {
                // A resource that is not payable counts as paid, so play goes straight to the
                // player.
                isPay = true;
                whiteDivider.setVisibility(View.GONE);
                detailOk = true;
                // If the activity step already finished, the bar is set now. Otherwise the
                // activity side does it, since it checks detailOk.
                if (activityOk) {
                    setFloatBar();
                }
                //不显示购买
            }
        }
    }

    /**
     * Only a successful login reloads detail, activity and VIP state, on the UI thread. A false
     * loginState does nothing.
     */
    public void refreshLoginState(boolean loginState) {
        if(loginState){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getResourceDetail(id);
                    mPresenter.getActivityByRes(id);
                    mPresenter.IsVip();
                }
            });
        }
    }
}
