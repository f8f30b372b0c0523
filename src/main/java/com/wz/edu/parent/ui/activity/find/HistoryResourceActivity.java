/*
 * Lists the play-history records kept in the local database and lets the user open one or delete
 * them all. historyList is the in-memory copy: init fills it once, and onRefresh (also run on
 * every onResume and after a delete) clears it and fills it again from PlayHisDBmanager. setData
 * then either hands that list to the adapter or swaps in the empty-state layout. Tapping a row
 * opens VideoDetailActivity with the record's id and a numeric media type, and the header's right
 * button deletes every record after a confirmation dialog.
 */
package com.wz.edu.parent.ui.activity.find;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.PlayHistoryAdapter;
import com.wz.edu.parent.bean.PlayHistory;
import com.wz.edu.parent.greendao.PlayHisDBmanager;
import com.wz.edu.parent.presenter.HistoryResourcePresenter;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class HistoryResourceActivity extends BaseActivity<HistoryResourcePresenter> implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    @BindView(R.id.header)
    HeaderView headerView;
    @BindView(R.id.listview)
    XListView listView;
    @BindView(R.id.layout_no_file)
    LinearLayout layoutNoFile;
    private PlayHistoryAdapter mAdapter;
    private AlertDialog ad;
    /**
     * Must mirror the database. The delete-all loop and the "nothing to delete" check both read
     * it, so it is refilled in place, never replaced, after any change.
     */
    private List<PlayHistory> historyList = new ArrayList<>();
    private PlayHisDBmanager dBmanager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_resource);
        init();
        setListener();
    }


    private void setListener() {
        // Pull-up paging is off because one query returns the whole history; onLoadMore is left
        // empty.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        headerView.setRightBtnClick(new View.OnClickListener() {// 全部删除
            @Override
            public void onClick(View v) {
                // The size checked here is from the last refresh, not a fresh database count.
                if (historyList.size() == 0) {
                    showToast("没有可以删除的记录");
                } else {
                    showDia();

                }

            }
        });
    }


    private void showDia() {
        // Held in a field so the button listeners below can dismiss it.
        ad = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(HistoryResourceActivity.this).inflate(R.layout.dialog_layout, null);
        TextView messageTv = (TextView) view.findViewById(R.id.tv_message);
        TextView ensureTv = (TextView) view.findViewById(R.id.tv_ensure);
        TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancle);
        try {
            messageTv.setText("确定要删除播放记录？");
        } catch (Exception e) {
            e.printStackTrace();

        }
        ad.setView(view);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ensureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                // Records are deleted one by one from the in-memory copy. onRefresh then
                // re-queries, so the list and the empty-state view show what is left in the
                // database.
                for (int i = 0; i < historyList.size(); i++) {
                    dBmanager.deletePlayHistory(historyList.get(i));
                }
                showToast("删除成功");
                onRefresh();
            }
        });
        ad.show();
    }

    private void init() {
        // A shared instance is obtained from the manager instead of constructing one here.
        dBmanager = PlayHisDBmanager.getInstance(this);
        historyList.addAll(dBmanager.queryPlayHistoryList());
        mAdapter = new PlayHistoryAdapter(this);
        listView.setAdapter(mAdapter);
        setData(historyList);//显示列表或空页面
    }

    /**
     * With an empty list only the visibility changes: the adapter is not updated and keeps its old
     * rows while hidden. A non-empty list is passed to the adapter, which is then shown.
     */
    public void setData(List<PlayHistory> data) {
        if (data.size() == 0) {

            listView.setVisibility(View.GONE);
            layoutNoFile.setVisibility(View.VISIBLE);
        } else {

            listView.setVisibility(View.VISIBLE);
            layoutNoFile.setVisibility(View.GONE);
            mAdapter.setList(data);
        }
    }

    @Override
    public void onRefresh() {
        // The same list object is cleared and refilled before setData, then the XListView's
        // refresh state is ended.
        historyList.clear();
        historyList.addAll(dBmanager.queryPlayHistoryList());
        setData(historyList);
        listView.stopRefresh(true);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The record comes from the adapter the list view actually uses, so the position maps to
        // the row that was tapped.
        PlayHistory result = (PlayHistory) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, VideoDetailActivity.class);
        // An album id, when present, is sent in place of the record's own id, so the detail page
        // opens at album level.
        if (result.albumId != null) {
            intent.putExtra("id", result.albumId);
        } else {
            intent.putExtra("id", result.id);
        }
        // For example, "AUDIO" becomes "2" and then 2. An unmapped value goes to parseInt
        // unchanged, so it must already be numeric or parseInt throws NumberFormatException. A
        // null mediaType fails at equals.
        intent.putExtra("mediaType", Integer.parseInt(changeTypeToNum(result.mediaType)));
        intent.putExtra("history", 1);//代表是从历史记录跳转到的详情页面
        startActivity(intent);
    }


    /**
     * Maps "ALBUM", "AUDIO" and "VIDEO" to "0", "2" and "3". Any other string is returned as it
     * was given.
     */
    private String changeTypeToNum(String mediaType) {
        if (mediaType.equals("ALBUM")) {
            mediaType = "0";
        } else if (mediaType.equals("AUDIO")) {
            mediaType = "2";
        } else if (mediaType.equals("VIDEO")) {
            mediaType = "3";
        }
        return mediaType;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns, so the first display queries the database twice:
        // once in init and once here.
        onRefresh();
    }
}
