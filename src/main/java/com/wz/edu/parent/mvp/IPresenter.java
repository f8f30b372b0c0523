package com.wz.edu.parent.mvp;

import android.os.Bundle;

/**
 * 类描述：Presenter的基类
 */
public interface IPresenter<V extends IView>{
	
	/**
	 * 设置View
	 * 
	 * @param view
	 */
	void setView(final V view);

	/**
	 * onCreate中调用
	 * 
	 * @param savedInstanceState
	 */
	void onCreate(Bundle savedInstanceState);

	/**
	 * onSaveInstanceState中调用
	 * 
	 * @param outState
	 */
	void onSaveInstanceState(Bundle outState);

	/**
	 * View执行onDestroy时调用
	 */
	void onDestroy();
}
