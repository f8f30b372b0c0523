/*
 * Shows the episode list of a resource inside VideoDetailActivity and lets the user play or
 * download its items, either one at a time or all together. Data arrives through an EventBus
 * UpdateSuccess event, which rebuilds the adapter and the download states. Pay and VIP checks are
 * asynchronous: a click asks the activity to check, records what it wanted in fromLook,
 * fromDownload, downPos and curPos, and onIsPay or onIsVip replays that action when the answer
 * event arrives. Download progress comes from an "ACTION_DOWNLOAD_NOTIFY" broadcast, listened to
 * only between onResume and onPause. It updates each row's taskInfo and the album-level taskInfos
 * list, and that list drives the header's download-all label.
 */
package com.wz.edu.parent.ui.fragment.find;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.PlayerConfig;
import com.wz.edu.parent.bean.ResourceDetail;
import com.wz.edu.parent.download.DownloadManager;
import com.wz.edu.parent.download.entity.FileInfo;
import com.wz.edu.parent.download.entity.TaskInfo;
import com.wz.edu.parent.greendao.DBManager;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.ui.activity.find.VideoDetailActivity;
import com.wz.edu.parent.ui.activity.school.synchronouscourse.MediaPlayActivity;
import com.wz.edu.parent.utils.AppUtils;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.DensityUtil;
import com.wz.edu.parent.utils.StringUtils;
import com.wz.edu.parent.utils.glidecache.GlideUtils;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.playvideo.PlayVideoActivity1;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The list has one header row (episode count plus the download-all button), then the items, then a
 * blank footer. Every click handler casts the host to VideoDetailActivity.
 */
public class ActListFragment extends BaseFragment<PresenterImpl> {
    /**
     * Request code passed by playRes to startActivityForResult; onActivityResult only handles
     * results carrying this code.
     */
    public static final int PLAY_ITEM = 10011;
    @BindView(R.id.scroll)
    ObservableListView actListView;
    /**
     * Kept across onCreateView calls, so inflation, binding and listener setup run only the first
     * time and later calls return the same hierarchy.
     */
    View rootView;
    private ActListAdapter adapter;
    /**
     * Adapter index (list position minus the header) of the last clicked item; read again after
     * the pay check and in onActivityResult.
     */
    private int curPos;
    private TextView tv;
    /**
     * Header button whose text mirrors the combined download state; performClick on it replays a
     * pending download-all.
     */
    private TextView downView;
    /**
     * True while a play is waiting for the pay answer from the activity.
     */
    private boolean fromLook;
    /**
     * True while a download is waiting for a pay or VIP answer.
     */
    private boolean fromDownload;
    /**
     * Row index of a pending single-item download, or -1 when the pending download is
     * download-all.
     */
    private int downPos = -1;
    /**
     * Set by onGetItmes; stays null until the first UpdateSuccess event arrives.
     */
    private ResourceDetail mResourceDetail;

    @Override
    public void onResume() {
        super.onResume();
        // 注册广播接收者
        getActivity().registerReceiver(downloadReceiver, new IntentFilter("ACTION_DOWNLOAD_NOTIFY"));
        initDownloadState();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 取消注册广播接收者
        try {
            // Exceptions are swallowed, so an unregister without a matching registration does not
            // crash the pause.
            getActivity().unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
        }

    }


