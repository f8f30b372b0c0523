/*
 * Shows one category's paged resource list and keeps each row's download state in step with
 * DownloadManager. onCreate requests the first page through the presenter, which answers through
 * setData and stopRefresh. While the fragment is resumed, a broadcast receiver replaces the
 * matching TaskInfo on rows as downloads report progress. FindFragment drives onRefresh and
 * updateTimes, and this fragment casts its parent to FindFragment for getIsVisitor and
 * endRefreshing, so it must be hosted as a child of FindFragment.
 */
package com.wz.edu.parent.ui.fragment.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.FindResourceWithDownloadAdapter;
import com.wz.edu.parent.bean.FindResourceBean;
import com.wz.edu.parent.bean.requestbean.FindRequestBean;
import com.wz.edu.parent.download.DownloadManager;
import com.wz.edu.parent.download.entity.TaskInfo;
import com.wz.edu.parent.presenter.FindItemPresenter;
import com.wz.edu.parent.ui.activity.find.LiveDetailActivity;
import com.wz.edu.parent.ui.activity.find.VideoDetailActivity;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class FindItemFragment extends BaseFragment<FindItemPresenter> implements XListView.IXListViewListener, AdapterView.OnItemClickListener {


    @BindView(R.id.listview)
    XListView listView;
    private View rootView;
    private FindResourceWithDownloadAdapter mAdapter;
    /**
     * The request carries the category, set once in onCreate, and the page, reset to 0 by
     * onRefresh and incremented by onLoadMore.
     */
    private FindRequestBean requestBean = new FindRequestBean();
    /**
     * init builds the adapter and listeners only while this is 1; it is incremented afterwards, so
     * a second onViewCreated keeps the existing adapter.
     */
    private int flag = 1;
    public String catagory;


    /**
     * The category is set on a field and kept in the arguments, and onCreate copies it into the
     * request.
     */
    public static FindItemFragment getInstance(String category) {
        FindItemFragment sf = new FindItemFragment();
        sf.catagory = category;
        // Also kept in the arguments, which a fragment recreated by the system gets back.
        Bundle args = new Bundle();
        args.putString("catagory", category);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is null when the system recreated the fragment through its no-arg constructor,
        // so the value is read back from the arguments.
        if (catagory == null) {
            catagory = getArguments().getString("catagory");
        }
        requestBean.catagory = catagory;
        mPresenter.getResourceList(requestBean, true);
        Log.e("tag", "---------------oncreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_find_item, container, false);
        }
        // Binding runs on every call, not only at first inflation, so listView points at the
        // cached tree again after the view is recreated.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause. The catch there absorbs an unregister
        // of a receiver that is not registered.
        getActivity().registerReceiver(downloadReceiver, new IntentFilter("ACTION_DOWNLOAD_NOTIFY"));
        // Download states are re-read on every resume because broadcasts sent while the fragment
        // was paused were not received.
        initDownloadState();
    }

    /**
     * For each row with items, a mediaType 0 row gets one state per item URL in item order in
     * taskInfos, and any other row gets only the first item's state in taskInfo. Rows without
     * items are left as they are.
     */
    private void initDownloadState() {
        if (mAdapter != null && mAdapter.getList() != null) {
            for (FindResourceBean.Resoucre resoucre : mAdapter.getList()) {
                if (resoucre.items != null && resoucre.items.size() > 0 ) {
                    if (resoucre.mediaType == 0) {
                        if (resoucre.taskInfos == null) {
                            resoucre.taskInfos = new ArrayList<>();
                        }else {
                            resoucre.taskInfos.clear();
                        }
                        for (FindResourceBean.ItemsBean b : resoucre.items) {
                            resoucre.taskInfos.add(DownloadManager.getInstance(getActivity()).getFileDownloadState(b.url));
                        }
                    }else{
                        resoucre.taskInfo = DownloadManager.getInstance(getActivity()).getFileDownloadState(resoucre.items.get(0).url);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            getActivity().unregisterReceiver(downloadReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the TaskInfo from the "dtask" extra. In mediaType 0 rows it swaps the state that has
     * the same URL; the new one is appended, so it moves to the end of taskInfos. Other rows match
     * on their first item's URL, and the scan stops at the first such match, while mediaType 0
     * rows keep scanning so every row holding that URL is updated.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter != null && mAdapter.getList() != null) {
                TaskInfo taskInfo = (TaskInfo) intent.getSerializableExtra("dtask");
                for (int i = 0; i < mAdapter.getList().size(); i++) {
                    List<FindResourceBean.ItemsBean> items = mAdapter.getList().get(i).items;
                    if (items != null && items.size() > 0) {
                        if (mAdapter.getList().get(i).mediaType == 0) {
                            TaskInfo temp = null;
                            // taskInfos must already be filled here, which initDownloadState does
                            // for every mediaType 0 row with items.
                            for(TaskInfo b : mAdapter.getList().get(i).taskInfos){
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
                            if (items.get(0).url.equals(taskInfo.getUrl())) {
                                mAdapter.getList().get(i).taskInfo = taskInfo;
                                mAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }

        }
    };

    private void init() {
        if (flag == 1) {
            FindFragment parentFragment = (FindFragment) getParentFragment();
            mAdapter = new FindResourceWithDownloadAdapter(getActivity());
            listView.setAdapter(mAdapter);
            // Copies the parent's visitor type into the adapter; this needs the parent fragment to
            // be a FindFragment.
            mAdapter.setType(parentFragment.getIsVisitor());
            setListener();
            onRefresh();
            flag++;
        }
        // Membership is checked on each init while a user is stored, and the answer comes back
        // through setMember.
        if (ShareData.getUser(getActivity()) != null) {
            mPresenter.IsVip();
        }
    }

    private void setListener() {
        // Pull-to-refresh on the list is turned off because the parent's refresh layout handles
        // pulls; only load-more stays active here.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
    }

    /**
     * A refresh replaces the list and a page load appends to it, and download states are then
     * rebuilt. An empty refresh result keeps the current rows: a refresh with 0 items changes
     * nothing, while a load-more with 5 items appends 5.
     */
    public void setData(FindResourceBean data, boolean isrefresh) {
        Log.e("tag", "------------------" + data.content.size());
        /**
         * 下拉刷新的时候，没有请求到数据则不进行处理
         */
        if (data.content.size() != 0 || !isrefresh) {
            if (isrefresh)
                mAdapter.setList(data.content);
            else
                mAdapter.addList(data.content);
            initDownloadState();
        }
    }

    /**
     * Ends both the list's refresh and load-more indicators and the parent's pull indicator,
     * whichever one started the request.
     */
    public void stopRefresh(boolean ifSuccess) {
        listView.stopRefresh(ifSuccess);
        listView.stopLoadMore("");
        ((FindFragment) getParentFragment()).endRefreshing();
    }

    public void showNetError(boolean isNeterror) {

    }

    @Override
    public void onRefresh() {
        requestBean.page = 0;
        mPresenter.getResourceList(requestBean, true);
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request, so after a refresh at page 0 the first
        // load-more asks for page 1.
        requestBean.page++;
        mPresenter.getResourceList(requestBean, false);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped and the rest shift down by one, so tapping position 3 opens
        // adapter item 2 and passes 2 as "position".
        if (position == 0) {
            return;
        }

        Intent intent = null;
        if (((FindResourceBean.Resoucre) mAdapter.getItem(position - 1)).mediaType == 1) {
            intent = new Intent(getActivity(), LiveDetailActivity.class);
        } else {
            intent = new Intent(getActivity(), VideoDetailActivity.class);
        }
        intent.putExtra("id", ((FindResourceBean.Resoucre) mAdapter.getItem(position - 1)).id);
        intent.putExtra("position", position - 1);
        intent.putExtra("mediaType", ((FindResourceBean.Resoucre) mAdapter.getItem(position - 1)).mediaType);
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setMember(String str) {
        // Only the exact string "YES" sets membership; any other value, null included, leaves the
        // adapter unchanged.
        if ("YES".equals(str)) {
            mAdapter.setMember(true);
        }
    }

    /**
     * Updates a row by its index in the list; it does nothing before init has created the adapter.
     */
    public void updateTimes(int position, int playCount) {
        if (mAdapter != null) {
            mAdapter.update(position, playCount);
        }
    }

    /**
     * Updates the row matching a resource id, which is how FindFragment reaches every tab when an
     * event has no position.
     */
    public void updateTimes(String id, int playCount) {
        if (mAdapter != null) {
            mAdapter.update(id, playCount);
        }
    }

}
