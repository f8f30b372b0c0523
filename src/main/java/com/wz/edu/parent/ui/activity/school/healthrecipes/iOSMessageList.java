/*
 * A ListView that gives its rows a staggered bounce when the first visible row changes. At scroll
 * idle, prepareAnimation records each visible row's Y, keyed by adapter item ID. While scrolling,
 * the scroll listener infers the direction into isScrollToUp, and startAnimation runs a worker
 * thread that posts one message per adapter item, 100 ms apart, to animationHandler. The handler
 * animates the child at each index if one is attached. setAdapter must be called before any
 * scrolling, because startAnimation and prepareAnimation both read the stored adapter.
 */
package com.wz.edu.parent.ui.activity.school.healthrecipes;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.animation.AnimatorProxy;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class iOSMessageList extends ListView {

	private ListAdapter adapter;
	private int currentListViewState;
	
	private  double maxSpeed = 0;
	
	private int mListViewFirstItem = 0;
	private int mScreenY = 0;
	 boolean isScrollToUp = false;
	
	 private int startDuration = 400; //位移动画时间
	 private int endDuration = 600;   //回弹动画时间
	/**
	 * Built with the no-arg constructor, this handler uses the looper of the thread that creates
	 * the view, so the animators run there even though the messages come from a worker thread.
	 */
	private Handler animationHandler = new Handler(){
		
		public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case START_ANIMATION:
					// arg1 is a child index, not an adapter position. Indices past the last
					// attached child give null, and the message then does nothing.
					View view = getChildAt(msg.arg1);
					// Despite its name, visibleItemCount holds the adapter position of that child.
					// For example, first visible 5 plus index 2 gives 7, which is used to look up
					// the item ID.
					int visibleItemCount = getFirstVisiblePosition() + msg.arg1;
					
					ObjectAnimator go,back;
					AnimatorSet animatorSet = new AnimatorSet();
					if(view!=null){
						// These overwrite the field defaults on every message, so after the first
						// message the durations are 200 ms and 400 ms.
						startDuration = 200;
						endDuration = 400;
						
						// A row recorded at the last idle is removed from yMap the first time it
						// is reached, so each recorded ID takes this path at most once per idle.
						// When its Y has changed, the set plays and the break skips the bounce
						// below.
						if(yMap.containsKey(adapter.getItemId(visibleItemCount))){
							float oldPosition = yMap.remove(adapter.getItemId(visibleItemCount));
							float newPosition = ViewHelper.getY(view);
							
							 Log.e("tag", "-----------------"+oldPosition+"   "+newPosition);
							
							if(oldPosition!=newPosition ){
								go = ObjectAnimator.ofFloat(view, "translationY", 0);
								go.setDuration(startDuration);
								go.setInterpolator(new AccelerateDecelerateInterpolator());
								
								back = ObjectAnimator.ofFloat(view, "translationY", 0);
								back.setDuration(endDuration);
								back.setInterpolator( translateInterpolater );
								
								animatorSet.play(go).before(back);
								animatorSet.start();
								break;
							}
						}
						
						float scroll = 0; 
						// The bounce shifts the row by -120 pixels when isScrollToUp is set and by
						// +120 otherwise, before the return pass brings it back to 0.
						if(isScrollToUp){
							scroll = -120; 
						}else{
							scroll = 120;
						}
						
						go = ObjectAnimator.ofFloat(view, "translationY", scroll);
						go.setDuration(startDuration);
						go.setInterpolator(new AccelerateDecelerateInterpolator());
						
						back = ObjectAnimator.ofFloat(view, "translationY", 0);
						back.setDuration(endDuration);
						back.setInterpolator( translateInterpolater );
						
						animatorSet.play(go).before(back);
						animatorSet.start();
					}
					
					break;

				default:
					break;
				}
			
		};
	};
	
	
	/**
	 * A tension of 2.2 makes the return pass overshoot 0 before settling, which gives the
	 * spring-back look.
	 */
	private Interpolator translateInterpolater = new OvershootInterpolator(2.2f);
	
	private OnScrollListener onScrollListener = new OnScrollListener() {
		// isOk lets only the first onScroll after each idle decide the direction.
		// onScrollStateChanged sets it back to true at idle.
		private boolean isOk = true;
		private int previousFirstVisibleItem = 0;  
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			currentListViewState = scrollState;
			switch (scrollState) {
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				
				break;
			case OnScrollListener.SCROLL_STATE_FLING:
				break;
			// Idle resets the direction latch and snapshots the visible rows, so the next round of
			// messages has positions to compare against.
			case OnScrollListener.SCROLL_STATE_IDLE:
				isOk = true;
				maxSpeed = 0;
				prepareAnimation();
				break;
			}
			
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Animations start only when the first visible position changes, not on every scrolled
			// pixel.
			if(previousFirstVisibleItem!=firstVisibleItem){
				previousFirstVisibleItem = firstVisibleItem;
				
				startAnimation(getFirstVisiblePosition(),getLastVisiblePosition(),visibleItemCount);
			}
			
			if (view.getChildCount() > 0) {
				View c = view.getChildAt(0);
				
				int [] location = new int[2];
				 if (c != null) {  
					 c.getLocationOnScreen(location);  
				 }  
				if(isOk){
					// If the first visible index changed, the direction follows that change.
					// Otherwise it follows the first child's screen Y: a Y falling from 300 to 250
					// means the content moved up, and an equal Y leaves isScrollToUp as it was.
					if (firstVisibleItem != mListViewFirstItem) {
						if (firstVisibleItem > mListViewFirstItem) {
							isScrollToUp = true;
						}else{
							isScrollToUp = false;
						}
						mListViewFirstItem = firstVisibleItem;
						mScreenY = location[1];
					} else {
						
						if (mScreenY > location[1]) {
							isScrollToUp = true;
						} else if (mScreenY < location[1]) {
							isScrollToUp = false;
						}
						mScreenY = location[1];
					}
					isOk = false;
				}
			}
		}
	};
	
	
	
	public iOSMessageList(Context context) {
		super(context);
		initView();
	}
	
	public iOSMessageList(Context context,AttributeSet attrs) {
		super(context,attrs);
		initView();
	}
	protected static final int MAX_ANIM_DURATION = 900;
	protected static final int MIN_ANIM_DURATION = 500;
	protected final Map<Long, Float> yMap = new HashMap<Long, Float>();
	protected final Map<Long, Integer> positionMap = new HashMap<Long, Integer>();
	protected final Collection<Long> beforeVisible = new HashSet<Long>();
	protected final Collection<Long> afterVisible = new HashSet<Long>();
	
	/**
	 * Example: old 100, new 400 and factor 2 give |300| × 2 = 600 ms before clamping.
	 */
	protected static int getDuration(float oldPosition, float newPosition, float durationFactor) {  
	    float positionDiff = newPosition - oldPosition;  
	    int duration = (int) (Math.abs(positionDiff) * durationFactor);  
	    return duration;  
	}  
  
  
  
	 protected ObjectAnimator animateY(View view, float oldPosition, float newPosition, float durationFactor) {  
	 	
	 	int duration = getDuration(oldPosition, newPosition, durationFactor);  
	    // The view starts displaced by old minus new, for example 100 − 400 = −300, so it appears
	    // at its former place and slides to its new layout position.
	    ObjectAnimator anim = ObjectAnimator.ofFloat(AnimatorProxy.wrap(view), "translationY",  oldPosition - newPosition, 0);  
	    // Clamping keeps durations within 500 to 900 ms: 600 stays 600, 200 becomes 500 and 1500
	    // becomes 900.
	    int finalDuration = Math.min(Math.max(duration, MIN_ANIM_DURATION), MAX_ANIM_DURATION);  
	    anim.setDuration((long) (finalDuration * 1.0f));  
	    
	    Log.e("tag", "----------------------"+finalDuration);
	    
	    anim.setInterpolator(translateInterpolater);  
	    anim.start();  
	    return anim;  
	 }  
	
	private void initView() {
		setOnScrollListener(onScrollListener);
    }
	
	private static final int START_ANIMATION = 0;
	private void startAnimation(int startPosition, int lastPosition, final int visibleItemCount) {
	// The count is read once on the calling thread, and the worker sends that many messages. A
	// list of 30 items therefore posts 30 messages over about 3 seconds, even when only a few rows
	// are attached.
	final int count = adapter.getCount();
	new Thread(new Runnable() {
			
			@Override
			public void run() {
				for(int i=0; i<count;i++){
					Message message = new Message();
					message.what = START_ANIMATION;
					message.arg1 = i;
					animationHandler.sendMessage(message);
					
					try {
						// The 100 ms pause staggers the rows, so each one starts its bounce after
						// the one before it.
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
						
			}
		}).start();
		
	}
	
	@Override
	public void smoothScrollToPosition(int position, int boundPosition) {
		super.smoothScrollToPosition(position, boundPosition);
		
	}
	
	@Override
	public void smoothScrollBy(int distance, int duration) {
		super.smoothScrollBy(distance, duration);
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// The adapter reference is kept because the animation code maps positions to item IDs
		// through it.
		this.adapter = adapter;
	}
	
	/** 在动画执行前,先记录所有的核心变量 */ 
	private void prepareAnimation(){
		// Clearing first makes each snapshot reflect only the current idle layout.
		yMap.clear();
		positionMap.clear();
		beforeVisible.clear();
		afterVisible.clear();
		
		int childCount = super.getChildCount();
		Log.e("tag", "-------------------childCount :"+childCount);
		
		/** 将所有可见窗口的位置与页面中的item的ID一一对应 */ 
		int firstVisiblePosition = super.getFirstVisiblePosition();
		for (int i = 0; i < childCount; i++) {
			View child = super.getChildAt(i);
			// Example: first visible 5 with 4 children records positions 5 to 8 in yMap and
			// positionMap, IDs 0 to 4 in beforeVisible, and IDs 9 to count−1 in afterVisible. Rows
			// that share an item ID overwrite each other.
			long itemId = adapter.getItemId(firstVisiblePosition + i);
			yMap.put(itemId, ViewHelper.getY(child));
			positionMap.put(itemId, firstVisiblePosition + i);
		}
		
		/** 可见窗口之前的  */ 
		for (int i = 0; i < firstVisiblePosition; i++) {
			long itemId = adapter.getItemId(i);
			beforeVisible.add(itemId);
		}
		
		
		/** 可见窗口之后的元素 */ 
		int count = adapter.getCount();
		Log.e("tag", "------------------------"+yMap.toString()+"   "+positionMap.toString());
		for (int i = firstVisiblePosition+childCount; i < count; i++) {
			long itemId = adapter.getItemId(i);
			afterVisible.add(itemId);
		}
		
	}
	
}