    //初始化下载状态
    private void initDownloadState() {
        if (null != adapter && null != adapter.getList()) {
            for (ResourceDetail.Item info : adapter.getList()) {
                info.taskInfo = DownloadManager.getInstance(getActivity()).getFileDownloadState(info.url);
            }
            adapter.notifyDataSetChanged();
        }


        if (mResourceDetail != null) {
            // Rebuilt from scratch on every call so it holds exactly one entry per item and never
            // accumulates duplicates across resumes.
            if (mResourceDetail.taskInfos == null)
                mResourceDetail.taskInfos = new ArrayList<>();
            else
                mResourceDetail.taskInfos.clear();


            if (mResourceDetail.items != null) {
                for (ResourceDetail.Item b : mResourceDetail.items) {
                    mResourceDetail.taskInfos.add(DownloadManager.getInstance(getActivity()).getFileDownloadState(b.url));
                }
            }

            initDownloadTvState();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_actlist, container, false);
            ButterKnife.bind(this, rootView);
            // Inflated against the list for its layout params but not attached; addHeaderView
            // attaches it and makes it position 0, which shifts every item position by one.
            View header = inflater.inflate(R.layout.list_header, actListView, false);
            tv = (TextView) header.findViewById(R.id.countTv);
            downView = (TextView) header.findViewById(R.id.downTv);
            downView.setOnClickListener(downAllClickListener);
            header.setClickable(true);
            actListView.addHeaderView(header);
            View paddingView2 = new View(getActivity());
            paddingView2.setBackgroundResource(R.color.white);
            // The blank footer's height is the sum of two dimension resources, so the last item
            // can scroll up past that much space.
            int footerHeight = getResources().getDimensionPixelSize(R.dimen.tab_height) + getResources().getDimensionPixelSize(R.dimen.jc_progress_dialog_margin_top);
            AbsListView.LayoutParams lp1 = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight);
            paddingView2.setLayoutParams(lp1);
            FragmentActivity parentActivity = getActivity();
            // Hands the activity's rootLayout to ObservableListView as the group that may take
            // over touch events during scrolling.
            actListView.setTouchInterceptionViewGroup((ViewGroup) parentActivity.findViewById(R.id.rootLayout));


