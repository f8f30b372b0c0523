/*
 * Shows a paged list of RecordFirst items, ten per request, loaded through
 * mPresenter.getDeleteFirstList into an XListView with refresh and load-more. The page counter is
 * set by onRefresh (back to 1) and onLoadMore (plus one) and read by setData to decide whether
 * rows replace or extend the adapter's list. The screen registers with the default EventBus on
 * create, and on pause it posts RecoverItem tagged 0 and then unregisters.
 */
package com.wz.edu.parent.ui.activity.record;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter2.RecoverFirstAdapter;
import com.wz.edu.parent.bean2.RecordFirst;
import com.wz.edu.parent.presenter2.RecoverFirstPresenter;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecoverFirstActivity extends BaseActivity<RecoverFirstPresenter> implements XListView.IXListViewListener {

	
	@BindView(R.id.layout_nocontent)
	LinearLayout emptyLayout;
	@BindView(R.id.listview)
	XListView listView;
	
	RecoverFirstAdapter mAdapter;
	
	private int page = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recover_first);
		// Paired with the unregister in onPause, so the registration lasts only until the first
		// pause.
		EventBus.getDefault().register(this);
		init();
	}
	
	private void init() {
		listView.setAdapter(mAdapter = new RecoverFirstAdapter(this));
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		mPresenter.getDeleteFirstList(page, 10);
	}
	
	/**
	 * With page 1, a null or empty list hides the list behind the empty layout and still goes to
	 * setList; after onLoadMore has moved page to 3, rows are appended with visibility left alone.
	 */
	public void setData(List<RecordFirst> data) {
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
		// Page is reset before the request, so the result reaching setData is treated as a first
		// page.
		page = 1;
		mPresenter.getDeleteFirstList(1, 10);
	}

	@Override
	public void onLoadMore() {
		page = page + 1;
		mPresenter.getDeleteFirstList(page, 10);
	}
	
	public void stopRefresh() {
		listView.stopRefresh(true);
		listView.stopLoadMore("");
	}

	@Override
	protected void onPause() {
		EventBus.getDefault().post(new RecordNoteActivity.RecoverItem(0));
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
}
