/*
 * Fragment base that builds its presenter reflectively from the class that
 * GenericHelper.getViewClass resolves. It attaches the fragment as the view and forwards onCreate,
 * onSaveInstanceState and onDestroy to the presenter. The presenter needs an accessible
 * no-argument constructor.
 */
package com.wz.edu.parent.mvp.impl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.wz.edu.parent.mvp.GenericHelper;
import com.wz.edu.parent.mvp.IPresenter;
import com.wz.edu.parent.mvp.IView;

/**
 * 类描述：Fragment的View
 */
public class FragmentViewImpl<P extends IPresenter> extends Fragment implements IView<P>{
	protected P mPresenter;
	
	@Override
	public Class<P> getPresenterClass() {
		return GenericHelper.getViewClass(getClass());
	}
	
	@Override
	public P getNewPresenter() throws IllegalAccessException, java.lang.InstantiationException {
		return getPresenterClass().newInstance();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			mPresenter = getNewPresenter();
			mPresenter.setView(this);
			mPresenter.onCreate(savedInstanceState);
		} catch (Exception e) {
			e.printStackTrace();
			// Failures surface as a RuntimeException that carries only the message, so mPresenter
			// stays unset for the later hooks.
			throw new RuntimeException(e.getMessage());
		}
	}
	
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mPresenter.onSaveInstanceState(outState);
    }
    
	@Override
	public void onDestroy() {
		super.onDestroy();
		mPresenter.onDestroy();
	}

}
