/*
 * Lists the photos of one album, passed as the serializable "album" extra, in both an XListView
 * and a GridView that are fed the same data. onCreate registers with EventBus, then initData sets
 * the title, asks the presenter for the photos and creates both adapters. The presenter answers
 * through reFreshData and isNetError. Tapping a grid cell opens PhotoViewActivity with the
 * presenter's whole photo list plus the tapped photo. A RegisterSuccess event reloads the album;
 * the subscription ends in onDestroy.
 */
package com.wz.edu.parent.ui.activity.school.photo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.PhotoAdapter;
import com.wz.edu.parent.adapter.PhotoGridAdapter;
import com.wz.edu.parent.bean.ClassPhoto;
import com.wz.edu.parent.bean.PhotoDetail;
import com.wz.edu.parent.presenter.PhotoPresenter;
import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoActivity extends BaseActivity<PhotoPresenter> implements AdapterView.OnItemClickListener {

    @BindView(R.id.header)
    HeaderView headerView;
    @BindView(R.id.listview)
    XListView listView;
    @BindView(R.id.gridview)
    GridView gridView;

    @BindView(R.id.ll_no_content)
    RelativeLayout nocontentRl;
    @BindView(R.id.ll_net_error)
    RelativeLayout netErrorRl;
    @BindView(R.id.tv_no_content)
    TextView noContentTv;

    private PhotoAdapter mAdapter;
    private PhotoGridAdapter gridAdapter;

    private ClassPhoto album;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        // Registered before any loading starts and unregistered in onDestroy, so onDataChanged
        // only fires while this activity exists.
        EventBus.getDefault().register(this);
        initData();
        setListener();
    }

    private void setListener() {
        // Pull-to-load and pull-to-refresh are off, so reloads come only from the refresh button
        // or the EventBus event.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.e("position:" + position);
            }
        });
        gridView.setOnItemClickListener(this);
    }

    private void initData() {
        album = (ClassPhoto) getIntent().getSerializableExtra("album");
        // Loading, the title and both adapters all depend on the album extra; without it nothing
        // is requested.
        if (album != null) {
            headerView.setTitleT(album.albumDesc);
            mPresenter.getPhoto(album.albumId, true);
            mAdapter = new PhotoAdapter(this);
            listView.setAdapter(mAdapter);
            gridView.setAdapter(gridAdapter = new PhotoGridAdapter(this));
        }
    }

    /**
     * Both adapters receive the same list, so a position means the same photo in the list and in
     * the grid. An empty result shows the no-content panel with its message.
     */
    public void reFreshData(List<PhotoDetail> data) {
        if (data.size() == 0) {
            nocontentRl.setVisibility(View.VISIBLE);
            noContentTv.setText("该相册还没有图片哦~");
        }
        mAdapter.setList(data);
        gridAdapter.setList(data);
    }

    /**
     * Shows the network-error panel when isError is true and hides it otherwise.
     */
    public void isNetError(boolean isError) {
        if (isError) {
            netErrorRl.setVisibility(View.VISIBLE);
        } else {
            netErrorRl.setVisibility(View.GONE);
        }
    }

    /**
     * Retry button on the error panel; it re-requests the same album with the same arguments as
     * the first load.
     */
    @OnClick(R.id.tv_refresh)
    public void refreshClick(View v) {
        mPresenter.getPhoto(album.albumId, true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.e("position：" + position);
        // The photo is read from the clicked view's own adapter, so the position maps straight
        // into the grid's list.
        PhotoDetail photoDetail = (PhotoDetail) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, PhotoViewActivity.class);
        // The viewer gets the full list so it can page through it; it finds the tapped photo
        // inside that list by its URL.
        intent.putExtra("photoData", mPresenter.data);
        intent.putExtra("photo", photoDetail);
        Log.e("tag", "-----------------------------" + photoDetail.toString());
        startActivityForResult(intent, 1);
    }

    /**
     * Runs on the main thread because it touches the presenter and views. It reloads the album so
     * that like changes made in the viewer appear here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChanged(PhotoViewActivity.RegisterSuccess item) {
        Logger.e("数据改变");
        Logger.e(item.test);
        mPresenter.getPhoto(album.albumId, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
