/*
 * Shows one creator's page: the creator's photo and name at the top and a paged list of their
 * resources below, opened from a FindResource passed in the intent under "resource". onCreate
 * hands off to initData, which sets up the list, puts the creator into the shared request bean and
 * starts a refresh. After that, the XListView pull callbacks call onRefresh and onLoadMore, which
 * send that bean to the presenter. Results come back through setData, stopRefresh and
 * showNetError. Tapping a row opens the article or video/audio screen and closes this page.
 */
package com.wz.edu.parent.ui.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.FindResourceAdapter;
import com.wz.edu.parent.bean.FindResource;
import com.wz.edu.parent.bean.requestbean.FindRequestBean;
import com.wz.edu.parent.presenter.PersonPagePresenter;
import com.wz.edu.parent.utils.ImageUtils;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.List;

public class PersonPageActivity extends BaseActivity<PersonPagePresenter> implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    @BindView(R.id.listview)
    XListView listView;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.ll_net_error)
    LinearLayout netErrorLl;
    @BindView(R.id.iv_photo)
    ImageView photoIv;
    private FindResourceAdapter mAdapter;
    private FindResource resource;
    /**
     * One request bean is reused for every page request; teacherId is set once in initData and
     * only page changes afterwards.
     */
    private FindRequestBean bean = new FindRequestBean();
    @BindView(R.id.ll_no_content)
    LinearLayout noContentLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_page);
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0);
        initData();

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Without this extra nothing below runs: there is no adapter, no listeners and no request,
        // so the page stays empty.
        resource = (FindResource) getIntent().getSerializableExtra("resource");
        if (resource != null) {
            mAdapter = new FindResourceAdapter(this);
            listView.setAdapter(mAdapter);
            listView.setFooterDividersEnabled(false);
            View header = getLayoutInflater().inflate(R.layout.pesonpage_header_view, null);
            // Header rows count toward the item positions passed to onItemClick.
            listView.addHeaderView(header);
            bean.teacherId = resource.creator;
            ImageUtils.load(photoIv, resource.creatorPhoto);
            nameTv.setText(resource.creatorName + "的主页");
            setListener();
            // The first load is triggered directly rather than waiting for a pull gesture.
            onRefresh();
        }
    }

    private void setListener() {
        listView.setPullLoadEnable(true);

        listView.setXListViewListener(this);

        listView.setOnItemClickListener(this);

    }

    /**
     * The refresh text on the network-error layout reloads from page 1 by reusing onRefresh.
     */
    @OnClick(R.id.tv_refresh)
    public void optionClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refresh:
                onRefresh();
                break;
        }
    }


    /**
     * Ends both the load-more footer and the pull-refresh header, whichever request just finished;
     * the flag is passed only to stopRefresh.
     */
    public void stopRefresh(boolean ifSuccess) {
        listView.stopLoadMore("加载完成");
        listView.stopRefresh(ifSuccess);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1; the true flag marks the request as a refresh for
        // the presenter.
        bean.page = 1;
        mPresenter.getResourceList(bean, true);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so after a refresh and two load-more calls the
        // bean asks for page 3.
        bean.page = bean.page + 1;
        mPresenter.getResourceList(bean, false);
    }


    /**
     * An empty list only shows the no-content layout and leaves the adapter unchanged. A non-empty
     * list hides it and replaces the adapter's list.
     */
    public void setData(List<FindResource> data) {

        if (data.size() == 0) {
            noContentLl.setVisibility(View.VISIBLE);
        } else {
            noContentLl.setVisibility(View.GONE);
            mAdapter.setList(data);
        }
    }


    public void showNetError(boolean isNeterror) {
        if (isNeterror) {
            netErrorLl.setVisibility(View.VISIBLE);
        } else {
            netErrorLl.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.back_btn})
    public void actionClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.e(position + "");
        // Position 1 is skipped. Positions include header rows, and parent.getAdapter() is the
        // wrapping adapter, so getItem uses the same indexing as position.
        if (position != 1) {
            FindResource resource = (FindResource) parent.getAdapter().getItem(position);
            // A type equal to the case literal opens ArticleActivity and any other type opens
            // ViewVideoAudioActivity. Both receive the tapped resource under the same "resource"
            // key this page was started with.
            switch (resource.type) {
                case "文章":
                    Intent intent = new Intent(this, ArticleActivity.class);
                    intent.putExtra("resource", resource);
                    startActivity(intent);
                    break;
                default:
                    Intent intent1 = new Intent(this, ViewVideoAudioActivity.class);
                    intent1.putExtra("resource", resource);
                    startActivity(intent1);
                    break;

            }
            // This page finishes after any handled tap, so returning from the detail screen skips
            // it.
            finish();
        }

    }
}