            // Scroll callbacks go to the host only when it is a VideoDetailActivity.
            if (parentActivity instanceof VideoDetailActivity) {
                actListView.setScrollViewCallbacks((VideoDetailActivity) parentActivity);
            }
            // Disabled so the blank footer does not react like an item.
            paddingView2.setEnabled(false);
            actListView.addFooterView(paddingView2);
            actListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Accepts only item rows. With 3 items, positions 1 to 3 map to indexes 0 to
                    // 2; position 0 (header) and position 4 (footer) are ignored.
                    if (position > 0 && position <= adapter.getCount()) {
                        curPos = position - 1;
                        VideoDetailActivity activity = (VideoDetailActivity) getActivity();
                        ResourceDetail.Item item = adapter.getItem(position - 1);

                        // Guests play straight away, and playRes marks the play as a trial if not
                        // paid. Logged-in users who have not paid trigger a pay check, and onIsPay
                        // resumes the play.
                        if (ShareData.getUser(getActivity()) == null) {
                            playRes(item);
                        } else {
                            if (!activity.getPay()) {
                                activity.getIsPay();
                                fromLook = true;
                            } else {
                                playRes(item);
                            }
                        }
                    }
                }
            });
        }

        // Guarded because onCreateView can run again with the cached rootView, and EventBus
        // rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Requires mResourceDetail, whose id goes into the config. An unpaid state turns the play into
     * a trial without history. The target screen is picked from the URL suffix: ".mp3" opens the
     * audio player and ".mp4" the video player. Any other suffix, or an empty URL, does nothing.
     */
    private void playRes(ResourceDetail.Item item) {
        VideoDetailActivity activity = (VideoDetailActivity) getActivity();
        Log.e("tag", "--------------------" + item.title);
        PlayerConfig config = new PlayerConfig(item.id, item.title, item.url, item.coverUrl, "0", mResourceDetail.id, null);
        if (!activity.getPay()) {
            config.isTrialWatching = true;
            config.isRecordHistory = false;
        }

        if (!TextUtils.isEmpty(item.url)) {
            if (item.url.endsWith(".mp3")) {
                Intent audioIntent = new Intent(getActivity(), MediaPlayActivity.class);
                audioIntent.putExtra("itemId", item.id);
                audioIntent.putExtra("config", config);
                startActivityForResult(audioIntent, PLAY_ITEM);
            } else if (item.url.endsWith(".mp4")) {
                Intent videoIntent = new Intent(getActivity(), PlayVideoActivity1.class);
                videoIntent.putExtra("config", config);
                videoIntent.putExtra("itemId", item.id);
                startActivityForResult(videoIntent, PLAY_ITEM);
            }
        }
    }

    /**
     * Type 0 shows the download message and any other value shows the purchase message. Confirming
     * dismisses the dialog and opens login.
     */
    public void showTipsDialog(int type) {
        final Dialog dialog = new Dialog(getActivity(), R.style.alert_dialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View inflate = inflater.inflate(R.layout.dialog_bg_coner, null);
        TextView tipTv = (TextView) inflate.findViewById(R.id.tipTv);
        if (type == 0) {
            tipTv.setText("该资源游客无法下载，请登录后操作");
        } else {
            tipTv.setText("该资源游客无法购买，请登录后操作");
        }
        dialog.setContentView(inflate);
        dialog.show();
        inflate.findViewById(R.id.cancleTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        inflate.findViewById(R.id.sureTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppUtils.gotoLogin(getActivity());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Download-all gate. Unpaid guests get the login dialog; unpaid users trigger a pay check with
     * downPos -1. Paid users skip the VIP check unless isVip is "1" and payable is "0", and then
     * run downFunction.
     */
    private View.OnClickListener downAllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VideoDetailActivity activity = (VideoDetailActivity) getActivity();
            if (!activity.getPay()) {
                // 是否登录
                if (ShareData.getUser(getActivity()) == null) {
                    showTipsDialog(0);
                } else {
                    // 是否付费
                    activity.getIsPay();
                    fromDownload = true;
                    downPos = -1;
                }
            } else {
                // 是否vip 只有非付费资源才检查

                if ("1".equals(mResourceDetail.isVip) && "0".equals(mResourceDetail.payable)) {
                    if (!activity.getVip()) {
                        activity.getIsVip();
                        fromDownload = true;
                    } else {
                        downFunction(activity);
                    }

                } else {
                    downFunction(activity);
                }
            }
        }
    };

    /**
     * Despite the "all" names, each flag is set when any single task has that state. Priority:
     * every item completed does nothing, any downloading pauses all items, any paused, initial or
     * failed starts all items, and anything else also starts all. For example, states 6,6,4 give
     * count 2 and allDownLoading, so all three URLs are paused; states 6,5,-1 set allPaused, so
     * startDownload runs for each item.
     */
    private void downFunction(VideoDetailActivity activity) {
        boolean allDownLoad = false;
        boolean allDownLoading = false;
        boolean allPaused = false;
        boolean allError = false;
        int count = 0;
        // Assumes taskInfos was built by initDownloadState; a null list here would throw.
        for (TaskInfo taskInfo : mResourceDetail.taskInfos) {
            if (taskInfo.getState() == 6) {//完成
                count += 1;
                continue;
            }
            if (taskInfo.getState() == 5 || taskInfo.getState() == 0) {//初始化，暂停
                allPaused = true;
                continue;
            }

            if (taskInfo.getState() == 7) {
                allError = true;
                continue;
            }

            if (taskInfo.getState() == 4 || taskInfo.getState() == 2 || taskInfo.getState() == 3) {
                allDownLoading = true;
                continue;
            }
        }


        // The count != 0 check stops an empty list from counting as fully downloaded; taskInfos
        // has one entry per item, so the two sizes are comparable.
        if (count != 0 && count == mResourceDetail.items.size()) {
            allDownLoad = true;
        }


        if (allDownLoad) {
            return;
        }

        // Checked before the paused and error flags, so a mix of downloading and paused tasks
        // pauses everything rather than resuming.
        if (allDownLoading) {
            for (ResourceDetail.Item itemsBean : mResourceDetail.items) {

                DownloadManager.getInstance(getActivity()).pauseDownload(itemsBean.url);
            }
            return;
        }

        if (allPaused || allError) {
            for (ResourceDetail.Item itemsBean : mResourceDetail.items) {
                // Builds a fresh FileInfo from the item and album fields, so startDownload has
                // everything needed to create the task.
                FileInfo fileInfo = new FileInfo();
                fileInfo.setResId(itemsBean.id);
                fileInfo.setCoverUrl(itemsBean.coverUrl);
                fileInfo.setResName(itemsBean.title);
                fileInfo.setResUrl(itemsBean.url);
                fileInfo.setResType("" + mResourceDetail.mediaType);
                fileInfo.setAlbumId(mResourceDetail.id);
                fileInfo.setAlbumName(mResourceDetail.title);
                fileInfo.setAlbumCoverUrl(mResourceDetail.coverImgUrl);
                fileInfo.setCompleted(false);

                DownloadManager.getInstance(getActivity()).startDownload(fileInfo);
            }

            return;
        }

        for (ResourceDetail.Item itemsBean : mResourceDetail.items) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setResId(itemsBean.id);
            fileInfo.setCoverUrl(itemsBean.coverUrl);
            fileInfo.setResName(itemsBean.title);
            fileInfo.setResUrl(itemsBean.url);
            fileInfo.setResType("" + mResourceDetail.mediaType);
            fileInfo.setAlbumId(mResourceDetail.id);
            fileInfo.setAlbumName(mResourceDetail.title);
            fileInfo.setAlbumCoverUrl(mResourceDetail.coverImgUrl);
            fileInfo.setCompleted(false);

            DownloadManager.getInstance(getActivity()).startDownload(fileInfo);
        }
    }

    /**
     * Receives one TaskInfo under the "dtask" extra. The first row whose URL matches gets it and
     * is redrawn. The matching album entry is then replaced, and the header label is recomputed.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The adapter is created in onGetItmes right after mResourceDetail is set, so passing
            // this check also means mResourceDetail is non-null below.
            if (null == adapter || null == adapter.getList())
                return;
            TaskInfo taskInfo = (TaskInfo) intent.getSerializableExtra("dtask");
            for (int i = 0; i < adapter.getList().size(); i++) {
                if (null != adapter.getList().get(i).url && adapter.getList().get(i).url.equals(taskInfo.getUrl())) {
                    adapter.getList().get(i).taskInfo = taskInfo;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }


            TaskInfo temp = null;
            for (TaskInfo b : mResourceDetail.taskInfos) {
                if (b.getUrl() != null && b.getUrl().equals(taskInfo.getUrl())) {
                    temp = b;
                    break;
                }
            }

            if (temp != null) {
                // The new state goes to the end, so taskInfos no longer follows item order; this
                // is harmless because its readers only count states.
                mResourceDetail.taskInfos.remove(temp);
                mResourceDetail.taskInfos.add(taskInfo);

                initDownloadTvState();
            }
        }
    };

    /**
     * Only a positive answer does anything. A pending play resumes the row at curPos. A pending
     * download is always replayed through downView.performClick, so it runs as download-all even
     * if a single row started it, and the click re-runs the gate with the activity's updated
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIsVip(boolean isVip) {

        if (isVip) {
            if (fromLook) {
                fromLook = false;

                playRes(adapter.getItem(curPos));
            } else if (fromDownload) {
                fromDownload = false;

                downView.performClick();
            }
        }
    }

    /**
     * When paid, resumes whichever action was pending. When not paid, the activity shows the buy
     * dialog, with an empty message for plays and a purchase prompt for downloads. In every case
     * the pending state is cleared at the end, so one answer finishes one request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIsPay(VideoDetailActivity.Price isPay) {
        VideoDetailActivity activity = (VideoDetailActivity) getActivity();
        if (isPay.isPay) {

            if (fromLook) {
                playRes(adapter.getItem(curPos));
            } else if (fromDownload) {
                if (downPos >= 0) {
                    // A throwaway view only carries downPos as its tag, because downClickListener
                    // reads the row index from the clicked view's tag.
                    View row = new View(getActivity());
                    row.setTag(downPos);
                    adapter.downClickListener.onClick(row);
                } else {
                    downView.performClick();
                }
            }

        } else {
            if (fromLook)
                activity.showBuyDialog("");
            else activity.showBuyDialog("此课程需要付费购买后才可以下载哦" + "\r\n" + "是否前往购买");
        }
        fromDownload = false;
        fromLook = false;
        downPos = -1;
    }

    /**
     * Each event replaces the adapter and shows the episode count. With no items, the download
     * button is hidden and the activity gets setIsCanScroll(1, true). initDownloadState runs
     * before setAdapter so the first draw already shows download states.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetItmes(VideoDetailActivity.UpdateSuccess item) {
        mResourceDetail = item.resourceDetail;
        adapter = new ActListAdapter(getActivity(), mResourceDetail);
        tv.setText("共" + adapter.getCount() + "集");

        if (item.resourceDetail.items == null || item.resourceDetail.items.size() <= 0) {
            downView.setVisibility(View.GONE);
            VideoDetailActivity activity = (VideoDetailActivity) getActivity();
            activity.setIsCanScroll(1, true);
        }

        initDownloadState();


        actListView.setAdapter(adapter);
        actListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                VideoDetailActivity activity = (VideoDetailActivity) getActivity();
                // Waits until the header and at least two more children are laid out; child 1 is
                // taken as an item row and its height as the row height.
                if (actListView.getChildCount() > 2) {
                    int height = actListView.getChildAt(1).getHeight();
                    int top = AppUtils.getScreenHeight(getActivity()) - DensityUtil.dip2px(getActivity(), 225 + 266);//不可滑动的距离
                    // "top" is the screen height minus 491 dp converted to pixels. hei = item
                    // count minus (rows that fit in top, plus one). For example, top 1000 px with
                    // 200 px rows allows 5, plus one is 6: 8 items give 2 and pass false, 5 items
                    // give -1 and pass true.
                    int hei = adapter.getCount() - ((top / height) + 1);
                    if (hei > 0) {
                        activity.setIsCanScroll(1, false);
                    } else {
                        activity.setIsCanScroll(1, true);
                    }
                    // Removed only after a measurement, so the listener keeps firing on layouts
                    // until enough rows exist.
                    actListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Uses the same state classification as downFunction but only sets the header label.
     * Completed, downloading and paused/failed each show text without an icon. The initial state,
     * a missing taskInfos list and an empty item list fall back to "下载全部" with the download icon.
     */
    private void initDownloadTvState() {
        //根据状态初始化下载按键状态
        if (mResourceDetail.items != null && mResourceDetail.items.size() > 0 && null != mResourceDetail.taskInfos) {
            boolean allDownLoad = false;
            boolean allDownLoading = false;
            boolean allPaused = false;
            boolean allError = false;
            int count = 0;
            for (TaskInfo taskInfo : mResourceDetail.taskInfos) {
                if (taskInfo.getState() == 6) {//完成
                    count += 1;
                    continue;
                }
                if (taskInfo.getState() == 5 || taskInfo.getState() == 0) {//初始化，暂停
                    allPaused = true;
                    continue;
                }

                if (taskInfo.getState() == 7) {
                    allError = true;
                    continue;
                }

                if (taskInfo.getState() == 4 || taskInfo.getState() == 2 || taskInfo.getState() == 3) {
                    allDownLoading = true;
                    continue;
                }
            }

            if (count != 0 && count == mResourceDetail.items.size()) {
                allDownLoad = true;
            }

            if (allDownLoad) {
                downView.setText("已下载");
                downView.setCompoundDrawables(null, null, null, null);
                return;
            }

            if (allDownLoading) {
                downView.setText("下载中");
                downView.setCompoundDrawables(null, null, null, null);
                return;
            }


            if (allPaused || allError) {
                downView.setText("暂停中");
                downView.setCompoundDrawables(null, null, null, null);
                return;
            }


            // 初始状态和其他状态
            downView.setText("下载全部");
            Drawable image = getResources().getDrawable(R.drawable.button_find_download);
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds are set from
            // the drawable's minimum size.
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            downView.setCompoundDrawables(image, null, null, null);
            return;
        }


        downView.setText("下载全部");
        Drawable image = getResources().getDrawable(R.drawable.button_find_download);
        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
        downView.setCompoundDrawables(image, null, null, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns from the players started by playRes count. The returned
        // playCount is added to the row at curPos and the activity's total, and an UpdateTimes
        // event spreads it further.
        if (requestCode == PLAY_ITEM && resultCode == Activity.RESULT_OK) {
            int playCount = data.getIntExtra("playCount", 0);
            String resId = data.getStringExtra("resId");
            adapter.updataTime(curPos, playCount);
            VideoDetailActivity activity = (VideoDetailActivity) getActivity();
            activity.updateTimes(playCount);
            VideoDetailActivity.UpdateTimes updateTimes = new VideoDetailActivity.UpdateTimes();
            updateTimes.playCount = playCount;
            updateTimes.position = activity.getPosition();
            updateTimes.resId = resId;
            EventBus.getDefault().post(updateTimes);
        }
    }

    /**
     * The list is mResourceDetail.items itself, not a copy, so taskInfo values written through
     * getList() are the same Item objects the fragment reads elsewhere.
     */
    private class ActListAdapter extends BaseAdapter {
        private List<ResourceDetail.Item> list;
        private Context mContext;
        private LayoutInflater inflater;
        private ResourceDetail resourceDetail;

        public List<ResourceDetail.Item> getList() {
            return list;
        }

        public ActListAdapter(Context mContext, ResourceDetail mList) {
            this.resourceDetail = mList;
            this.list = resourceDetail.items;
            this.mContext = mContext;
            inflater = LayoutInflater.from(mContext);
            // A null items list becomes an empty one, so getCount returns 0 instead of throwing.
            if (list == null) list = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ResourceDetail.Item getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Always 0; the click handlers work from positions, not ids.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // ViewHolder caches the child lookups that obtainView returns, so recycled rows skip
            // repeated searches.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_actlist, parent, false);
                holder = new ViewHolder();
                convertView.setTag(holder);
            } else holder = (ViewHolder) convertView.getTag();
            ImageView coverImg = (ImageView) holder.obtainView(convertView, R.id.coverImg);
            TextView titleTv = (TextView) holder.obtainView(convertView, R.id.titleTv);
            TextView downloadTv = (TextView) holder.obtainView(convertView, R.id.downloadTv);
            TextView playTimesTv = (TextView) holder.obtainView(convertView, R.id.playTimesTv);
            TextView playDurationTv = (TextView) holder.obtainView(convertView, R.id.playDurationTv);
            TextView createTimeTv = (TextView) holder.obtainView(convertView, R.id.lastPlayTime);

            final ResourceDetail.Item item = list.get(position);
            GlideUtils.loadImage(mContext, item.coverUrl, coverImg, R.mipmap.fing_img_loading, R.mipmap.fing_img_loading);
            titleTv.setText(item.title);
            playTimesTv.setText(item.viewTimes + "次");
            createTimeTv.setText(DataUtil.formatTime(item.dtcreate));
            playDurationTv.setText(getShowTime(item.duration));

            downloadTv.setOnClickListener(downClickListener);
            // The row index travels on the view's tag because one shared listener serves every
            // row.
            downloadTv.setTag(position);
            // The label and colour are only rewritten when the item has a taskInfo.
            if (null != item.taskInfo) {
                downloadTv.setTextColor(Color.parseColor("#3f87e3"));
                downloadTv.setCompoundDrawables(null, null, null, null);
                int progress;
                // Paused, initial and downloading states show a percentage computed by
                // StringUtils.getPercent from finished bytes and file size; states 1, 2 and 3 show
                // waiting text; 6 shows done in grey; 7 shows failure; any other value shows the
                // tap-to-download label.
                switch (item.taskInfo.getState()) {
                    case 0:
                    case 5:
                        progress = StringUtils.getPercent(item.taskInfo.getFinished(), item.taskInfo.getFileSize());
                        downloadTv.setText("暂停中 " + progress + "%");
                        break;
                    case 1:
                        downloadTv.setText("等待中...");
                        break;
                    case 3:
                        downloadTv.setText("准备就绪..");
                        break;
                    case 2:
                        downloadTv.setText("连接中...");
                        break;
                    case 4:
                        progress = StringUtils.getPercent(item.taskInfo.getFinished(), item.taskInfo.getFileSize());
                        downloadTv.setText("下载中 " + progress + "%");
                        break;
                    case 6:
                        downloadTv.setText("已下载 ");
                        downloadTv.setTextColor(Color.parseColor("#999999"));
                        break;
                    case 7:
                        downloadTv.setText("下载失败 ");
                        break;
                    default:
                        downloadTv.setText("点击下载 ");
                        break;

                }
            }

            return convertView;
        }

        /**
         * Formats seconds as mm:ss, or hh:mm:ss once there is at least an hour, zero-padding
         * values below 10. For example, 3725 gives hour 1, minute 2, second 5, so "01:02:05"; 45
         * gives "00:45"; 36000 gives "10:00:00".
         */
        public String getShowTime(int time) {
            StringBuffer sb = new StringBuffer();
            int second = time % 60;
            int min;
            if (time / 60 > 0) {
                min = time / 60;
                if (min / 60 > 0) {
                    int hour = min / 60;
                    if (hour > 9)
                        sb.append(hour + ":");
                    else sb.append("0" + hour + ":");
                    min = min % 60;
                }
                if (min > 9)
                    sb.append(min + ":");
                else sb.append("0" + min + ":");
            } else sb.append("00:");

            if (second > 9)
                sb.append(second + "");
            else sb.append("0" + second);

            return sb.toString();
        }

        public void updataTime(int curPos, int playCount) {
            // Reads the item through the fragment's adapter field, which is this instance when
            // onActivityResult calls it; viewTimes 10 plus a playCount of 1 becomes 11.
            ResourceDetail.Item item = adapter.getItem(curPos);
            item.viewTimes += playCount;
            notifyDataSetChanged();
        }

        /**
         * Per-row download gate, the same as download-all but with downPos set to this row. Once
         * allowed, it acts on the row's task state: 0, 5 and 7 resume from the FileInfo stored for
         * the URL (nothing happens if none is stored), 4 pauses, -1 builds and starts a new task,
         * and the other states are ignored. It requires the item's taskInfo, which
         * initDownloadState fills.
         */
        private View.OnClickListener downClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                VideoDetailActivity activity = (VideoDetailActivity) getActivity();
                if (!activity.getPay()) {
                    // 是否登录
                    if (ShareData.getUser(getActivity()) == null) {
                        showTipsDialog(0);
                    } else {
                        // 是否付费
                        activity.getIsPay();
                        fromDownload = true;
                        downPos = position;
                    }
                } else {
                    // 是否vip 只有非付费资源才检查

                    if ("1".equals(mResourceDetail.isVip) && "0".equals(mResourceDetail.payable)) {
                        // The VIP path does not set downPos, which is why onIsVip replays it as
                        // download-all.
                        if (!activity.getVip()) {
                            activity.getIsVip();
                            fromDownload = true;
                        } else {
                            switch (list.get(position).taskInfo.getState()) {
                                case 0:
                                case 5:
                                case 7:
                                    FileInfo fileInfo = DBManager.getInstance(mContext).getDownloadFileInfoByResUrl(list.get(position).url);
                                    if (null != fileInfo) {
                                        DownloadManager.getInstance(mContext).startDownload(fileInfo);
                                    }

                                    break;
                                case 4:
                                    DownloadManager.getInstance(getActivity()).pauseDownload(list.get(position).url);
                                    break;
                                case -1:
                                    FileInfo fileInfo2 = new FileInfo();
                                    fileInfo2.setResId(list.get(position).id);
                                    fileInfo2.setCoverUrl(list.get(position).coverUrl);
                                    fileInfo2.setResName(list.get(position).title);
                                    fileInfo2.setResUrl(list.get(position).url);
                                    fileInfo2.setResType("" + resourceDetail.mediaType);
                                    fileInfo2.setAlbumId(resourceDetail.id);
                                    fileInfo2.setAlbumName(resourceDetail.title);
                                    fileInfo2.setAlbumCoverUrl(resourceDetail.coverImgUrl);
                                    fileInfo2.setCompleted(false);

                                    DownloadManager.getInstance(getActivity()).startDownload(fileInfo2);
                                    break;
                                default:
                                    break;
                            }
                        }

                    } else {

                        switch (list.get(position).taskInfo.getState()) {
                            case 0:
                            case 5:
                            case 7:
                                FileInfo fileInfo = DBManager.getInstance(mContext).getDownloadFileInfoByResUrl(list.get(position).url);
                                if (null != fileInfo) {
                                    DownloadManager.getInstance(mContext).startDownload(fileInfo);
                                }

                                break;
                            case 4:
                                DownloadManager.getInstance(getActivity()).pauseDownload(list.get(position).url);
                                break;
                            case -1:
                                FileInfo fileInfo2 = new FileInfo();
                                fileInfo2.setResId(list.get(position).id);
                                fileInfo2.setCoverUrl(list.get(position).coverUrl);
                                fileInfo2.setResName(list.get(position).title);
                                fileInfo2.setResUrl(list.get(position).url);
                                fileInfo2.setResType("" + resourceDetail.mediaType);
                                fileInfo2.setAlbumId(resourceDetail.id);
                                fileInfo2.setAlbumName(resourceDetail.title);
                                fileInfo2.setAlbumCoverUrl(resourceDetail.coverImgUrl);
                                fileInfo2.setCompleted(false);
                                DownloadManager.getInstance(getActivity()).startDownload(fileInfo2);

                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        };
    }
}
