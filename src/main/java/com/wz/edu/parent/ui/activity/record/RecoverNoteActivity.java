/*
 * Shows a paged list of RecordNote items, ten per request, fetched through
 * mPresenter.getDeleteList into an XListView with pull-to-refresh and load-more. The page field
 * links the listener callbacks to setData: refresh sets it to 1, load-more raises it, and setData
 * replaces rows on page 1 and appends otherwise. EventBus registration runs from onCreate to
 * onDestroy, and each pause posts RecoverItem tagged 1.
 */
package com.wz.edu.parent.ui.activity.record;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter2.RecoverNoteAdapter;
import com.wz.edu.parent.bean2.RecordNote;
import com.wz.edu.parent.presenter2.RecoverNotePresenter;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecoverNoteActivity extends BaseActivity<RecoverNotePresenter> implements XListView.IXListViewListener {

	@BindView(R.id.layout_nocontent)
	LinearLayout emptyLayout;
	@BindView(R.id.listview)
	XListView listView;
	
	private RecoverNoteAdapter mAdapter;
	
	private int page = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recover_note);
		EventBus.getDefault().register(this);
		init();
	}
	
	private void init() {		
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		// The adapter is created here before the first request, so setData always finds mAdapter
		// set.
		listView.setAdapter(mAdapter = new RecoverNoteAdapter(this));
		mPresenter.getDeleteList(page, 10);
	}
	
	/**
	 * For page 1 the empty layout is shown only when data is null or has no elements; any later
	 * page is just appended.
	 */
	public void setData(List<RecordNote> data) {		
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
		mPresenter.getDeleteList(1, 10);
	}

	@Override
	public void onLoadMore() {
		page = page + 1;
		mPresenter.getDeleteList(page, 10);
	}
	
	public void stopRefresh() {
		listView.stopRefresh(true);
		listView.stopLoadMore("");
	}

	@Override
	protected void onPause() {
		// Posted on every pause while the screen stays registered until onDestroy, unlike the
		// first-level screen, which unregisters in onPause.
		EventBus.getDefault().post(new RecordNoteActivity.RecoverItem(1));
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
