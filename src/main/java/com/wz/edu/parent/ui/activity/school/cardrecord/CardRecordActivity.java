/*
 * Lists clock-in and clock-out records for the current child, ten per page, in an XListView with
 * refresh and load-more. Two modes share the page counter: plain listing through getCardRecord,
 * and a date-range search through searchRecord, chosen by isSearch and switched by the search
 * icon. Each presenter call passes true for a first page and false for a next page, and
 * bindAdapter then rebuilds or extends the adapter and updates the load-more footer. Error and
 * empty-state panels are toggled through netErrorUi and noContentUi. The inner adapter splits each
 * record's timestamps into a date and hour-minute text for the timeline rows.
 */
package com.wz.edu.parent.ui.activity.school.cardrecord;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.CardRecord;
import com.wz.edu.parent.bean.MessageTeacher;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.presenter.ClockRecordPresenter;
import com.wz.edu.parent.utils.DataUtil;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.pickerview.popwindow.DatePickerPopWin;
import com.wz.edu.parent.widget.pickerview.popwindow.StudentNamePickerPopWin;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class CardRecordActivity extends BaseActivity<ClockRecordPresenter> implements XListView.IXListViewListener {

	@BindView(R.id.listview)
	XListView listView;

	private CardRecordAdapter adapter;
	
	/**
	 * Taken from ShareData when the screen opens; its studentId seeds every request.
	 */
	private StudentListBean curChild;
	private int studentId;

	@BindView(R.id.startTimeTv)
	TextView startTimeTv;
	@BindView(R.id.endTimeTv)
	TextView endTimeTv;
	@BindView(R.id.searchIv)
	ImageView searchIv;
	@BindView(R.id.ll_net_error)
	View netErrorLl;
	@BindView(R.id.ll_no_content)
	View noContentLl;
	
	private List<StudentListBean> studentList;
	
	private int page = 1;
	/**
	 * Text from the date picker; cleared to empty strings when a search is cancelled.
	 */
	private String startTime, endTime;
	
	/**
	 * True while a date-range search is applied; refresh, load-more and the search icon all branch
	 * on it.
	 */
	private boolean isSearch = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clock_record);
		curChild = ShareData.getCurChild();
		studentId = curChild.studentId;
		// The first page is requested before the listener is attached in initListView.
		mPresenter.getCardRecord(studentId, page, 10, true);
		initListView();
	}

	/**
	 * Retry from the error panel always reloads the first unfiltered page, even while isSearch is
	 * set.
	 */
	@OnClick(R.id.ll_refresh)
	public void refreshClick(View v){
		page = 1;
		mPresenter.getCardRecord(studentId, page, 10, true);
	}
	
	private void initListView() {
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);		
	}
	
	@OnClick({R.id.startTimeTv, R.id.endTimeTv, R.id.searchIv})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.startTimeTv:
			showTime(0);
			
			break;

		case R.id.endTimeTv:
			showTime(1);
			
			break;
		case R.id.searchIv:
			// Both checks run before the toggle below, so clearing an active search also needs the
			// dates to pass them.
			if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
				ToastUtil.showToast(this, "请输入搜索信息");
				return;
			}
			if (!DataUtil.judgeTime2Time(startTime, endTime)) {
				ToastUtil.showToast("您选择的结束时间必须大于开始时间");
				return;
			}
			// The icon acts as a toggle: with a search active it resets both labels and fields and
			// reloads page 1 unfiltered; otherwise it runs the search and swaps to the clear icon.
			if (isSearch) {
				searchIv.setImageResource(R.drawable.selector_bg_search);
				endTimeTv.setText("选择结束时间");
				startTimeTv.setText("选择开始时间");
				startTime = "";
				endTime = "";
				isSearch = false;
				page = 1;
				mPresenter.getCardRecord(studentId, page, 10, true);
			} else {				
				page = 1;
				mPresenter.searchRecord(page, 10, studentId, startTime, endTime, true);
				searchIv.setImageResource(R.drawable.selector_bg_clear);
				isSearch = true;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Picking a student switches studentId and reloads page 1 of the unfiltered list.
	 */
	private void showStudent() {
		StudentNamePickerPopWin pickerPopWin = new StudentNamePickerPopWin.Builder(CardRecordActivity.this, new StudentNamePickerPopWin.OnDatePickedListener() {
					@Override
					public void onDatePickCompleted(StudentListBean s) {
						studentId = s.studentId;
						page = 1;
						mPresenter.getCardRecord(studentId, page, 10, true);
					}

					@Override
					public void onTeacherPickCompleted(MessageTeacher t) {
						
					}
				}).setList((ArrayList<StudentListBean>) studentList).build();
		pickerPopWin.showPopWin(CardRecordActivity.this);
	}

	/**
	 * type 0 sets the start date, type 1 the end date; the picker offers years 1990 to 2550.
	 */
	private void showTime(final int type) {
		DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(CardRecordActivity.this, new DatePickerPopWin.OnDatePickedListener() {
					@Override
					public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
						if (type == 0) {
							startTime = dateDesc;
							startTimeTv.setText(startTime);
						} else if (type == 1) {
							// An end date is kept only if judgeTime2Time accepts it against the
							// current start; otherwise the field keeps its old value and a toast
							// is shown.
							if (DataUtil.judgeTime2Time(startTime, dateDesc)) {
								endTime = dateDesc;
								endTimeTv.setText(endTime);
							} else {
								ToastUtil.showToast("结束时间必须大于开始时间");
							}
						}
					}
				}).btnTextSize(36).colorCancel(Color.parseColor("#3f87e3"))
				.colorConfirm(Color.parseColor("#3f87e3")).minYear(1990).maxYear(2550).dateChose("").build();
		pickerPopWin.showPopWin(this);   //显示时间选择器
	}

	
	/**
	 * When ifClear is true a fresh adapter is attached, dropping earlier rows; otherwise the rows
	 * are appended. The footer is then adjusted from this batch's size.
	 */
	public void bindAdapter(List<CardRecord> result, boolean ifClear) {
		if (ifClear) {
			adapter = new CardRecordAdapter(this);
			listView.setAdapter(adapter);
			adapter.setList(result);
		} else {
			adapter.addList(result);
		}
		setPullLoadFooter(result);
	}

	@Override
	public void onRefresh() {
		page = 1;
		if (isSearch) {
			mPresenter.searchRecord(page, 10, studentId, startTime, endTime, true);
		} else {
			mPresenter.getCardRecord(studentId, page, 10, true);
		}
	}

	@Override
	public void onLoadMore() {
		// The page is raised before the request, and false tells the presenter this is a
		// continuation rather than a first page.
		page++;
		if (isSearch) {
			mPresenter.searchRecord(page, 10, studentId, startTime, endTime, false);
		} else {
			mPresenter.getCardRecord(studentId, page, 10, false);
		}
	}

	public void stopLoading() {
		listView.stopRefresh(true);
		listView.stopLoadMore("加载更多");
	}

	/**
	 * A batch under 10 rows marks the last page: for example 7 rows disable load-more, while
	 * exactly 10 keep it on. With no rows in the adapter the setPullLoadEnableOld variant is used
	 * instead.
	 */
	public void setPullLoadFooter(List<CardRecord> data) {
		if (data.size() < 10) {
			if (adapter.getCount() < 1) {
				listView.setPullLoadEnableOld(false);
			} else {
				listView.setPullLoadEnable(false);
			}
		} else {
			listView.setPullLoadEnable(true);
		}
	}
	
	public void netErrorUi(boolean isVisible){
		if(isVisible){
			netErrorLl.setVisibility(View.VISIBLE);
		}else{
			netErrorLl.setVisibility(View.GONE);
		}
	}
	
	public void noContentUi(boolean hasNoContent){
		if(hasNoContent){
			noContentLl.setVisibility(View.VISIBLE);
		}else{
			noContentLl.setVisibility(View.GONE);
		}
	}

	public class CardRecordAdapter extends BaseListAdapter<CardRecord> {

		public CardRecordAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public int itemLayoutRes() {
			return R.layout.list_item_card_record;
		}

		/**
		 * The first row shows topView, and the last row shows bottomView and hides tipView, which
		 * frames the timeline at both ends.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
			TextView timeTv = (TextView) holder.obtainView(convertView, R.id.timeTv);
			TextView startTimeTv = (TextView) holder.obtainView(convertView, R.id.startTimeTv);
			TextView sendTv = (TextView) holder.obtainView(convertView, R.id.sendTv);
			TextView endTimeTv = (TextView) holder.obtainView(convertView, R.id.endTimeTv);
			TextView receiveTv = (TextView) holder.obtainView(convertView, R.id.receiveTv);
			View tipView = holder.obtainView(convertView, R.id.tipView);
			View topView = holder.obtainView(convertView, R.id.topView);
			View bottomView = holder.obtainView(convertView, R.id.bottomView);

			if (position == 0) {
				topView.setVisibility(View.VISIBLE);
			} else {
				topView.setVisibility(View.GONE);
			}
			if (position == getCount() - 1) {
				tipView.setVisibility(View.INVISIBLE);
				bottomView.setVisibility(View.VISIBLE);
			} else {
				tipView.setVisibility(View.VISIBLE);
				bottomView.setVisibility(View.GONE);
			}

			CardRecord item = (CardRecord) getItem(position);
			
			// Each time is expected as a date, a space, then a time; split[0] holds the date,
			// split[1] the time.
			String[] split = item.checkInTime.split(" ");
			String[] split1 = item.checkOutTime.split(" ");
			timeTv.setText(split[0]);
			// Cutting at the last colon drops the seconds, so 08:15:30 displays as 08:15.
			startTimeTv.setText(split[1].substring(0, split[1].lastIndexOf(':')));
			endTimeTv.setText(split1[1].substring(0, split1[1].lastIndexOf(':')));
			
			return convertView;
		}

		@Override
		public int getCount() {
			return list.size();
		}



	}

}
