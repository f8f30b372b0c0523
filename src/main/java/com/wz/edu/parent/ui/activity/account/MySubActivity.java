/*
 * Shows the parent's subscriptions in a pull-to-refresh RecyclerView, with pages fetched through
 * MySubPresenter. Requests start from initListView, the pull listener, the XListView callbacks and
 * the ACTION_REFRESH broadcast. Results come back through the public methods bindAdapter,
 * stopRefresh, stopLoad and deleteSubSuccess. The shared page and pageSize fields decide what is
 * fetched, and isMore decides whether a result replaces or extends the adapter list. A delete
 * begins at a row's delete button through deleteClickListener, passes to the presenter, and ends
 * in deleteSubSuccess, which reloads everything loaded so far in one request.
 */
package com.wz.edu.parent.ui.activity.account;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.daimajia.swipe.SwipeLayout;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.SubRecyclerAdapter;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.RecyclerViewDivider;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.SubAlumb;
import com.wz.edu.parent.bean.Subscription;
import com.wz.edu.parent.greendao.DBManager;
import com.wz.edu.parent.presenter.MySubPresenter;
import com.wz.edu.parent.ui.activity.find.VideoDetailActivity;
import com.wz.edu.parent.ui.activity.shelf.BookDetailActivity;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.widget.TextWithTagLayout;
import com.wz.edu.parent.widget.XHeadRefreshView;
import com.wz.edu.parent.widget.XLoadMoreView;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的订阅列表
 */
public class MySubActivity extends BaseActivity<MySubPresenter> implements XListView.IXListViewListener {

