/*
 * Shows a paged, pull-to-refresh list of resources of one media type, chosen by a condition and
 * type passed in the launching Intent, and keeps each row's download state current. Each request
 * goes through the presenter with one shared ResourceReqBean: onRefresh resets its page and
 * onLoadMore advances it. setdata fills the adapter and then rebuilds download state from
 * DownloadManager. While resumed, a broadcast receiver patches single TaskInfo entries, and on
 * resume all state is re-read because broadcasts sent while paused are not received.
 */
package com.wz.edu.parent.ui.activity.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.FindResourceWithDownloadAdapter;
import com.wz.edu.parent.bean.FindResourceBean;
import com.wz.edu.parent.bean.requestbean.ResourceReqBean;
import com.wz.edu.parent.download.DownloadManager;
import com.wz.edu.parent.download.entity.TaskInfo;
import com.wz.edu.parent.presenter.TypeResourcePresenter;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class TypeResourceActivity extends BaseActivity<TypeResourcePresenter> implements XListView.IXListViewListener, AdapterView.OnItemClickListener {


    @BindView(R.id.header)
    HeaderView headerView;

    @BindView(R.id.listview)
    XListView listView;


    /**
     * Reused for every fetch: condition and mediaType are set once in init, size stays 10, and
     * only page changes.
     */
    private ResourceReqBean bean;

    private FindResourceWithDownloadAdapter mAdapter;

    /**
     * Each broadcast carries the updated TaskInfo under "dtask", and it is matched to rows by URL.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter != null) {
                if (mAdapter.getList() != null) {
                    TaskInfo taskInfo = (TaskInfo) intent.getSerializableExtra("dtask");
                    for (int i = 0; i < mAdapter.getList().size(); i++) {
                        List<FindResourceBean.ItemsBean> items = mAdapter.getList().get(i).items;
                        if (items != null && items.size() > 0) {
                            // Albums (mediaType 0) keep one TaskInfo per item. There is no break
                            // here, so every album holding that URL is updated.
                            if (mAdapter.getList().get(i).mediaType == 0) {
                                TaskInfo temp = null;
                                for(TaskInfo b : mAdapter.getList().get(i).taskInfos){
                                    if(b.getUrl() != null && b.getUrl().equals(taskInfo.getUrl())){
                                        temp = b;
                                        break;
                                    }
                                }
                                if(temp != null) {
                                    // The old entry is removed and the new one appended, so the
                                    // updated task ends up last in taskInfos.
                                    mAdapter.getList().get(i).taskInfos.remove(temp);
                                    mAdapter.getList().get(i).taskInfos.add(taskInfo);
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Other media types track only their first item's URL in a single
                                // taskInfo. The first matching row wins and the scan stops.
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
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_resource);
        // init starts the first page request before setAdapter creates the adapter that setdata
        // fills.
        init();
        setAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter intentFilter = new IntentFilter("ACTION_DOWNLOAD_NOTIFY");
        registerReceiver(downloadReceiver, intentFilter);
        // Progress broadcast while paused was never delivered, so every row's state is read again
        // here.
        initDownloadState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(downloadReceiver);
    }

    private void setAdapter() {
        mAdapter = new FindResourceWithDownloadAdapter(this);
        listView.setAdapter(mAdapter);
        // With no stored user the adapter is put in type 1, and the VIP check below runs only when
        // a user is stored.
        if (ShareData.getUser(this) == null) {
            mAdapter.setType(1);
        }
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        if (ShareData.getUser(this) != null) {
            mPresenter.IsVip();
        }
    }

    private void init() {
        bean = new ResourceReqBean();
        bean.condition = getIntent().getStringExtra("contidion");
        bean.mediaType = getIntent().getIntExtra("type", 0);
        bean.page = 0;
        bean.size = 10;
        mPresenter.getResource(bean, false);
        setHeader(bean.mediaType);
    }

    /**
     * Reads download state for all loaded rows from DownloadManager, keyed by item URL. For an
     * album with items A and B, taskInfos becomes [state(A), state(B)] in item order. Any other
     * row gets the state of items[0] only. Rows with null or empty items are skipped, and the
     * adapter redraws once at the end.
     */
    private void initDownloadState(){
        if(mAdapter != null && mAdapter.getList() != null) {
            for(FindResourceBean.Resoucre resoucre : mAdapter.getList()){
                if(resoucre.items != null && resoucre.items.size() > 0) {
                    if(resoucre.mediaType == 0){
                        if(resoucre.taskInfos == null){
                            resoucre.taskInfos = new ArrayList<>();
                        }else {
                            // Cleared rather than appended to, so each resume and page load does
                            // not duplicate entries.
                            resoucre.taskInfos.clear();
                        }

                        for(FindResourceBean.ItemsBean b : resoucre.items){
                            resoucre.taskInfos.add(DownloadManager.getInstance(this).getFileDownloadState(b.url));
                        }
                    } else {
                        resoucre.taskInfo = DownloadManager.getInstance(this).getFileDownloadState(resoucre.items.get(0).url);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Picks one of four fixed titles for mediaType 0 to 3. Any other value leaves the header title
     * unchanged.
     */
    private void setHeader(int mediaType) {
        switch (mediaType) {
            case 0:
                headerView.setTitleT("专辑");
                break;
            case 1:
                headerView.setTitleT("直播");
                break;
            case 2:
                headerView.setTitleT("音频");
                break;
            case 3:
                headerView.setTitleT("视频");
                break;
        }

    }

    /**
     * isAdd true appends a page and false replaces the list. Download state is then recomputed for
     * every row, not just the new ones.
     */
    public void setdata(FindResourceBean data, boolean isAdd) {
        if (isAdd) {
            mAdapter.addList(data.content);
        } else {
            mAdapter.setList(data.content);
        }
        initDownloadState();
    }

    @Override
    public void onRefresh() {
        bean.page = 0;
        mPresenter.getResource(bean, false);
    }

    @Override
    public void onLoadMore() {
        // Advances before requesting: after page 0, the next pull asks for page 1 with isAdd true,
        // so its results are appended.
        bean.page++;
        mPresenter.getResource(bean, true);
    }

    public void stopRefresh(boolean isSuccess) {
        listView.stopRefresh(isSuccess);
        listView.stopLoadMore("");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // mediaType 1 opens LiveDetailActivity with the raw id. Every other type opens
        // VideoDetailActivity with the id as a string (id 42 becomes "42") plus the mediaType.
        FindResourceBean.Resoucre result = (FindResourceBean.Resoucre) parent.getAdapter().getItem(position);
        Intent intent;
        switch (result.mediaType) {
            case 1:
                intent = new Intent(this, LiveDetailActivity.class);
                intent.putExtra("id", result.id);
                startActivity(intent);
                break;
            default:
                intent = new Intent(this, VideoDetailActivity.class);
                intent.putExtra("id", result.id + "");
                intent.putExtra("mediaType", result.mediaType);
                startActivity(intent);
                break;
        }
    }

    /**
     * Only "YES" enables member mode. Any other value, including null, leaves the adapter's flag
     * as it was instead of clearing it.
     */
    public void setMember(String member) {
        if ("YES".equals(member)) {
            mAdapter.setMember(true);
        }
    }
}
