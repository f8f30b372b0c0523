/*
 * Lists friend-circle posts page by page through FriendListPresenter and binds to PlayService so
 * audio in posts can play, passing the service's play, pause and stop events on to the adapter.
 * The presenter reports back through setData, stopRefresh and deleteSuccess. The shared page field
 * drives all of these: it is reset to 1 on refresh or after a new post, goes up by one on
 * load-more, and setData replaces the list for page 1 and appends otherwise. The service is bound
 * in onCreate and unbound in onDestroy.
 */
package com.wz.edu.parent.ui.activity.home.friendcircle;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import butterknife.BindView;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter2.FriendCircleAdapter;
import com.wz.edu.parent.bean2.FriendCircle;
import com.wz.edu.parent.presenter2.FriendListPresenter;
import com.wz.edu.parent.ui.activity.home.PlayService;
import com.wz.edu.parent.ui.activity.school.classspace.PushNewActivity;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.List;

public class FriendCircleListActivity extends BaseActivity<FriendListPresenter> implements XListView.IXListViewListener, PlayService.IMusicListener {
    @BindView(R.id.headerview)
    HeaderView headerView;
    @BindView(R.id.listview)
    XListView listView;

    private FriendCircleAdapter adapter;
    /**
     * A 1-based page number. setData reads its current value when a reply arrives to decide
     * whether to replace the list or append to it.
     */
    private int page = 1;

    private Intent playIntent;
    /**
     * Stays null until onServiceConnected, because binding is asynchronous; the adapter created in
     * init therefore receives null.
     */
    private PlayService mPlayService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_circle_list);

        initPlay();
        init();
    }

    private ServiceConnection playConn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayService.MyBinder binder = (PlayService.MyBinder) service;
            mPlayService = binder.getService();
            // Registering this activity makes the service deliver onMusicPlay, onMusicPause and
            // onMusicStop here.
            mPlayService.addMusicListener(FriendCircleListActivity.this);
        }
    };

    public void delete(FriendCircle result) {
        mPresenter.deleteItem(result);
    }

    public void deleteSuccess(FriendCircle result) {
        // Removes the reported item from the adapter's list using equals, then redraws the rows.
        adapter.getList().remove(result);
        adapter.notifyDataSetChanged();
    }

    /**
     * Passes the current mPlayService to the adapter; this is still null if called before the
     * service connects.
     */
    public void setService() {
        adapter.setservice(mPlayService);
    }

    private void initPlay() {
        playIntent = new Intent(this, PlayService.class);
        bindService(playIntent, playConn, BIND_AUTO_CREATE);
    }

    private void init() {
        // The first request goes out before the adapter is created, so setData depends on the
        // reply arriving after init returns.
        mPresenter.getCircleList(page);

        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setAdapter(adapter = new FriendCircleAdapter(this, this, true, mPlayService));

        headerView.setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FriendCircleListActivity.this, PushNewActivity.class);
                intent.putExtra("classname", ShareData.getUser(FriendCircleListActivity.this).user.userName);
                intent.putExtra("classid", ShareData.getUser(FriendCircleListActivity.this).user.userId);
                // Request code 1003 is matched in onActivityResult to reload the list after a
                // post.
                startActivityForResult(intent, 1003);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return reloads the list; a cancelled post leaves it unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1003:
                    page = 1;
                    mPresenter.getCircleList(page);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setData(List<FriendCircle> data) {
        // Example: onRefresh sets page to 1, so the reply replaces the list; two onLoadMore calls
        // then make page 3, and that reply is appended.
        if (page == 1) {
            adapter.setList(data);
        } else {
            adapter.addList(data);
        }
    }

    public void stopRefresh() {
        // Both indicators are reset because the reply may answer either a refresh or a load-more.
        listView.stopRefresh(true);
        listView.stopLoadMore("");
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.getCircleList(page);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request so that setData sees a value above 1 and appends.
        page++;
        mPresenter.getCircleList(page);
    }

    @Override
    public void onMusicPlay(int songId) {
        adapter.setplay(songId);
    }

    @Override
    public void onMusicPause(int pos) {
        adapter.setOther(pos);
    }

    @Override
    public void onMusicStop(int songId) {
        // onDestroy clears adapter, so a stop event arriving afterwards is ignored.
        if(adapter != null)
            adapter.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter = null;
        }
        if (mPlayService != null) {
            // The listener is removed before playback stops, so later service events do not reach
            // this finished activity.
            mPlayService.removeMusicListener(this);
            mPlayService.stop();
        }
        // Pairs with the bindService call in initPlay.
        unbindService(playConn);
    }
}