    /**
     * Broadcast action that makes this screen reload its first page. The receiver for it is
     * registered in onCreate and unregistered in onDestroy.
     */
    public final static String ACTION_REFRESH = "ACTION_REFRESH";
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ll_no_content)
    View llNoContent;


    private SubRecyclerAdapter myAdapter;
    /**
     * Zero-based: refresh resets it to 0, and each load-more increments it before requesting, so
     * the first load-more asks for page 1.
     */
    private int page = 0;
    private int pageSize = 10;


    private SwipeLayout curOpenSwipeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysub);
        initListView();
        // Registered after initListView has already sent the first request. While the activity is
        // alive, every ACTION_REFRESH broadcast runs onRefresh.
        registerReceiver(broadcastReceiver, new IntentFilter(ACTION_REFRESH));
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh();
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate. Without it the receiver would stay
        // registered after the activity is destroyed.
        unregisterReceiver(broadcastReceiver);

        super.onDestroy();
    }

    private void initListView() {
        pullToRefreshLayout.setHeaderView(new XHeadRefreshView(this));
        pullToRefreshLayout.setFooterView(new XLoadMoreView(this));
        // Pull-down resets to page 0 and replaces the list (isMore false). Pull-up advances page
        // and appends (isMore true). onRefresh and onLoadMore repeat the same steps for the
        // XListView listener interface.
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 0;
                mPresenter.getSubList(page, pageSize, false);
            }

            @Override
            public void loadMore() {
                page++;
                mPresenter.getSubList(page, pageSize, true);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 1, R.color.line_color));
        // First load: page 0 with replace semantics, so bindAdapter also decides whether the empty
        // view shows.
        mPresenter.getSubList(page, pageSize, false);
    }

    @Override
    public void onRefresh() {
        page = 0;
        mPresenter.getSubList(page, pageSize, false);
    }

    @Override
    public void onLoadMore() {
        page++;
        mPresenter.getSubList(page, pageSize, true);
    }

    /**
     * stopLoad and stopRefresh end the pull-up and pull-down indicators of the refresh layout once
     * a request has finished.
     */
    public void stopLoad() {
        pullToRefreshLayout.finishLoadMore();
    }

    public void stopRefresh() {
        pullToRefreshLayout.finishRefresh();
    }


    /**
     * A null response or null content returns at once, leaving the adapter and views as they were.
     * The adapter is created on the first usable page and wires deleteClickListener into its rows.
     * Appending never toggles the empty view. Only a replace with zero items hides the list and
     * shows ll_no_content, and a later non-empty replace swaps them back.
     */
    public void bindAdapter(Subscription subscription, boolean isMore) {
        if (subscription == null || subscription.getContent() == null) {
            return;
        }
        if (myAdapter == null) {
            myAdapter = new SubRecyclerAdapter(this, deleteClickListener);
            recyclerView.setAdapter(myAdapter);
        }

        if (isMore) {
            myAdapter.addList(subscription.getContent());
        } else {
            myAdapter.setList(subscription.getContent());
            if (subscription.getContent() == null || subscription.getContent().size() < 1) {
                llNoContent.setVisibility(View.VISIBLE);
                pullToRefreshLayout.setVisibility(View.GONE);
            } else {
                llNoContent.setVisibility(View.GONE);
                pullToRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Removes the row locally, then refetches everything loaded so far as one page 0 of size
     * pageSize*(page+1). With page 2 and pageSize 10 that is a single request for 30 items that
     * replaces the list. page stays 2, so the next load-more asks for page 3.
     */
    public void deleteSubSuccess(int position, SwipeLayout layout) {
        showToast("订阅已删除");
        myAdapter.removeItemState(position, layout);
        mPresenter.getSubList(0, pageSize * (page + 1), false);
    }

    /**
     * Empty marker event posted on the default EventBus when an album's new-item badge is cleared,
     * so subscribers can update their subscription dot.
     */
    public static class UpdateSubDot {

    }

    /**
     * List-view row adapter with a horizontal swipe that reveals a delete area. mScrollViews maps
     * each revealed row's position to its row view, so open rows can be closed on the next touch
     * or tap.
     */
    private class MyAdapter extends BaseListAdapter<Subscription.ContentBean> {

        private HashMap<Integer, View> mScrollViews = new HashMap<>();

        public MyAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int itemLayoutRes() {
            return R.layout.list_item_mysub;
        }

        /**
         * Binds one row: type label and icon, author, title with tags, date text and cover image.
         * For albums it also shows a count of new items compared against the locally stored album
         * record.
         */
        @TargetApi(3)
        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent, final ViewHolder viewHolder) {
            final TextWithTagLayout ttLayout = (TextWithTagLayout) viewHolder.obtainView(convertView, R.id.ttLayout);
            TextView tvTypeName = (TextView) viewHolder.obtainView(convertView, R.id.tvTypeName);
            TextView tvPerson = (TextView) viewHolder.obtainView(convertView, R.id.tvPerson);
            TextView tvDate = (TextView) viewHolder.obtainView(convertView, R.id.tvDate);
            ImageView ivType = (ImageView) viewHolder.obtainView(convertView, R.id.ivType);
            ImageView ivIcon = (ImageView) viewHolder.obtainView(convertView, R.id.ivIcon);
            final TextView tvNumber = (TextView) viewHolder.obtainView(convertView, R.id.tvNumber);

            final Subscription.ContentBean contentBean = (Subscription.ContentBean) getItem(position);
            tvPerson.setText(" " + contentBean.getAuthor());

            // mediaType is an int, so its decimal string is passed, and setType matches it against
            // the numeric codes.
            setType("" + contentBean.getMediaType(), tvTypeName, ivType);

            // Tags are split on commas, so "a,b" becomes two tags. With no tags the array stays
            // null and setContent receives null.
            String[] tags = null;
            if (contentBean.getTags() != null) {
                tags = contentBean.getTags().split(",");
            }
            final String[] finalTags = tags;
            // post queues the title and tag binding on the tag layout's message queue, so it runs
            // after the current getView call returns.
            ttLayout.post(new Runnable() {
                @Override
                public void run() {
                    ttLayout.setContent(contentBean.getTitle(), finalTags);

                }
            });

            // Only albums (mediaType 0) can show a new-item badge. If the database has a record
            // whose itemSize differs from oldItemSize, the difference is shown: itemSize 12 and
            // oldItemSize 9 shows 3. With a record the date reads as updated; without one, or for
            // other types, the badge is hidden and the date reads as published.
            if (contentBean.getMediaType() == 0) {
                SubAlumb subAlumb = DBManager.getInstance(MySubActivity.this).getSubAlumb(contentBean.getId());
                if (subAlumb != null) {
                    Logger.e(subAlumb.toString());
                }
                if (subAlumb != null) {
                    if (subAlumb.getItemSize() != subAlumb.getOldItemSize()) {
                        tvNumber.setVisibility(View.VISIBLE);
                        tvNumber.setText("" + (subAlumb.getItemSize() - subAlumb.getOldItemSize()));
                    } else {
                        tvNumber.setVisibility(View.GONE);
                    }
                    tvDate.setText("更新于" + DataUtil.formatTimeDynamic(contentBean.getDtcreate()));
                } else {
                    tvNumber.setVisibility(View.GONE);
                    tvDate.setText("发布于" + DataUtil.formatTimeDynamic(contentBean.getDtcreate()));
                }
            } else {
                tvNumber.setVisibility(View.GONE);
                tvDate.setText("发布于" + DataUtil.formatTimeDynamic(contentBean.getDtcreate()));
            }

            GlideUtils.loadImage(MySubActivity.this, contentBean.getCoverImgUrl(), ivIcon, R.mipmap.homeland_img_loading, R.mipmap.homeland_img_loading);
            //侧滑
            final HorizontalScrollView hSView = (HorizontalScrollView) viewHolder.obtainView(convertView, R.id.hsv);
            View contentLayout = viewHolder.obtainView(convertView, R.id.contentLayout);
            final View action = viewHolder.obtainView(convertView, R.id.deleteLayout);
            // The content part is stretched to the full screen width, which keeps the delete area
            // off-screen to the right until the row is scrolled sideways.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            lp.width = AppUtils.getScreenWidth(mContext);
            contentLayout.setLayoutParams(lp);
            action.setBackgroundColor(Color.parseColor("#f54b47"));
            contentLayout.setBackgroundResource(R.drawable.sel_list_normol_item1);
            convertView.setBackgroundResource(R.drawable.sel_list_normol_item);

            // Every touch first closes every row recorded as open and clears the record. On up or
            // cancel the row snaps by how far it was dragged. With a delete width of 200, scrollX
            // 80 closes the row and forgets it, while scrollX 120 opens it to 200 and stores it
            // under its position. Only up and cancel are consumed; other actions return false, so
            // the scroll view still handles the drag.
            convertView.setOnTouchListener(new View.OnTouchListener() {
                @TargetApi(3)
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean b = true;
                    if (MyAdapter.this.mScrollViews.size() > 0) {//已有展开item
                        Iterator iter = MyAdapter.this.mScrollViews.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            View value = (View) entry.getValue();
                            ViewHolder openHolder = (ViewHolder) value.getTag();
                            HorizontalScrollView openScrollView = (HorizontalScrollView) openHolder.obtainView(convertView, R.id.hsv);
                            openScrollView.smoothScrollTo(0, 0);
                        }
                        MyAdapter.this.mScrollViews.clear();
                    }

                    // Keeps the parent list from taking over the gesture while a row is being
                    // swiped. It is released again only on up or cancel.
                    parent.requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            int scrollX = hSView.getScrollX();
                            int actionW = action.getWidth();
                            if (scrollX < actionW / 2) {
                                hSView.smoothScrollTo(0, 0);
                                if (MyAdapter.this.mScrollViews.containsKey(position)) {
                                    MyAdapter.this.mScrollViews.remove(position);
                                }
                            } else {
                                hSView.smoothScrollTo(actionW, 0);
                                MyAdapter.this.mScrollViews.put(position, v);
                            }
                            parent.requestDisallowInterceptTouchEvent(false);
                            break;
                        default:
                            b = false;
                            break;
                    }
                    return b;
                }
            });

            // A recycled row can arrive scrolled open, so it is reset to closed.
            if (hSView.getScrollX() != 0) {
                hSView.scrollTo(0, 0);
            }

            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // A tap closes any open rows first. For an album whose badge is showing, it marks the
            // album scanned in the database, hides the badge and posts UpdateSubDot. It then opens
            // book details when the module is BOOK, and video details with the id and mediaType
            // otherwise; ids are passed as strings.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyAdapter.this.mScrollViews.size() > 0) {//已有展开item
                        Iterator iter = MyAdapter.this.mScrollViews.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            View value = (View) entry.getValue();
                            ViewHolder openHolder = (ViewHolder) value.getTag();
                            HorizontalScrollView openScrollView = (HorizontalScrollView) openHolder.obtainView(convertView, R.id.hsv);
                            openScrollView.smoothScrollTo(0, 0);
                        }
                        MyAdapter.this.mScrollViews.clear();
                    }

                    if (contentBean.getMediaType() == 0 && tvNumber.getVisibility() == View.VISIBLE) {
                        DBManager.getInstance(MySubActivity.this).setSubAlumbScaned(contentBean.getId());
                        tvNumber.setVisibility(View.GONE);
                        EventBus.getDefault().post(new UpdateSubDot());
                    }

                    if (contentBean.getMoudle().equals("BOOK")) {
                        Intent intent = new Intent(mContext, BookDetailActivity.class);
                        intent.putExtra("resourceId", "" + contentBean.getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MySubActivity.this, VideoDetailActivity.class);
                        intent.putExtra("id", "" + contentBean.getId());
                        intent.putExtra("mediaType", contentBean.getMediaType());
                        startActivity(intent);
                    }
                }
            });

            return convertView;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Accepts both numeric and named codes: 0 or ALBUM, 2 or AUDIO, 3 or VIDEO. Any other
         * value leaves the label and icon as they were.
         */
        private void setType(String mediaType, TextView typeTv, ImageView typeIv) {
            if (mediaType.equals("ALBUM") || mediaType.equals("0")) {
                typeTv.setText("专辑");
                typeIv.setImageResource(R.mipmap.find_ico_album);
            } else if (mediaType.equals("AUDIO") || mediaType.equals("2")) {
                typeTv.setText("音频");
                typeIv.setImageResource(R.mipmap.find_ico_voice);
            } else if (mediaType.equals("VIDEO") || mediaType.equals("3")) {
                typeTv.setText("视频");
                typeIv.setImageResource(R.mipmap.find_ico_video);
            }
        }
    }


    /**
     * 侧滑删除按钮点击事件
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view has to carry its row position as an Integer tag and sit directly
            // inside a SwipeLayout, because both are read here to start the delete.
            int position = (int) v.getTag();
            deleteItem(position, (SwipeLayout) v.getParent());
        }
    };

    /**
     * Takes the item id at that position in the adapter's current list and asks the presenter to
     * delete it. The position and layout are passed along so deleteSubSuccess can remove the row
     * afterwards.
     */
    private void deleteItem(int position, SwipeLayout layout) {
        mPresenter.deleteSub(myAdapter.getList().get(position).getId() + "", position, layout);
    }
}
