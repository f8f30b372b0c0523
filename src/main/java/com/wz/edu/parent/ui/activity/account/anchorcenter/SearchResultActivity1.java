/*
 * Shows a searchable, paged list of a user's resources. The user id, media type and first keyword
 * come from the launching intent and go into every presenter request, together with the page
 * number and a page size of 10. The first load, refresh and the search button use page 0 and
 * replace the rows. Load-more advances the page and appends. Tapping a row opens its detail
 * screen.
 */
package com.wz.edu.parent.ui.activity.account.anchorcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.MyResourceAdapter;
import com.wz.edu.parent.bean.MyResInfo;
import com.wz.edu.parent.bean.ResourceDetail;
import com.wz.edu.parent.presenter.SearchresultPresenter1;
import com.wz.edu.parent.ui.activity.find.VideoDetailActivity;
import com.wz.edu.parent.widget.xlistview.XListView;

/**
 * 我的资源
 */
public class SearchResultActivity1 extends BaseActivity<SearchresultPresenter1> implements XListView.IXListViewListener {
    @BindView(R.id.layout_no_file)
    View nofile;
    @BindView(R.id.listview)
    XListView listview;

    @BindView(R.id.tv_key_search)
    EditText searchEt;

    private MyResourceAdapter adapter;
    private int userId;
    private int page;
    private int mediaType;
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result1);
        init();
    }

    private void init() {
        // Missing extras send the defaults unchanged: 0 for user id and -1 for media type.
        userId = getIntent().getIntExtra("userId",0);
        mediaType = getIntent().getIntExtra("mediaType",-1);
        key = getIntent().getStringExtra("search");
        searchEt.setText(key);
        mPresenter.getMyRes(key,mediaType,userId+"",page,10,true);


        listview.setPullLoadEnable(true);
        listview.setXListViewListener(this);
        adapter = new MyResourceAdapter(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(SearchResultActivity1.this, VideoDetailActivity.class);
                // List positions run one ahead of adapter indices, so row 1 maps to item 0.
                intent.putExtra("mediaType", ((ResourceDetail) adapter.getItem(position - 1)).mediaType);
                intent.putExtra("id", ((ResourceDetail) adapter.getItem(position - 1)).id);
                startActivity(intent);

            }
        });
        listview.setAdapter(adapter);
    }



    /**
     * Ends both the load-more and the refresh indicators, whichever request finished. ifSuccess
     * goes only to the refresh indicator.
     */
    public void stopRefresh(boolean ifSuccess){
        listview.stopLoadMore("加载完成");
        listview.stopRefresh(ifSuccess);
    }


    public void setAdapter(MyResInfo info,boolean isRefresh){
        // An empty refresh shows the empty layout and clears the previous rows from the
        // adapter. A load-more always appends, even an empty list.
        if (isRefresh && (info.content == null || info.content.size() <= 0)) {
            nofile.setVisibility(View.VISIBLE);
            adapter.setList(info.content);
        }else {
            nofile.setVisibility(View.GONE);
            if (isRefresh) {
                adapter.setList(info.content);
            } else {
                adapter.addList(info.content);
            }
        }

    }

    @Override
    public void onRefresh() {
        page=0;
        mPresenter.getMyRes(key,mediaType,userId+"",page,10,true);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and false makes the result append.
        page++;
        mPresenter.getMyRes(key,mediaType,userId+"",page,10,false);
    }

    @OnClick(R.id.tv_right)
    public void search(){
        // A new search takes the trimmed text, restarts at page 0 and replaces the list.
        key = searchEt.getText().toString().trim();
        page=0;
        mPresenter.getMyRes(key,mediaType,userId+"",page,10,true);
    }
    @OnClick(R.id.layout_back)
    public void onBack(){
        onBackPressed();
    }


}
