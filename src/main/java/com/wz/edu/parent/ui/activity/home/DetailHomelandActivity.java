/*
 * Shows a paged list of one student's life-sketch entries whose audio plays through the bound
 * PlayService. onCreate reads the student from the intent and binds the service. Only once the
 * service connects is the adapter built around it and the first page requested. The public methods
 * bindAdapter, setPullLoadFooter, stopRefresh, showNetError and removeItem apply results to the
 * views. The retry button, pull-to-refresh and a RESULT_OK from PushHomeLandActivity all reset
 * page to 1, while load-more increments it. After a pull refresh, a one-shot layout listener
 * starts an insertion animation, and playback events reach the adapter through the IMusicListener
 * callbacks.
 */
package com.wz.edu.parent.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.HomelandAdapter;
import com.wz.edu.parent.bean.Lifesketch;
import com.wz.edu.parent.presenter.DetailHomelandPresenter;
import com.wz.edu.parent.widget.HeaderView;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.List;

public class DetailHomelandActivity extends BaseActivity<DetailHomelandPresenter>
    implements XListView.IXListViewListener, PlayService.IMusicListener  {

	/**
	 * The adapter and the first page request both depend on this connection, so nothing loads
	 * before the service binds; onServiceDisconnected leaves mPlayService and mAdapter untouched.
	 */
	private ServiceConnection playConn = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast works only because PlayService returns its local MyBinder from onBind.
			PlayService.MyBinder mBinder = (PlayService.MyBinder)service;
			mPlayService = mBinder.getService();
			// Registering here routes playback events to onMusicPlay, onMusicPause and
			// onMusicStop; onDestroy removes this listener again.
			mPlayService.addMusicListener(DetailHomelandActivity.this);
			mAdapter = new HomelandAdapter(DetailHomelandActivity.this, true,mPlayService);
			// Pages hold 10 items; setPullLoadFooter compares each result with this same size. It is
			// sent once mAdapter exists, so the reply always finds an adapter to fill.
			mPresenter.getStudentLifeSketches(studentId,page, 10, true);
			
		}
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
			
		}
	};
	private PlayService mPlayService;
	Intent playIntent;
	@BindView(R.id.ll_no_content) LinearLayout noContentLl;
	@BindView(R.id.ll_net_error) LinearLayout netErrorLl;
	@BindView(R.id.listview) XListView listView;

	@BindView(R.id.header) HeaderView headerView;

	@BindView(R.id.ib_add)
	ImageButton ib_add;
	

	private HomelandAdapter mAdapter;
	private int studentId;
	private int classId;
    /**
     * One-based page index: every full reload resets it to 1, and only onLoadMore increments it.
     */
    private int page = 1;
	private String studentName;
	/**
	 * Taken from the "boolean" extra; true shows ib_add, false hides it.
	 */
	private boolean isboolean;
	/**
	 * Set to true after a RESULT_OK from the push screen; nothing in this class reads it.
	 */
	public boolean isResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_homeland);
		// Missing extras fall back to 0 for the ids and null for the name.
		studentId = getIntent().getIntExtra("studentId", 0);
		studentName = getIntent().getStringExtra("studentName");
		classId = getIntent().getIntExtra("classId",0);
		isboolean = getIntent().getBooleanExtra("boolean",false);
		if(isboolean){
			ib_add.setVisibility(View.VISIBLE);
		}else{
			ib_add.setVisibility(View.GONE);
		}
		headerView.setTitleT(studentName);
		setListener();
		// The loading state is shown before binding because data can only be requested after
		// onServiceConnected runs.
		showLoading();

		playIntent = new Intent(this, PlayService.class);
		bindService(playIntent, playConn, BIND_AUTO_CREATE);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if(mPlayService!=null) {
			mPlayService.stop();
		}
		if(mAdapter!=null) {
			mAdapter.stop();
		}
	}
	
	private void setListener() {
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
	}
	
	public void showNetError(boolean isNeterror) {
		if(isNeterror){
			netErrorLl.setVisibility(View.VISIBLE);
		}else{
			netErrorLl.setVisibility(View.GONE);
		}
	}
	@OnClick(R.id.tv_refresh)
	public void refreshClick(View view) {
		showLoading();
        this.page = 1;
		mPresenter.getStudentLifeSketches(studentId, page, 10, true);

	}

	/**
	 * Set only by onRefresh and cleared by bindAdapter when it consumes the flag; it selects the
	 * animated refresh path.
	 */
	private boolean isRefresh = false;



	@Override
	public void onRefresh() {
		this.page = 1;
		this.isRefresh = true;
		mPresenter.getStudentLifeSketches(studentId,page, 10, true);
	}
	
	/**
	 * ifClear true replaces the list with a first page, and false appends a later page. An empty
	 * first page shows the no-content view and returns before setPullLoadFooter. For example, a
	 * pull refresh returning 3 items calls setRefresh and sets add, and the next layout pass
	 * schedules animateAddition(1) after 100 ms.
	 */
	public void bindAdapter(List<Lifesketch> data, boolean ifClear) {
		if(ifClear) {
			if (data.size() == 0) {
				// 没有数据显示
				noContentLl.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				return;
			}
			noContentLl.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.setAdapter(mAdapter);
			if (isRefresh) {
				isRefresh = false;
				mAdapter.setRefresh(data);
				add = true;
				listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// The listener removes itself first so only the next layout pass reacts,
						// and the add flag guards against a second run.
						listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						if (add) {
							add = false;
							// The 100 ms delay lets the rows from setRefresh be laid out before
							// their heights are measured.
							listView.postDelayed(new Runnable() {
								@Override
								public void run() {
									animateAddition(1);
								}
							}, 100);
						}
					}
				});
			} else {
				mAdapter.setList(data);
			}
		}else{
			mAdapter.addList(data);
		}
		setPullLoadFooter(data);
	}

	/**
	 * A page shorter than 10 items is the last one. If the adapter is then empty,
	 * setPullLoadEnableOld is used; otherwise, and for full pages, setPullLoadEnable is used. For
	 * example, 4 items on a non-empty list take the setPullLoadEnable branch.
	 */
	public void setPullLoadFooter(List<Lifesketch> data) {
		if(data.size()< 10) {
			if(mAdapter.getCount()<1){
				listView.setPullLoadEnableOld(true);
			}else{
				listView.setPullLoadEnable(true);
			}
		}else{
			listView.setPullLoadEnable(true);
		}

	}
	
	@Override
	public void onLoadMore() {
		// The page advances before the request, so page 1 becomes a request for page 2, and
		// ifClear false makes bindAdapter append it.
		this.page++;
		mPresenter.getStudentLifeSketches(studentId,page, 10, false);
	}
	
	public void stopRefresh(boolean ifSuccess) {
		// Ends both the footer and the header state, whichever one was active.
		listView.stopLoadMore("加载完成");
		listView.stopRefreshNoDelay(ifSuccess);
	}

	public void deleteItem(int result, int pos) {
		// Only forwards the delete request; the row itself disappears later through removeItem.
		mPresenter.deleteLifeSketchItem(result,pos);
	}

	public void removeItem(int position) {
		mAdapter.removeItem(position);
	}
	@OnClick(R.id.ib_add)
	public void add() {
		Intent intent = new Intent(this,PushHomeLandActivity.class);
		intent.putExtra("studentId", studentId);
		intent.putExtra("studentName", studentName);
		intent.putExtra("classId", classId);
		startActivityForResult(intent, PushHomeLandActivity.PUSH_MSG);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode rather than requestCode, so any child returning RESULT_OK reloads
		// page 1 and passes RESULT_OK on to this screen's caller.
		switch (resultCode) {
			case RESULT_OK:
				isResult = true;
				page = 1;
				mPresenter.getStudentLifeSketches(studentId, page, 10, true);
                setResult(RESULT_OK);

				break;
		}
	}

	@Override
	public void onMusicPlay(int songId) {
		mAdapter.setplay(songId);
	}

	@Override
	public void onMusicPause(int pos) {
		mAdapter.setOther(pos);
	}
	@Override
	public void onMusicStop(int pos) {
		mAdapter.stop();
		
	}

	@Override
	protected void onDestroy() {
		if (mPlayService!=null) {
			mPlayService.removeMusicListener(this);
			mPlayService.stop();
		}
		unbindService(playConn);
		playConn = null;
		mPlayService = null;
		super.onDestroy();
	}


	private enum Axis {
		X, Y
	}

	/**
	 * Duration in milliseconds of every animateAxis animation.
	 */
	private static final int MOVE_DURATION = 250;
	/**
	 * Marks an insertion animation pending after a refresh; the one-shot layout listener consumes
	 * it.
	 */
	private boolean add;
	
	private AccelerateDecelerateInterpolator mInterpolator = new AccelerateDecelerateInterpolator();

	/**
	 * pos is the adapter position where the new row appears; bindAdapter only passes 1. With two
	 * or more children, the adapter is refreshed and item 0 removed. Then each child at position
	 * pos or later slides down by the height of the row above it (the first child uses its own
	 * height) plus the divider. Example: firstPos 0, 5 children and pos 1 move children 1 to 4,
	 * and child 1 carries the follow-up action. With one child or none, only refreshData runs.
	 */
	public void animateAddition(int pos) {
		int firstPos = listView.getFirstVisiblePosition();
		// Holds the child count, used as the loop bound rather than as a position.
		int lastPos = listView.getChildCount();
		boolean firstAnimation = true;


		if (listView.getChildCount() > 1) {
			// 动画开始，先刷新一遍
			mAdapter.refreshData();
			mAdapter.removeItem(0);
			for (int i = 0; i < lastPos; ++i) {
				// 对于需要移动的Item，获得其动画前位置
				final int position = firstPos + i;
				final View moveView = listView.getChildAt(i);
				View preView = null;
				if (i>0) {
					preView = listView.getChildAt(i-1);
				}

				if (position >= pos) {
					//若要添加的位置在要移动的View之前，则下移
					if (preView!=null) {
						animateAxis(moveView, preView.getMeasuredHeight() + listView.getDividerHeight(), Axis.Y);
					} else {
						animateAxis(moveView, (moveView.getMeasuredHeight() + listView.getDividerHeight()), Axis.Y);
					}
					if (firstAnimation) {
						afterViewsMadeWayForAddition(moveView, pos, firstPos);
						firstAnimation = false;
					}
				}
			}
		} else {
			mAdapter.refreshData();
		}


	}
	
	@SuppressLint("NewApi")
	private void animateAxis(View view, float to, Axis axis) {
		// 属性动画
		final ViewPropertyAnimator animator = view.animate().setDuration(MOVE_DURATION).setInterpolator(mInterpolator);

		if (axis == Axis.X) {
			animator.translationX(to).alpha(1);
		} else {
			animator.translationY(to);
		}
	}
	
	/**
	 * Sets the starting offset and, for X, alpha 0; animateAxis then moves the view back to its
	 * target.
	 */
	private void setPreAnimationParameters(View view, int delta, Axis axis) {
		if (axis == Axis.X) {
			view.setTranslationX(delta);
			view.setAlpha(0);
		} else {
			view.setTranslationY(delta);
		}
	}

	/**
	 * Attaches an end action to the view's current animator so the list is re-enabled when that
	 * animation finishes.
	 */
	private void afterAddition(View view) {
		view.animate().withEndAction(new Runnable() {
			@Override
			public void run() {
				afterAllAdditionAnimations();
			}
		});
	}
	
	/**
	 * Runs when the first shifted row finishes its slide: it refreshes the data, pauses 50 ms on
	 * the running thread, then animates the inserted row.
	 */
	private void afterViewsMadeWayForAddition(final View view, final int pos, final int firstPos) {
		view.animate().withEndAction(new Runnable() {
			@Override
			public void run() {
				mAdapter.refreshData();

				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				addThenAnimateAddedView(pos, firstPos);
			}
		});
	}
	
	/**
	 * First clears the Y offsets of every child so the refreshed rows sit at their layout
	 * positions. Then there are three cases. If pos is on screen, that row slides in from its own
	 * width to 0 and fades in. If pos lies above the old first position, the top child starts one
	 * row plus a divider higher and slides down. Otherwise the list is simply re-enabled.
	 */
	private void addThenAnimateAddedView(final int pos, final int firstPos) {

		for (int i = 0 ; i < listView.getChildCount() ; i++) {
			View moveView = listView.getChildAt(i);
			setPreAnimationParameters(moveView, 0, Axis.Y);
		}
		// 获得第一个可见的position与最后一个可见的position，判断指定位置是否在屏幕内
		final int firstVis = listView.getFirstVisiblePosition();
		int lastVis = listView.getLastVisiblePosition();
		if (firstVis <= pos && pos <= lastVis){
			final ViewTreeObserver observer = listView.getViewTreeObserver();
			observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					// Removing the listener limits the animation to the next frame; returning true
					// lets that frame draw.
					observer.removeOnPreDrawListener(this);
					
					// Converts the adapter position to a child index; pos 1 with firstVis 0 gives
					// child 1.
					int addIndex = pos - firstVis;
					final View addView = listView.getChildAt(addIndex);
					
					/**先设置View在Y轴上的位置，
					 *      再设置View在X轴上的位置及View的透明度，
					 * 然后水平移入并渐显
					 */
					setPreAnimationParameters(addView, 0, Axis.Y);
					setPreAnimationParameters(addView, addView.getWidth(), Axis.X);
					animateAxis(addView, 0, Axis.X);

					afterAddition(addView);
					
					return true;
				}
			});
		}else if(pos < firstPos){
			final ViewTreeObserver observer = listView.getViewTreeObserver();
			observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					observer.removeOnPreDrawListener(this);
					final View container0 = listView.getChildAt(0);
					// 设置当前移动view的竖直偏移量
					setPreAnimationParameters(container0, -(container0.getHeight() + listView.getDividerHeight()), Axis.Y);
					// 设置当前移动view的竖直移动动画
					animateAxis(container0, 0, Axis.Y);

					afterAddition(container0);

					return true;
				}
			});
		}
		else{
			afterAllAdditionAnimations();
		}
	}
	
	/**
	 * 添加动画结束后，设置ListView可触摸
	 */
	private void afterAllAdditionAnimations() {
		listView.setEnabled(true);
	}


}
