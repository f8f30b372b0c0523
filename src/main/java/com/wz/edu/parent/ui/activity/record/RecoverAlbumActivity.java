/*
 * Shows a paged list of NewAlbum items, ten per request, in an XListView with pull-to-refresh and
 * load-more, each fetch going through mPresenter.getDeleteList. The page field is shared state:
 * onRefresh resets it to 1, onLoadMore increments it, and setData reads it to choose between
 * replacing and appending rows. On pause it posts RecoverItem tagged 2 on the default EventBus,
 * and on destroy it sets a result.
 */
package com.wz.edu.parent.ui.activity.record;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter2.RecoverAlbumAdapter;
import com.wz.edu.parent.bean2.NewAlbum;
import com.wz.edu.parent.presenter2.RecoverAlbumPresenter;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecoverAlbumActivity extends BaseActivity<RecoverAlbumPresenter> implements XListView.IXListViewListener {
	
	@BindView(R.id.layout_nocontent)
	LinearLayout emptyLayout;
	@BindView(R.id.listview)
	XListView listView;
	
	RecoverAlbumAdapter mAdapter;
	
	/**
	 * 1-based number of the latest requested page; setData relies on it still matching the request
	 * whose rows arrive.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recover_album);
		init();
	}
	
	private void init() {
		listView.setAdapter(mAdapter = new RecoverAlbumAdapter(this));
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		mPresenter.getDeleteList(page, 10);
	}
	
	/**
	 * Only a first-page result toggles the empty layout, so an empty later page leaves the list
	 * showing.
	 */
	public void setData(List<NewAlbum> data) {
		if (page == 1) {
			if (data == null || data.size() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else {
				emptyLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
			mAdapter.setList(data);
		} else {
			mAdapter.addList(data);			
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		mPresenter.getDeleteList(page, 10);
	}

	@Override
	public void onLoadMore() {
		page++;
		mPresenter.getDeleteList(page, 10);
	}
	
	public void stopRefresh() {
		listView.stopRefresh(true);
		listView.stopLoadMore("");
	}

	@Override
	protected void onPause() {
		EventBus.getDefault().post(new RecordNoteActivity.RecoverItem(2));
		EventBus.getDefault().unregister(this);
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// -1 is the value of Activity.RESULT_OK.
		setResult(-1);
		super.onDestroy();
	}
}
