/*
 * Base presenter that holds its view through a WeakReference. setView stores the reference and
 * copies its target into mView. onDestroy detaches the view by clearing the reference and setting
 * it to null.
 */
package com.wz.edu.parent.mvp.impl;

import android.os.Bundle;

import com.wz.edu.parent.mvp.IPresenter;
import com.wz.edu.parent.mvp.IView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Presenter的基本实现类
 *
 */
public class PresenterImpl<V extends IView> implements IPresenter<V>{
	/**
	 * getCanonicalName returns null for anonymous and local subclasses, so TAG can be null.
	 */
	protected final String TAG = getClass().getCanonicalName();

	protected V mView;
	
	protected Reference<V> mReference = null;
	@Override
	public void setView(V view) {
		mReference = new WeakReference<V>(view);
		this.mView = mReference.get();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	@Override
	public void onDestroy() {
		dettaach();
	}
	
	/**
	 * Returns false after dettaach or once the view is garbage-collected; mView is not checked.
	 */
	public boolean isAttach() {
		return mReference != null && mReference.get() != null;
	}
	
	public void dettaach() {
		if (null != mReference) {
			mReference.clear();
			mReference = null;
		}
	}
}
