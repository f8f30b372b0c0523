/*
 * Shows the detail page for one book resource, whose id comes from the "resourceId" extra, with
 * play, buy and subscribe actions. onCreate asks the presenter for the detail and, for a logged-in
 * user, for the subscription and VIP state. The public setters setData, setSub, setBuyButton and
 * setSubAfterChange turn those answers into screen state. setBuyButton reads bookDetail, so it
 * needs setData to have stored the detail first. Payment results and tab-switch requests arrive as
 * EventBus events; the subscription lasts from onCreate to onDestroy.
 */
package com.wz.edu.parent.ui.activity.shelf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.BookDetail;
import com.wz.edu.parent.bean.PlayerConfig;
import com.wz.edu.parent.presenter.BookDetailPresenter;
import com.wz.edu.parent.ui.activity.school.synchronouscourse.MediaPlayActivity;
import com.wz.edu.parent.ui.fragment.bookshelf.BookDescrptionFragment;
import com.wz.edu.parent.ui.fragment.bookshelf.BookEvaluateFragment;
import com.wz.edu.parent.utils.SharedUtil;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.playvideo.JCPlayViedeoActivity;
import com.wz.edu.parent.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookDetailActivity extends BaseActivity<BookDetailPresenter> {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.sliding_layout)
    SlidingTabLayout slidingTabLayout;

    @BindView(R.id.iv_cover)
    ImageView coverIv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_subscribe)
    TextView subscribeTv;
    @BindView(R.id.btn_play)
    ImageView palyIv;
    @BindView(R.id.btn_buy)
    TextView butTv;
    @BindView(R.id.layout_buy)
    RelativeLayout buyLayout;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;

    /**
     * Tab pages and their titles are parallel lists: index 0 is the description and index 1 the
     * evaluations, and MyPagerAdapter reads both by position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private MyPagerAdapter pagerAdapter;
    private BookDetail bookDetail;
    private String id;
    /**
     * True while the user is subscribed; sent with the toggle request so the presenter knows which
     * way to switch.
     */
    private boolean isSub;

    /**
     * True once the book is free or bought; it decides trial playback and whether the buy bar
     * shows.
     */
    public boolean isPay=false;
    /**
     * Only read when a price is computed: VIP users pay price times vipSales, others price times
     * sales.
     */
    public boolean isVip=false;

    /**
     * While false, each onResume asks for the status of the order saved under "trade_no"; a
     * paySuccess event whose type is not 1 sets it back to true.
     */
    public boolean hasPayResult=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        id = getIntent().getStringExtra("resourceId");
        // Stays hidden until setData receives non-null data, so an empty page is never shown.
        refreshLayout.setVisibility(View.INVISIBLE);
        mPresenter.getBookDetail(id);
        // Guests skip the subscription and VIP queries, so isSub and isVip keep their false
        // defaults.
        if(ShareData.getUser(this)!=null ){
            mPresenter.isSub(id);
            mPresenter.isVip();
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(!hasPayResult){
            //查询订单支付情况
            mPresenter.checkPay(SharedUtil.getString(this,"trade_no"),"YOUR_WECHAT_APP_ID");
        }

    }

    public void setData(BookDetail data) {
        if (data != null) {
            refreshLayout.setVisibility(View.VISIBLE);
            bookDetail = data;

            GlideUtils.loadImage(this, data.coverImgUrl, coverIv, R.mipmap.fing_img_loading, R.mipmap.fing_img_loading);
            titleTv.setText(data.title);
            init(data.description);
            // Only media types 2 and 3 have a player branch in actionClick, so only they get a
            // play button.
            switch (data.mediaType) {
                case 2:
                case 3:
                    palyIv.setVisibility(View.VISIBLE);
                    break;
                default:
                    palyIv.setVisibility(View.GONE);
                    break;
            }
            // A payable value of 0 means free, so the buy bar is hidden. Guests always see it. For
            // a logged-in user, the presenter checks whether the book is already bought.
            if (data.payable == 0) {
                setBuyButton("1");
            } else {
                if(ShareData.getUser(this)==null){
                    setBuyButton("0");
                }else {
                    mPresenter.isPay(id);
                }

            }
        }
    }

    /**
     * Any answer containing the character "0" means not subscribed. For example, "0" shows the
     * blue subscribe style and clears isSub, and any other answer shows the grey cancel style.
     */
    public void setSub(String s) {
        if (s.contains("0")) {
            subscribeTv.setText("订阅 ");
            subscribeTv.setBackgroundResource(R.drawable.bg_order_tv);
            subscribeTv.setTextColor(Color.parseColor("#3f87e3"));
            isSub = false;
        } else {
            subscribeTv.setBackgroundResource(R.drawable.bg_sub);
            subscribeTv.setTextColor(Color.parseColor("#b2b2b2"));
            subscribeTv.setText("取消订阅");
            isSub = true;
        }
    }

    /**
     * Applies a finished toggle by flipping isSub and the button style. It also makes the button
     * clickable again, after actionClick disabled it to block a second request.
     */
    public void setSubAfterChange() {
        subscribeTv.setClickable(true);
        if (isSub) {
            showToast("取消订阅成功");
            subscribeTv.setText("订阅 ");
            subscribeTv.setBackgroundResource(R.drawable.bg_order_tv);
            subscribeTv.setTextColor(Color.parseColor("#3f87e3"));
            isSub = false;
        } else {
            showToast("订阅成功");
            subscribeTv.setBackgroundResource(R.drawable.bg_sub);
            subscribeTv.setTextColor(Color.parseColor("#b2b2b2"));
            subscribeTv.setText("取消订阅");
            isSub = true;
        }
    }

    /**
     * Builds the two-tab pager. The Scroll2Bottom handlers depend on this order, switching between
     * positions 0 and 1.
     */
    private void init(String description) {
        titleList.add("图书介绍");
        titleList.add("评价");
        mFragments.add(BookDescrptionFragment.getInstance(buyLayout, description));
        mFragments.add(BookEvaluateFragment.getInstance(id));
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(vp);
        vp.setCurrentItem(0);
    }

    /**
     * As in setSub, a string containing "0" means not bought. The bar then shows the full
     * bookDetail.price, while buying charges the discounted amount computed in actionClick.
     */
    public void setBuyButton(String s) {

        if (s.contains("0")) {
            buyLayout.setVisibility(View.VISIBLE);
            butTv.setText("( ¥" + bookDetail.price + " )  去购买");
            isPay=false;
        } else {
            buyLayout.setVisibility(View.GONE);
            isPay=true;
        }
    }

    @OnClick({R.id.btn_play, R.id.btn_buy, R.id.tv_subscribe})
    public void actionClick(View view) {
        switch (view.getId()) {
            case R.id.btn_play:
                // Only the first item is ever played.
                if (bookDetail.items==null || bookDetail.items.size()==0) {
                    showToast("暂时无资源~");
                    return;
                }

                switch (bookDetail.mediaType) {
                    case 2:
                        Intent in = new Intent(this, MediaPlayActivity.class);
                        // When not paid, the player runs in trial mode and receives a price label.
                        // For example, price 20 with sales 0.8 gives 16 followed by "元".
                        PlayerConfig config = new PlayerConfig(null, bookDetail.items.get(0).title, bookDetail.items.get(0).url, bookDetail.items.get(0).coverUrl, null, id, null);
                        config.isRecordHistory = false;
                        if (!isPay) {
                            config.isTrialWatching=true;
                            if(isVip){
                                in.putExtra("price",bookDetail.price*bookDetail.vipSales+"元");
                            }else {
                                in.putExtra("price",bookDetail.price*bookDetail.sales+"元");
                            }
                        }
                        in.putExtra("config", config);
                        startActivity(in);
                        break;
                    case 3:
                        // Video playback gets the paid flag and a price label every time, so the
                        // player can decide on trial limits itself. Media types other than 2 and 3
                        // do nothing.
                        Intent intent=new Intent(this, JCPlayViedeoActivity.class);

                        intent.putExtra("title",bookDetail.items.get(0).title);
                        intent.putExtra("urlpath",bookDetail.items.get(0).url);
                        intent.putExtra("isPay",isPay);
                        intent.putExtra("resId",""+bookDetail.id);
                        intent.putExtra("type",101);
                        if(isVip){
                            intent.putExtra("price",bookDetail.price*bookDetail.vipSales+"元");
                        }else {
                            intent.putExtra("price",bookDetail.price*bookDetail.sales+"元");
                        }
                        startActivity(intent);
                        break;
                }

                break;

            case R.id.tv_subscribe:
                if(ShareData.getUser(this)==null){
                    showLoginDialogNotFinish("游客无法订阅，请登录后操作");
                    return;
                }
                // Disabled until setSubAfterChange re-enables it, so repeated taps cannot send
                // overlapping toggle requests.
                subscribeTv.setClickable(false);
                mPresenter.subscribeOrCancle(id, isSub);
                break;

            case R.id.btn_buy:
                if (bookDetail == null) {
                    showToast("数据异常");
                    return;
                }
                if (ShareData.getUser(this)==null) {
                    showLoginDialogNotFinish("游客无法购买，请登录后操作");
                }else {
                    float amount;
                    if(isVip){
                        // The amount charged is the discounted price, for example 20 × 0.8 = 16
                        // for a VIP whose vipSales is 0.8.
                        amount=bookDetail.price*bookDetail.vipSales;
                    }else {
                        amount=bookDetail.price*bookDetail.sales;
                    }
                    mPresenter.showBuyPop(id,amount);
                }
                break;
        }
    }

    //支付成功后修改界面状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(WXPayEntryActivity.BuyMemberSuccess success){
        // Type 1 marks the book bought and hides the buy bar. Any other type only ends the pending
        // order check in onResume.
        if(success.type==1){
            isPay=true;
            setBuyButton("1");
        }else {
            hasPayResult=true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate so the bus keeps no reference to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChanged(BookDescrptionFragment.Scroll2Bottom item) {
        vp.setCurrentItem(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChanged(BookEvaluateFragment.Scroll2Bottom item) {
        vp.setCurrentItem(0);
    }

    /**
     * Serves the shared mFragments and titleList by position, so both lists must stay the same
     * length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
