/*
 * Lists one user's albums, audio or video in a pull-to-refresh list, ten items per page. Tapping
 * an item opens its detail screen, and the search icon opens a search screen scoped to the same
 * user and type. onCreate picks the title and requests page 0, and onRefresh and onLoadMore
 * request further pages. setAdapter and stopRefresh take the results and end the list's loading
 * state.
 */
package com.wz.edu.parent.ui.activity.account.anchorcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.MyResourceAdapter;
import com.wz.edu.parent.bean.ResourceDetail;
import com.wz.edu.parent.presenter.MineResPresenter;
import com.wz.edu.parent.ui.activity.find.SearchActivity;
import com.wz.edu.parent.ui.activity.find.VideoDetailActivity;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.List;

public class MineResActivity extends BaseActivity<MineResPresenter> implements XListView.IXListViewListener{

    @BindView(R.id.listview)
    XListView listview;
    @BindView(R.id.ll_no_content)
    View noConetentView;//没有内容页面
    @BindView(R.id.ll_net_error)
    View netErrorView;//网络异常页面
    @BindView(R.id.headerView)
    HeaderView headerView;//标题栏
    private MyResourceAdapter adapter;
    /**
     * Zero-based page index; the page size 10 is passed with every request.
     */
    private int page = 0;
    int type;//类型
    int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mineres);
        type = getIntent().getIntExtra("type", -1);
        userId = getIntent().getIntExtra("userId", 0);
        int id = ShareData.getUser(this).user.userId;
        // The title says mine when userId matches the logged-in user and otherwise uses the passed
        // userName. Type 2 is audio, 3 is video, and any other value, including the -1 default, is
        // album.
        if (userId == id) {
            if (type == 2) {
                headerView.setTitleT("我的音频");
            }else if (type == 3) {
                headerView.setTitleT("我的视频");
            } else {
                headerView.setTitleT("我的专辑");
            }
        } else {//查看别人的资源
            String userName = getIntent().getStringExtra("userName");
            if (type == 2) {
                headerView.setTitleT(userName+"的音频");
            }else if (type == 3) {
                headerView.setTitleT(userName+"的视频");
            } else {
                headerView.setTitleT(userName+"的专辑");
            }
        }

        mPresenter.getMyRes(type, userId+"", page, 10, true);
        listview.setPullLoadEnable(true);
        listview.setXListViewListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MineResActivity.this, VideoDetailActivity.class);
                // List positions run one ahead of adapter indexes, so position 1 opens adapter
                // item 0.
                intent.putExtra("mediaType", adapter.getItem(position-1).mediaType);
                intent.putExtra("id", adapter.getItem(position-1).id);
                startActivity(intent);
            }

        });
        adapter = new MyResourceAdapter(this);
        listview.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Resets to the first page so the refreshed list starts over.
        page = 0;
        mPresenter.getMyRes(type,userId+"", page, 10, true);
    }

    @Override
    public void onLoadMore() {
        // Increments before requesting, so the first load-more after page 0 asks for page 1.
        page++;
        mPresenter.getMyRes(type, userId+"", page, 10, false);
    }

    public void setAdapter(List<ResourceDetail> content, boolean isRefresh) {
        // On refresh, an empty or null result shows the empty view and leaves the old list in
        // place. A load-more result always hides the empty view and is appended, even when empty.
        if ((content != null && content.size() > 0) || !isRefresh) {
            noConetentView.setVisibility(View.GONE);
            if (isRefresh) {
                adapter.setList(content);
            } else {
                adapter.addList(content);
            }
        } else {
            noConetentView.setVisibility(View.VISIBLE);
        }
    }

    public void stopRefresh(boolean ifSuccess) {
        // Both loading indicators are stopped, whichever request finished.
        listview.stopLoadMore("加载完成");
        listview.stopRefresh(ifSuccess);
    }

    @OnClick(R.id.searchImg)
    public void onSearch() {
        Intent intent = new Intent(MineResActivity.this, SearchActivity.class);
        // Passes the resource type as mediaType; type is always 1 from this screen.
        intent.putExtra("mediaType", type);
        intent.putExtra("userId", userId);
        intent.putExtra("type", 1);
        startActivity(intent);
    }
}
