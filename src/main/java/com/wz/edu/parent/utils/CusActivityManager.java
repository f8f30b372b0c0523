/*
 * Keeps one process-wide stack of open activities. Code can use it to reach the top activity,
 * finish every activity while clearing stored session data, or tell each known screen to refresh
 * its login state. Screens push themselves on and pop themselves off, and getInstance hands out
 * the single shared manager, created lazily with double-checked locking.
 */
package com.wz.edu.parent.utils;

import android.app.Activity;

import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.MainActivity;
import com.wz.edu.parent.ui.activity.find.EvaluateDetailAcitivity;
import com.wz.edu.parent.ui.activity.find.LiveDetailActivity;
import com.wz.edu.parent.ui.activity.find.VideoDetailActivity;
import com.wz.edu.parent.ui.activity.school.synchronouscourse.MediaPlayActivity;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.playvideo.PlayVideoActivity1;

import java.util.Stack;

public class CusActivityManager {

	/**
	 * The bottom holds the oldest pushed activity and the top the newest; refreshAllActivity walks
	 * it bottom to top and finishAllActivity drains it from the top.
	 */
	private Stack<Activity> activityStack = new Stack<Activity>();
	private static CusActivityManager instance;

	private CusActivityManager() {
	}

	public static CusActivityManager getInstance() {
		if (instance == null) {
			synchronized (CusActivityManager.class) {
				if (instance == null)
					instance = new CusActivityManager();
			}
		}
		return instance;
	}

	public void pushOneActivity(Activity actvity) {

		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(actvity);
	}

	public Activity getLastActivity() {
		// Stack.lastElement throws NoSuchElementException on an empty stack, so check isEmpty
		// first.
		return activityStack.lastElement();
	}

	public void popOneActivity(Activity activity) {
		if (activityStack != null && activityStack.size() > 0
				&& activity != null) {
			// Removes the first entry equal to activity; an activity not in the stack leaves it
			// unchanged.
			activityStack.remove(activity);
		}
	}

	public void finishAllActivity() {
		if (activityStack != null){
			// The stored user, child and token are cleared before any screen closes.
			ShareData.removeUser(BaseApplication.getInstance());
			ShareData.removeChild();
			ShareData.removeToken();
			
			while (activityStack.size() > 0) {
				Activity activity = getLastActivity();
				if (activity == null) {
					break;
				}
				// Finishes from the top down; each pass removes one entry, so the loop ends when
				// the stack is empty.
				activity.finish();
				popOneActivity(activity);
			}
		}
	}

	public boolean isEmpty(){
		return activityStack.empty();
	}
	
	public void refreshAllActivity(){
		for (Activity a: activityStack){
			if (a instanceof VideoDetailActivity)
				((VideoDetailActivity)a).refreshLoginState(true);
			else if (a instanceof MainActivity)
				((MainActivity)a).refreshLoginState(true);
			else if (a instanceof LiveDetailActivity)
				((LiveDetailActivity)a).refreshLoginState(true);
			else if (a instanceof PlayVideoActivity1)
				((PlayVideoActivity1)a).refreshLoginState(true);
			else if (a instanceof MediaPlayActivity)
				((MediaPlayActivity)a).refreshLoginState(true);
			else if (a instanceof EvaluateDetailAcitivity)
				((EvaluateDetailAcitivity)a).refreshLoginState(true);
		}
	}
}
