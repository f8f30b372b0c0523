/*
 * Lists the first-time records in a pull-to-refresh XListView, fetched ten at a time from
 * RecordFirstPresenter. The page field ties requests to replies: every request sets it before
 * calling the presenter. setData reads it to replace the list for page 1 or append for later
 * pages. A pull, a RESULT_OK from FirstAddActivity and a RecoverItem with position 0 each reload
 * from page 1.
 */
package com.wz.edu.parent.ui.fragment.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wz.edu.parent.BaseFragment;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter2.RecordFirstAdapter;
import com.wz.edu.parent.bean2.RecordFirst;
import com.wz.edu.parent.presenter.RecordFirstPresenter;
import com.wz.edu.parent.ui.activity.record.FirstAddActivity;
import com.wz.edu.parent.ui.activity.record.RecordNoteActivity;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "第一次" tab of RecordNoteActivity: the child's first-time records, grouped by child, 10 per page.
 * The add button opens FirstAddActivity; the list reloads when it returns RESULT_OK or when the
 * recycle bin restored first-time records.
 */
public class RecordFirstFragment extends BaseFragment<RecordFirstPresenter> implements XListView.IXListViewListener {

    /**
     * Same value as RecordAlbumFragment's add code; each fragment receives only the results of the
     * activities it started itself, so the codes do not clash.
     */
    private static final int REQUEST_ADD = 1001;
    private static final int PAGE_SIZE = 10;

    private XListView listView;
    private View emptyLayout;
    private RecordFirstAdapter mAdapter;
    private View rootView;
    /**
     * The page last requested; a reload starts again from 1.
     */
    private int page = 1;

    public static RecordFirstFragment getInstance() {
        return new RecordFirstFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs once; later calls reuse rootView, so the EventBus subscriber is registered once and
        // the first page is fetched once.
        if (rootView == null) {
            EventBus.getDefault().register(this);
            rootView = inflater.inflate(R.layout.fragment_record_first, container, false);
            listView = (XListView) rootView.findViewById(R.id.listview);
            emptyLayout = rootView.findViewById(R.id.layout_nocontent);
            listView.setAdapter(mAdapter = new RecordFirstAdapter(getActivity()));
            listView.setPullRefreshEnable(true);
            listView.setPullLoadEnable(true);
            listView.setXListViewListener(this);
            rootView.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(getActivity(), FirstAddActivity.class), REQUEST_ADD);
                }
            });
            mPresenter.getFirstList(page, PAGE_SIZE);
        }
        return rootView;
    }

    /**
     * Page 1 replaces the list and toggles the empty view; later pages append.
     */
    public void setData(List<RecordFirst> list) {
        // Example: after a refresh page is 1, and an empty reply shows layout_nocontent and hides
        // the list. After two load-mores page is 3, and that reply is added below pages 1 and 2.
        if (page == 1) {
            boolean empty = list == null || list.size() == 0;
            emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
            listView.setVisibility(empty ? View.GONE : View.VISIBLE);
            mAdapter.setList1(list);
        } else {
            mAdapter.addList1(list);
        }
    }

    public void stopRefresh() {
        // Ends both the pull-down and the load-more state, because either one may have started the
        // request.
        listView.stopRefresh(true);
        listView.stopLoadMore("");
    }

    @Override
    public void onRefresh() {
        mPresenter.getFirstList(page = 1, PAGE_SIZE);
    }

    @Override
    public void onLoadMore() {
        // From page 1 this requests page 2, so setData appends.
        mPresenter.getFirstList(++page, PAGE_SIZE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add reloads, starting again at page 1.
        if (requestCode == REQUEST_ADD && resultCode == Activity.RESULT_OK) {
            mPresenter.getFirstList(page = 1, PAGE_SIZE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecovered(RecordNoteActivity.RecoverItem item) {
        // RecoverFirstActivity posts 0 when it pauses.
        if (item.position == 0) {
            // Position 0 is this tab's; the album tab reacts to 2 on the same event.
            mPresenter.getFirstList(page = 1, PAGE_SIZE);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the register from onCreateView, so no RecoverItem reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
