/*
 * Lists resources of one media type with pull-to-refresh and load-more, keeps each row's download
 * state current, and opens the matching detail screen on tap. The request bean and type come from
 * getInstance or, after recreation, from the arguments. onCreate fixes the page size and media
 * type and calls getData, which picks one of four presenter requests by type. Results come back
 * through setData, setNetError, stopRefresh and setMember. Download progress arrives as a
 * broadcast listened to between onStart and onStop, and initDownloadState rebuilds every row's
 * state from DownloadManager after each load and on resume.
 */
package com.wz.edu.parent.ui.fragment.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.FindResourceWithDownloadAdapter;
import com.wz.edu.parent.bean.FindResourceBean;
import com.wz.edu.parent.bean.requestbean.ResourceReqBean;
import com.wz.edu.parent.download.DownloadManager;
import com.wz.edu.parent.download.entity.TaskInfo;
import com.wz.edu.parent.presenter.TypeResFragmentPresenter;
import com.wz.edu.parent.ui.activity.find.LiveDetailActivity;
import com.wz.edu.parent.ui.activity.find.SearchResultActivity;
import com.wz.edu.parent.ui.activity.find.VideoDetailActivity;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TypeResourceFragment extends BaseFragment<TypeResFragmentPresenter> implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    @BindView(R.id.listview)
    XListView listView;
    @BindView(R.id.layout_net_error)
    LinearLayout netErrorLayout;
    @BindView(R.id.layout_no_content)
    LinearLayout noContentLayout;
    @BindView(R.id.tv_no_content)
    TextView noContentTv;
    private View rootView;
    /**
     * One bean is reused for every request. Refresh, load-more and keyword events change its page
     * and condition in place, so the next request carries them.
     */
    private ResourceReqBean bean;
    /**
     * Values 0 to 3 select album, live, audio or video in getData, and the value is also copied
     * into bean.mediaType.
     */
    private int type;
    private FindResourceWithDownloadAdapter mAdapter;
    private int flag = 1;// 以此标志判断onViewCreated方法只执行一次

    public static TypeResourceFragment getInstance(ResourceReqBean bean, int type) {
        TypeResourceFragment fragment = new TypeResourceFragment();
        fragment.bean = bean;
        fragment.type = type;
        // Also kept in the arguments, which a fragment recreated by the system gets back.
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册订阅者
        EventBus.getDefault().register(this);
        // A null bean means this instance was not built by getInstance, so bean and type are read
        // from the arguments.
        if (bean == null) {
            bean = (ResourceReqBean) getArguments().getSerializable("bean");
            type = getArguments().getInt("type");
        }
        // Page size is forced to 10 whatever the caller set.
        bean.size = 10;
        bean.mediaType = type;
        // The first request is sent from onCreate, before onCreateView has run.
        getData(bean, false);
    }

    private void getData(ResourceReqBean bean, boolean isAdd) {
        // Switches on the type field rather than bean.mediaType; onCreate makes both hold the same
        // value.
        switch (type) {
            case 0:
                mPresenter.getAlbumResource(bean, isAdd);
                break;
            case 1:
                mPresenter.getLiveReource(bean, isAdd);
                break;
            case 2:
                mPresenter.getAudioReource(bean, isAdd);
                break;
            case 3:
                mPresenter.getVideoResource(bean, isAdd);
                break;
            // Any other type only shows a toast and sends no request.
            default:
                showToast("no type found !");
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused, but ButterKnife.bind runs on every call, so the
        // fields point at the cached views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_type_resource, container, false);
        }
        ButterKnife.bind(this, rootView);
        noContentTv.setText("还没有资源哦~");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter, listeners and VIP check are set up only on the first pass; later passes
        // keep the existing adapter, which already holds the loaded rows.
        if (flag == 1) {
            mAdapter = new FindResourceWithDownloadAdapter(getActivity());
            listView.setAdapter(mAdapter);
            // Without a stored user the adapter gets type 1 and no VIP request is made. With a
            // user, IsVip is requested, and setMember applies a YES answer.
            if (ShareData.getUser(getActivity()) == null) {
                mAdapter.setType(1);
            }
            listView.setPullLoadEnable(true);
            listView.setXListViewListener(this);
            listView.setOnItemClickListener(this);
            flag++;
            if (ShareData.getUser(getActivity()) != null) {
                mPresenter.IsVip();
            }
        }
    }

    public void setMember(String member) {
        // Only the exact string YES turns membership on; any other value, including null, leaves
        // the adapter as it is.
        if ("YES".equals(member)) {
            mAdapter.setMember(true);
        }
    }

    public void setData(FindResourceBean bean, boolean isAdd) {
        // A total count of 0 shows the empty layout and hides the list, both for a refresh and for
        // a load-more.
        if (bean.totalCount == 0) {
            noContentLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            noContentLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // true appends the next page; false replaces the rows, as on the first load, a refresh
            // or a new keyword.
            if (isAdd) {
                mAdapter.addList(bean.content);
            } else {
                mAdapter.setList(bean.content);
            }
            // Download states are recomputed for every row, so rows added by this load get their
            // state too.
            initDownloadState();
        }
    }

    public void setNetError(boolean isError) {
        if (isError) {
            netErrorLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            netErrorLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    public void stopRefresh(boolean isSuccess) {
        // Both the refresh and the load-more indicators are stopped, whichever one was running.
        listView.stopRefresh(isSuccess);
        listView.stopLoadMore("");
    }

    @Override
    public void onRefresh() {
        bean.page = 0;
        getData(bean, false);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request. After a refresh sets it to 0, the next
        // load-more asks for page 1.
        bean.page++;
        getData(bean, true);
    }

    /**
     * 当订阅并发操作且在主线程中执行任务，事件处理函数将会被调用执行，并且事件处理的过程中不可阻塞。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChanged(SearchResultActivity.KeywordChanged item) {
        // A new search keyword restarts at page 0 and replaces the rows.
        bean.condition = item.key;
        bean.page = 0;
        getData(bean, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop; the action string must match the one used by the code
        // that sends download broadcasts.
        getActivity().registerReceiver(downloadReceiver, new IntentFilter("ACTION_DOWNLOAD_NOTIFY"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered in onStart and removed in onStop. initDownloadState then picks up
        // any changes made while it was not listening.
        initDownloadState();
    }

    /**
     * Rows without items are skipped. A group (mediaType 0) rebuilds taskInfos with one state per
     * item URL, in item order, so an album with 3 items ends with 3 entries. Any other type stores
     * one state for its first item's URL.
     */
    private void initDownloadState() {
        if (mAdapter == null || mAdapter.getList() == null) return;
        for (FindResourceBean.Resoucre resoucre : mAdapter.getList()) {
            if (resoucre.items == null || resoucre.items.size() <= 0) continue;

            if (resoucre.mediaType == 0) { // 说明是组别
                if (resoucre.taskInfos == null) {
                    resoucre.taskInfos = new ArrayList<>();
                } else {
                    resoucre.taskInfos.clear();
                }
                for (FindResourceBean.ItemsBean b : resoucre.items) {
                    resoucre.taskInfos.add(DownloadManager.getInstance(getActivity()).getFileDownloadState(b.url));
                }
            } else {
                resoucre.taskInfo = DownloadManager.getInstance(getActivity())
                                                   .getFileDownloadState(resoucre.items.get(0).url);
            }
        }
        // A single notify is sent after all rows are updated.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Each broadcast carries one TaskInfo under dtask; the row with the same URL gets its stored
     * state replaced.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter == null || mAdapter.getList() == null) return;

            TaskInfo taskInfo = (TaskInfo) intent.getSerializableExtra("dtask");
            // 刷新下载列表
            for (int i = 0; i < mAdapter.getList().size(); i++) {
                List<FindResourceBean.ItemsBean> items = mAdapter.getList().get(i).items;
                if (items == null || items.size() <= 0) continue;
                if (mAdapter.getList().get(i).mediaType == 0) { // 说明是组别
                    TaskInfo temp = null;
                    // In a group, the entry with the same URL is swapped for the new TaskInfo, and
                    // nothing changes when no entry matches. The swap removes and then adds, so
                    // the updated entry moves to the end of taskInfos.
                    for (TaskInfo b : mAdapter.getList().get(i).taskInfos) {
                        if (b.getUrl() != null && b.getUrl().equals(taskInfo.getUrl())) {
                            temp = b;
                            break;
                        }
                    }

                    if (temp != null) {
                        mAdapter.getList().get(i).taskInfos.remove(temp);
                        mAdapter.getList().get(i).taskInfos.add(taskInfo);
                        mAdapter.notifyDataSetChanged();
                    }

                } else {
                    // A non-group row matches on its first item's URL, and the loop stops at the
                    // first such match; a group match does not stop it.
                    if (items.get(0).url.equals(taskInfo.getUrl())) {
                        mAdapter.getList().get(i).taskInfo = taskInfo;
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // This must mirror the registration in onStart, because unregistering a receiver that is
        // not registered throws.
        getActivity().unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row comes from getItem of the adapter set on the list, so that adapter must return
        // FindResourceBean.Resoucre objects.
        FindResourceBean.Resoucre result = (FindResourceBean.Resoucre) parent.getAdapter().getItem(position);
        // Live items open LiveDetailActivity with the id unchanged. Every other mediaType, listed
        // or not, opens VideoDetailActivity with the id as a string plus the mediaType.
        switch (result.mediaType) {
            case 1: // 直播
                Intent liveIntent = new Intent(getActivity(), LiveDetailActivity.class);
                liveIntent.putExtra("id", result.id);
                startActivity(liveIntent);
                break;
            case 0: // 专辑
            case 2: // 音频
            case 3: // 视频
            default:
                Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                intent.putExtra("id", "" + result.id);
                intent.putExtra("mediaType", result.mediaType);
                startActivity(intent);
                break;
        }
    }
}
