/*
 * Lists the resources of one course type in a pull-to-refresh list and opens a tapped resource in
 * an article, video or audio screen. The type comes from the intent and sets the title. Each load
 * goes through the presenter's getClassesCourse. The public methods update the list, the footer,
 * the error view and the refresh state. The page field is shared state: onRefresh sets it to 1,
 * onLoadMore increments it before requesting, and setPullLoadFooter reads it to decide whether the
 * last page was reached.
 */
package com.wz.edu.parent.ui.activity.school.synchronouscourse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.ResourceAdaper;
import com.wz.edu.parent.bean.FindResource;
import com.wz.edu.parent.bean.PlayerConfig;
import com.wz.edu.parent.presenter.SynchronousCourseDetailsPresenter;
import com.wz.edu.parent.ui.activity.find.ArticleActivity;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.playvideo.JCPlayViedeoActivity;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.List;

public class SynchronousCourseDetailsActivity extends BaseActivity<SynchronousCourseDetailsPresenter> implements XListView.IXListViewListener {

    @BindView(R.id.list)
    XListView listView;
    @BindView(R.id.headerview)
    HeaderView headerview;
    @BindView(R.id.ll_no_content)
    LinearLayout noContentLl;
    @BindView(R.id.ll_net_error)
    LinearLayout netErrorLl;
    private ResourceAdaper adapter;
    /**
     * 1-based index of the page last requested.
     */
    private int page = 1;
    private int pageSize = 10;
    public int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_synchronous_detals_couse);
        // Without a type extra the screen falls back to 192, the same code the menu's theme entry
        // sends.
        type = getIntent().getIntExtra("type", 192);
        setHeaderView(type);
        setListener();
        // The first load asks for page 1 and clears the list; a pull refresh differs only in
        // passing false as the last flag.
        mPresenter.getClassesCourse(type, page, pageSize, true, true);

    }

    private void setHeaderView(int type) {
        // A type other than 192 or 193 leaves the header title unchanged.
        if (type == 192) {
            headerview.setTitleT("主题课堂");
        } else if (type == 193) {
            headerview.setTitleT("特色课堂");
        }

    }

    private void setListener() {
        // 上拉下拉监听及加载更多
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The resource sent to the next screen is taken from the list's adapter by
                // position, while the branches below inspect adapter.list by id.
                FindResource resource = (FindResource) parent.getAdapter().getItem(position);
                // An entry without a resource URL always opens as an article, with no position
                // extra.
                if (TextUtils.isEmpty(adapter.list.get((int) id).resUrl)) {
                    Intent intent = new Intent(SynchronousCourseDetailsActivity.this, ArticleActivity.class);
                    intent.putExtra("resource", resource);
                    startActivity(intent);
                } else {
                    if (adapter.list.get((int) id).type.equals("文章")) {
                        Intent intent = new Intent(SynchronousCourseDetailsActivity.this, ArticleActivity.class);
                        intent.putExtra("resource", resource);
                        intent.putExtra("position", position - 1);
                        startActivity(intent);
                    } else if (adapter.list.get((int) id).resUrl.split("\\?e=")[0].endsWith("mp4")) {
                        Intent intent2 = new Intent(SynchronousCourseDetailsActivity.this, JCPlayViedeoActivity.class);
                        intent2.putExtra("type", 101);
                        intent2.putExtra("urlpath", adapter.list.get((int) id).resUrl);
                        intent2.putExtra("title", adapter.list.get((int) id).name);
                        startActivity(intent2);
                    } else if (adapter.list.get((int) id).resUrl.split("\\?e=")[0].endsWith("mp3")) {
                        Intent intent2 = new Intent(SynchronousCourseDetailsActivity.this, MediaPlayActivity.class);
                        PlayerConfig playerConfig = new PlayerConfig();
                        playerConfig.url = adapter.list.get((int) id).resUrl;
                        playerConfig.coverUrl = adapter.list.get((int) id).coverUrl;
                        playerConfig.title = adapter.list.get((int) id).name;
                        playerConfig.isRecordHistory = false;
                        intent2.putExtra("config", playerConfig);
                        startActivity(intent2);
                    }
                }

            }
        });

    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.getClassesCourse(type, page, pageSize, true, false);
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request, so the second load-more asks for page 3.
        page = page + 1;
        mPresenter.getClassesCourse(type, page, pageSize, false, false);
    }

    public void bindAdapter(List<FindResource> data, boolean clear) {

        if (clear) {
            // An empty clearing load shows the no-content view and returns early. The list is
            // left as it was and load-more is turned off.
            if (data.size() == 0) {
                noContentLl.setVisibility(View.VISIBLE);
                listView.setPullLoadEnable(false);
                return;
            } else {
                noContentLl.setVisibility(View.GONE);
            }
            //获取数据成功
            adapter = new ResourceAdaper(this, data);
            // A clearing load replaces any earlier adapter with a new one built over data; later
            // load-mores append to it.
            listView.setAdapter(adapter);
            adapter.setList(data);
        } else {
            // Appending needs an earlier clearing load to have created the adapter.
            adapter.addList(data);
        }
        setPullLoadFooter(data);

    }

    public void showNetError(boolean ifNetError) {
        if (ifNetError) {
            netErrorLl.setVisibility(View.VISIBLE);
        } else {
            netErrorLl.setVisibility(View.GONE);
        }

    }
    public void setPullLoadFooter(List<FindResource> data) {
        // The end test counts mPresenter.data against page times 10, not pageSize. With page 2 and
        // 14 items, 14 < 20, so the last page was reached. The last-page case and the more-pages
        // case both re-enable load-more; only an empty presenter list calls setPullLoadEnableOld.
        if (mPresenter.data.size() < page * 10) {
            //已经拉取到最后一页
            if (mPresenter.data.size() < 1) {
                //没有数据
                listView.setPullLoadEnableOld(true);
            } else {
                listView.setPullLoadEnable(true);
            }
        } else {
            //可以进行上拉加载更多
            listView.setPullLoadEnable(true);
        }
    }

    public void stopRefresh(boolean ifSuccess) {
        // Both the load-more footer and the refresh header are stopped whichever request finished;
        // ifSuccess goes only to the refresh.
        listView.stopLoadMore("加载完成");
        listView.stopRefresh(ifSuccess);
    }

    @OnClick(R.id.tv_refresh)
    public void refreshClick(View view) {
        // The retry tap reloads page 1 with the same flags as the first load and leaves the page
        // field as it was.
        mPresenter.getClassesCourse(type, 1, pageSize, true, true);
    }
}
