/*
 * Shows the growth albums in a pull-to-refresh XListView, paged through RecordAlbumPresenter. The
 * page field is shared state: every request sets it first, and setData reads it to choose between
 * replacing and appending. Every reload resets page to 1, whether it comes from a pull, from a
 * returning screen or from a RecoverItem event.
 */
package com.wz.edu.parent.ui.fragment.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter2.NewAlbumAdapter;
import com.wz.edu.parent.bean2.NewAlbum;
import com.wz.edu.parent.presenter.RecordAlbumPresenter;
import com.wz.edu.parent.ui.activity.record.AlbumAddActivity;
import com.wz.edu.parent.ui.activity.record.AlbumViewActivity;
import com.wz.edu.parent.ui.activity.record.RecordNoteActivity;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "相册" tab of RecordNoteActivity: the growth albums, 10 per page. A row opens AlbumViewActivity
 * (its photos, where they can be deleted), the add button opens AlbumAddActivity; both reload the
 * list when they return RESULT_OK, as does a restore from the album recycle bin.
 */
public class RecordAlbumFragment extends BaseFragment<RecordAlbumPresenter> implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    /**
     * The two request codes let onActivityResult accept results from both the add screen and the
     * view screen; both lead to the same reload.
     */
    private static final int REQUEST_ADD = 1001;
    private static final int REQUEST_VIEW = 1002;
    private static final int PAGE_SIZE = 10;

    private XListView listView;
    private View emptyLayout;
    private NewAlbumAdapter mAdapter;
    private View rootView;
    /**
     * The page last requested; a reload starts again from 1.
     */
    private int page = 1;

    public static RecordAlbumFragment getInstance() {
        return new RecordAlbumFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs once per fragment instance, so a repeated onCreateView returns the same root
        // without reloading. It also avoids a second EventBus register call, which throws for a
        // subscriber that is already registered.
        if (rootView == null) {
            EventBus.getDefault().register(this);
            rootView = inflater.inflate(R.layout.fragment_record_album, container, false);
            listView = (XListView) rootView.findViewById(R.id.listview);
            emptyLayout = rootView.findViewById(R.id.layout_nocontent);
            listView.setAdapter(mAdapter = new NewAlbumAdapter(getActivity()));
            listView.setPullRefreshEnable(true);
            listView.setPullLoadEnable(true);
            listView.setXListViewListener(this);
            listView.setOnItemClickListener(this);
            rootView.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(getActivity(), AlbumAddActivity.class), REQUEST_ADD);
                }
            });
            // First load, with page still 1.
            mPresenter.getAlbumList(page, PAGE_SIZE);
        }
        return rootView;
    }

    /**
     * Page 1 replaces the list and toggles the empty view; later pages append.
     */
    public void setData(List<NewAlbum> list) {
        // Example: after two load-mores page is 3, so that reply is appended below pages 1 and 2.
        // A reload sets page back to 1 first, so its reply replaces them all.
        if (page == 1) {
            boolean empty = list == null || list.size() == 0;
            emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
            listView.setVisibility(empty ? View.GONE : View.VISIBLE);
            mAdapter.setList(list);
        } else {
            mAdapter.addList(list);
        }
    }

    public void stopRefresh() {
        listView.stopRefresh(true);
        listView.stopLoadMore("");
    }

    @Override
    public void onRefresh() {
        // Assigns 1 and passes it in one step, so setData sees page 1 when the reply arrives.
        mPresenter.getAlbumList(page = 1, PAGE_SIZE);
    }

    @Override
    public void onLoadMore() {
        // Pre-increments, so from page 1 this asks for page 2 and setData then appends.
        mPresenter.getAlbumList(++page, PAGE_SIZE);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Read through the list's own adapter so the refresh header row is accounted for.
        NewAlbum album = (NewAlbum) adapterView.getAdapter().getItem(i);
        // The list's adapter gives null for a header position, so tapping it opens nothing.
        if (album != null) {
            Intent intent = new Intent(getActivity(), AlbumViewActivity.class);
            // AlbumViewActivity receives only the album id, under the extra "albumDetail".
            intent.putExtra("albumDetail", album.id);
            startActivityForResult(intent, REQUEST_VIEW);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves the list as it is.
        if ((requestCode == REQUEST_ADD || requestCode == REQUEST_VIEW) && resultCode == Activity.RESULT_OK) {
            mPresenter.getAlbumList(page = 1, PAGE_SIZE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecovered(RecordNoteActivity.RecoverItem item) {
        // RecoverAlbumActivity posts 2 when it pauses.
        if (item.position == 2) {
            // Other positions belong to other tabs; RecordFirstFragment answers 0.
            mPresenter.getAlbumList(page = 1, PAGE_SIZE);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreateView, so no RecoverItem is delivered after the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
